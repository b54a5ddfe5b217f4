/*
 * Shows an about screen whose buttons all go through one click handler. The policy and terms
 * entries open DetailsActivity with a heading and body text, review opens the store listing, share
 * opens a chooser with a text message, and follow opens a profile page. Full-screen mode from
 * FullScreenWallpaperActivity.hideSystemUI is applied at creation and again on every resume. Each
 * outside link falls back to a plain browser intent when the preferred app cannot be found.
 */
package com.valnoro.BestSuperheroWallpapers4K.Others;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnoro.BestSuperheroWallpapers4K.R;
import com.valnoro.BestSuperheroWallpapers4K.WallpaperCatalogue.FullScreenWallpaperActivity;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    /*-------------------------------------ImageView----------------------------------------------*/
    ImageView Back;
    /*-------------------------------------TextView-----------------------------------------------*/
    TextView Policy, Terms;
    /*-------------------------------------Button-------------------------------------------------*/
    Button Instagram, Share, Review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        /** Setting the navigation bar transparent on API 21 and above**/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorTransparent));
        }
        FullScreenWallpaperActivity.hideSystemUI(getWindow());

        /*-------------------------------------ImageView----------------------------------------------*/
        Back = findViewById(R.id.btnBack);
        /*-------------------------------------TextView-----------------------------------------------*/
        Policy = findViewById(R.id.btnPrivacyPolicy);
        Terms = findViewById(R.id.btnTermsAndConditions);
        /*-------------------------------------Button-------------------------------------------------*/
        Instagram = findViewById(R.id.btnFollow);
        Share = findViewById(R.id.btnShare);
        Review = findViewById(R.id.btnReview);

        // The activity itself is the single listener, and onClick tells the six views apart by
        // their IDs.
        Back.setOnClickListener(this);
        Policy.setOnClickListener(this);
        Terms.setOnClickListener(this);
        Instagram.setOnClickListener(this);
        Share.setOnClickListener(this);
        Review.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each return to the foreground, not only at creation, so full-screen mode is
        // set again after coming back from another screen.
        FullScreenWallpaperActivity.hideSystemUI(getWindow());
    }

    @Override
    public void onClick(View v) {
        // A click from any view whose ID is not listed falls through and does nothing.
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnPrivacyPolicy:
                // DetailsActivity needs both the heading and content extras to be non-null; if
                // either is missing it shows neither.
                Intent privacy = new Intent(this, DetailsActivity.class);
                privacy.putExtra("heading", "Privacy Policy");
                privacy.putExtra("content", getResources().getString(R.string.privacy_policy));
                startActivity(privacy);
                break;
            case R.id.btnTermsAndConditions:
                Intent terms = new Intent(this, DetailsActivity.class);
                terms.putExtra("heading", "Terms & Conditions");
                terms.putExtra("content", getResources().getString(R.string.terms));
                startActivity(terms);
                break;
            case R.id.btnFollow:
                InstagramFollow();
                break;
            case R.id.btnShare:
                ShareApp();
                break;
            case R.id.btnReview:
                ReviewApp();
                break;
        }
    }

    /**Review Button Action**/
    private void ReviewApp() {
        // The market: scheme needs an installed store app; with none, startActivity throws
        // ActivityNotFoundException, and the catch below opens the store's web page instead.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
    /**Share Button Action**/
    private void ShareApp() {
        // This is a plain-text send intent, and the chooser at the end shows the picker of
        // receiving apps each time.
        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setType("text/plain");

        // For an app name of X the shared text reads "Check Out X: " plus the store link and a
        // newline, while the subject is the same phrase without the colon.
        String app_name = "Check Out "+getResources().getString(R.string.app_name)+": ";
        String text = app_name + "https://play.google.com/store/apps/details?id=com.example.wallpapers" + "\n";

        shareintent.putExtra(Intent.EXTRA_SUBJECT, "Check Out " + getResources().getString(R.string.app_name));
        shareintent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareintent, "Share via"));
    }
    /** Instagram Follow Button Action**/
    private void InstagramFollow() {
        Uri uri = Uri.parse("https://www.instagram.com/example_profile/");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        // Pinning the package restricts the intent to the Instagram app. When that app is not
        // installed, startActivity throws ActivityNotFoundException and the catch opens the same
        // address without a package, so any browser can handle it.
        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/example_profile/")));
        }
    }
}
