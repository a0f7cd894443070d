// Stand-in for the splash ad SDK (an ad service, not rebuilt): it serves no ad and reaches no network.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAD
{
	public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener)
	{
		// Always reports no ad, unlike the real SDK.
		listener.onNoAD(0);
	}
}
