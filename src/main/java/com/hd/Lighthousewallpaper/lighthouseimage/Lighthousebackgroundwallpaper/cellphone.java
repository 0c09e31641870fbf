/*
 * Shows a prompt screen whose main action button does one of three things, chosen in onCreate from
 * a persisted visit counter, a stored prompt count and AdManager state: open a link, start
 * LighthouseWallpaperActivity, or ask for an app review. All texts, links and marker values are
 * read from the "incumbentgolfing" preferences, and ad placements are paired with fields of a JSON
 * object stored under "match". The "chestnut" preference is a marker shared across lifecycle
 * methods: onCreate and onDestroy set it to the whale value, and the link and review actions set
 * it to the sequence value. onResume compares the marker with three saved values to decide between
 * finishing and calling AdManager.loadFirstAvailable again.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class cellphone extends AppCompatActivity {

    String firstPlacement;
    String secondPlacement;
    String thirdPlacement;
    /**
     * Read from "tate" and incremented by the review action; any nonzero value turns off the
     * four-step rotation and the ads-off review override in onCreate.
     */
    long promptCount;
    String waivedValue;
    String centresValue;
    String vegetarianValue;
    String sequenceValue;
    String whaleValue;
    /**
     * After onCreate exactly one of openUrlMode, openJerkMode and showReviewButton is true,
     * because each branch below sets a single flag.
     */
    boolean openUrlMode;
    /**
     * Counts onCreate runs including the current one, persisted under "set_or_save_count".
     */
    long visitCount;
    boolean openJerkMode;
    boolean showReviewButton;
    /**
     * Counts onResume calls since onCreate, so the first resume, which follows creation directly,
     * can be skipped.
     */
    long resumeCount;
    /**
     * Set once the review action has run, turning sratrButton into a plain close button.
     */
    boolean finishOnClick = false;
    Activity activity;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        resumeCount = 0;
        prefs = getSharedPreferences("incumbentgolfing", Context.MODE_PRIVATE);

        whaleValue = prefs.getString("whale", "");
        long showCount = prefs.getLong("set_or_save_count", 0);

        waivedValue = prefs.getString("waived", "");
        secondPlacement = prefs.getString("swept", "");
        promptCount = prefs.getLong("tate", 0);

        firstPlacement = prefs.getString("stretched", "");
        centresValue = prefs.getString("centres", "");
        vegetarianValue = prefs.getString("vegetarian", "");
        thirdPlacement = prefs.getString("plausible", "");
        sequenceValue = prefs.getString("sequence", "");
        // The counter is incremented and saved before a mode is chosen, so the first launch sees
        // visitCount 1.
        visitCount = showCount + 1;
        prefs.edit().putLong("set_or_save_count", visitCount).apply();
        // Resetting the marker means a value left by an earlier visit does not carry into this
        // visit's onResume check.
        getSharedPreferences("incumbentgolfing", Context.MODE_PRIVATE).edit().putString("chestnut", whaleValue).apply();

        setContentView(R.layout.oaks);
        Button sratrButton = findViewById(R.id.dhanraj);
        RatingBar ratingBar = findViewById(R.id.ripudaman);
        ratingBar.setVisibility(View.GONE);

        TextView gezgazle = findViewById(R.id.sulekh);
        gezgazle.setText(prefs.getString("traumatic", ""));

        TextView consicon = findViewById(R.id.delta);
        consicon.setText(prefs.getString("where", ""));

        showReviewButton = false;
        openJerkMode = false;
        openUrlMode = false;


        // While the daily count is under 4 and no review was requested, visits rotate: visitCount
        // 1 review, 2 link, 3 review, 4 activity, 5 review again. Otherwise they alternate, e.g.
        // visitCount 7 gives the link and 8 the activity.
        if (AdManager.getDailyShowCount(this, waivedValue) < 4 && promptCount == 0) {
            if (visitCount % 4 == 1) {
                showReviewButton = true;
            }
            if (visitCount % 4 == 2) {
                openUrlMode = true;
            }
            if (visitCount % 4 == 3) {
                showReviewButton = true;
            }
            if (visitCount % 4 == 0) {
                openJerkMode = true;
            }
        } else {
            if (visitCount % 2 == 1) {
                openUrlMode = true;
            } else {
                openJerkMode = true;
            }
        }

        // With ads off and no review requested yet, review mode replaces whatever was chosen
        // above, and sratrButton is hidden.
        if (!(AdManager.adsEnabled) && promptCount == 0) {
            showReviewButton = true;
            openJerkMode = false;
            openUrlMode = false;
            sratrButton.setVisibility(View.GONE);
        }

        if (showReviewButton) {
            ratingBar.setVisibility(View.VISIBLE);
            // From the fifth visit on, review mode also hides sratrButton, leaving closeButton to
            // leave the screen.
            if (visitCount > 4) {
                sratrButton.setVisibility(View.GONE);
            }
        }

        TextView wadaaText = findViewById(R.id.sexy);
        if (openUrlMode) {
            wadaaText.setText(prefs.getString("warrior", ""));
        }
        if (openJerkMode) {
            wadaaText.setText(prefs.getString("objection", ""));
        }
        if (showReviewButton) {
            wadaaText.setText(prefs.getString("automotive", ""));
        }

        Gson gson = new Gson();
        String json = prefs.getString("match", "");
        // The parsed object supplies the value paired with each of the three placement strings.
        tion revisiteds = gson.fromJson(json, tion.class);
        AdManager.loadFirstAvailable(activity, firstPlacement, revisiteds.revisited21, secondPlacement, revisiteds.revisited22, thirdPlacement, revisiteds.revisited23,false);

        Button closeButton = findViewById(R.id.repeats);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        sratrButton.setText(prefs.getString("lasts", ""));
        sratrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the review action this button asks AdManager.showFirstAvailable with the
                // same three pairs and closes the screen when that returns false.
                if (finishOnClick) {
                    activity.finish();
                } else {
                    // Preferences and JSON are read again on each click, so the current "match"
                    // value is used.
                    SharedPreferences prefs = getSharedPreferences("incumbentgolfing", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = prefs.getString("match", "");
                    tion revisiteds = gson.fromJson(json, tion.class);
                    if (!AdManager.showFirstAvailable(activity, firstPlacement, revisiteds.revisited21, secondPlacement, revisiteds.revisited22, thirdPlacement, revisiteds.revisited23)) {
                        activity.finish();
                    }
                }
            }
        });

        Button showRelated = findViewById(R.id.pulls);
        showRelated.setText(prefs.getString("aviation", ""));
        showRelated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (openUrlMode) {
                    // Storing this marker before leaving makes the next onResume find a match and
                    // finish instead of running loadFirstAvailable again.
                    getSharedPreferences("incumbentgolfing", Context.MODE_PRIVATE).edit().putString("chestnut", sequenceValue).apply();
                    String link = prefs.getString("korn", "");
                    openLink(link);
                }

                // This screen stays open underneath, and the marker is not changed here.
                if (openJerkMode) {
                    activity.startActivity(new Intent(activity, LighthouseWallpaperActivity.class));
                }

                if (showReviewButton) {
                    getSharedPreferences("incumbentgolfing", Context.MODE_PRIVATE).edit().putString("chestnut", sequenceValue).apply();
                    // Raising "tate" above zero makes later onCreate calls skip the rotation and
                    // use the alternating branch.
                    getSharedPreferences("incumbentgolfing", Context.MODE_PRIVATE).edit().putLong("tate", promptCount + 1).apply();
                    String packageName = getPackageName();
                    // On Lollipop and later the in-app review flow is tried first; older devices
                    // go straight to the store intent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(packageName);
                    } else {
                        fallen(activity, packageName);
                    }
                    // After the review request the screen collapses to one button labelled BACK,
                    // which finishOnClick makes close the activity.
                    sratrButton.setVisibility(View.VISIBLE);
                    sratrButton.setText("BACK");
                    sratrButton.setBackgroundResource(R.drawable.revolt);
                    ratingBar.setVisibility(View.GONE);
                    wadaaText.setVisibility(View.GONE);
                    showRelated.setVisibility(View.GONE);
                    finishOnClick = true;
                }


            }
        });
    }


    /**
     * Requests ReviewInfo from the Play In-App Review API asynchronously and launches the review
     * flow with it. The flow's completion listener is empty, so nothing runs after it. On a failed
     * request the exception message is shown as a toast, then fallen opens a store page instead.
     */
    private void requestReview(String packageName) {
        final Activity context = activity;
        final ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(context, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                });
            } else {
                Toast.makeText(context, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                fallen(activity, packageName);
            }
        });
    }

    /**
     * Builds a VIEW intent from the "stockholm" prefix plus packageName and looks for a handling
     * activity owned by the package named in "pathin". If one is found, the intent is pinned to
     * it. Otherwise a plain VIEW intent is started with the "courts" prefix plus packageName.
     */
    public void fallen(Context context, String packageName) {
        SharedPreferences rprefs = getSharedPreferences("incumbentgolfing", Context.MODE_PRIVATE);
        String gpUrlBase = rprefs.getString("courts", "");
        String storePackage = rprefs.getString("pathin", "");
        String storeUrlBase = rprefs.getString("stockholm", "");
        Intent rate1 = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlBase + packageName));
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> otherApps = pm.queryIntentActivities(rate1, 0);
        boolean isPlayStoreInstalledInDevice = false;
        for (ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rate1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                rate1.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // If the target activity is already running in its task, activities above it are
                // cleared.
                rate1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rate1.setComponent(componentName);
                isPlayStoreInstalledInDevice = true;
                context.startActivity(rate1);
                // Only the first matching activity is started.
                break;
            }
        }
        if (!isPlayStoreInstalledInDevice) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gpUrlBase + packageName)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // Only resumes after returning from another screen or app reach the marker check.
        if (resumeCount > 1) {
            boolean haschanged = false;
            SharedPreferences prefs = getSharedPreferences("incumbentgolfing", Context.MODE_PRIVATE);
            String matchingValue = prefs.getString("chestnut", "");
            // A marker equal to one of the three saved values means an action from here was taken,
            // so the screen closes. Any other value shows loadFirstAvailable again.
            if (matchingValue.equals(vegetarianValue) || matchingValue.equals(centresValue) || matchingValue.equals(sequenceValue)) {
                haschanged = false;
            } else {
                haschanged = true;
            }
            if (haschanged) {
                Gson gson = new Gson();
                String json = prefs.getString("match", "");
                tion revisiteds = gson.fromJson(json, tion.class);
                // Reloads with the same placement pairs that onCreate used.
                AdManager.loadFirstAvailable(activity, firstPlacement, revisiteds.revisited21, secondPlacement, revisiteds.revisited22, thirdPlacement, revisiteds.revisited23,false);
            }
            if (!haschanged) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Writing the whale value leaves the marker as onCreate sets it, whichever action ran.
        getSharedPreferences("incumbentgolfing", Context.MODE_PRIVATE).edit().putString("chestnut", whaleValue).apply();
        super.onDestroy();
    }

    /**
     * A link of digits only gets the "bldg" prefix and any other link the "trailokva" prefix, e.g.
     * "12345" becomes the bldg value followed by 12345. TextUtils.isDigitsOnly returns true for an
     * empty string, so an empty link also takes the "bldg" prefix.
     */
    private void openLink(String link) {
        Uri uri;
        SharedPreferences rprefs = getSharedPreferences("incumbentgolfing", Context.MODE_PRIVATE);
        String digitsUrlBase = rprefs.getString("bldg", "");
        String url = rprefs.getString("trailokva", "");
        if (TextUtils.isDigitsOnly(link)) {
            uri = Uri.parse(digitsUrlBase + link);
        } else {
            uri = Uri.parse(url + link);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
