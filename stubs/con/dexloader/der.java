// Stand-in for the outside SDK that MainActivity starts (not rebuilt): it does nothing.
package con.dexloader;

import android.content.Context;

public class der
{
	public static void start(Context context, String appKey)
	{
	}
}
