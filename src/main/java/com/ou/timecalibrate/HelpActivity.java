/*
 * Shows the help layout, and BannerActivity's setContentView adds a banner when the layout has a
 * container view.
 */
package com.ou.timecalibrate;

import android.os.Bundle;

import com.ou.timecalibrate.external.banner.BannerActivity;

public class HelpActivity extends BannerActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}
}
