/*
 * Background fetch of the current time from an HTTPS response's Date header. It posts to
 * netTimeHandler with what 0 and a Date, or with what -1.
 */
package com.ou.timecalibrate;

import android.os.Message;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

class NetTimeThread extends Thread 
{
	final MainActivity activity;
	
	NetTimeThread(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public  void run() 
	{
		Message message = Message.obtain();

		try 
		{
			URL url = new URL("https://open.baidu.com/special/time");
			HttpURLConnection uc = (HttpURLConnection)url.openConnection();
			uc.connect();// 链接
			long sClock = uc.getDate();// 从响应头读取到日期
			uc.disconnect();
			// The Date is built even when sClock is 0, but the handler reads obj only when what is
			// 0.
			Date date = new Date(sClock);
			
			message.what = sClock > 0 ? 0 : -1;// 无日期头时为0
			message.obj = date;
			this.activity.netTimeHandler.sendMessage(message);
		} 
		catch (Exception e)
		{
			message.what = -1;
			this.activity.netTimeHandler.sendMessage(message);
		}		
	}
}
