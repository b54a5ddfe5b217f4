/*
 * Holds one wallpaper's image address, which the adapter loads and passes on when tapped.
 */
package com.valnoro.BestSuperheroWallpapers4K.WallpaperCatalogue;

public class Wallpaper {

    private String image;

    public Wallpaper() {

    }

    public Wallpaper(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
