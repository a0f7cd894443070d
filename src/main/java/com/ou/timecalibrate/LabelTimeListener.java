/*
 * TimeListener that writes each time to a TextView as the label, a full-width colon, then the
 * time.
 */
package com.ou.timecalibrate;

import android.widget.TextView;

public class LabelTimeListener implements TimeListener 
{
	TextView textView;
	String label;

	public LabelTimeListener(TextView textView, String label)
	{
		this.textView = textView;
		this.label = label;
	}
	
	@Override
	public void onTimeUpdate(String time)
	{	
		this.textView.setText(this.label + "：" + time);		
	}
}
