/*
 * Hook that receives the host activity; MainActivity.onCreate calls it through PluginLoader.
 */
package com.ou.timecalibrate.external;

import android.app.Activity;

public interface ActivityPlugin 
{
	void attach(Activity hostActivity);
}
