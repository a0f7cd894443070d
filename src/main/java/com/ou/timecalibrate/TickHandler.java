/*
 * Handles a tick on the handler's thread. It zeroes the milliseconds, adds one second to the
 * shared calendar, and passes the formatted time to the listener.
 */
package com.ou.timecalibrate;

import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

class TickHandler extends Handler 
{
	final ClockSync clock;

	TickHandler(ClockSync clock)
	{
		this.clock = clock;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		clock.calendar.set(Calendar.MILLISECOND, 0);
		clock.calendar.add(Calendar.SECOND, 1);
		clock.listener.onTimeUpdate(
			clock.formatter.format(clock.calendar.getTime())
		);
	}
}
