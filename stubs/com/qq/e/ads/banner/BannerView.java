// Stand-in for the banner ad SDK's view (an ad service, not rebuilt): an empty view that serves no ad
// and reaches no network.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout
{
	private AbstractBannerADListener listener;

	public BannerView(Activity activity, ADSize size, String appId, String posId)
	{
		super(activity);
	}

	public void setRefresh(int seconds)
	{
	}

	/**
	 * setRefresh above ignores its interval, unlike the real view.
	 */
	public void setADListener(AbstractBannerADListener listener)
	{
		this.listener = listener;
	}

	public void loadAD()
	{
		// Always reports no ad, with code 0, unlike the real SDK's request.
		listener.onNoAD(0);
	}
}
