/*
 * Base activity that adds an ad banner to any layout with a RelativeLayout whose id is container.
 * Subclasses just call setContentView as usual.
 */
package com.ou.timecalibrate.external.banner;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.ou.timecalibrate.R;

public class BannerActivity extends Activity 
{
	private void addBanner(RelativeLayout rlMain)
	{
		BannerAd helper = new BannerAd(); 

		// 将广告条加入父容器
		helper.show(this, rlMain); 		
	}

	@Override
	public void setContentView(int layoutResID)
	{
		// 设置总布局
		super.setContentView(layoutResID); 

		// 获取RelativeLayout布局
		RelativeLayout rlMain = findViewById(R.id.container);
		// Layouts without that id get no banner.
		if(rlMain != null) { this.addBanner(rlMain); }
	}
}
