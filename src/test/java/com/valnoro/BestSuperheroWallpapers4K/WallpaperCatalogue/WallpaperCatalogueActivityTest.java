/*
 * Checks the wallpaper grid built from the shipped string array: its item count, the ad slot at
 * position 8, and the intent a tapped tile sends. It also checks that a holder which showed the ad
 * shows its wallpaper again once it is bound to a wallpaper position.
 */
package com.valnoro.BestSuperheroWallpapers4K.WallpaperCatalogue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoro.BestSuperheroWallpapers4K.Host;
import com.valnoro.BestSuperheroWallpapers4K.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperCatalogueActivityTest {

    @Test
    public void showsTheShippedListWithAnAdSlotAndOpensATappedWallpaper() {
        WallpaperCatalogueActivity catalogue = (WallpaperCatalogueActivity) Host.launch();
        RecyclerView grid = catalogue.findViewById(R.id.recyclerView);
        String[] list = catalogue.getResources().getStringArray(R.array.wallpapers);
        // The count equals the list length, so the ad slot at position 8 takes an entry's place
        // rather than adding a row.
        assertEquals(list.length, grid.getAdapter().getItemCount());

        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        Host.waitUntil(() -> ((ImageView) first.findViewById(R.id.image)).getDrawable() != null);
        View ad = grid.findViewHolderForAdapterPosition(8).itemView;
        assertEquals(View.GONE, ad.findViewById(R.id.itemWallpaper).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.my_template).getVisibility());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(FullScreenWallpaperActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the tapped entry's string exactly as it stands in the array.
        assertEquals(list[1], started.getStringExtra("image"));
    }

    @Test
    public void aHolderRecycledFromTheAdSlotShowsItsWallpaperAgain() {
        RecyclerView grid = Host.launch().findViewById(R.id.recyclerView);
        WallpaperAdapterClass adapter = (WallpaperAdapterClass) grid.getAdapter();
        WallpaperAdapterClass.CategoryViewHolder holder = adapter.createViewHolder(grid, 0);
        // Binding the ad position and then position 0 to one holder acts out a recycle; each bind
        // must set both views' visibility, or the wallpaper would stay hidden.
        adapter.bindViewHolder(holder, 8);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.Wallpaper.getVisibility());
        assertEquals(View.GONE, holder.templateView.getVisibility());
    }
}
