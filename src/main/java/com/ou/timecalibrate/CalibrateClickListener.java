/*
 * Handles the calibrate button. It asks for root first, and if that throws it shows a toast and
 * stops. Otherwise it starts a background thread that sets the system clock.
 */
package com.ou.timecalibrate;

import android.view.View;
import android.widget.Toast;

class CalibrateClickListener implements View.OnClickListener 
{
	final MainActivity activity;

	CalibrateClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		try{ RootUtil.requestRoot(); }
		catch (Exception e)
		{	
			Toast.makeText(this.activity, "无法获取root权限", Toast.LENGTH_LONG).show();
			e.printStackTrace();

			return;
		}

		new CalibrateThread(this).start();		
	}
}
