// Stand-in for Google Mobile Ads (AdMob), which can't be had here: the status handed on at start.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
