/*
 * Shows a horizontal Gallery of thumbnails resolved from two string arrays of resource names,
 * decodes the full image for the selected position on a background task into a preview, and lets
 * the user set it as wallpaper, save it as a JPEG under Downloads, or share it. Thumbnails come
 * from drawableIds, while the preview, wallpaper, saved file and shared file all come from rawIds
 * at the same gallery position. onCreate reads settings from the "incumbentgolfing" preferences
 * and builds the lists, gallery and prefs that every other method relies on. Preference counters
 * are bumped after each wallpaper set, and AdManager is called on later resumes and after a run of
 * thumbnail views.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class chitral extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    Activity activity;
    /**
     * Bitmap currently shown in the preview; ImageLoadTask recycles it before installing a
     * replacement, so only one full-size preview is kept alive.
     */
    private Bitmap currentBitmap;
    private Gallery gallery;
    private ImageView previewView;
    /**
     * Decode still pending or running; ImageLoadTask clears it after delivering, so a non-null
     * value means a load may still arrive.
     */
    private ImageLoadTask loadTask;
    /**
     * Full-size image ids indexed by gallery position; filled from R.array.album.
     */
    private ArrayList<Integer> rawIds;
    /**
     * Thumbnail ids filled from R.array.disorder; its size is the gallery's item count.
     */
    private ArrayList<Integer> drawableIds;


    SharedPreferences prefs;
    /**
     * resumeCount lets onResume skip the first resume after onCreate; adLoadCount picks the view
     * threshold in ImageAdapter.getView.
     */
    long resumeCount, adLoadCount;
    SharedPreferences.Editor editor;
    String empty, dividend, epilepsy;
    String fileNamePrefix, secondPlacement, centresValue, whaleValue, thirdPlacement, firstPlacement, drawable, given;
    /**
     * guinea is the JPEG quality used for saving and sharing; viewCount counts getView calls since
     * the last ad call or resume.
     */
    int guinea, viewCount;
    AppCompatActivity host;
    boolean paused;


    /**
     * Resolves each name to an id of the resource type held in drawable, read from the "motion"
     * preference. getIdentifier returns 0 for unknown names, and those are skipped, so a missing
     * name shifts later entries: album names ["a","b","c"] with no "b" resource give rawIds two
     * ids, and position 1 maps to "c".
     */
    private void loadResourceIds(Resources resources,String packageName,int album,int disorder ){
        String[] array = resources.getStringArray(album);
        for (String str : array) {
            int identifier = resources.getIdentifier(str, drawable, packageName);
            if (identifier != 0) {
                rawIds.add(identifier);
            }
        }
        String[] array1 = resources.getStringArray(disorder);
        for (String str : array1) {
            int identifier2 = resources.getIdentifier(str, drawable, packageName);
            if (identifier2 != 0) {
                drawableIds.add(identifier2);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView adapterView,View view,int position,long id)
    {
        // Aborts an unfinished decode so that during fast scrolling only the newest selection
        // reaches the preview.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }
        if(!paused) {
            // position is passed to doInBackground as the index into rawIds.
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality guinea and returns whether compress reported success.
     * A null, empty or all-blank customPath means Downloads itself; customPath "walls" gives
     * Downloads/walls/filename.
     */
    private boolean saveBitmapToDownloads(Bitmap bitmap, String filename, String customPath) {

        String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        if (customPath != null && !customPath.equals("") && !customPath.trim().equals("")) {
            downloadPath = downloadPath + "/" + customPath;
        }

        File directory = new File(downloadPath);

        // A failure to create the folder is only printed; it then shows up as the write below
        // failing and returning false.
        try {
            if (!directory.exists()) {
                directory.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File f = new File(directory, filename);
            // An existing file with the same name is replaced. A failed write returns false.
            if(f.exists()) {
                f.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(f);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, guinea,  outputStream);
            outputStream.flush();
            outputStream.close();
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Set-wallpaper button. On Android N and later the dialog lets the user pick home,
            // lock or both screens through WallpaperManager flags; older versions set the raw
            // image through the Context.setWallpaper stream call.
            case R.id.bert:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showWallpaperDialog();
                    return;
                }
                int position = gallery.getSelectedItemPosition();
                try (InputStream stream = getResources().openRawResource(this.rawIds.get(position))) {
                    setWallpaper(stream);
                    // -1 is Activity.RESULT_OK.
                    setResult(-1);
                } catch (IOException e) {
                    Log.e("websites", e.getMessage());
                }
                // Increments "karun" and "back" and copies "connected" into "where";
                // applyWallpaper does the same after each successful set before opening cellphone.
                editor = prefs.edit();
                editor.putLong("karun", prefs.getLong("karun", 0) + 1);
                editor.putString("where", prefs.getString("connected", empty));
                editor.putLong("back", prefs.getLong("back", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("incumbentgolfing", 0);
                startActivity(new Intent(this, cellphone.class));
                return;
            // Save button. The bitmap is decoded here, before the permission request, so the
            // listener captures an already decoded image.
            case R.id.siddheshwar:
                int position2 = gallery.getSelectedItemPosition();
                final String namePart = prefs.getString("quilt", empty);
                final int resId = this.rawIds.get(position2);
                final String extension = prefs.getString("keyboard", empty);
                final InputStream stream = host.getResources().openRawResource(resId);
                final Bitmap bitmap = BitmapFactory.decodeStream(stream);
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String[] stringArray = getResources().getStringArray(R.array.album);
                // Example: given "My App" gives prefix "MyApp"; with "quilt" "_", album name "sea"
                // and "keyboard" ".jpg", the file is "MyApp_sea.jpg". The name uses the raw album
                // array at the gallery position, not the resolved id list.
                final String filename = fileNamePrefix + namePart + stringArray[position2] + extension;
                // Dexter asks for both storage permissions and calls back once with the combined
                // result.
                Dexter.withContext(host).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                // If any permission is denied or the write fails, nothing is
                                // recorded and no message is shown.
                                if (multiplePermissionsReport.areAllPermissionsGranted() && saveBitmapToDownloads(bitmap, filename, "")) {
                                    SharedPreferences.Editor editor = host.getSharedPreferences("incumbentgolfing",0).edit();
                                    // "where" is stored as the "cheating" preference followed by
                                    // the file name.
                                    editor.putString("where",prefs.getString("cheating",empty)+filename).apply();
                                    host.startActivity(new Intent(host, cellphone.class));
                                }

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                // Continuing the request lets the system permission prompt appear
                                // instead of stopping at the rationale stage.
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();

                return;
            // Share button: decodes the selected raw image, then shares it only if both storage
            // permissions are granted.
            case R.id.sought:
                int position3 = gallery.getSelectedItemPosition();
                final int resId3 = this.rawIds.get(position3);
                final InputStream stream3 = host.getResources().openRawResource(resId3);
                final Bitmap bitmap3 = BitmapFactory.decodeStream(stream3);
                try {
                    stream3.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Dexter.withContext(host).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    shareBitmap(bitmap3);
                                }
                            }
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
                default:
        }
    }

    /**
     * Order matters: prefs must be read before guinea, drawable and the name prefix are derived,
     * and the id lists must be filled before the adapter asks for getCount.
     */
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        host = this;
        adLoadCount = 0;
        resumeCount = 0;
        AdManager.loadSettings(this);
        AdManager.initialize(this);
        // The AdManager calls run with this activity before the layout is set.
        AdManager.start(this,false);
        prefs = getSharedPreferences("incumbentgolfing", 0);
        editor = prefs.edit();
        empty = "";
        dividend = prefs.getString("dividend", "");
        epilepsy = prefs.getString("epilepsy", empty);
        viewCount = 0;
        firstPlacement = prefs.getString("tuhinsurra", empty);
        thirdPlacement = prefs.getString("current", empty);
        // JPEG quality stored as a string under "hritish", falling back to the "dividend" string;
        // parseInt throws NumberFormatException if the chosen value is not an integer, and the
        // activity fails to start.
        guinea = Integer.parseInt(prefs.getString("hritish", dividend));
        drawable = prefs.getString("motion", empty);
        given = prefs.getString("given", empty);
        // Spaces are removed so the prefix can go into a file name: "My App" becomes "MyApp".
        fileNamePrefix = given.replace(" ", "");
        whaleValue = prefs.getString("whale", empty);
        centresValue = prefs.getString("centres", empty);
        secondPlacement = prefs.getString("expedia", empty);
        editor = prefs.edit();
        editor.putString("chestnut", epilepsy);
        // "bullying" counts how many times this screen has been created.
        editor.putLong("bullying", prefs.getLong("bullying", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("incumbentgolfing", 0);
        String packageName = getApplication().getPackageName();
        rawIds = new ArrayList<>(24);
        Resources resources = getResources();
        drawableIds = new ArrayList<>(24);
        setContentView(R.layout.planting);
        AdView adview = findViewById(R.id.shin);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        // Must run before setAdapter, since ImageAdapter sizes itself from drawableIds.
        loadResourceIds(resources,packageName,R.array.album,R.array.disorder);

        (this.gallery = findViewById(R.id.lira)).setAdapter(new ImageAdapter(this));
        this.gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, selection fires once the fling settles rather than for each
        // item passed, so a fling starts only one decode.
        this.gallery.setCallbackDuringFling(false);
        this.findViewById(R.id.sought).setOnClickListener(this);
        this.findViewById(R.id.siddheshwar).setOnClickListener(this);
        this.findViewById(R.id.bert).setOnClickListener(this);
        this.previewView = findViewById(R.id.lawrence);
    }

    /**
     * Inserts a new MediaStore image row, writes the JPEG into it at quality guinea, and hands its
     * content Uri to a share chooser. Each share adds another row; if any step throws, the error
     * is printed and no chooser opens.
     */
    private void shareBitmap(Bitmap bitmap) {

        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setType("image/jpeg");

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.Images.Media.TITLE, "title");

        Uri url = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        try {

            OutputStream output = getContentResolver().openOutputStream(url);
            bitmap.compress(Bitmap.CompressFormat.JPEG, guinea, output);
            output.close();

        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }

        shareintent.putExtra(Intent.EXTRA_STREAM, url);
        startActivity(Intent.createChooser(shareintent, "Share Image"));
    }

    /**
     * Resets the thumbnail view counter on every resume. The first resume after onCreate is
     * skipped; later ones parse the "match" JSON and pass the three placement strings with their
     * matching values to AdManager.loadFirstAvailable.
     */
    protected void onResume()
    {
        super.onResume();

        resumeCount++;
        viewCount = 0;

        if (resumeCount > 1)
        {
            SharedPreferences prefs = getSharedPreferences("incumbentgolfing", 0);
            prefs.getString("chestnut", "");
            String values = prefs.getString("match", "");

            Gson gson = new Gson();
            tion configValues = gson.fromJson(values, tion.class);

            AdManager.loadFirstAvailable(host, firstPlacement, configValues.revisited11 , secondPlacement, configValues.revisited12, thirdPlacement,  configValues.revisited13,false);
        }

    }

    /**
     * Cancelling keeps a pending decode from delivering into a destroyed activity; AsyncTask calls
     * onCancelled instead of onPostExecute for a cancelled task.
     */
    protected void onDestroy()
    {
        super.onDestroy();

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
        {
            loadTask.cancel(true);
            loadTask = null;
        }

    }

    public void onNothingSelected(AdapterView adapterView)
    {
    }

    /**
     * Decodes the selected raw image and sets it for the target screen: "lock" and "home" pass one
     * WallpaperManager flag, and "home_and_lock" calls setBitmap twice. Any other target changes
     * nothing, though the stream is still closed.
     */
    private void applyWallpaper(String target) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        int position = gallery.getSelectedItemPosition();
        InputStream stream = getResources().openRawResource(rawIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(stream);

        // try-with-resources on the existing stream closes it after the switch; an IOException
        // from setBitmap shows a toast, and the counters are then left unchanged.
        try (stream) {
            switch (target) {
                case "lock":
                    wallpaperManager.setBitmap(bitmap, null, false,  WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("karun", prefs.getLong("karun", 0) + 1);
                    editor.putLong("back", prefs.getLong("back", 0) + 1);
                    editor.putString("where", prefs.getString("connected", empty));
                    editor.apply();
                    prefs = getSharedPreferences("incumbentgolfing", 0);
                    startActivity(new Intent(this, cellphone.class));
                    break;
                case "home":
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    editor.putString("where", prefs.getString("connected", empty));
                    editor.putLong("karun", prefs.getLong("karun", 0) + 1);
                    editor.putLong("back", prefs.getLong("back", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("incumbentgolfing", 0);
                    startActivity(new Intent(this, cellphone.class));
                    break;
                case "home_and_lock":
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    wallpaperManager.setBitmap(bitmap, null, false,  WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("karun", prefs.getLong("karun", 0) + 1);
                    editor.putLong("back", prefs.getLong("back", 0) + 1);
                    editor.putString("where", prefs.getString("connected", empty));
                    editor.apply();
                    prefs = getSharedPreferences("incumbentgolfing", 0);
                    startActivity(new Intent(this, cellphone.class));
                    break;
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Bottom-anchored, full-width dialog with a transparent window background. Each choice button
     * applies the wallpaper and then dismisses; the close icon, back or a touch outside only
     * dismisses.
     */
    private void showWallpaperDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.filtered);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button homeButton = dialog.findViewById(R.id.kanhaiya);
        Button lockButton = dialog.findViewById(R.id.generals);
        ImageView close = dialog.findViewById(R.id.heritage);
        Button bothButton = dialog.findViewById(R.id.victor);

        lockButton.setOnClickListener(view -> {
            applyWallpaper("lock");
            dialog.dismiss();
        });

        homeButton.setOnClickListener(view -> {
            applyWallpaper("home");
            dialog.dismiss();
        });

        bothButton.setOnClickListener(view -> {
            applyWallpaper("home_and_lock");
            dialog.dismiss();
        });

        close.setOnClickListener(view -> dialog.dismiss());
    }


    /**
     * Serves thumbnails from drawableIds; item and id are both the position.
     */
    private class ImageAdapter extends BaseAdapter {
        chitral owner;
        private LayoutInflater inflater;

        ImageAdapter(chitral owner) {
            this.owner = owner;
            this.inflater = this.owner.getLayoutInflater();
        }

        public int getCount() {
            return this.owner.drawableIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView img;
            // Every getView call counts, including rebinds while scrolling. With no ad shown yet
            // the 33rd call triggers one; after that every 26th call does, and the counter is
            // reset.
            chitral.this.viewCount = chitral.this.viewCount + 1;
            if ((chitral.this.adLoadCount == 0 && this.owner.viewCount > 32) || (chitral.this.adLoadCount != 0 && this.owner.viewCount > 25)) {
                SharedPreferences prefs = chitral.this.getSharedPreferences("incumbentgolfing", 0);
                // The three placement strings are paired with values parsed from the "match" JSON,
                // as in onResume.
                tion configValues = new Gson().fromJson(prefs.getString("match", ""), tion.class);
                chitral.this.adLoadCount = chitral.this.adLoadCount + 1;
                AdManager.showFirstAvailable(chitral.this.host, chitral.this.firstPlacement, configValues.revisited11, chitral.this.secondPlacement, configValues.revisited12, chitral.this.thirdPlacement, configValues.revisited13);
                this.owner.viewCount = 0;
            }
            int i = this.owner.drawableIds.get(position);
            // Reuses the recycled row when the Gallery supplies one, inflating only when
            // convertView is null.
            if (convertView == null) {
                img = (ImageView) this.inflater.inflate(R.layout.bbbonline, parent, false);
            } else {
                img = (ImageView) convertView;
            }
            img.setImageResource(i);
            Drawable drawable = img.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                // Reached when setImageResource left no drawable; the id and position are passed
                // for the log line.
                Log.e("renee", String.format("smaran", new Object[]{Integer.valueOf(i), Integer.valueOf(position)}));
            }
            return img;
        }
    }

    /**
     * Decodes one full-size image off the main thread and installs it in the preview.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        chitral owner;

        ImageLoadTask(chitral owner) {
            this.owner = owner;
            this.options = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour for the preview; dithering is done on the drawable
            // instead.
            this.options.inDither = false;
            this.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode makes a decode in progress stop early, and cancel(true) marks the
         * task so its result is discarded.
         */
        void cancelDecode() {
            this.options.requestCancelDecode();
            cancel(true);
        }

        /**
         * params[0] is the gallery position; running out of memory yields null, leaving the
         * current preview unchanged.
         */
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(this.owner.getResources(), this.owner.rawIds.get(params[0]), this.options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }
            // A result that arrives after cancellation is recycled straight away so its memory is
            // freed.
            if (isCancelled() || this.options.mCancel) {
                result.recycle();
                return;
            }
            // The previous preview bitmap is recycled before being replaced.
            if (this.owner.currentBitmap != null) {
                this.owner.currentBitmap.recycle();
            }
            ImageView preview = this.owner.previewView;

            preview.setImageBitmap(result);
            this.owner.currentBitmap = result;
            Drawable drawable = preview.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            preview.postInvalidate();
            // Clearing loadTask tells onItemSelected that no decode is pending.
            this.owner.loadTask = null;
        }
    }
}
