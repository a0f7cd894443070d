/*
 * Gives the alarm device write access through a root shell; exit must be written and flushed
 * before waitFor, which blocks until su ends.
 */
package com.ou.timecalibrate;

import java.io.DataOutputStream;

class RootUtil 
{
	// 通过su开放时钟设备，失败时抛出异常
	static void requestRoot() throws Exception
	{
		Process process = Runtime.getRuntime().exec("su");
		DataOutputStream os = new DataOutputStream(process.getOutputStream());
		os.writeBytes("chmod 666 /dev/alarm\n");
		os.writeBytes("exit\n");
		os.flush();

		if (process.waitFor() != 0)
		{
			throw new Exception("su exited with " + process.exitValue());
		}
	}
}
