/*
 * Opens the wallpaper dialog from bert once per button and checks the stored counters, the
 * activity started next and the bitmaps in the shadow WallpaperManager; a last press of heritage
 * must close the dialog without counting.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Test
    public void dialogSetsHomeLockOrBoth() {
        chitral app = Screens.start();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(app));
        int[] buttons = {R.id.kanhaiya, R.id.generals, R.id.victor};
        // Each pass adds one, so after button i both karun and back read i + 1; the third pass
        // (victor), for example, leaves 3.
        for (int i = 0; i < buttons.length; i++) {
            app.findViewById(R.id.bert).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[i]).performClick();

            assertEquals(i + 1, Screens.prefs().getLong("karun", 0));
            assertEquals(i + 1, Screens.prefs().getLong("back", 0));
            assertEquals(Screens.pref("connected"), Screens.pref("where"));
            assertEquals(cellphone.class.getName(), Screens.nextStarted().getComponent().getClassName());
            // Only the first button must set the home wallpaper alone; the other two are checked
            // just for a lock bitmap, so whether they also set home is left open.
            if (i == 0) {
                assertNotNull(wallpapers.getBitmap(FLAG_SYSTEM));
                assertNull(wallpapers.getBitmap(FLAG_LOCK));
            } else {
                assertNotNull(wallpapers.getBitmap(FLAG_LOCK));
            }
        }

        app.findViewById(R.id.bert).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.heritage).performClick();
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        // Still 3 after the cancel, since heritage must not add to karun.
        assertEquals(buttons.length, Screens.prefs().getLong("karun", 0));
    }
}
