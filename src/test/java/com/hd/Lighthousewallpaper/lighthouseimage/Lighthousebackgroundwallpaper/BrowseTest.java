/*
 * Checks that choosing a thumbnail in the lira gallery puts that image's full version into the
 * lawrence preview. It compares the top-left pixel of the preview's bitmap with the same pixel
 * decoded from the album resource.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * NATIVE graphics mode makes BitmapFactory decode real pixels, which the pixel comparisons depend
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest {
    @Test
    public void selectingAThumbnailShowsItsFullImage() {
        // Runs AsyncTask work inline, so the preview is decoded during idle instead of on a
        // background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        chitral app = Screens.start();
        Resources res = app.getResources();
        String[] album = res.getStringArray(R.array.album);
        int last = album.length - 1;

        ((Gallery) app.findViewById(R.id.lira)).setSelection(last);
        Screens.idle();

        // The album entry names the resource, and the resource type is the string stored under
        // motion.
        int full = res.getIdentifier(album[last], Screens.pref("motion"), app.getPackageName());
        int expected = BitmapFactory.decodeResource(res, full).getPixel(0, 0);
        int first = res.getIdentifier(album[0], Screens.pref("motion"), app.getPackageName());
        // The first and last images must differ at that pixel; otherwise a preview still showing
        // the first image would pass.
        assertNotEquals(BitmapFactory.decodeResource(res, first).getPixel(0, 0), expected);
        ImageView preview = app.findViewById(R.id.lawrence);
        assertEquals(expected, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
