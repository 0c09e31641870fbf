/*
 * Collects the helpers the tests share. The main looper is idled after every start, and values are
 * read from the app's private shared preferences file.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: starting the app as its launcher does, and reading what it left. */
final class Screens {
    private Screens() {
    }

    /**
     * setup runs create, start, resume and visible. The idle that follows lets work posted during
     * startup finish before the caller reads state.
     */
    static chitral start() {
        chitral launcher = Robolectric.buildActivity(chitral.class).setup().get();
        idle();
        return launcher;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Mode 0 is MODE_PRIVATE, so this is the same file the app writes.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("incumbentgolfing", 0);
    }

    /**
     * Returns null for an absent key, which the save tests assert on.
     */
    static String pref(String key) {
        return prefs().getString(key, null);
    }

    /** The day stamp that the daily counters carry. */
    static String today() {
        // java.sql.Date prints yyyy-mm-dd in the default time zone, so removing the dashes gives
        // an eight-digit stamp.
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    /**
     * Removes and returns the oldest started intent, or null when none is left.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Installs an app of the given package that opens the given link. */
    static void installViewer(String link, String packageName) {
        // The ResolveInfo is registered only for ACTION_VIEW on exactly this URI, so other links
        // still resolve to nothing.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = packageName + ".Viewer";
        info.activityInfo.packageName = packageName;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
    }
}
