/*
 * Composite plugin that keeps plugins in the order added and attaches each to the same host
 * activity in that order.
 */
package com.ou.timecalibrate.external.plugin;

import android.app.Activity;

import com.ou.timecalibrate.external.ActivityPlugin;

import java.util.ArrayList;
import java.util.List;

public class PluginManager implements ActivityPlugin 
{
	/**
	 * Duplicates are kept, so a plugin added twice is attached twice.
	 */
	final List<ActivityPlugin> plugins = new ArrayList<ActivityPlugin>();

	public void add(ActivityPlugin plugin)
	{
		plugins.add(plugin);
	}

	@Override
	public void attach(Activity hostActivity)
	{
		for (ActivityPlugin plugin : plugins) { plugin.attach(hostActivity); }
	}
}
