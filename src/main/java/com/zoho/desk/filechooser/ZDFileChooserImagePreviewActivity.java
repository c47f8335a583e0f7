/*
 * Shows a single image from the "path" extra, loaded with Glide, under a title taken from
 * "fileName". When "isChooser" is true, a send button returns the path as the "uri" extra with
 * RESULT_OK, the same key ZDFileChooserActivity reads back. Otherwise the button is hidden and the
 * screen only displays the image.
 */
package com.zoho.desk.filechooser;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ZDFileChooserImagePreviewActivity extends AppCompatActivity {

    TextView titleView;
    String path;
    ImageView imageView;
    FloatingActionButton sendButton;
    boolean isChooser = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZDThemeUtil.getInstance().checkAndSetTheme(this);
        setContentView(R.layout.zd_activity_image_preview);
        imageView = findViewById(R.id.image_detail_preview);
        sendButton = findViewById(R.id.send);
        titleView = findViewById(R.id.helpcenter_title);
        Intent intent = getIntent();
        String title = "";
        if (intent != null) {
            if (intent.hasExtra("path")) {
                this.path = intent.getExtras().getString("path");
            }
            if (intent.hasExtra("isChooser")) {
                this.isChooser = intent.getExtras().getBoolean("isChooser");
            }
            if (intent.hasExtra("fileName")) {
                title = intent.getExtras().getString("fileName");
            }
        }
        titleView.setText(title);
        Toolbar toolbar = findViewById(R.id.deskhelptoolbar);

        // Uses the theme's action bar and hides the layout toolbar if one exists; otherwise the
        // toolbar is installed, so getSupportActionBar is non-null below.
        if (getSupportActionBar() != null) {
            ZDFileChooserUtil.setActionBarIcon(R.drawable.zd_baseline_arrow_back_24, getSupportActionBar(), title);
            toolbar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Glide loads the path asynchronously and ties the request to the lifecycle of the screen
        // that holds imageView.
        Glide.with(imageView).load(path).into(imageView);

        // The listener is set before visibility is decided, but it can only fire when isChooser
        // has made the button visible.
        sendButton.setOnClickListener(v -> {
            Intent mediaIntent = new Intent();
            mediaIntent.putExtra("uri", path);
            setResult(RESULT_OK, mediaIntent);
            finish();
        });

        if (isChooser) {
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow closes the preview without setting a result, so the caller sees
        // RESULT_CANCELED.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
