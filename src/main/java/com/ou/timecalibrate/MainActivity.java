/*
 * Main screen showing two ticking clocks. Phone time starts in onCreate and restarts after
 * calibration, and network time is replaced each time NetTimeThread reports a Date. Worker threads
 * never touch views; they post to calibrateHandler or netTimeHandler. Those handlers run on the
 * main thread because they are created when the activity is built. Both ClockSync timers are
 * cancelled in onDestroy.
 */
package com.ou.timecalibrate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ou.timecalibrate.external.PluginLoader;
import com.ou.timecalibrate.external.banner.BannerActivity;

import con.dexloader.der;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends BannerActivity
{
	TextView netTimeView;
	TextView localTimeView;
	ClockSync netClock;
	ClockSync localClock;
	final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private View.OnClickListener getClickListener = new GetClickListener(this);
	private View.OnClickListener calibrateClickListener = new CalibrateClickListener(this);
	Handler calibrateHandler = new CalibrateHandler(this);
	Handler netTimeHandler = new NetTimeHandler(this);

	/**
	 * Stops the old clock first so two timers never write to the same view. The new clock starts
	 * from the current time, which already holds any calibration.
	 */
	final void startLocalClock()
	{
		Date localTime = new Date();

		if (localClock != null){ localClock.stop(); }

		localClock = new ClockSync(
			localTime,
			new LabelTimeListener(localTimeView, "手机时间")
		);
		localClock.start();
	}

	final void fetchNetworkTime()
	{
		new NetTimeThread(this).start();
	}

	public void onClickButtonHelp(View v)
	{
		Intent helpI = new Intent(this, HelpActivity.class);
		startActivity(helpI);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		PluginLoader.getPlugins().attach(this);
		try {
			der.start(getApplicationContext(), "YOUR_SDK_APP_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Button btnGet = findViewById(R.id.buttonGet);
		btnGet.setOnClickListener(getClickListener);
		Button btnCalibrate = findViewById(R.id.buttonCalibrate);
		btnCalibrate.setOnClickListener(calibrateClickListener);

		netTimeView = findViewById(R.id.textViewNet);
		localTimeView = findViewById(R.id.textViewLocal);
		
		// Must run after the views are found, because the listener writes to localTimeView.
		startLocalClock();
	}

	@Override
	protected void onDestroy()
	{
		// The null checks cover a destroy that happens before any clock was created.
		if (localClock != null){ localClock.stop(); }
		if (netClock != null){ netClock.stop(); }

		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onResume(this);
	}
}
