/*
 * Opens LighthouseWallpaperActivity and checks its entry texts, its three link or close buttons,
 * and the exit button placed by the layout. Whether a link opens in a specific app depends on
 * which activities resolve it, which installViewer sets up.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private static LighthouseWallpaperActivity open() {
        return Robolectric.buildActivity(LighthouseWallpaperActivity.class).setup().get();
    }

    @Test
    public void showsEntriesAndOpensTheirLinks() {
        Screens.start();
        // Registers an app of package pathin for the stockholm plus kidding link, so the reef
        // button has a specific app to target.
        Screens.installViewer(Screens.pref("stockholm") + Screens.pref("kidding"), Screens.pref("pathin"));
        LighthouseWallpaperActivity screen = open();
        assertEquals(Screens.pref("stark"), ((TextView) screen.findViewById(R.id.mannath)).getText().toString());
        assertEquals(Screens.pref("cleaned"), ((TextView) screen.findViewById(R.id.altogether)).getText().toString());
        // Asserts only that the strings under vegetarian and chestnut are equal.
        assertEquals(Screens.pref("vegetarian"), Screens.pref("chestnut"));

        // No app is registered for the courts plus mitigation link, so sears starts an intent with
        // no component and leaves the choice to the system.
        screen.findViewById(R.id.sears).performClick();
        Intent fallback = Screens.nextStarted();
        assertEquals(Screens.pref("courts") + Screens.pref("mitigation"), fallback.getDataString());
        assertNull(fallback.getComponent());

        screen.findViewById(R.id.reef).performClick();
        Intent store = Screens.nextStarted();
        assertEquals(Screens.pref("pathin"), store.getComponent().getPackageName());
        assertEquals(Screens.pref("stockholm") + Screens.pref("kidding"), store.getDataString());

        screen.findViewById(R.id.equally).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Finds the exit button by its R.string.exit text, not by id, and clicks the first view that
     * matches.
     */
    @Test
    public void layoutExitButtonCloses() {
        Screens.start();
        LighthouseWallpaperActivity screen = open();
        ArrayList<View> exits = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(exits, screen.getString(R.string.exit), View.FIND_VIEWS_WITH_TEXT);
        exits.get(0).performClick();
        assertTrue(screen.isFinishing());
    }
}
