/*
 * Callback that receives the formatted time string on each clock tick.
 */
package com.ou.timecalibrate;

public interface TimeListener 
{
	void onTimeUpdate(String time);
}
