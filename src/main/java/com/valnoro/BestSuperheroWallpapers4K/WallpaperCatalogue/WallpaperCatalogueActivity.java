package com.valnoro.BestSuperheroWallpapers4K.WallpaperCatalogue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoro.BestSuperheroWallpapers4K.Others.AboutActivity;
import com.valnoro.BestSuperheroWallpapers4K.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Launcher screen: the grid of wallpapers from the shipped list, and the About control.
 */
public class WallpaperCatalogueActivity extends AppCompatActivity {

    /** The running catalogue screen, from which the static calls start screens and ads. */
    static WallpaperCatalogueActivity activity;

    RecyclerView recyclerView;
    ArrayList<Wallpaper> wallpapers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_catalogue);
        // Kept static so the static calls below can start screens and ads; they act on the
        // catalogue created last, and onImageClick fails while none has been created.
        activity = this;

        /**Each entry of the list is one image address**/
        wallpapers = new ArrayList<>();
        // Each array entry becomes one grid cell in array order; an empty array gives an empty
        // grid.
        for (String image : getResources().getStringArray(R.array.wallpapers)) {
            wallpapers.add(new Wallpaper(image));
        }

        recyclerView = findViewById(R.id.recyclerView);
        // Three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new WallpaperAdapterClass(wallpapers));

        findViewById(R.id.btnAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WallpaperCatalogueActivity.this, AboutActivity.class));
            }
        });
    }

    /**Opens the tapped wallpaper full screen**/
    public static void onImageClick(String image) {
        Intent intent = new Intent(activity, FullScreenWallpaperActivity.class);
        intent.putExtra("image", image);
        activity.startActivity(intent);
    }

    /**Requests a full-screen video ad for the given unit id and shows it once loaded**/
    public static void generateAds(String id) {
        // The ad is shown from onAdLoaded, so it appears whenever loading finishes, not when this
        // method returns.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(id);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
