// Stand-in for the statistics SDK (a statistics service, not rebuilt): records nothing and reaches no network.
package com.baidu.mobstat;

import android.content.Context;

public class StatService
{
	public static void onResume(Context context)
	{
	}

	public static void onPause(Context context)
	{
	}
}
