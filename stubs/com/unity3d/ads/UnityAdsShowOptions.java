// Stand-in for Unity Ads, which is not served here: show options, none set.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
