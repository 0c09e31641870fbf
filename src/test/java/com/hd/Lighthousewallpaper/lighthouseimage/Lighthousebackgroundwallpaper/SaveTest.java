/*
 * Checks the save button on the launcher. With storage permission it writes the selected album
 * image into public Downloads, records the name under where, and starts cellphone. A failed write
 * or denied permission does neither.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Gallery;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    /**
     * Both storage permissions; granting them up front skips Dexter's permission screen.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The file name is the given string with spaces removed, then quilt, the album entry and
     * keyboard.
     */
    private static File expectedFile(chitral app, int position) {
        String name = Screens.pref("given").replace(" ", "") + Screens.pref("quilt")
                + app.getResources().getStringArray(R.array.album)[position] + Screens.pref("keyboard");
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @Test
    public void savesTheSelectedImageIntoDownloads() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        chitral app = Screens.start();
        ((Gallery) app.findViewById(R.id.lira)).setSelection(1);
        app.findViewById(R.id.siddheshwar).performClick();

        File saved = expectedFile(app, 1);
        assertTrue(saved.length() > 0);
        // The stored where value is the cheating prefix plus the saved file's name.
        assertEquals(Screens.pref("cheating") + saved.getName(), Screens.pref("where"));
        assertEquals(cellphone.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedWriteOpensNoSuccessScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        chitral app = Screens.start();
        // A folder, not empty, under the file's name: the JPEG can't be written.
        assertTrue(new File(expectedFile(app, 0), "kept").mkdirs());
        app.findViewById(R.id.siddheshwar).performClick();

        assertNull(Screens.pref("where"));
        assertNull(Screens.nextStarted());
    }

    @Test
    public void deniedPermissionSavesNothing() {
        // Without granted permissions the click starts Dexter's activity. Denying both permissions
        // there under request code 42 must leave no file and start no cellphone.
        chitral app = Screens.start();
        app.findViewById(R.id.siddheshwar).performClick();
        Intent ask = Screens.nextStarted();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        dexter.onRequestPermissionsResult(42, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Screens.idle();

        assertFalse(expectedFile(app, 0).exists());
        // Drains every started intent, so a cellphone started after Dexter is still caught. An
        // intent with no component counts as not cellphone.
        for (Intent started = Screens.nextStarted(); started != null; started = Screens.nextStarted()) {
            assertNotEquals(cellphone.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }
}
