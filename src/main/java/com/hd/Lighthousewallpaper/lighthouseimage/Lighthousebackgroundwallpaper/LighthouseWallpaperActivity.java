/*
 * Builds a screen from strings stored in the "incumbentgolfing" shared preferences: text views
 * show stored labels, and eight image views each open a link built from a stored suffix. onCreate
 * loads the preferred package name and two link prefixes into fields before any click can happen,
 * and openInPreferredApp relies on those fields. On a click, openInPreferredApp asks the package
 * manager which activities can view the primary link and starts the one from the preferred
 * package, or else opens the fallback link. The value stored under "vegetarian" is copied to key
 * "chestnut" both at creation and at destruction.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class LighthouseWallpaperActivity extends AppCompatActivity {

    /**
     * Opened in onCreate; click handlers read their suffixes from it at click time, so a suffix
     * changed after creation is used on the next click.
     */
    SharedPreferences prefs;
    /**
     * Default for every getString call, so a missing key gives an empty string instead of null.
     */
    String empty;
    /**
     * Compared against the package of each activity that can handle the primary link; read from
     * key "pathin".
     */
    String preferredPackage;
    /**
     * Joined to a suffix by plain concatenation, e.g. prefix "p/" plus suffix "abc" gives "p/abc".
     */
    String fallbackUrlPrefix;
    String primaryUrlPrefix;
    /**
     * Read from "vegetarian" in onCreate and written back under "chestnut" in onCreate and
     * onDestroy.
     */
    String chestnutValue;

    @Override
    protected void onDestroy() {
        // apply() only queues the write, so it may still be pending when super.onDestroy runs.
        SharedPreferences prefs1 = getSharedPreferences("incumbentgolfing",0);
        prefs1.edit().putString("chestnut", chestnutValue).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Takes a View so it matches the click-handler signature; it only closes the activity.
     */
    public void exits(View view){
        finish();
    }

    // Opens the link in the preferred package's activity when it can handle it,
    // otherwise opens the fallback link with any viewer.
    public void openInPreferredApp(Context context, String packageSuffix){
        // The resolution below matches against this same URI, so the preferred activity is checked
        // for this exact link.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryUrlPrefix + packageSuffix));
        PackageManager pm = context.getPackageManager();
        boolean specificAppFound = false;
        // Flag 0 adds no filter, so activities without the default category can also be returned.
        List<ResolveInfo> apps = pm.queryIntentActivities(appIntent, 0);
        for( ResolveInfo app : apps) {
            // The first activity from the preferred package wins; with an empty preferredPackage
            // nothing matches and the fallback runs.
            if( !app.activityInfo.applicationInfo.packageName.equals(preferredPackage)) continue;
            ActivityInfo activityInfo = app.activityInfo;
            // Setting an explicit component sends the intent straight to that activity instead of
            // letting the system pick a handler.
            ComponentName component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
            // NEW_TASK is added because the method accepts any Context, not just an Activity.
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            appIntent.setComponent(component);
            context.startActivity(appIntent);
            specificAppFound = true;
            break;
        }
        // With an empty fallback prefix the URI is the bare suffix; if nothing can view it,
        // startActivity throws ActivityNotFoundException.
        if( !specificAppFound ){
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrlPrefix + packageSuffix)));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhtml);
        ((Button)findViewById(R.id.equally)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Mode 0 is MODE_PRIVATE, the same file and mode used in onDestroy.
        prefs = getSharedPreferences("incumbentgolfing",0);
        empty = "";
        preferredPackage = prefs.getString("pathin", empty);
        fallbackUrlPrefix = prefs.getString("courts", empty);
        primaryUrlPrefix =  prefs.getString("stockholm", empty);
        chestnutValue =  prefs.getString("vegetarian", empty);
        SharedPreferences prefs1 = getSharedPreferences("incumbentgolfing",0);
        // The same copy is written again in onDestroy, so "chestnut" matches "vegetarian" as read
        // at creation.
        prefs1.edit().putString("chestnut", chestnutValue).apply();
        ((TextView)findViewById(R.id.mannath)).setText(prefs.getString("stark", empty));
        ((TextView)findViewById(R.id.walsh)).setText(prefs.getString("math", empty));
        ((TextView)findViewById(R.id.nabhas)).setText(prefs.getString("classroom", empty));
        ((ImageView)findViewById(R.id.sears)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each image view follows this pattern: a title and the shared "classroom" label
                // are set above it, and a click opens the link for its own suffix key.
                openInPreferredApp(LighthouseWallpaperActivity.this,  prefs.getString("mitigation", empty));
            }
        });
        ((TextView)findViewById(R.id.satan)).setText(prefs.getString("nihar", empty));
        ((TextView)findViewById(R.id.ashland)).setText(prefs.getString("classroom", empty));
        ((ImageView)findViewById(R.id.reef)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The suffix comes from "kidding"; an empty value sends just the bare prefix.
                openInPreferredApp(LighthouseWallpaperActivity.this,  prefs.getString("kidding", empty));
            }
        });
        ((TextView)findViewById(R.id.residences)).setText(prefs.getString("ciara", empty));
        ((TextView)findViewById(R.id.privilege)).setText(prefs.getString("classroom", empty));
        ((ImageView)findViewById(R.id.podcasting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInPreferredApp(LighthouseWallpaperActivity.this,  prefs.getString("harlem", empty));
            }
        });
        ((TextView)findViewById(R.id.warming)).setText(prefs.getString("restoring", empty));
        ((TextView)findViewById(R.id.devarpana)).setText(prefs.getString("classroom", empty));
        ((ImageView)findViewById(R.id.mastering)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInPreferredApp(LighthouseWallpaperActivity.this,  prefs.getString("whilst", empty));
            }
        });
        ((TextView)findViewById(R.id.suzuki)).setText(prefs.getString("withdrawal", empty));
        ((TextView)findViewById(R.id.cakes)).setText(prefs.getString("classroom", empty));
        ((ImageView)findViewById(R.id.knights)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Suffix key "thai"; the preferred-package check is repeated on every click.
                openInPreferredApp(LighthouseWallpaperActivity.this,  prefs.getString("thai", empty));
            }
        });
        ((TextView)findViewById(R.id.biopsy)).setText(prefs.getString("encrypted", empty));
        ((TextView)findViewById(R.id.ruined)).setText(prefs.getString("classroom", empty));
        ((ImageView)findViewById(R.id.icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInPreferredApp(LighthouseWallpaperActivity.this,  prefs.getString("shrimp", empty));
            }
        });
        ((TextView)findViewById(R.id.shines)).setText(prefs.getString("nominee", empty));
        ((TextView)findViewById(R.id.guernsey)).setText(prefs.getString("classroom", empty));
        ((ImageView)findViewById(R.id.garisht)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Suffix key "jashan"; the link is resolved again on each click, so newly
                // installed apps are found.
                openInPreferredApp(LighthouseWallpaperActivity.this,  prefs.getString("jashan", empty));
            }
        });
        ((TextView)findViewById(R.id.altogether)).setText(prefs.getString("cleaned", empty));
        ((TextView)findViewById(R.id.absorb)).setText(prefs.getString("classroom", empty));
        ((ImageView)findViewById(R.id.escaped)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Last link handler; after it the root layout's background is set to black.
                openInPreferredApp(LighthouseWallpaperActivity.this,  prefs.getString("gods", empty));
            }
        });
        ((RelativeLayout)findViewById(R.id.dominant)).setBackgroundColor(Color.rgb(0,0,0));

    }

}
