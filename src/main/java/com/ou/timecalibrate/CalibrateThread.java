/*
 * Background worker that reads the Date header of an HTTPS response and sets the system clock to
 * it. It then posts 0 on success or -1 on failure to the activity's calibrateHandler.
 */
package com.ou.timecalibrate;

import android.os.Message;
import android.os.SystemClock;

import java.net.HttpURLConnection;
import java.net.URL;

class CalibrateThread extends Thread 
{
	final CalibrateClickListener clickListener;
	
	CalibrateThread(CalibrateClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public  void run() 
	{
		// The work runs on this thread because Android rejects network I/O on the main thread, so
		// the result goes back only through the handler.
		Message message = Message.obtain();

		try 
		{
			URL url = new URL("https://open.baidu.com/special/time");
			HttpURLConnection uc = (HttpURLConnection)url.openConnection();
			uc.connect();// 链接
			long sClock = uc.getDate();// 从响应头读取到日期
			uc.disconnect();

			// 秒数需在32位整数范围内
			if (sClock / 1000 < Integer.MAX_VALUE)
			{
				// 无日期头时为0；无权设置时钟时返回false
				message.what = sClock > 0 && SystemClock.setCurrentTimeMillis(sClock) ? 0 : -1;
				this.clickListener.activity.calibrateHandler.sendMessage(message);
			}
		} 
		catch (Exception e)
		{
			// Any exception, such as no connection or a bad response, is reported as a failure.
			message.what = -1;
			this.clickListener.activity.calibrateHandler.sendMessage(message);
		}
	}	
}
