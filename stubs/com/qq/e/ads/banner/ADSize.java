// Stand-in for the banner ad SDK's sizes: only the one that BannerAd asks for.
package com.qq.e.ads.banner;

public enum ADSize
{
	BANNER
}
