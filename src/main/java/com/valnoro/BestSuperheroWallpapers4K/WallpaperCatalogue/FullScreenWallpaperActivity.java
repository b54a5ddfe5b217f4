/*
 * Shows one wallpaper image full screen and lets the user set it as the home, lock or both
 * wallpapers, or save it to the gallery. The image address arrives as the "image" extra and is
 * loaded into Image with Picasso; tapping the image fades the controls in and out, and a bottom
 * sheet holds the four actions. Each action runs a small AsyncTask that closes the sheet on the
 * main thread and then works on a background thread. There, setWallpaper reads Image's bitmap,
 * scales and crops it to the screen size and hands it to WallpaperManager. Messages from that
 * thread reach the screen through a main-looper handler, and the static hideSystemUI is shared
 * with other screens.
 */
package com.valnoro.BestSuperheroWallpapers4K.WallpaperCatalogue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valnoro.BestSuperheroWallpapers4K.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class FullScreenWallpaperActivity extends AppCompatActivity implements View.OnClickListener {

    /*------------------------------------Image view----------------------------------------------*/
    ImageView Image, FgImage, Back;
    /*------------------------------------Btn View------------------------------------------------*/
    Button btnBoth, LockScreen, HomeScreen;
    /**
     * Save entry in the sheet: a TextView acting as a button.
     */
    TextView SaveWallpaper;
    /**
     * Lives in the activity layout, not the sheet, and is faded together with FgImage when the
     * image is tapped.
     */
    LinearLayout SetWallpaper;
    BitmapDrawable bitmapDrawable;
    DisplayMetrics displayMetrics;

    /**
     * Screen size in pixels, filled by GetScreenWidthHeight and read by SetBitmapSize and
     * suggestDesiredDimensions, so it must be fetched before either of those runs.
     */
    int width;
    int height;

    /**
     * bitmap1 is the bitmap currently shown in Image, and bitmap2 is the screen-sized crop of it
     * that is actually applied.
     */
    Bitmap bitmap1, bitmap2;
    WallpaperManager wallpaperManager;
    /**
     * Bound to the main looper so code on the AsyncTask worker thread can post UI work such as
     * toasts.
     */
    Handler handler;

    String strImage;
    /**
     * True while the controls are faded out; the next tap on the image fades them back in.
     */
    Boolean clicked;

    /**
     * The bottom sheet, built once in onCreate and shown again on each open.
     */
    Dialog d;

    /**
     * Passed to WallpaperCatalogueActivity.generateAds by each of the four tasks before they start
     * their work.
     */
    public static String Admob_Video_ADS_ID = "YOUR_VIDEO_AD_UNIT_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_wallpaper);

        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        /**IDs of ImageView
         Image : Main Image filling the whole screen
         FgImage: The Foreground overlay that is toggled by clicking the main image**/
        Image = findViewById(R.id.image);
        FgImage = findViewById(R.id.fgImage);
        Back = findViewById(R.id.btnBack);
        /*-----------------------------------Dialog Box---------------------------------------------*/
        d = new BottomSheetDialog(this, R.style.DialogCustomTheme);
        // The sheet's content is set first because the buttons below live in its layout and are
        // looked up on the dialog, not the activity; only SetWallpaper comes from the activity
        // layout.
        d.setContentView(R.layout.dailog);

        /**IDs of the Buttons**/
        btnBoth = d.findViewById(R.id.setWallpaperBoth);
        LockScreen = d.findViewById(R.id.setWallpaperLockScreen);
        HomeScreen = d.findViewById(R.id.setWallpaperHomeScreen);
        SaveWallpaper = d.findViewById(R.id.btnSaveWallpaper);
        SetWallpaper = findViewById(R.id.btnSetWallpaper);


        handler = new Handler(Looper.getMainLooper());

        /** Function for Force Setting always a Full Screen Mode**/
        hideSystemUI(getWindow());

        /**Getting the url from the past screen**/
        String image = getIntent().getExtras().getString("image");
        // strImage stays null without the extra. Picasso's fit() below waits until Image is
        // measured and resizes to that size, so the bitmap setWallpaper later takes from Image is
        // view-sized, not the source's full resolution.
        if (image!=null){
            strImage = image;
        }

        /**Setting images to the imageView using picasso**/
        Picasso.get().load(strImage).fit().centerCrop().into(Image);

        // Starts with the controls visible.
        clicked=false;

        /**ClickListener toggling the overlay controls when we click on the Image**/
        Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding also re-asserts full-screen mode, while showing only restores the alpha;
                // both fades take 500 ms.
                if (!clicked){
                    SetWallpaper.animate().alpha(0f).setDuration(500);
                    FgImage.animate().alpha(0f).setDuration(500);
                    clicked = true;
                    hideSystemUI(getWindow());
                }
                else
                {
                    SetWallpaper.animate().alpha(1f).setDuration(500);
                    FgImage.animate().alpha(1f).setDuration(500);
                    clicked = false;
                }
            }
        });

        /*back button Listener*/
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /**Setting button actions**/
        btnBoth.setOnClickListener(this);
        LockScreen.setOnClickListener(this);
        HomeScreen.setOnClickListener(this);
        // The activity is the shared listener, and onClick below picks the action by view ID.
        SetWallpaper.setOnClickListener(this);
        SaveWallpaper.setOnClickListener(this);
    }

    /**ClickListener for all the buttons**/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setWallpaperBoth:
                new AsyncCallerBoth().execute();
                break;
            case R.id.setWallpaperLockScreen:
                new AsyncCallerLockScreen().execute();
                break;
            case R.id.setWallpaperHomeScreen:
                new AsyncCallerHomeScreen().execute();
                break;
            case R.id.btnSaveWallpaper:
                // With storage permission already granted, the save starts at once; otherwise this
                // tap only starts the permission request and nothing is saved.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    new AsyncCallerSaveWallpaper().execute();
                }else{
                    checkPermission();
                }

                break;
        }
    }

    /**Asking for permission**/
    public void checkPermission() {
        // Android returns true here after an earlier refusal, so the user first sees an
        // explanation with Cancel and Give Permission choices; otherwise the system request is
        // shown directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You need to give permission to access storage in order to work this feature.");
            builder.setNegativeButton(Html.fromHtml("<font color='#000000'>CANCEL</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(Html.fromHtml("<font color='#000000'>GIVE PERMISSION</font>"), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    // Request code 1 is used on both request paths.
                    ActivityCompat.requestPermissions(FullScreenWallpaperActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            });
            builder.show();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**Shows a long toast, made on the main thread through the handler**/
    private void showMessage(final String msg) {
        // Posting lets the AsyncTask background threads call this; any exception while showing the
        // toast is printed and dropped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(FullScreenWallpaperActivity.this, msg, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUI(getWindow());
        // The sheet is closed and the controls fully shown on every return, so the next tap
        // fades them out.
        d.dismiss();
        SetWallpaper.animate().alpha(1f).setDuration(500);
        FgImage.animate().alpha(1f).setDuration(500);
        clicked = false;
    }

    /**Fullscreen**/
    public static void hideSystemUI(Window window) {
        // The flags go on the window's decor view. The LAYOUT flags let content lie where the bars
        // would be, so the layout does not jump when they reappear, and IMMERSIVE_STICKY makes a
        // swipe show them only briefly.
        View v = window.getDecorView();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * Opens the sheet; bound from the layout's Set Wallpaper button.
     */
    public void onClickFingetprintButton(View v){
        // Cancelable, so back or a tap outside closes the sheet. The dismiss listener, replaced on
        // each open, re-hides the system bars whenever the sheet closes, including when a task's
        // onPreExecute dismisses it.
        d.setCancelable(true);
        d.show();
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSystemUI(getWindow());
            }
        });
    }


    /**
     * Runs on a worker thread from doInBackground, and each caller sets exactly one of the three
     * flags.
     */
    private void setWallpaper(Boolean HomeScreen, Boolean LockScreen, Boolean Both) {
        // If Picasso has not yet put a drawable in Image, nothing is applied and no message is
        // shown.
        if (Image.getDrawable() != null) {
            bitmapDrawable = (BitmapDrawable) Image.getDrawable();

            bitmap1 = bitmapDrawable.getBitmap();

            // The bitmap is scaled to cover the display with its aspect ratio kept, and cropped to
            // its centre; for example, a 1000x1000 image on a 1080x2340 screen loses its sides.
            GetScreenWidthHeight();
            SetBitmapSize();

            wallpaperManager = WallpaperManager.getInstance(this);

            try {

                // The flagged setBitmap overloads need API 24 (N); below it, home-only and
                // lock-only requests do nothing.
                if (HomeScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(bitmap2, null, true, WallpaperManager.FLAG_SYSTEM);
                }
                if (LockScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    wallpaperManager.setBitmap(bitmap2, null, true, WallpaperManager.FLAG_LOCK);
                }
                if (Both){
                    // The flag-free overload serves the "both" option and has no API-level check.
                    wallpaperManager.setBitmap(bitmap2);
                }

                // Called after every apply with the screen size measured above.
                wallpaperManager.suggestDesiredDimensions(width, height);

            } catch (IOException e) {
                e.printStackTrace();
                // Runs on the AsyncTask worker thread, so the Toast is made on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FullScreenWallpaperActivity.this, "Error Updating Wallpaper!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }


    /**Get actual screen WIDTH HEIGHT**/
    public void GetScreenWidthHeight() {
        displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    /**Set Bitmap width height**/
    public void SetBitmapSize() {
        // Scaling by the larger ratio makes the image cover the screen in both directions: for
        // 1000x1000 on 1080x2340, scale = max(1.08, 2.34) = 2.34, giving 2340x2340.
        float scale = Math.max((float) width / bitmap1.getWidth(), (float) height / bitmap1.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap1, Math.round(bitmap1.getWidth() * scale), Math.round(bitmap1.getHeight() * scale), false);
        // The offsets centre the crop; in the example above, x = (2340 - 1080) / 2 = 630 and y =
        // 0, cutting out a 1080x2340 bitmap.
        bitmap2 = Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }

    /**
     * The four task classes share one shape. onPreExecute runs on the main thread to close the
     * sheet, call generateAds and, in three of them, post a message. doInBackground does the slow
     * work on a worker thread, and onPostExecute adds nothing.
     */
    private class AsyncCallerLockScreen extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            d.dismiss();
            WallpaperCatalogueActivity.generateAds(Admob_Video_ADS_ID);
            showMessage("✓ Updating LockScreen Wallpaper...");
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Flags are (home, lock, both), so this applies to the lock screen only.
            setWallpaper(false, true, false);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    private class AsyncCallerHomeScreen extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            d.dismiss();
            WallpaperCatalogueActivity.generateAds(Admob_Video_ADS_ID);
            showMessage("✓ Updating HomeScreen Wallpaper...");
        }
        @Override
        protected Void doInBackground(Void... params) {
            setWallpaper(true, false, false);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    private class AsyncCallerBoth extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            d.dismiss();
            WallpaperCatalogueActivity.generateAds(Admob_Video_ADS_ID);
            showMessage("✓ Updating Your Wallpaper...");
        }
        @Override
        protected Void doInBackground(Void... params) {
            setWallpaper(false, false, true);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    private class AsyncCallerSaveWallpaper extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Unlike the other three tasks, no message is posted before saving; the outcome
            // message comes from doInBackground.
            d.dismiss();
            WallpaperCatalogueActivity.generateAds(Admob_Video_ADS_ID);
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Permission is checked again on the worker thread. The saved bitmap is Image's
            // drawing cache, so it is what the view shows at the view's size, not the screen-sized
            // bitmap2.
            if (ContextCompat.checkSelfPermission(FullScreenWallpaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                Image.setDrawingCacheEnabled(true);
                Bitmap bitmap = Image.getDrawingCache();

                // The title gets the current millisecond timestamp, so repeated saves do not share
                // a name; insertImage returns null when nothing was saved.
                if (MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, getResources().getString(R.string.app_name) + "_" + System.currentTimeMillis(), "") != null) {
                    showMessage("✓ Wallpaper saved to gallery");
                } else {
                    showMessage("Error saving wallpaper!");
                }
            }else{
                showMessage("Error saving wallpaper!");
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

}
