/*
 * Displays a heading and a block of text passed in as intent extras, with a back button that
 * leaves the screen. Full-screen mode is set at creation and reapplied on every resume.
 */
package com.valnoro.BestSuperheroWallpapers4K.Others;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valnoro.BestSuperheroWallpapers4K.R;
import com.valnoro.BestSuperheroWallpapers4K.WallpaperCatalogue.FullScreenWallpaperActivity;

public class DetailsActivity extends AppCompatActivity {

    /*-------------------------------------TextView-----------------------------------------------*/
    TextView Heading, Content;
    /*-------------------------------------ImageView----------------------------------------------*/
    ImageView Back;

    /**
     * These stay null unless both extras arrive; while null, the two text views are left blank.
     */
    String strHeading, strContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        /** Setting the navigation bar transparent on API 21 and above**/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorTransparent));
        }
        FullScreenWallpaperActivity.hideSystemUI(getWindow());

        /*-------------------------------------TextView-----------------------------------------------*/
        Heading = findViewById(R.id.txtHeading);
        Content = findViewById(R.id.txtContent);
        /*-------------------------------------ImageView-----------------------------------------------*/
        Back = findViewById(R.id.btnBack);

        Intent intent = getIntent();
        // Both values are read from the extras bundle under the same keys AboutActivity writes.
        String heading = intent.getExtras().getString("heading");
        String content = intent.getExtras().getString("content");

        // The pair is taken only together: a heading without content, or the reverse, leaves both
        // fields null.
        if (heading != null && content != null)
        {
            strHeading = heading;
            strContent = content;
        }

        Heading.setText(strHeading);
        Content.setText(strContent);

        // Back behaves like the system back button.
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        FullScreenWallpaperActivity.hideSystemUI(getWindow());
    }
}
