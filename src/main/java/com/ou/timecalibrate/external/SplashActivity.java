/*
 * Splash screen that shows a full-screen ad and then opens MainActivity. The canJump flag holds
 * the jump until the activity is in the foreground. onPause clears the flag and onResume sets it.
 * A dismiss that arrives while paused only sets the flag, so the next onResume makes the jump. A
 * failed ad load goes straight to MainActivity.
 */
package com.ou.timecalibrate.external;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ou.timecalibrate.MainActivity;
import com.ou.timecalibrate.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class SplashActivity extends Activity implements SplashADListener 
{
	private SplashAD splashAD;
	private ViewGroup splashContainer;
	/**
	 * True between onResume and onPause, or after a dismiss that arrived while the activity was
	 * paused.
	 */
	public boolean canJump = false;

	/**
	 * The first call while the flag is false only arms it, and a later call actually leaves the
	 * screen.
	 */
	private void jumpToMain() 
	{
		if (canJump) 
		{
			Intent i = new Intent(this, MainActivity.class);
			this.startActivity(i);
			this.finish();
		}
		else { canJump = true; }
	}

	@Override
	public void onADClicked() 
	{
		Log.i("AD_DEMO", "SplashADClicked");
	}

	@Override
	public void onADDismissed() 
	{
		Log.i("AD_DEMO", "SplashADDismissed");
		this.jumpToMain();
	}

	@Override
	public void onADPresent() 
	{
		Log.i("AD_DEMO", "SplashADPresent");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		splashContainer = this.findViewById(R.id.splash_container);

		splashAD = new SplashAD(this, splashContainer, "YOUR_GDT_APP_ID",
				"YOUR_SPLASH_POS_ID", this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) 
		{
			return true; // 防止按返回键跳过广告
		} 
		else { return super.onKeyDown(keyCode, event); }
	}

	@Override
	public void onNoAD(int eCode) 
	{
		Log.i("AD_DEMO", "LoadSplashADFail, eCode=" + eCode);

		// Unlike jumpToMain, this ignores canJump and leaves at once.
		this.startActivity(new Intent(this, MainActivity.class));
		this.finish();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		canJump = false;
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		if (canJump) { this.jumpToMain(); } 
		canJump = true;
	}
}
