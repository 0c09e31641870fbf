// Stand-in for Google Mobile Ads' banner (AdMob), which can't be had here: a plain view that shows
// a coloured strip once a banner is requested. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        setBackgroundColor(Color.rgb(0x9E, 0x9E, 0x9E));
    }

    /** True once a banner was requested. */
    public boolean isLoading() {
        return request != null;
    }
}
