/*
 * Feeds a RecyclerView of wallpaper thumbnails from a list of Wallpaper items. Every row is
 * inflated from one layout that holds both a wallpaper card and a native ad template.
 * onBindViewHolder shows one and hides the other by position, and a tap on a wallpaper row passes
 * its image string to WallpaperCatalogueActivity.onImageClick.
 */
package com.valnoro.BestSuperheroWallpapers4K.WallpaperCatalogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoro.BestSuperheroWallpapers4K.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WallpaperAdapterClass extends RecyclerView.Adapter<WallpaperAdapterClass.CategoryViewHolder> {

    ArrayList<Wallpaper> wallpapers;

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, and used to build
     * the ad loader.
     */
    private Context context;

    public WallpaperAdapterClass(ArrayList<Wallpaper> wallpapers) {
        this.wallpapers = wallpapers;
    }

    @NonNull
    @Override
    public WallpaperAdapterClass.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper, parent, false);

        return new WallpaperAdapterClass.CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {

        // Every ninth item shows a native ad instead of a wallpaper
        if (position % 9 == 8){
            // Recycled holders keep this visibility; the wallpaper branch sets it back.
            holder.Wallpaper.setVisibility(View.GONE);
            // A fresh ad request is made each time this position is bound, including when it
            // scrolls back into view.
            AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                // OnUnifiedNativeAdLoadedListener implementation.
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    holder.templateView.setNativeAd(unifiedNativeAd);
                }
            });
            builder.build().loadAd(new AdRequest.Builder().build());

            holder.templateView.setVisibility(View.VISIBLE);
        } else{
            holder.Wallpaper.setVisibility(View.VISIBLE);
            holder.templateView.setVisibility(View.GONE);
            // Thumbnails are requested at a target height of 450 pixels and centre-cropped into
            // the image view.
            Picasso.get().load(wallpapers.get(position).getImage()).resize(0, 450).centerCrop().into(holder.image);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WallpaperCatalogueActivity.onImageClick(wallpapers.get(position).getImage());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Ad slots take the place of list entries rather than being added to them: with 20
        // wallpapers, positions 8 and 17 show ads and those two wallpapers are never displayed.
        return wallpapers.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CardView Wallpaper;
        TemplateView templateView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each holder finds all three views, since any row can later be bound as either an ad
            // or a wallpaper.
            image = itemView.findViewById(R.id.image);
            templateView = itemView.findViewById(R.id.my_template);
            Wallpaper = itemView.findViewById(R.id.itemWallpaper);
        }
    }
}
