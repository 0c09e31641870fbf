package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private static String shown(String placement) {
        return "anshu" + Screens.today() + placement;
    }

    private static void views(chitral app, int count) {
        Gallery gallery = app.findViewById(R.id.lira);
        SpinnerAdapter adapter = gallery.getAdapter();
        for (int i = 0; i < count; i++) {
            adapter.getView(0, null, gallery);
        }
        Screens.idle();
    }

    @Test
    public void galleryViewsShowAdsAndCountImpressionsAndClicks() {
        chitral app = Screens.start();
        String placement = Screens.pref("tuhinsurra");
        com.google.android.gms.ads.interstitial.InterstitialAd ad = narinder.ironically;
        app.viewCount = 0;

        views(app, 32);
        assertEquals(0, narinder.shack(app, placement));
        views(app, 1);
        assertEquals(1, narinder.shack(app, placement));
        assertEquals(1, Screens.prefs().getLong(shown(Screens.pref("waived")), 0));

        ad.getFullScreenContentCallback().onAdClicked();
        assertEquals(1, Screens.prefs().getLong("fundraiser" + Screens.today() + placement, 0));

        // After the first ad, every 26th view asks again; the used ad is loaded anew first.
        views(app, 25);
        assertEquals(1, narinder.shack(app, placement));
        views(app, 1);
        assertEquals(2, narinder.shack(app, placement));
    }

    @Test
    public void loadFailuresMoveToTheNextPlacement() {
        chitral app = Screens.start();
        String first = Screens.pref("tuhinsurra");
        String second = Screens.pref("expedia");
        String third = Screens.pref("current");
        String[] configs = {Screens.pref("sumantra11"), Screens.pref("sumantra12"), Screens.pref("sumantra13")};

        // Any other AdMob code leaves the placement as it is.
        com.google.android.gms.ads.interstitial.InterstitialAd.failNextLoad(2);
        narinder.lavigne(app, first, configs[0], second, configs[1], third, configs[2], true);
        Screens.idle();
        assertEquals(0, narinder.shack(app, first));
        assertEquals(0, narinder.shack(app, second));

        // AdMob code 3 and Facebook's listed codes use the placement up for today.
        com.google.android.gms.ads.interstitial.InterstitialAd.failNextLoad(3);
        com.facebook.ads.InterstitialAd.failNextLoad(1001);
        narinder.lavigne(app, first, configs[0], second, configs[1], third, configs[2], true);
        Screens.idle();
        assertEquals(9999, narinder.shack(app, first));
        assertEquals(9999, narinder.shack(app, second));
        assertTrue(narinder.shack(app, third) > 0);
    }

    @Test
    public void facebookAdShowsWhenAdMobCodeOneUsesTheFirstUp() {
        chitral app = Screens.start();
        String second = Screens.pref("expedia");
        com.google.android.gms.ads.interstitial.InterstitialAd.failNextLoad(1);
        narinder.lavigne(app, Screens.pref("tuhinsurra"), Screens.pref("sumantra11"), second,
                Screens.pref("sumantra12"), Screens.pref("current"), Screens.pref("sumantra13"), true);
        Screens.idle();
        assertEquals(1, narinder.shack(app, second));
    }

    @Test
    public void dailyLimitsAndMissingAdIdsPassToTheNextPlacement() {
        chitral app = Screens.start();
        String first = Screens.pref("tuhinsurra");
        String second = Screens.pref("expedia");
        String third = Screens.pref("current");
        illusions firstConfig = new illusions(Screens.pref("sumantra11"));
        illusions secondConfig = new illusions(Screens.pref("sumantra12"));

        Screens.prefs().edit().putLong(shown(first), firstConfig.jaiwant)
                .putLong("fundraiser" + Screens.today() + second, secondConfig.jaswant).apply();
        app.viewCount = 0;
        views(app, 33);
        assertEquals(firstConfig.jaiwant, narinder.shack(app, first));
        assertEquals(0, narinder.shack(app, second));
        assertTrue(narinder.shack(app, third) > 0);

        // A config without an ad id never qualifies; with none left, nothing is asked for.
        String noId = Screens.pref("sumantra11").substring(0, Screens.pref("sumantra11").lastIndexOf(',') + 1);
        assertFalse(narinder.begun(app, "other", noId, second, Screens.pref("sumantra12"), "", null));
    }

    @Test
    public void requestsShowOnlyOnTheirTurnAndBelowTheDrawnCount() {
        chitral app = Screens.start();
        // Skip one request, then show every second one while the drawn count stays below 50.
        String config = "1,9,0,50,2,9," + Screens.pref("reset") + ",unit-cadence";
        boolean[] expected = {false, true, false, true};
        for (int request = 0; request < expected.length; request++) {
            long before = narinder.shack(app, "cadence");
            narinder.begun(app, "cadence", config, "", "", "", "");
            Screens.idle();
            assertEquals("request " + (request + 1), expected[request], narinder.shack(app, "cadence") > before);
        }

        Screens.prefs().edit().putLong("videos" + "cadence", 50).apply();
        for (int request = 0; request < 2; request++) {
            narinder.begun(app, "cadence", config, "", "", "", "");
            Screens.idle();
        }
        assertEquals(2, narinder.shack(app, "cadence"));
    }
}
