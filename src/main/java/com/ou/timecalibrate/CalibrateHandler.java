/*
 * Runs on the main thread with the result posted by CalibrateThread. A what of 0 restarts the
 * local clock display and fetches network time again, and a what of -1 shows a failure toast.
 */
package com.ou.timecalibrate;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CalibrateHandler extends Handler 
{
	final MainActivity activity;

	CalibrateHandler(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		if (message.what == 0)
		{
			// 校准成功，重启本地时钟
			this.activity.startLocalClock();

			// 开始获取网络时钟
			this.activity.fetchNetworkTime();

			Toast.makeText(this.activity, "手机时间已校准", Toast.LENGTH_LONG).show();
		}
		else if (message.what == -1)
		{
			Toast.makeText(this.activity, "手机时间校准失败", Toast.LENGTH_LONG).show();
		}
	}
}
