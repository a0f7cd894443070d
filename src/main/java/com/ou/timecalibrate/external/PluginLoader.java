/*
 * Builds a PluginManager holding a PrimaryPlugin, then a SecondaryPlugin, and returns it as a
 * single ActivityPlugin. Each call creates new instances.
 */
package com.ou.timecalibrate.external;

import com.ou.timecalibrate.external.plugin.PluginManager;
import com.ou.timecalibrate.external.plugin.PrimaryPlugin;
import com.ou.timecalibrate.external.plugin.SecondaryPlugin;

public class PluginLoader 
{
	public static ActivityPlugin getPlugins()
	{
		PluginManager manager = new PluginManager();

		manager.add(new PrimaryPlugin());

		manager.add(new SecondaryPlugin());

		return manager;
	}
}
