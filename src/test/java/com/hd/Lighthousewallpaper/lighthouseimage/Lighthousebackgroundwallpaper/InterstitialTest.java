/*
 * Drives interstitial ads through AdManager and reads the daily counters it keeps in shared
 * preferences. It covers three things: view counts that trigger an ad, load-failure codes that
 * move on to the next placement, and daily show and click limits. Each placement is an id (from
 * tuhinsurra, expedia or current) paired with a config string (from sumantra11 to sumantra13). A
 * show count of 9999 marks a placement as used up for the day.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private chitral app;
    private String first;
    private String second;
    private String third;

    @Before
    public void startTheGallery() {
        app = Screens.start();
        first = Screens.pref("tuhinsurra");
        second = Screens.pref("expedia");
        third = Screens.pref("current");
    }

    /**
     * Each getView call counts as one gallery view, whatever the position. Tests reset
     * app.viewCount first so the counts start from zero.
     */
    private void views(int count) {
        Gallery gallery = app.findViewById(R.id.lira);
        SpinnerAdapter adapter = gallery.getAdapter();
        for (int i = 0; i < count; i++) {
            adapter.getView(0, null, gallery);
        }
        Screens.idle();
    }

    /**
     * Offers the three placements in order, for the case where several are tried in one call.
     */
    private void offerGalleryAd() {
        AdManager.loadFirstAvailable(app, first, Screens.pref("sumantra11"), second, Screens.pref("sumantra12"),
                third, Screens.pref("sumantra13"), true);
        Screens.idle();
    }

    /**
     * Views 1 to 32 show nothing and view 33 shows the first placement, which also raises the
     * counter for the id under waived. Another 25 views show nothing, and the 26th (view 59) shows
     * it again.
     */
    @Test
    public void galleryViewsShowAdsAndCountImpressionsAndClicks() {
        com.google.android.gms.ads.interstitial.InterstitialAd ad = AdManager.admobInterstitial;
        app.viewCount = 0;

        views(32);
        assertEquals(0, AdManager.getDailyShowCount(app, first));
        views(1);
        assertEquals(1, AdManager.getDailyShowCount(app, first));
        assertEquals(1, AdManager.getDailyShowCount(app, Screens.pref("waived")));

        // Firing the stored ad's click callback raises the click counter kept under fundraiser,
        // the day stamp and the placement id.
        ad.getFullScreenContentCallback().onAdClicked();
        assertEquals(1, Screens.prefs().getLong("fundraiser" + Screens.today() + first, 0));

        // After the first ad, every 26th view asks again; the used ad is loaded anew first.
        views(25);
        assertEquals(1, AdManager.getDailyShowCount(app, first));
        views(1);
        assertEquals(2, AdManager.getDailyShowCount(app, first));
    }

    /**
     * AdMob code 2 leaves both the first and second counts at 0. AdMob code 3 together with
     * Facebook code 1001 sets both to 9999, after which the third placement shows.
     */
    @Test
    public void loadFailuresMoveToTheNextPlacement() {
        // Any other AdMob code leaves the placement as it is.
        com.google.android.gms.ads.interstitial.InterstitialAd.failNextLoad(2);
        offerGalleryAd();
        assertEquals(0, AdManager.getDailyShowCount(app, first));
        assertEquals(0, AdManager.getDailyShowCount(app, second));

        // AdMob code 3 and Facebook's listed codes use the placement up for today.
        com.google.android.gms.ads.interstitial.InterstitialAd.failNextLoad(3);
        com.facebook.ads.InterstitialAd.failNextLoad(1001);
        offerGalleryAd();
        assertEquals(9999, AdManager.getDailyShowCount(app, first));
        assertEquals(9999, AdManager.getDailyShowCount(app, second));
        assertTrue(AdManager.getDailyShowCount(app, third) > 0);
    }

    /**
     * AdMob code 1 marks the first placement used up, and the second placement then shows once.
     */
    @Test
    public void facebookAdShowsWhenAdMobCodeOneUsesTheFirstUp() {
        com.google.android.gms.ads.interstitial.InterstitialAd.failNextLoad(1);
        offerGalleryAd();
        assertEquals(9999, AdManager.getDailyShowCount(app, first));
        assertEquals(1, AdManager.getDailyShowCount(app, second));
    }

    /**
     * Seeds the first placement's show count (the anshu key) at its limit and the second's click
     * count at its click limit. After 33 views only the third placement shows, and the first keeps
     * exactly its limit.
     */
    @Test
    public void dailyLimitsAndMissingAdIdsPassToTheNextPlacement() {
        PlacementConfig firstConfig = new PlacementConfig(Screens.pref("sumantra11"));
        PlacementConfig secondConfig = new PlacementConfig(Screens.pref("sumantra12"));
        Screens.prefs().edit().putLong("anshu" + Screens.today() + first, firstConfig.limit)
                .putLong("fundraiser" + Screens.today() + second, secondConfig.clickLimit).apply();
        app.viewCount = 0;
        views(33);
        assertEquals(firstConfig.limit, AdManager.getDailyShowCount(app, first));
        assertEquals(0, AdManager.getDailyShowCount(app, second));
        assertTrue(AdManager.getDailyShowCount(app, third) > 0);

        // A config without an ad id never qualifies; with none left, nothing is asked for.
        String noId = Screens.pref("sumantra11").substring(0, Screens.pref("sumantra11").lastIndexOf(',') + 1);
        assertFalse(AdManager.showFirstAvailable(app, "other", noId, second, Screens.pref("sumantra12"), "", null));
    }

    @Test
    public void requestsShowOnlyOnTheirTurnAndBelowTheDrawnCount() {
        // Skip one request, then show every second one while the drawn count stays below 50.
        String config = "1,9,0,50,2,9," + Screens.pref("reset") + ",unit-cadence";
        boolean[] expected = {false, true, false, true};
        for (int request = 0; request < expected.length; request++) {
            long before = AdManager.getDailyShowCount(app, "cadence");
            AdManager.showFirstAvailable(app, "cadence", config, "", "", "", "");
            Screens.idle();
            assertEquals("request " + (request + 1), expected[request], AdManager.getDailyShowCount(app, "cadence") > before);
        }

        // The drawn count is stored under videos plus the id. Setting it to 50 reaches the
        // threshold, so the two further requests leave the count at 2.
        Screens.prefs().edit().putLong("videos" + "cadence", 50).apply();
        for (int request = 0; request < 2; request++) {
            AdManager.showFirstAvailable(app, "cadence", config, "", "", "", "");
            Screens.idle();
        }
        assertEquals(2, AdManager.getDailyShowCount(app, "cadence"));
    }
}
