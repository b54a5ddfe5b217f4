/*
 * Drives the full-screen wallpaper screen as a user would: it opens the screen by tapping the
 * first catalogue tile, taps controls in its sheet, and checks what reached Robolectric's
 * WallpaperManager, toasts, content resolver and permission records. Work the sheet starts is run
 * by Host.tapAndRunTask on a real worker thread, and then the main looper is idled, so results
 * posted back are in place before the asserts. One test swaps WallpaperManager's setBitmap for one
 * that throws. Two others grant or withhold the storage permission to follow both save paths.
 */
package com.valnoro.BestSuperheroWallpapers4K.WallpaperCatalogue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoro.BestSuperheroWallpapers4K.Host;
import com.valnoro.BestSuperheroWallpapers4K.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullScreenWallpaperActivityTest {

    /** Taps the first wallpaper of the catalogue and waits for it to show full screen. */
    private static FullScreenWallpaperActivity open() {
        RecyclerView grid = Host.launch().findViewById(R.id.recyclerView);
        // Position 0 is a wallpaper tile; the catalogue test shows the ad slot at position 8.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The catalogue's static activity field is the screen that recorded the tap, so its next
        // started intent is the wallpaper's.
        FullScreenWallpaperActivity screen = (FullScreenWallpaperActivity) Host.next(WallpaperCatalogueActivity.activity);
        // The image arrives after the screen starts, so the looper runs until the view has a
        // drawable.
        Host.waitUntil(() -> ((ImageView) screen.findViewById(R.id.image)).getDrawable() != null);
        return screen;
    }

    /** Taps the set-wallpaper control's word, which opens the sheet. */
    private static Dialog openSheet(FullScreenWallpaperActivity screen) {
        ViewGroup setWallpaper = screen.findViewById(R.id.btnSetWallpaper);
        setWallpaper.getChildAt(0).performClick();
        // getLatestDialog returns the dialog shown most recently, which is the sheet this tap
        // opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /** Opens the sheet, then taps its control and runs the task that starts. */
    private static Dialog tapInSheet(FullScreenWallpaperActivity screen, int control) {
        Dialog sheet = openSheet(screen);
        // tapAndRunTask fails the test if the task throws on its worker, then idles the main
        // looper so the toast and the sheet's dismissal can be checked.
        Host.tapAndRunTask(sheet.findViewById(control));
        return sheet;
    }

    private static WallpaperManager wallpapers(FullScreenWallpaperActivity screen) {
        // Robolectric's shadow of this manager keeps each set bitmap by flag, and the tests read
        // it back with getBitmap.
        return WallpaperManager.getInstance(screen);
    }

    @Test
    public void previewFadesTheControlsOnEachTapAndBackReturns() {
        FullScreenWallpaperActivity screen = open();
        View image = screen.findViewById(R.id.image);
        View control = screen.findViewById(R.id.btnSetWallpaper);
        View overlay = screen.findViewById(R.id.fgImage);

        // The first tap fades the set control and the overlay to 0 and the second brings them back
        // to 1; waitUntil runs the looper so each fade reaches its end value.
        image.performClick();
        Host.waitUntil(() -> control.getAlpha() == 0f && overlay.getAlpha() == 0f);
        image.performClick();
        Host.waitUntil(() -> control.getAlpha() == 1f && overlay.getAlpha() == 1f);

        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeScreenSetsTheShownImageCroppedAndScaledToTheScreen() {
        FullScreenWallpaperActivity screen = open();
        // A square image whose left quarter is red; on a tall screen its sides are cropped.
        Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLUE);
        int[] red = new int[25 * 100];
        Arrays.fill(red, Color.RED);
        // With a stride of 25, the 25 by 100 red block covers columns 0 to 24 of every row and
        // leaves columns 25 to 99 blue.
        square.setPixels(red, 0, 25, 0, 0, 25, 100);
        ((ImageView) screen.findViewById(R.id.image)).setImageBitmap(square);
        // The square goes into the view before the tap, so the bitmap that gets set must come from
        // what is shown.
        Dialog sheet = tapInSheet(screen, R.id.setWallpaperHomeScreen);

        assertFalse(sheet.isShowing());
        assertEquals("✓ Updating HomeScreen Wallpaper...", ShadowToast.getTextOfLatestToast());
        Bitmap set = shadowOf(wallpapers(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        assertEquals(width, set.getWidth());
        assertEquals(height, set.getHeight());
        // Scaled by height/100 and centred, the stripe ends well before a quarter of the width.
        int stripe = Math.round(25 * height / 100f - (height - width) / 2f);
        assertEquals(Color.RED, set.getPixel(stripe - 2, height / 2));
        assertEquals(Color.BLUE, set.getPixel(stripe + 2, height / 2));
        // Home screen alone leaves the lock flag with no bitmap.
        assertNull(shadowOf(wallpapers(screen)).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void lockScreenSetsOnlyTheLockScreenAndBothSetsBoth() {
        FullScreenWallpaperActivity screen = open();
        tapInSheet(screen, R.id.setWallpaperLockScreen);
        assertNotNull(shadowOf(wallpapers(screen)).getBitmap(WallpaperManager.FLAG_LOCK));
        // Lock screen alone leaves the home-screen flag empty.
        assertNull(shadowOf(wallpapers(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The lock bitmap is still there from the tap above, so only the home-screen flag shows
        // what Both adds.
        tapInSheet(screen, R.id.setWallpaperBoth);
        assertNotNull(shadowOf(wallpapers(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /** A wallpaper service that refuses every image, as a failing device does. */
    @Implements(WallpaperManager.class)
    public static class RefusingWallpaperManager {
        /**
         * Matches the four-argument setBitmap, so a call through it throws IOException instead of
         * storing the bitmap.
         */
        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
            throw new IOException("refused");
        }
    }

    @Test
    @Config(shadows = RefusingWallpaperManager.class)
    public void aFailedSetIsToldOnTheScreen() {
        FullScreenWallpaperActivity screen = open();
        tapInSheet(screen, R.id.setWallpaperHomeScreen);
        // The IOException ends in this toast, not in a crash on the worker, which tapAndRunTask
        // would have reported.
        assertEquals("Error Updating Wallpaper!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingIsSetBeforeAnImageIsShown() {
        // Host.launch runs here only for the image loader's provider it sets up; the wallpaper
        // screen is then started directly.
        Host.launch();
        Intent intent = new Intent().setClassName("com.valnoro.BestSuperheroWallpapers4K", FullScreenWallpaperActivity.class.getName())
                .putExtra("image", "file:///android_asset/wallpapers/missing.png");
        FullScreenWallpaperActivity screen = (FullScreenWallpaperActivity) Host.start(intent);
        tapInSheet(screen, R.id.setWallpaperBoth);
        assertNull(shadowOf(wallpapers(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void savesToTheGalleryWithStoragePermission() {
        FullScreenWallpaperActivity screen = open();
        // With the permission granted up front, the save goes straight to the task, with no
        // request or rationale.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapInSheet(screen, R.id.btnSaveWallpaper);

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(screen.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        // The whole name must be Wallpapers_ followed by one or more digits, with nothing after
        // them.
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("Wallpapers_\\d+"));
        // An empty delete list shows the inserted entry was left in place.
        assertTrue(shadowOf(screen.getContentResolver()).getDeleteStatements().isEmpty());
    }

    @Test
    public void withoutPermissionSaveAsksForItAfterTheRationaleWhenAndroidWantsOne() {
        FullScreenWallpaperActivity screen = open();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        View save = openSheet(screen).findViewById(R.id.btnSaveWallpaper);

        save.performClick();
        // When no rationale is wanted, the first tap requests the permission at once and shows no
        // dialog.
        assertArrayEquals(storage, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Once Android reports that a rationale should be shown, the same tap shows an alert
        // first, and the request comes only from its positive button.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        save.performClick();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertArrayEquals(storage, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // The permission is never granted, so nothing is inserted.
        assertTrue(shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());
    }
}
