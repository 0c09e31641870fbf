// Stand-in for Facebook Audience Network, whose SDK runs its code from a dex file the JVM can't
// load: nothing to set up, no network.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
