package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Gallery;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startFillsSettingsAndGallery() {
        chitral app = Robolectric.buildActivity(chitral.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = app.getSharedPreferences("incumbentgolfing", 0);
        System.out.println(prefs.getAll());
        assertTrue(((AdView) app.findViewById(R.id.shin)).isLoading());
        Gallery gallery = app.findViewById(R.id.lira);
        assertEquals(app.getResources().getStringArray(R.array.album).length, gallery.getAdapter().getCount());
        assertNotNull(narinder.ironically);
    }
}
