// Stand-in for the splash ad SDK's listener: only the callbacks that SplashActivity implements.
package com.qq.e.ads.splash;

public interface SplashADListener
{
	void onADClicked();

	void onADDismissed();

	void onADPresent();

	void onNoAD(int errorCode);
}
