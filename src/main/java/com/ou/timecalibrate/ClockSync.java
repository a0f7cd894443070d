/*
 * Keeps a displayed clock ticking from a starting Date. start schedules a TimerTask every second,
 * TickHandler relays each tick to advance the shared calendar and notify the listener, and stop
 * ends it.
 */
package com.ou.timecalibrate;

import android.os.Handler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ClockSync 
{
	final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Handler tickHandler = new TickHandler(this);
	Timer timer = new Timer();
	Calendar calendar;
	TimeListener listener;

	public ClockSync(Date date, TimeListener listener)
	{
		calendar = Calendar.getInstance();
		calendar.setTime(date);

		this.listener = listener;
	}

	public void start()
	{
		// Aligns ticks to whole seconds. For example, a start at 12:00:00.300 waits 700 ms, so the
		// first tick shows 12:00:01.
		long delay = 1000 - calendar.get(Calendar.MILLISECOND);

		TimerTask task = new TickTask(this);

		// 设置每隔一秒运行一次
		timer.scheduleAtFixedRate(
			task,
			delay,
			1000
		);
	}

	public void stop()
	{
		// A cancelled Timer cannot be scheduled again, so callers build a new ClockSync instead of
		// calling start again.
		timer.cancel();
	}
}
