/*
 * Timer-thread task that only posts an empty message, so the updates happen in TickHandler.
 */
package com.ou.timecalibrate;

import android.os.Message;

import java.util.TimerTask;

class TickTask extends TimerTask
{
	final ClockSync clock;

	TickTask(ClockSync clock)
	{
		this.clock = clock;
	}
	
	@Override
	public void run() 
	{
		clock.tickHandler.sendMessage(new Message());
	}
}
