/*
 * Runs the cellphone screen under Robolectric and checks what each visit shows, where its buttons
 * lead and when it closes itself. Every test calls Screens.start first, because the expected
 * strings are read back from shared preferences that the launcher fills. A visit number is chosen
 * by seeding set_or_save_count before the screen is built. The sexy text names the visit's mode
 * (review, link or more apps), and the pulls button acts on that mode.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AfterActionTest {
    /**
     * Stores number - 1 under set_or_save_count before building and fully setting up a fresh
     * cellphone, so visit(1) stores 0 and visit(5) stores 4. The tests count visits from one above
     * the stored value, and idle lets posted main-thread work finish before any view is read.
     */
    private static ActivityController<cellphone> visit(long number) {
        Screens.prefs().edit().putLong("set_or_save_count", number - 1).apply();
        ActivityController<cellphone> screen = Robolectric.buildActivity(cellphone.class).setup();
        Screens.idle();
        return screen;
    }

    private static String text(cellphone screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks bert on the launcher and kanhaiya in the dialog that opens before visiting. It then
     * checks that five texts match their stored strings, that clicking dhanraj shows an ad for the
     * placement named by stretched while the screen stays open, and that repeats closes it.
     */
    @Test
    public void showsTextsStartsAnAdAndCloses() {
        chitral app = Screens.start();
        app.findViewById(R.id.bert).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.kanhaiya).performClick();
        cellphone screen = visit(1).get();

        assertEquals(Screens.pref("traumatic"), text(screen, R.id.sulekh));
        assertEquals(Screens.pref("connected"), text(screen, R.id.delta));
        assertEquals(Screens.pref("automotive"), text(screen, R.id.sexy));
        assertEquals(Screens.pref("lasts"), text(screen, R.id.dhanraj));
        assertEquals(Screens.pref("aviation"), text(screen, R.id.pulls));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ripudaman).getVisibility());

        screen.findViewById(R.id.dhanraj).performClick();
        Screens.idle();
        assertTrue(AdManager.getDailyShowCount(screen, Screens.pref("stretched")) > 0);
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.repeats).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Before any rating, visits 1 to 4 cycle review, link, review, more apps, and visit 5 returns
     * to review with dhanraj hidden. Once tate is 1, review is skipped: visit 5 shows link and
     * visit 6 shows more apps.
     */
    @Test
    public void oneModePerVisit() {
        Screens.start();
        String review = Screens.pref("automotive");
        String link = Screens.pref("warrior");
        String moreApps = Screens.pref("objection");
        String[] beforeAnyRating = {review, link, review, moreApps};
        for (int number = 1; number <= beforeAnyRating.length; number++) {
            assertEquals("visit " + number, beforeAnyRating[number - 1], text(visit(number).get(), R.id.sexy));
        }
        cellphone fifth = visit(5).get();
        assertEquals(review, text(fifth, R.id.sexy));
        assertEquals(View.GONE, fifth.findViewById(R.id.dhanraj).getVisibility());

        Screens.prefs().edit().putLong("tate", 1).apply();
        assertEquals(link, text(visit(5).get(), R.id.sexy));
        assertEquals(moreApps, text(visit(6).get(), R.id.sexy));

        // With ads off and no rating asked yet, every visit asks for one.
        Screens.prefs().edit().putLong("tate", 0).apply();
        AdManager.adsEnabled = false;
        cellphone off = visit(2).get();
        assertEquals(review, text(off, R.id.sexy));
        assertEquals(View.GONE, off.findViewById(R.id.dhanraj).getVisibility());
    }

    /**
     * In link mode the link is a stored prefix plus the value under korn. The prefix is bldg at
     * first and becomes trailokva once korn reads "wallpapers". Visit 4, the more-apps mode,
     * starts LighthouseWallpaperActivity by class instead of by link.
     */
    @Test
    public void linkAndMoreAppsModesOpenTheirTargets() {
        Screens.start();
        visit(2).get().findViewById(R.id.pulls).performClick();
        assertEquals(Screens.pref("bldg") + Screens.pref("korn"), Screens.nextStarted().getDataString());

        Screens.prefs().edit().putString("korn", "wallpapers").apply();
        visit(2).get().findViewById(R.id.pulls).performClick();
        assertEquals(Screens.pref("trailokva") + "wallpapers", Screens.nextStarted().getDataString());

        visit(4).get().findViewById(R.id.pulls).performClick();
        Intent moreApps = Screens.nextStarted();
        assertEquals(LighthouseWallpaperActivity.class.getName(), moreApps.getComponent().getClassName());
    }

    /**
     * A pause and resume with nothing in between leaves the screen open. Setting up another
     * activity between the pause and the resume makes the return finish it.
     */
    @Test
    public void returningClosesOnlyAfterAnAction() {
        Screens.start();
        ActivityController<cellphone> untouched = visit(2);
        untouched.pause().resume();
        assertFalse(untouched.get().isFinishing());

        ActivityController<cellphone> back = visit(2);
        Robolectric.buildActivity(LighthouseWallpaperActivity.class).setup();
        back.pause().resume();
        assertTrue(back.get().isFinishing());
    }
}
