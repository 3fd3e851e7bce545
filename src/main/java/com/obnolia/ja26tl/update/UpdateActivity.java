/*
 * Shows an update notice built entirely from intent extras: the title on a background colour, the
 * description, a remote background image loaded with Glide, and a button that hands the download
 * URL to whatever handles ACTION_VIEW. jump packs five strings, and onCreate reads them back under
 * the same keys.
 */
package com.obnolia.ja26tl.update;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obnolia.ja26tl.R;

/**
 * Announces a new version and opens its download URL in the browser.
 */
public class UpdateActivity extends AppCompatActivity {

    public static void jump(Context context, String title, String description, String downloadUrl, String color, String backImage) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("color", color);
        intent.putExtra("backImage", backImage);
        // Callers pass a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // Declared final so the click listener below can read the download URL at tap time.
        final Intent intent = getIntent();
        TextView titleTv = findViewById(R.id.updateTitleTv);
        titleTv.setText(intent.getStringExtra("title"));
        // color must be a string Color.parseColor accepts, such as "#RRGGBB"; any other text
        // throws IllegalArgumentException.
        titleTv.setBackgroundColor(Color.parseColor(intent.getStringExtra("color")));
        ((TextView) findViewById(R.id.updateDescTv)).setText(intent.getStringExtra("description"));
        Glide.with(this).load(intent.getStringExtra("backImage")).into((ImageView) findViewById(R.id.updateBgIv));
        findViewById(R.id.updateDownloadTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app can handle the URL, startActivity throws ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("downloadUrl"))));
            }
        });
    }
}
