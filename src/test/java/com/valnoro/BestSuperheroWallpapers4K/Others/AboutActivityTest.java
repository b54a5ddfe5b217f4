/*
 * Checks the About screen, reached through the catalogue's About control, and the details screen
 * it opens. For each control it checks which intent is started and with which extras, data and
 * package, and that back controls finish their screen. Screens are built by Host from the intent
 * the previous screen actually sent, so a test goes the same way a user would. One test turns on
 * activity checking and registers only a generic viewer for the profile and store addresses,
 * covering the case where intents aimed at one app resolve to nothing.
 */
package com.valnoro.BestSuperheroWallpapers4K.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.valnoro.BestSuperheroWallpapers4K.Host;
import com.valnoro.BestSuperheroWallpapers4K.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static final String PROFILE = "https://www.instagram.com/example_profile/";

    /** Opens the About screen from the catalogue's About control. */
    private static AboutActivity open() {
        // Host.launch sets up the image loader's provider before the catalogue starts; Host.next
        // then builds the screen from the intent that the About tap recorded.
        Activity catalogue = Host.launch();
        catalogue.findViewById(R.id.btnAbout).performClick();
        return (AboutActivity) Host.next(catalogue);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachControlStartsWhatItNamesAndBackCloses() {
        AboutActivity about = open();
        ShadowActivity shadow = shadowOf(about);

        about.findViewById(R.id.btnTermsAndConditions).performClick();
        // Each tap is read straight after it, so each recorded intent stays matched with the
        // control that sent it.
        Intent terms = shadow.getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("Terms & Conditions", terms.getStringExtra("heading"));
        assertEquals(about.getString(R.string.terms), terms.getStringExtra("content"));

        about.findViewById(R.id.btnFollow).performClick();
        Intent follow = shadow.getNextStartedActivity();
        assertEquals("com.instagram.android", follow.getPackage());
        assertEquals(PROFILE, follow.getDataString());

        about.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        // The share control starts a chooser, so the shared subject and text are checked on the
        // intent it wraps under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Check Out Wallpapers", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start of the text is fixed, up to the id parameter of the store address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check Out Wallpapers: https://play.google.com/store/apps/details?id="));

        about.findViewById(R.id.btnReview).performClick();
        assertEquals("market://details?id=com.valnoro.BestSuperheroWallpapers4K", shadow.getNextStartedActivity().getDataString());

        about.findViewById(R.id.btnBack).performClick();
        // isFinishing turns true once finish has been called, so the check passes without the
        // screen being destroyed.
        assertTrue(about.isFinishing());
    }

    @Test
    public void privacyPolicyShowsItsPageAndBackCloses() {
        AboutActivity about = open();
        about.findViewById(R.id.btnPrivacyPolicy).performClick();
        // The sent intent is built into a real DetailsActivity, so heading and content are checked
        // as shown in its views rather than as extras.
        DetailsActivity details = (DetailsActivity) Host.next(about);
        assertEquals("Privacy Policy", text(details, R.id.txtHeading));
        assertEquals(details.getString(R.string.privacy_policy), text(details, R.id.txtContent));

        details.findViewById(R.id.btnBack).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void followAndReviewOpenTheirPagesInAnyViewerWithoutTheirApps() {
        AboutActivity about = open();
        String store = "https://play.google.com/store/apps/details?id=com.valnoro.BestSuperheroWallpapers4K";
        // With activity checking on, Robolectric refuses an intent that no registered activity
        // resolves, so the intents aimed at a named app fail; only the generic viewer below
        // resolves the two web addresses.
        shadowOf(about.getApplication()).checkActivities(true);
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.Main";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(PROFILE)), viewer);
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), viewer);

        about.findViewById(R.id.btnFollow).performClick();
        Intent follow = shadowOf(about).getNextStartedActivity();
        // After the app-specific intent is refused, the follow intent must carry no package, so
        // any viewer can open the profile address.
        assertNull(follow.getPackage());
        assertEquals(PROFILE, follow.getDataString());

        about.findViewById(R.id.btnReview).performClick();
        assertEquals(store, shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void detailsGivenOnlyOneOfItsExtrasShowsNeither() {
        // Only the heading extra is given; the content extra is absent.
        Intent intent = new Intent().setClassName("com.valnoro.BestSuperheroWallpapers4K", DetailsActivity.class.getName())
                .putExtra("heading", "Privacy Policy");
        DetailsActivity details = (DetailsActivity) Host.start(intent);
        // Both views stay empty, not just the content: one extra alone fills neither.
        assertEquals("", text(details, R.id.txtHeading));
        assertEquals("", text(details, R.id.txtContent));
    }
}
