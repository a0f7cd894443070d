// Stand-in for the banner ad SDK's listener: only the callbacks that BannerAdListener overrides.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener
{
	public abstract void onNoAD(int errorCode);

	public abstract void onADReceiv();
}
