/*
 * Banner callbacks that take no action on either a failed or a successful ad request.
 */
package com.ou.timecalibrate.external.banner;

import com.qq.e.ads.banner.AbstractBannerADListener;

class BannerAdListener extends AbstractBannerADListener 
{
	final BannerAd helper;
	
	BannerAdListener(BannerAd helper)
	{
		this.helper = helper;
	}

	@Override
	public void onNoAD(int errorCode) 
	{ 
		// 请求广告失败回调
	}
	
	@Override
	public void onADReceiv() {
		// 请求广告成功回调
	}
}
