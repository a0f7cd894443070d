/*
 * Creates a banner view with a 30-second refresh and a listener, requests an ad, and appends the
 * view to the given container. The view is kept in banner.
 */
package com.ou.timecalibrate.external.banner;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

public class BannerAd 
{
	BannerView banner;

	public void show(Activity activity, RelativeLayout container)
	{
		banner = new BannerView(
			activity, 
			ADSize.BANNER, 
			"YOUR_GDT_APP_ID", 			// App ID
			"YOUR_BANNER_POS_ID" 		// 广告条Banner ID
		);
		
		// 设置广告轮播时间为30秒
		banner.setRefresh(30); 
		banner.setADListener(new BannerAdListener(this));
		
		// 发起广告请求
		banner.loadAD(); 
		
		// 将广告条加入到容器中
		container.addView(banner); 
	}
}
