/*
 * Checks the rating mode of the cellphone screen. Pressing pulls sets tate to 1 and opens the
 * store link, either in the app registered for the stockholm link or as an unbound view intent on
 * the courts link.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /**
     * Builds cellphone without seeding a visit count and presses pulls. Screens.start must run
     * first so the stored strings exist.
     */
    private static cellphone rate() {
        cellphone screen = Robolectric.buildActivity(cellphone.class).setup().get();
        screen.findViewById(R.id.pulls).performClick();
        Screens.idle();
        return screen;
    }

    /**
     * Exactly one activity is started: a plain ACTION_VIEW on the courts prefix plus this package,
     * with no component. Afterwards dhanraj reads BACK and closes the screen.
     */
    @Test
    public void failedReviewOpensTheStoreLink() {
        Screens.start();
        cellphone screen = rate();
        assertEquals(1, Screens.prefs().getLong("tate", 0));
        Intent store = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Screens.pref("courts") + screen.getPackageName(), store.getDataString());
        assertNull(store.getComponent());
        assertNull(Screens.nextStarted());

        Button back = screen.findViewById(R.id.dhanraj);
        assertEquals("BACK", back.getText().toString());
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * With an app of package pathin registered for the stockholm link to this package, the store
     * intent targets pathin.
     */
    @Test
    public void storeAppOpensTheStorePageWhenInstalled() {
        chitral app = Screens.start();
        Screens.installViewer(Screens.pref("stockholm") + app.getPackageName(), Screens.pref("pathin"));
        rate();
        Intent store = Screens.nextStarted();
        assertEquals(Screens.pref("pathin"), store.getComponent().getPackageName());
        assertEquals(Screens.pref("stockholm") + app.getPackageName(), store.getDataString());
    }
}
