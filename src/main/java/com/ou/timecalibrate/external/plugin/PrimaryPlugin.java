/*
 * Plugin that only logs, under tag PLUGIN, the host activity's simple class name when attached.
 */
package com.ou.timecalibrate.external.plugin;

import android.app.Activity;
import android.util.Log;

import com.ou.timecalibrate.external.ActivityPlugin;

public class PrimaryPlugin implements ActivityPlugin 
{
	@Override
	public void attach(Activity hostActivity)
	{
		Log.i("PLUGIN", "PrimaryPlugin attached to " + hostActivity.getClass().getSimpleName());
	}
}
