/*
 * Starts the app's first screen under Robolectric and checks what startup leaves behind: a drawn
 * count between 1 and the hritish value, matching preferences, the saved ad config and its
 * version, a requested banner, the first interstitial's ad unit, and one gallery entry per album
 * image.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Gallery;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startLoadsSettingsAdsAndGallery() {
        chitral app = Screens.start();

        // The settings come from res/raw/nassau; the drawn counts lie in 1..hritish.
        int quality = Integer.parseInt(Screens.pref("hritish"));
        // The key joins "videos" with the tuhinsurra preference, and a missing key reads as 0,
        // which fails the range check below, so startup must have stored a count.
        long drawn = Screens.prefs().getLong("videos" + Screens.pref("tuhinsurra"), 0);
        assertTrue(drawn >= 1 && drawn <= quality);
        assertEquals(Screens.pref("epilepsy"), Screens.pref("chestnut"));

        // The local ad config is saved with hritish as its version.
        tion config = new Gson().fromJson(Screens.pref("match"), tion.class);
        assertEquals(Screens.pref("sumantra11"), config.revisited11);
        assertEquals(quality, Screens.prefs().getLong("simple", 0));

        assertTrue(((AdView) app.findViewById(R.id.shin)).isLoading());
        PlacementConfig first = new PlacementConfig(Screens.pref("sumantra11"));
        // The AdMob stub keeps the unit id it was loaded with, so this checks the interstitial was
        // loaded from the placement built from sumantra11.
        assertEquals(first.adId, AdManager.admobInterstitial.getAdUnitId());
        assertEquals(0, AdManager.getDailyShowCount(app, Screens.pref("tuhinsurra")));

        Gallery gallery = app.findViewById(R.id.lira);
        int images = app.getResources().getStringArray(R.array.album).length;
        assertEquals(images, gallery.getAdapter().getCount());
        assertEquals(images, app.getResources().getStringArray(R.array.disorder).length);
        assertFalse(app.isFinishing());
    }
}
