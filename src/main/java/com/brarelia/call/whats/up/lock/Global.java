package com.brarelia.call.whats.up.lock;

public class Global {
	// AdMob ad unit ids (Google's published test units)
	public static String banner = "ca-app-pub-3940256099942544/6300978111";
	public static String interstial = "ca-app-pub-3940256099942544/1033173712";

	public static String applink = "market://details?id=";
	public static String moreapplink = "market://search?q=pub:Brarelia";

	// the more-apps feed: <item> elements with <Applink> and <iconlink>
	public static String HoriZontal_URL = "https://example.com/moreapps.xml";
}
