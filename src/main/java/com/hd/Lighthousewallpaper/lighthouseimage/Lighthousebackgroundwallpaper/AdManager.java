/*
 * Manages interstitial ads from three networks (AdMob, Facebook Audience Network and Unity Ads),
 * picking among three placements by per-day show and click caps kept in SharedPreferences. start
 * calls initialize, which reads settings that loadSettings stored. start then makes sure a local
 * config JSON exists under "match", applies it through applyRemoteConfig, and when online compares
 * a Firebase "rhythms" version with the local one and pulls a newer config. Placement choice flows
 * through loadFirstAvailable or showFirstAvailable into loadAd. In loadAd, network callbacks may
 * call showAd once shouldSkipAd lets the request through. All state is static and shared: the
 * loading and displaying flags serialize loads and shows, and adType, adId and placement describe
 * the ad currently held.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Every member is static, so one ad state is shared across all activities in the process. Every
 * preference read and write goes to the private "incumbentgolfing" file.
 */
public class AdManager {

    /**
     * Set by start and used by the Firebase callbacks in start and syncRemoteConfig, which run
     * after start has returned.
     */
    private static Activity mainActivity;
    /**
     * Assigned in initialize and used as the default for string preference reads; it is null until
     * initialize runs.
     */
    private static String emptyString;
    /**
     * The placement and config strings last given to loadFirstAvailable, with null configs
     * replaced by "". Load-failure callbacks replay them to try the next placement.
     */
    private static String firstPlacement;
    private static String firstConfig;
    private static String secondPlacement;
    private static String secondConfig;
    private static String thirdPlacement;
    private static String thirdConfig;
    /**
     * Result of loadFirstAvailable's pick: a single space and null when no placement qualifies.
     */
    private static String selectedPlacement;
    private static PlacementConfig selectedConfig;
    /**
     * Config of the load in progress; the load callbacks read its delay, step and threshold when
     * showOnLoad is set.
     */
    private static PlacementConfig currentConfig;
    private static long foundingTime;
    /**
     * Gate checked by both placement pickers; when false, neither loads nor shows anything.
     */
    public static boolean adsEnabled;
    private static String dash;
    /**
     * True from the start of loadAd until a load or init callback clears it; while true, loadAd
     * returns without doing anything.
     */
    private static boolean loading = false;
    /**
     * Set by showAd just before showing and cleared by network callbacks; while true, showAd
     * returns without showing or counting.
     */
    private static boolean displaying = false;
    private static boolean showErrors;
    /**
     * showOnLoad flag of the current load, read by its load callbacks to decide whether to show at
     * once.
     */
    private static boolean showOnLoad;
    /**
     * Value passed to start, forwarded by applyRemoteConfig each time it reruns the placement
     * chain.
     */
    private static boolean showOnLoadDefault;
    /**
     * Version read from the Firebase "rhythms" child; compared with localRhythms to decide whether
     * to sync.
     */
    private static Long remoteRhythms;
    /**
     * Version of the stored config, read from "simple"; 0 means no stored config yet.
     */
    private static Long localRhythms;
    /**
     * Parsed in initialize from the same setting as the video-count factor, and written as the
     * version whenever a local config is saved or uploaded.
     */
    private static long defaultRhythms;
    /**
     * Pick made by showFirstAvailable; loadFirstAvailable also copies its pick here.
     */
    private static PlacementConfig beginConfig;
    private static String beginPlacement;
    /**
     * Activity handed to the SDK load and init calls of the current load.
     */
    private static Activity adActivity;
    private static Activity currentActivity;
    private static Activity lastActivity;
    private static int sortCount;
    /**
     * Default for numeric preference reads, loaded from the "dividend" setting.
     */
    private static String dividendValue;
    /**
     * Loads started since initialize; isAdReady reports false while it is 0.
     */
    private static int requestCount;
    private static Context applicationContext;
    private static Context appContext;
    private static FirebaseDatabase database;
    private static boolean admobCreated;
    /**
     * Built only on the Unity path; isAdReady treats a null listener as no Unity ad held, and
     * showAd passes it to UnityAds.show.
     */
    private static IUnityAdsShowListener unityShowListener;
    private static boolean admobLoaded;
    private static boolean unityLoaded;
    /**
     * Game id and placement id split from a Unity adId of the form "game#placement".
     */
    private static String unityGameId = "";
    private static String unityPlacementId = "";
    /**
     * Appended to some error log messages; read from the "image" setting.
     */
    private static String logSuffix;

    /**
     * Network type and id of the ad being loaded or held. loadFirstAvailable sets both to null
     * when nothing qualifies, which makes isAdReady return false.
     */
    private static String adType;
    /**
     * Type strings read in initialize; a config's adType selects a network only by exact equality
     * with one of these.
     */
    private static String facebookType;
    private static String admobType;
    private static String unityType;
    private static String adId;
    /**
     * Placement of the current load; show counters in showAd and the 9999 failure marks are keyed
     * by it.
     */
    private static String placement;

    /**
     * Placement passed to the most recent showAd call. All three click callbacks count clicks
     * under it.
     */
    private static String clickPlacement;

    /**
     * Returns null until showAd has run once.
     */
    public static String getClickPlacement() {
        return clickPlacement;
    }

    private static AdRequest adRequest;

    /**
     * Set in onAdLoaded and cleared when the ad shows or fails to load, so a non-null value means
     * an unshown AdMob ad is held.
     */
    public static InterstitialAd admobInterstitial;

    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Assigned in loadAd and used there only for the unmatched-type toast.
     */
    private static SharedPreferences prefs;

    /**
     * Shows an ad for the first of three placements still under its daily limits. If the loaded ad
     * does not match that placement, it loads one first. A placement qualifies only when its
     * config has an ad id (adId), today's shown count is below limit, and today's click count
     * is below clickLimit. Returns true when a load starts or a show is attempted. Returns false when
     * ads are off, no placement qualifies, the request is skipped, or showing throws.
     */
    public static boolean showFirstAvailable(Activity activity, String placement0, String config0, String placement1, String config1, String placement2, String config2) {

        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
        currentActivity = activity;
        // Null configs become empty so PlacementConfig can still be built. An empty config has no ad id
        // and never qualifies.
        if (config0 == null) {
            config0 = "";
        }
        PlacementConfig config0json = new PlacementConfig(config0);
        if (config1 == null) {
            config1 = "";
        }
        PlacementConfig config1json = new PlacementConfig(config1);
        if (config2 == null) {
            config2 = "";
        }
        PlacementConfig config2json = new PlacementConfig(config2);
        Long temp = prefs.getLong("tate", 0);

        if (adsEnabled) {
            long dailyAdCount0 = getDailyShowCount(activity, placement0);
            long dailyClickCount0 = getDailyClickCount(activity, placement0);
            beginConfig = null;
            beginPlacement = " ";
            // A placement is passed over when today's count has reached its cap. For example, with
            // limit 5 and 5 shows today, 5 < 5 is false, so the next placement is tried.
            if (!config0json.adId.equals("") && dailyAdCount0 < config0json.limit && dailyClickCount0 < config0json.clickLimit) {
                beginConfig = config0json;
                beginPlacement = placement0;
            } else {
                long dailyAdCount_ic1 = getDailyShowCount(activity, placement1);
                long dailyClickCount_ic1 = getDailyClickCount(activity, placement1);
                if (!config1json.adId.equals("") && dailyAdCount_ic1 < config1json.limit && dailyClickCount_ic1 < config1json.clickLimit) {
                    beginConfig = config1json;
                    beginPlacement = placement1;
                } else {
                    long dailyAdCount_ic2 = getDailyShowCount(activity, placement2);
                    long dailyClickCount_ic2 = getDailyClickCount(activity, placement2);
                    if (!config2json.adId.equals("") && dailyAdCount_ic2 < config2json.limit && dailyClickCount_ic2 < config2json.clickLimit) {
                        beginConfig = config2json;
                        beginPlacement = placement2;
                    }
                }
            }
            if (beginConfig != null) {
                // When the held ad was loaded for some other type or id, a load starts with
                // showOnLoad true. The load callback then shows it, so true is returned even
                // though nothing is on screen yet.
                if (!isAdReady(activity, beginConfig.adType, beginConfig.adId)) {

                    loadAd(beginConfig, activity, beginPlacement, true);
                    return true;
                } else {
                    // shouldSkipAd counts this request even when it returns true, so pacing
                    // advances on every call that finds an ad ready.
                    if (shouldSkipAd(activity, beginPlacement, beginConfig.delay, beginConfig.step, beginConfig.threshold)) return false;
                    try {
                        lastActivity = activity;
                        // Kept in a static so the catch blocks here and in showAd and isAdReady
                        // have a context for their toasts.
                        applicationContext = activity.getApplicationContext();

                        showAd(activity, beginConfig.adType, beginPlacement);
                        return true;
                    } catch (Exception ex) {
                        Log.e("advertised", ex.getMessage() + logSuffix);
                        if (showErrors)
                            Toast.makeText(applicationContext, ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the raw "nassau" resource as hex text, XOR-decodes it with a key built from two fixed
     * strings, and stores one preference per line. A line is split on double quotes, and the
     * second and fourth pieces become key and value. For example, a line "k" : "v" splits into "",
     * k, " : ", v, so k maps to v. Lines with fewer than four pieces are skipped.
     */
    public static void loadSettings(Activity activity) {

        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
        BufferedReader reader = null;
        try {
            InputStream raw = activity.getResources().openRawResource(R.raw.nassau);
            reader = new BufferedReader(new InputStreamReader(raw));
            // The buffer is sized from available() and filled by one read call, so the whole
            // resource is expected to arrive in that read.
            int length = raw.available();
            char[] buffer = new char[length];
            reader.read(buffer);
            reader.close();
            String p = "com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpapergoogle";
            String q = "repapllawdnuorgkcabesuohthgiL.egamiesuohthgil.repapllawesuohthgiL.dh.moc";

            // The key given to decodeHex is the hex text that encodeHex produces, so every key
            // character is a hex digit. Changing either literal changes the key, and the resource
            // no longer decodes to the same text.
            String key = AdManager.encodeHex(p, q);
            String text = decodeHex(new String(buffer), key);
            SharedPreferences.Editor editor = prefs.edit();
            String[] lines = text.split("\n");
            for (int i0 = 0; i0 < lines.length; i0++) {
                String line = lines[i0];
                // Quoted text may not itself contain a double quote, or the pieces shift and the
                // wrong strings are stored.
                String[] data = line.split("\"");
                if (data.length > 3)
                    editor.putString(data[1], data[3]);
            }
            // apply() updates the in-memory preferences right away, so initialize can read these
            // strings as soon as this method returns.
            editor.apply();
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }

    }


    /**
     * Initializes the ad SDKs and loads the strings decoded by loadSettings into statics. loadSettings must have
     * run first, or the numeric settings are empty and parseInt throws NumberFormatException.
     */
    public static void initialize(Activity activity) {
        // The completion listener is empty, so nothing here waits for AdMob setup before loads are
        // requested.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {


            }
        });

        AudienceNetworkAds.initialize(activity);

        // emptyString and dash are set here, so every method that uses them as preference defaults
        // must run after initialize.
        emptyString = "";
        dash = "-";
        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
        String favor = "hritish";
        dividendValue = emptyString;
        dividendValue = prefs.getString("dividend", dividendValue);
        // The same setting feeds both the video-count factor and defaultRhythms. It must be a
        // positive integer, because Random.nextInt needs a bound above zero.
        int videocountfactor = Integer.parseInt(prefs.getString(favor, dividendValue));
        defaultRhythms = Long.parseLong(prefs.getString(favor, dividendValue));

        // These eighteen strings are placement ids; each gets its own random "videos" value below.
        String mike = prefs.getString("civilian", emptyString);
        String murderer = prefs.getString("tuhinsurra", emptyString);
        String massive = prefs.getString("exists", emptyString);
        String matter = prefs.getString("current", emptyString);
        String norway = prefs.getString("consult", emptyString);
        String january = prefs.getString("abide", emptyString);
        String prisoner = prefs.getString("plausible", emptyString);
        String part = prefs.getString("duplicated", emptyString);
        String living = prefs.getString("blew", emptyString);
        String dancing = prefs.getString("swept", emptyString);
        String perth = prefs.getString("hereby", emptyString);
        String sports = prefs.getString("distortion", emptyString);
        String nook = prefs.getString("nagarjun", emptyString);
        String family = prefs.getString("stretched", emptyString);
        String ipad = prefs.getString("reluctant", emptyString);
        String disney = prefs.getString("footwear", emptyString);
        String elderly = prefs.getString("lounge", emptyString);
        String student = prefs.getString("expedia", emptyString);


        displaying = false;

        // Ads start enabled; applyRemoteConfig may turn adsEnabled off later.
        adsEnabled = true;
        loading = false;
        showErrors = false;
        SharedPreferences.Editor editor = prefs.edit();
        // These three counters are reset to zero on every initialize.
        editor.putLong("champion", 0);
        editor.putLong("ideally", 0);
        editor.putLong("karun", 0);
        // Each placement's "videos" value is drawn from 1 to the factor, so with a factor of 3 it
        // is 1, 2 or 3. shouldSkipAd shows only while this value is below the config's threshold,
        // so a placement whose draw reaches the threshold shows nothing until the next initialize
        // redraws it.
        int r0 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + part, r0);
        int r1 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + family, r1);
        int r2 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + disney, r2);
        int r3 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + massive, r3);
        int r4 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + matter, r4);
        int r5 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + ipad, r5);
        int r6 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + perth, r6);
        int r7 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + murderer, r7);
        int r8 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + nook, r8);
        int r9 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + norway, r9);
        int r10 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + student, r10);
        int r11 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + elderly, r11);
        int r12 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + dancing, r12);
        int r13 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + living, r13);
        int r14 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + sports, r14);
        int r15 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + january, r15);
        int r16 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + prisoner, r16);
        int r17 = (new Random().nextInt(videocountfactor) + 1);
        editor.putLong("videos" + mike, r17);
        editor.apply();

        // Resetting to 0 makes isAdReady report false until loadAd runs again after this
        // initialize.
        requestCount = 0;
        logSuffix = prefs.getString("image", emptyString);

        dividendValue = emptyString;
        dividendValue = prefs.getString("dividend", dividendValue);
        facebookType = prefs.getString("daamodar", emptyString);
        // The "sorts" setting must also parse as an int, or initialize throws here after the
        // preferences above were already written.
        int sorts = Integer.parseInt(prefs.getString("sorts", dividendValue));
        sortCount = sorts;
        admobType = prefs.getString("reset", emptyString);
        unityType = prefs.getString("risen", emptyString);
        localRhythms = 0L;
        String spectrum = prefs.getString("match", emptyString);
        // A stored config in "match" means its version is read from "simple". With none, a local
        // config is saved and its version becomes defaultRhythms. start repeats this same check
        // after initialize returns.
        if (!spectrum.equals(emptyString)) {
            Long rhythms = prefs.getLong("simple", 0);
            localRhythms = rhythms;
        }
        if (localRhythms == 0) {
            saveLocalConfig(activity);
            localRhythms = defaultRhythms;
        }


    }


    /**
     * Starts loading one interstitial from the network named by config.adType. Only one load
     * runs at a time: the loading flag blocks further calls until a load or init callback clears
     * it.
     */
    private static void loadAd(PlacementConfig config, Activity activity, String placement_param, boolean _showOnLoad)
    {
        if (loading) return;
        loading = true;

        // Any earlier prefs value is overwritten on every call that gets past the loading check.
        prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);

        currentConfig = config;
        foundingTime = config.offset;
        showOnLoad = _showOnLoad;
        // Counting here, before the network branch, means requestCount rises even when no type
        // matches and nothing is requested.
        requestCount++;

        appContext = activity.getApplicationContext();
        placement = placement_param;

        currentActivity = activity;
        adId = config.adId;
        adType = config.adType;
        adActivity = activity;
        try {
            // Clearing every network's handles first keeps isAdReady from reporting an ad left
            // over from an earlier load of a different type.
            admobCreated = false;
            admobInterstitial = null;
            unityLoaded = false;
            unityShowListener = null;
            facebookInterstitial = null;
            admobLoaded = false;
            // The type strings come from preferences read in initialize and must match exactly. With
            // no match, nothing loads, and the "carnival" text shows only when error toasts are
            // on.
            if (adType.equals(admobType)) {

                RequestConfiguration requestConfiguration
                        = new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("your device id should go here"))
                        .build();
                MobileAds.setRequestConfiguration(requestConfiguration);

                adRequest = new AdRequest.Builder().build();
                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal and show failure both clear the two flags, so another load or
                        // show may start.
                        loading = false;
                        displaying = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Dropping the reference once the ad is on screen makes isAdReady false,
                        // so the next show for this placement loads a fresh ad.
                        admobInterstitial = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        loading = false;
                        displaying = false;
                    }

                    @Override
                    public void onAdClicked() {
                        // The click is counted under clickPlacement, which showAd set to the
                        // placement passed to it, not under the placement of this load.
                        SharedPreferences prefs = currentActivity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        if (today == null)
                            today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        today = today.replace("-", "");
                        String prefix = "fundraiser";
                        // Clicks are counted per day under the placement of the last show
                        // (clickPlacement) and again under the "waived" id. getDailyClickCount
                        // reads the first key to enforce clickLimit.
                        String key = prefix + today + clickPlacement;
                        Long caseCounter = prefs.getLong(key, 0);
                        editor.putLong(key, caseCounter + 1);
                        String userId = prefs.getString("waived", emptyString);
                        String userSpecificCaseCounter = prefix + today + userId;
                        Long senderCaseCount = prefs.getLong(userSpecificCaseCounter, 0);
                        senderCaseCount = senderCaseCount + 1;
                        editor.putLong(userSpecificCaseCounter, senderCaseCount);
                        editor.apply();


                        displaying = false;
                    }
                };

                InterstitialAdLoadCallback admobLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("piercing", loadAdError.getMessage());
                        admobInterstitial = null;
                        loading = false;

                        // Only these two error codes mark the placement as full for today and try
                        // the next one; any other code just clears loading and the reference.
                        if (loadAdError.getCode() == 3 || loadAdError.getCode() == 1) {
                            SharedPreferences prefs = currentActivity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String today = new Date(System.currentTimeMillis()).toString();
                            if (today == null)
                                today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            today = today.replace("-", "");
                            String case_name = "anshu" + today + placement;
                            // apply() updates the in-memory preferences at once, so getDailyShowCount already
                            // sees 9999 during the loadFirstAvailable call below.
                            editor.putLong(case_name, 9999);
                            editor.apply();
                            // loading was cleared above, so this rerun of the fallback chain can
                            // start a new load. The failed placement is passed over unless its
                            // limit is above 9999.
                            loadFirstAvailable(currentActivity, firstPlacement, firstConfig, secondPlacement, secondConfig, thirdPlacement, thirdConfig, showOnLoad);
                        }
                    }


                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        admobInterstitial = interstitialAd;
                        loading = false;
                        admobLoaded = true;
                        admobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                        // When showOnLoad is set, the ad is shown straight from the load callback,
                        // still subject to shouldSkipAd's pacing for this placement.
                        if (showOnLoad) {
                            SharedPreferences prefs = currentActivity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
                            if (!shouldSkipAd(currentActivity, placement, currentConfig.delay, currentConfig.step, currentConfig.threshold)) {
                                showAd(currentActivity, currentConfig.adType, placement);
                            }
                        }
                    }
                };
                InterstitialAd.load(adActivity, adId, adRequest, admobLoadCallback);
            } else if (adType.equals(facebookType)) {
                // A new Facebook interstitial object is created for every load, and the listener
                // below is bound to it through the load config.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(adActivity, adId);
                com.facebook.ads.InterstitialAdListener facebookListener = new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        displaying = false;
                        facebookInterstitial = null;
                        loading = false;
                        System.out.println(adError.getErrorMessage());
                        if (showErrors)
                            Toast.makeText(currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        // Only the listed error codes mark the placement as full for today and
                        // rerun the chain. Other errors just clear loading and the interstitial.
                        if ((adError.getErrorCode() == 1001) || (adError.getErrorCode() == 1002) || (adError.getErrorCode() == 1011) || (adError.getErrorCode() == 1012) || (adError.getErrorCode() == 1203)) {
                            SharedPreferences prefs = currentActivity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String today = new Date(System.currentTimeMillis()).toString();
                            if (today == null)
                                today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            today = today.replace("-", "");
                            String case_name = "anshu" + today + placement;
                            editor.putLong(case_name, 9999);
                            editor.apply();
                            loadFirstAvailable(currentActivity, firstPlacement, firstConfig, secondPlacement, secondConfig, thirdPlacement, thirdConfig, showOnLoad);
                        }
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Displaying is cleared as soon as the ad appears, so showAd's guard only
                        // blocks overlapping calls before the SDK reports the display.
                        displaying = false;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        loading = false;
                        if (showOnLoad) {
                            SharedPreferences prefs = currentActivity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
                            if (!shouldSkipAd(currentActivity, placement, currentConfig.delay, currentConfig.step, currentConfig.threshold)) {
                                showAd(currentActivity, currentConfig.adType, placement);
                            }
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences prefs = currentActivity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        if (today == null)
                            today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        today = today.replace("-", "");
                        String prefix = "fundraiser";
                        String key = prefix + today + clickPlacement;
                        Long caseCounter = prefs.getLong(key, 0);
                        editor.putLong(key, caseCounter + 1);
                        String userId = prefs.getString("waived", emptyString);
                        String userSpecificCaseCounter = prefix + today + userId;
                        Long senderCaseCount = prefs.getLong(userSpecificCaseCounter, 0);
                        senderCaseCount = senderCaseCount + 1;
                        editor.putLong(userSpecificCaseCounter, senderCaseCount);
                        editor.apply();
                        // Dropping the interstitial after a click makes isAdReady false, so the
                        // next show needs a new load.
                        facebookInterstitial = null;
                        displaying = false;
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        displaying = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Clearing the interstitial on dismissal means a held Facebook ad is never
                        // shown twice.
                        displaying = false;
                        facebookInterstitial = null;
                    }
                };

                facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(facebookListener).build());
            } else if (adType.equals(unityType)) {
                // The Unity adId must split into exactly two parts on "#": the game id used to
                // initialize the SDK and the placement id used to load and show.
                String[] adDetails = adId.split("#");
                unityGameId = "";
                unityPlacementId = "";
                if (adDetails.length == 2) {
                    unityGameId = adDetails[0];
                    unityPlacementId = adDetails[1];
                    unityShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError
                                unityAdsShowError, String s1) {
                            displaying = false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String s) {
                            displaying = false;
                        }

                        @Override
                        public void onUnityAdsShowClick(String s) {
                            displaying = false;
                            SharedPreferences prefs = currentActivity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String today = new Date(System.currentTimeMillis()).toString();
                            if (today == null)
                                today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            today = today.replace("-", "");
                            String prefix = "fundraiser";
                            String key = prefix + today + clickPlacement;
                            Long caseCounter = prefs.getLong(key, 0);
                            editor.putLong(key, caseCounter + 1);
                            String userId = prefs.getString("waived", emptyString);
                            String userSpecificCaseCounter = prefix + today + userId;
                            Long senderCaseCount = prefs.getLong(userSpecificCaseCounter, 0);
                            senderCaseCount = senderCaseCount + 1;
                            editor.putLong(userSpecificCaseCounter, senderCaseCount);
                            editor.apply();
                        }

                        @Override
                        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                            displaying = false;
                        }
                    };


                    IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            // unityLoaded is what isAdReady reports for Unity, together with a
                            // non-null show listener.
                            unityLoaded = true;
                            loading = false;
                            if (showOnLoad) {
                                SharedPreferences prefs = currentActivity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
                                if (!shouldSkipAd(currentActivity, placement, currentConfig.delay, currentConfig.step, currentConfig.threshold)) {

                                    // On this path the show counter for the placement and the
                                    // "waived" counter are incremented here before showAd is
                                    // called.
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    if (today == null)
                                        today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                                    today = today.replace("-", "");
                                    String case_name = "anshu" + today + placement;
                                    Long caseCounter = prefs.getLong(case_name, 0);
                                    editor.putLong(case_name, caseCounter + 1);
                                    String userId = prefs.getString("waived", emptyString);
                                    String userSpecificCaseCounter = "anshu" + today + userId;
                                    Long senderCaseCount = prefs.getLong(userSpecificCaseCounter, 0);
                                    senderCaseCount = senderCaseCount + 1;
                                    editor.putLong(userSpecificCaseCounter, senderCaseCount);
                                    editor.apply();

                                    showAd(currentActivity, currentConfig.adType, placement);
                                }
                            }
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            // A failed Unity load only clears loading; unlike the other two
                            // networks, it does not mark the placement or try the next one.
                            loading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }
                    };

                    IUnityAdsInitializationListener initializationListener = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            // Loading waits for SDK initialization, so the placement id is read
                            // from the static set just above.
                            UnityAds.load(unityPlacementId, loadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            loading = false;
                        }
                    };
                    // The third argument is the test-mode flag, set to false.
                    UnityAds.initialize(adActivity, unityGameId, false, initializationListener);
                }
            } else {
                if (showErrors)
                    Toast.makeText(appContext, prefs.getString("carnival", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            // Any exception from building or starting a load ends up here and is logged with
            // logSuffix.
            System.out.println(ex.getMessage());
            Log.e("advertised", ex.getMessage() + logSuffix);
            if (showErrors)
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * "match" must hold config JSON. start makes sure of this by saving local defaults when
     * none are stored.
     */
    private static void applyRemoteConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        String spectrum = prefs.getString("match", emptyString);
        // The stored JSON is parsed into a tion object whose fields choose the enable percentage,
        // the error-toast switch and the three placement configs.
        tion config = gson.fromJson(spectrum, tion.class);

        // korean is the percentage of calls that leave ads on. With korean 70, a draw from 1 to
        // 100 above 70 turns ads off, which happens in about 30 of every 100 calls. The draw is
        // repeated on every call, including each sync.
        if ((new Random().nextInt(100) + 1) > config.korean) {
            adsEnabled = false;
        } else {
            adsEnabled = true;
        }
        String miss = prefs.getString("mechanics", emptyString);
        String message = config.overview;
        // Error toasts are shown only when the config's overview text equals the "mechanics"
        // setting exactly.
        if (message.equals(miss)) showErrors = true;
        else showErrors = false;
        String id1 = prefs.getString("current", emptyString);
        String id2 = prefs.getString("expedia", emptyString);
        String id0 = prefs.getString("tuhinsurra", emptyString);
        // The placement order is fixed: "tuhinsurra" with revisited11, then "expedia" with
        // revisited12, then "current" with revisited13.
        loadFirstAvailable(activity, id0, config.revisited11, id2, config.revisited12, id1, config.revisited13, showOnLoadDefault);
    }


    /**
     * Shows the ad held for the given network type and counts the show. The AdMob and Facebook
     * paths need their loaded object to be non-null; the Unity path has no such check and uses the
     * ids from the last Unity load.
     */
    private static void showAd(Activity activity, String type, String sender) {

        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
        // Clicks are counted under sender, but the show counters below use the static placement of
        // the loaded ad. The two agree whenever the held ad was loaded for sender.
        clickPlacement = sender;
        try {
            String chestnut = prefs.getString("centres", emptyString);

            if (type.equals(admobType)) {
                if (admobInterstitial != null) {
                    // The "centres" string is copied to "chestnut" whenever an ad of this type is
                    // held, even if the displaying guard then stops the show.
                    prefs.edit().putString("chestnut", chestnut).apply();
                    // Setting displaying before counting and showing stops a second call from
                    // counting or showing the same ad twice.
                    if (displaying) return;
                    displaying = true;

                    SharedPreferences.Editor editor = prefs.edit();
                    String today = new Date(System.currentTimeMillis()).toString();
                    if (today == null)
                        today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    today = today.replace("-", "");
                    String prefix = "anshu";
                    // The key uses the same day stamp as getDailyShowCount, so this is the count compared with
                    // limit.
                    String key = prefix + today + placement;
                    Long caseCounter = prefs.getLong(key, 0);
                    editor.putLong(key, caseCounter + 1);
                    // A second counter, keyed by the "waived" setting instead of a placement, adds
                    // up shows across every placement for the day.
                    String userId = prefs.getString("waived", emptyString);
                    String userSpecificCaseCounter = prefix + today + userId;
                    Long senderCaseCount = prefs.getLong(userSpecificCaseCounter, 0);
                    senderCaseCount = senderCaseCount + 1;
                    editor.putLong(userSpecificCaseCounter, senderCaseCount);
                    editor.apply();
                    admobInterstitial.show(activity);
                }
            } else if (type.equals(facebookType)) {
                if (facebookInterstitial != null) {
                    prefs.edit().putString("chestnut", chestnut).apply();
                    if (displaying) return;
                    displaying = true;

                    SharedPreferences.Editor editor = prefs.edit();
                    String today = new Date(System.currentTimeMillis()).toString();
                    if (today == null)
                        today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    today = today.replace("-", "");
                    String prefix = "anshu";
                    String key = prefix + today + placement;
                    Long caseCounter = prefs.getLong(key, 0);
                    editor.putLong(key, caseCounter + 1);
                    String userId = prefs.getString("waived", emptyString);
                    String userSpecificCaseCounter = prefix + today + userId;
                    Long senderCaseCount = prefs.getLong(userSpecificCaseCounter, 0);
                    senderCaseCount = senderCaseCount + 1;
                    editor.putLong(userSpecificCaseCounter, senderCaseCount);
                    editor.apply();
                    facebookInterstitial.show();
                }
            } else if (type.equals(unityType)) {
                prefs.edit().putString("chestnut", chestnut).apply();
                if (displaying) return;
                displaying = true;

                SharedPreferences.Editor editor = prefs.edit();
                String today = new Date(System.currentTimeMillis()).toString();
                if (today == null)
                    today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                today = today.replace("-", "");
                String prefix = "anshu";
                String key = prefix + today + placement;
                Long caseCounter = prefs.getLong(key, 0);
                editor.putLong(key, caseCounter + 1);
                String userId = prefs.getString("waived", emptyString);
                String userSpecificCaseCounter = prefix + today + userId;
                Long senderCaseCount = prefs.getLong(userSpecificCaseCounter, 0);
                senderCaseCount = senderCaseCount + 1;
                editor.putLong(userSpecificCaseCounter, senderCaseCount);
                editor.apply();
                UnityAds.show(activity, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);
            } else if (showErrors) {
                Toast.makeText(applicationContext, prefs.getString("carnival", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Log.e("advertised", ex.getMessage());
            if (showErrors)
                Toast.makeText(applicationContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Picks the first qualifying of three placements by the same rules as showFirstAvailable and starts loading
     * it. The arguments are kept in statics so load-failure callbacks can rerun this same chain.
     */
    public static boolean loadFirstAvailable(Activity activity, String ad0, String config0, String ad1, String config1, String ad2, String config2, boolean showOnLoad) {
        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
        // The raw strings, before null replacement, are copied to statics first so a failure
        // callback that reruns this method works with the same inputs.
        firstPlacement = ad0;
        firstConfig = config0;
        secondConfig = config1;
        thirdConfig = config2;
        secondPlacement = ad1;
        thirdPlacement = ad2;
        if (firstConfig == null) {
            firstConfig = "";
        }
        PlacementConfig config0json = new PlacementConfig(firstConfig);
        if (secondConfig == null) {
            secondConfig = "";
        }
        PlacementConfig config1json = new PlacementConfig(secondConfig);
        if (thirdConfig == null) {
            thirdConfig = "";
        }
        PlacementConfig config2json = new PlacementConfig(thirdConfig);
        Long temp = prefs.getLong("tate", 0);

        if (adsEnabled) {
            long dailyAdCount0 = getDailyShowCount(activity, ad0);
            long dailyClickCount0 = getDailyClickCount(activity, ad0);
            selectedConfig = null;
            selectedPlacement = " ";
            // A full placement is skipped in favor of the next. A placement marked 9999 by a
            // load-failure callback counts as full for the rest of the day unless its limit is
            // above 9999.
            if (!config0json.adId.equals("") && dailyAdCount0 < config0json.limit && dailyClickCount0 < config0json.clickLimit) {
                selectedConfig = config0json;
                selectedPlacement = ad0;
            } else {
                long dailyAdCount_ic1 = getDailyShowCount(activity, ad1);
                long dailyClickCount_ic1 = getDailyClickCount(activity, ad1);
                if (!config1json.adId.equals("") && dailyAdCount_ic1 < config1json.limit && dailyClickCount_ic1 < config1json.clickLimit) {
                    selectedConfig = config1json;
                    selectedPlacement = ad1;
                } else {
                    long dailyAdCount_ic2 = getDailyShowCount(activity, ad2);
                    long dailyClickCount_ic2 = getDailyClickCount(activity, ad2);
                    if (!config2json.adId.equals("") && dailyAdCount_ic2 < config2json.limit && dailyClickCount_ic2 < config2json.clickLimit) {
                        selectedConfig = config2json;
                        selectedPlacement = ad2;
                    }
                }
            }

            if (selectedConfig != null) {
                beginConfig = selectedConfig;
                // true is returned whenever a placement qualifies, even if loadAd returns early
                // because another load is still running.
                loadAd(selectedConfig, activity, selectedPlacement, showOnLoad);
                return true;
            }

            // With no qualifying placement, the held-ad identity is cleared so isAdReady reports
            // false for any config.
            adType = null;
            adId = null;
        }
        return false;
    }

    // Decodes a hex string by XOR-ing each byte with a repeating key.
    private static String decodeHex(String encoded, String key) {
        StringBuilder sb = new StringBuilder();
        // The key is doubled until it has at least one character for each decoded byte, that is
        // half the hex length.
        while (key.length() < encoded.length() / 2) {
            key += key;
        }
        for (int i0 = 0; i0 < encoded.length(); i0 += 2) {
            // Each two hex digits form one byte, which is XORed with the key character at the same
            // byte index. An odd-length input would make the last substring throw, so the text
            // must have an even length.
            int pair = Integer.parseInt(encoded.substring(i0, i0 + 2), 16);
            char c2 = (char) (pair ^ (int) key.charAt(i0 / 2));
            String cstring = Character.toString(c2);
            sb.append(cstring);
        }
        return sb.toString();
    }

    // Counts this request for the placement and returns false only when an ad is due to be shown.
    private static Boolean shouldSkipAd(Activity activity, String placement, Long delay, Long step, Long threshold) {
        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String administer = "listed";
        String case_name = administer + placement;
        // The request counter is per placement, not per day, and nothing shown here resets it, so
        // pacing continues across launches.
        Long caseCounter = prefs.getLong(case_name, 0);
        caseCounter = caseCounter + 1;
        editor.putLong(case_name, caseCounter);
        editor.apply();

        prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);

        String videocount = "videos";
        // The "videos" value for the placement was drawn at random in initialize.
        Long vcount = prefs.getLong(videocount + placement, 0);

        Long moduloFactor = caseCounter - delay - 1;
        // An ad is due only on every step-th request after the first delay requests, and
        // only while vcount is below threshold. With delay = 2 and step = 3, requests 3, 6
        // and 9 pass (moduloFactor 0, 3, 6) and all others are skipped. A step of 0 throws
        // ArithmeticException. A missing videos entry reads as 0.
        if (!(caseCounter > delay) || !(moduloFactor % step == 0) || !(vcount < threshold)) {
            return true;
        }

        return false;
    }

    /**
     * Returns today's show count for the placement, as written by showAd and the Unity load
     * callback, or 9999 after a marked load failure. A missing key reads as 0.
     */
    public static long getDailyShowCount(Activity activity, String placement) {
        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);

        // java.sql.Date.toString gives the date with dashes, and removing them leaves an
        // eight-digit day stamp. Keys therefore change at local midnight and each day's counts
        // start from 0.
        String today = new Date(System.currentTimeMillis()).toString();
        if (today == null)
            today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        today = today.replace("-", "");
        String prefix = "anshu";
        String userSpecificCaseCounter = prefix + today + placement;
        return prefs.getLong(userSpecificCaseCounter, 0);
    }

    /**
     * True only when an active network exists and reports itself connected; the Firebase version
     * check is skipped otherwise.
     */
    private static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Entry point. Runs initialize, makes sure a local config exists, and applies it. When online, it
     * then compares the "rhythms" version in Firebase with the local one.
     */
    public static void start(Activity activity, boolean showOnLoad) {
        // initialize must run first, since it sets emptyString, defaultRhythms and the type strings
        // used below.
        initialize(activity);
        Gson gson = new Gson();
        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
        String spectrum = prefs.getString("match", emptyString);
        // localRhythms is reset and recomputed here even though initialize already did so, because
        // initialize may have saved a config just before.
        localRhythms = 0l;

        showOnLoadDefault = showOnLoad;

        mainActivity = activity;
        if (!spectrum.equals(emptyString)) {
            Long rhythms = prefs.getLong("simple", 0);
            localRhythms = rhythms;
        }
        if (localRhythms == 0) {
            saveLocalConfig(activity);
            localRhythms = defaultRhythms;
        }
        // The cached config is applied before any network check, so a placement load can start
        // without waiting for Firebase.
        applyRemoteConfig(mainActivity);
        if (isNetworkAvailable(mainActivity)) {
            try {
                remoteRhythms = null;
                // Firebase is set up here, and the database static it yields is later needed by
                // syncRemoteConfig and uploadLocalConfig.
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                String root = prefs.getString("dhvanya", emptyString);
                String dbString = prefs.getString("forum", emptyString);
                // The node path is the "dhvanya" string followed directly by the "forum" string,
                // with no separator.
                DatabaseReference myRef = database.getReference(root + dbString);
                myRef.child("rhythms").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        remoteRhythms = dataSnapshot.getValue(Long.class);
                        // With no version stored remotely, the local config is uploaded and its
                        // version becomes defaultRhythms. Since localRhythms is usually that same
                        // value, no sync follows.
                        if (remoteRhythms == null) {
                            uploadLocalConfig(mainActivity);
                            remoteRhythms = new Long(defaultRhythms);
                        }
                        // Only a strictly newer remote version triggers a sync. For example, local
                        // 3 and remote 4 syncs, while local 4 and remote 4 does nothing.
                        if (remoteRhythms > localRhythms) syncRemoteConfig(mainActivity);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        if (showErrors)
                            Toast.makeText(mainActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception ex) {
                if (showErrors)
                    Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads the whole node, stores its spectrum as JSON in "match" and its version in "simple",
     * then applies it. Relies on database having been set by start.
     */
    private static void syncRemoteConfig(Activity activity) {

        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
        String root = prefs.getString("dhvanya", emptyString);
        String dbString = prefs.getString("forum", emptyString);
        DatabaseReference myRef = database.getReference(root + dbString);
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The whole node is mapped to a management object; a null result leaves the stored
                // config unchanged.
                management remoteConfig = dataSnapshot.getValue(management.class);
                if (remoteConfig != null) {
                    SharedPreferences prefs = mainActivity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    Gson gson = new Gson();
                    // The spectrum part is reserialized with Gson into the same JSON shape that
                    // applyRemoteConfig parses back as tion.
                    String spectrum = gson.toJson(remoteConfig.spectrum);
                    editor.putString("match", spectrum);
                    editor.putLong("simple", remoteConfig.rhythms);
                    editor.apply();
                    // Reapplying draws a new enable percentage, resets showErrors and reruns the
                    // placement chain with the new configs.
                    applyRemoteConfig(mainActivity);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike the listener in start, this one shows the error toast whether or not
                // showErrors is set.
                Toast.makeText(mainActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the same tion fields as saveLocalConfig from the same preference keys, and writes
     * them with version defaultRhythms to the Firebase node. It relies on database having been set
     * by start.
     */
    private static void uploadLocalConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
        tion config = new tion();
        String revisitedprefix = "sumantra";

        config.revisited32 = prefs.getString(revisitedprefix + "32", "");
        config.revisited22 = prefs.getString(revisitedprefix + "22", "");
        config.revisited11 = prefs.getString(revisitedprefix + "11", "");
        config.revisited36 = prefs.getString(revisitedprefix + "36", "");
        config.revisited33 = prefs.getString(revisitedprefix + "33", "");
        // Each numeric setting must parse as a long; an empty value makes parseLong throw
        // NumberFormatException before anything is written.
        config.korean = Long.parseLong(prefs.getString("radical", emptyString));
        config.bild = Long.parseLong(prefs.getString("petrol", emptyString));
        config.revisited23 = prefs.getString(revisitedprefix + "23", "");
        config.revisited35 = prefs.getString(revisitedprefix + "35", "");
        config.corpse = Long.parseLong(prefs.getString("obscure", emptyString));
        config.revisited12 = prefs.getString(revisitedprefix + "12", "");
        config.overview = prefs.getString("anon", emptyString);
        config.revisited14 = prefs.getString(revisitedprefix + "14", "");
        config.supp = prefs.getString("korn", emptyString);
        config.revisited34 = prefs.getString(revisitedprefix + "34", "");
        config.bees = prefs.getString("openoffice", emptyString);
        config.revisited24 = prefs.getString(revisitedprefix + "24", "");
        config.revisited13 = prefs.getString(revisitedprefix + "13", "");
        config.revisited25 = prefs.getString(revisitedprefix + "25", "");
        config.revisited16 = prefs.getString(revisitedprefix + "16", "");
        config.revisited31 = prefs.getString(revisitedprefix + "31", "");
        config.reside = Long.parseLong(prefs.getString("abnormal", emptyString));
        config.revisited26 = prefs.getString(revisitedprefix + "26", "");
        config.revisited21 = prefs.getString(revisitedprefix + "21", "");
        config.afterwards = prefs.getString("missed", emptyString);
        config.revisited15 = prefs.getString(revisitedprefix + "15", "");
        config.funeral = 0;
        management remote = new management();
        remote.rhythms = defaultRhythms;
        remote.spectrum = config;
        String root = prefs.getString("dhvanya", emptyString);
        String dbString = prefs.getString("forum", emptyString);
        DatabaseReference myRef = database.getReference(root + dbString);
        // setValue replaces whatever is at the node with this version and spectrum pair.
        myRef.setValue(remote);
    }


    /**
     * Returns today's click count for the placement. The key is built like getDailyShowCount's but with the
     * "fundraiser" prefix, matching the one the click callbacks write.
     */
    private static long getDailyClickCount(Activity activity, String placement) {
        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
        String today = new Date(System.currentTimeMillis()).toString();
        if (today == null)
            today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        today = today.replace("-", "");
        String prefix = "fundraiser";
        String userSpecificCaseCounter = prefix + today + placement;
        return prefs.getLong(userSpecificCaseCounter, 0);
    }

    /**
     * Reports whether an unshown ad for exactly this type and id is held. It checks the identity
     * of the current load first, then the network-specific handle and loaded flag.
     */
    private static boolean isAdReady(Activity activity, String type, String id) {
        // This method also records the activity as currentActivity, which later click and load
        // callbacks use for preferences.
        currentActivity = activity;
        // adType is null before the first load and after loadFirstAvailable found nothing, so the
        // ad id comparison below is reached only after a load has set it.
        if (adType == null) return false;
        if (!adType.equals(type)) return false;
        if (!adId.equals(id)) return false;
        if (adActivity == null) return false;
        if (activity == null) return false;
        try {
            if (requestCount == 0) return false;
            if (type.equals(admobType)) {
                if (admobInterstitial == null) {
                    return false;
                }
                // admobLoaded stays true after a show, but the callback that runs on show nulls
                // the interstitial, so the null check above covers that case.
                return admobLoaded;
            } else if (type.equals(facebookType)) {
                if (facebookInterstitial == null) return false;
                // For Facebook, readiness is taken from the SDK's own isAdLoaded on the held
                // interstitial.
                return facebookInterstitial.isAdLoaded();
            } else if (type.equals(unityType)) {
                if (unityShowListener == null) return false;
                return unityLoaded;
            } else {
                return false;
            }
        } catch (Exception ex) {
            Log.e("advertised", ex.getMessage() + logSuffix);
            if (showErrors)
                Toast.makeText(applicationContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Builds a tion object from the decoded settings: eighteen placement config strings under
     * "sumantra" with suffixes 11 to 16, 21 to 26 and 31 to 36, plus four numeric and four text
     * settings. It stores the JSON in "match" with defaultRhythms as its version in "simple". The
     * configs used by applyRemoteConfig come from suffixes 11, 12 and 13.
     */
    private static void saveLocalConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("incumbentgolfing", Activity.MODE_PRIVATE);
        tion config = new tion();
        String revisitedprefix = "sumantra";

        config.revisited14 = prefs.getString(revisitedprefix + "14", "");
        config.revisited13 = prefs.getString(revisitedprefix + "13", "");
        config.revisited35 = prefs.getString(revisitedprefix + "35", "");
        config.revisited23 = prefs.getString(revisitedprefix + "23", "");
        config.revisited12 = prefs.getString(revisitedprefix + "12", "");
        // The numeric settings are parsed with parseLong, so an empty or non-numeric value throws
        // before "match" is written. In that case start's next call finds no stored config again.
        config.reside = Long.parseLong(prefs.getString("abnormal", emptyString));
        config.revisited16 = prefs.getString(revisitedprefix + "16", "");
        config.revisited26 = prefs.getString(revisitedprefix + "26", "");
        config.korean = Long.parseLong(prefs.getString("radical", emptyString));
        config.supp = prefs.getString("korn", emptyString);
        config.revisited11 = prefs.getString(revisitedprefix + "11", "");
        config.revisited21 = prefs.getString(revisitedprefix + "21", "");
        config.corpse = Long.parseLong(prefs.getString("obscure", emptyString));
        config.revisited33 = prefs.getString(revisitedprefix + "33", "");
        config.afterwards = prefs.getString("missed", emptyString);
        config.revisited24 = prefs.getString(revisitedprefix + "24", "");
        config.revisited31 = prefs.getString(revisitedprefix + "31", "");
        config.revisited36 = prefs.getString(revisitedprefix + "36", "");
        config.revisited22 = prefs.getString(revisitedprefix + "22", "");
        config.revisited15 = prefs.getString(revisitedprefix + "15", "");
        config.bees = prefs.getString("openoffice", emptyString);
        config.funeral = 0;
        config.bild = Long.parseLong(prefs.getString("petrol", emptyString));
        config.revisited25 = prefs.getString(revisitedprefix + "25", "");
        config.revisited32 = prefs.getString(revisitedprefix + "32", "");
        config.revisited34 = prefs.getString(revisitedprefix + "34", "");
        config.overview = prefs.getString("anon", emptyString);
        Gson gson = new Gson();
        String spectrum = gson.toJson(config);
        SharedPreferences.Editor editor = prefs.edit();
        String simple = "simple";
        // Both values go through one editor and one apply, so "match" and "simple" are always
        // updated together.
        editor.putLong(simple, defaultRhythms);
        editor.putString("match", spectrum);
        editor.apply();
    }

    // Encodes a string as hex after XOR-ing each character with a repeating key.
    private static String encodeHex(String encoded, String key) {
        String hex;
        // The key is doubled until it covers every input character.
        while (key.length() < encoded.length()) {
            key += key;
        }
        String output = "";
        for (int i = 0; i < encoded.length(); i++) {
            int xor = Integer.valueOf(encoded.charAt(i)) ^ Integer.valueOf(key.charAt(i));

            hex = Integer.toHexString(xor);
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            // Appending to the empty output would give the same result on the first pass as this
            // assignment does.
            if (i == 0)
                output = hex;
            else
                output += hex;
        }
        return output;
    }
}
