/*
 * Button listener that starts a new network-time fetch on every click.
 */
package com.ou.timecalibrate;

import android.view.View;

class GetClickListener implements View.OnClickListener
{
	final MainActivity activity;

	GetClickListener(MainActivity activity)
	{ 		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{		
		this.activity.fetchNetworkTime();
	}
}
