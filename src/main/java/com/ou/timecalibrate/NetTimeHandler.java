/*
 * Receives network time on the main thread. A what of 0 carries a Date in obj, so the old network
 * clock is stopped and replaced. A what of -1 shows a connection error toast.
 */
package com.ou.timecalibrate;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Date;

class NetTimeHandler extends Handler 
{
	final MainActivity activity;

	NetTimeHandler(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		if (message.what == 0)
		{
			if (this.activity.netClock != null){ this.activity.netClock.stop(); }
			this.activity.netClock = new ClockSync(
				(Date)(message.obj),
				new LabelTimeListener(this.activity.netTimeView, "网络时间")
			);
			this.activity.netClock.start();
		}
		else if (message.what == -1)
		{
			Toast.makeText(this.activity, "无法获取网络时间，请检查网络连接", Toast.LENGTH_LONG).show();
		}
	}
}
