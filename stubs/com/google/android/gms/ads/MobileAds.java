// Stand-in for Google Mobile Ads' MobileAds: no ad service is reached, the start is only logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

	public static void initialize(Context context, String appId) {
		Log.d("MobileAds", "started with " + appId);
	}
}
