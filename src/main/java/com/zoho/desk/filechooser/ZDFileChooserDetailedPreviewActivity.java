/*
 * Plays a video or audio file named by the "path" extra in a VideoView with custom controls. The
 * controls are a play/pause icon, a seek bar read as a percent of the duration, and a Chronometer
 * that tracks the playback position. onCreate wires every listener, while startTimer and
 * showControls are static helpers that work on the activity's fields. Taps show the controls, and
 * they hide again after three seconds. When "isChooser" is true, a send button returns the path as
 * the "uri" extra with RESULT_OK.
 */
package com.zoho.desk.filechooser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ZDFileChooserDetailedPreviewActivity extends AppCompatActivity {

    String mimeType;
    String path;
    TextView titleView;
    VideoView videoView;
    Chronometer timer;
    SeekBar progressBar;
    TextView startTimeView;
    TextView endTimeView;
    ConstraintLayout controller;
    ImageView playIcon;
    FloatingActionButton sendButton;
    /**
     * Decides whether the send button is shown; false unless the "isChooser" extra sets it.
     */
    boolean isChooser = false;
    /**
     * Last seek-bar value, used as a percent of the duration in onStopTrackingTouch.
     */
    int progress = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZDThemeUtil.getInstance().checkAndSetTheme(this);
        setContentView(R.layout.zd_activity_detailed_preview);
        Intent intent = getIntent();
        // Stays empty unless a "fileName" extra is given.
        String title = "";
        if (intent != null) {
            mimeType = getIntent().getType();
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
        Toolbar toolbar = findViewById(R.id.deskhelptoolbar);

        if (getSupportActionBar() != null) {
            ZDFileChooserUtil.setActionBarIcon(R.drawable.zd_baseline_arrow_back_24, getSupportActionBar(), title);
            toolbar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        titleView = findViewById(R.id.helpcenter_title);
        videoView = findViewById(R.id.video_preview);
        timer = findViewById(R.id.timmer);
        progressBar = findViewById(R.id.progress);
        startTimeView = findViewById(R.id.start_time);
        endTimeView = findViewById(R.id.end_time);
        controller = findViewById(R.id.controller);
        playIcon = findViewById(R.id.play_icon);
        sendButton = findViewById(R.id.send);
        if (isChooser) {
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.GONE);
        }
        titleView.setText(title);
        Uri uri = Uri.parse(path);
        videoView.setVideoURI(uri);
        // Starting, seeking to 1 ms and then pausing loads the media and shows its first frame
        // without continuing playback.
        videoView.start();
        videoView.seekTo(1);
        videoView.pause();
        // "uri" is the key that ZDFileChooserActivity.onActivityResult reads back when it gets
        // request code 100.
        sendButton.setOnClickListener(v -> {
            Intent mediaIntent = new Intent();
            mediaIntent.putExtra("uri", path);
            setResult(RESULT_OK, mediaIntent);
            finish();
        });

        // Toggles playback; resuming calls startTimer so the chronometer restarts from the current
        // position. Every tap also shows the controls and refreshes the end-time label from
        // getDuration.
        playIcon.setOnClickListener(view -> {
            if (videoView.isPlaying()) {
                playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
                videoView.pause();
                timer.stop();
            } else {
                playIcon.setImageResource(R.drawable.zd_baseline_pause_circle_filled_24);
                videoView.start();
                startTimer(ZDFileChooserDetailedPreviewActivity.this);
            }
            showControls(ZDFileChooserDetailedPreviewActivity.this, view);
            endTimeView.setText(ZDFileChooserUtil.getDuration(videoView.getDuration()));
        });

        // At the end of playback, the start label is set to the full duration and the controls and
        // play icon are left visible.
        videoView.setOnCompletionListener(mp -> {
            playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
            timer.stop();
            startTimeView.setText(ZDFileChooserUtil.getDuration(videoView.getDuration()));
            controller.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
        });
        progressBar.setProgress(0);
        // Dragging pauses playback; releasing seeks to the chosen percent and resumes. For
        // example, progress 25 on a 60,000 ms video seeks to 15,000 ms and moves the chronometer
        // base 15,000 ms back, so it reads 00:15.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progress = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
                timer.stop();
                videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                videoView.start();
                playIcon.setImageResource(R.drawable.zd_baseline_pause_circle_filled_24);
                int duration = videoView.getDuration();
                // Dividing by (float) 100 avoids integer division, which would give 0 for every
                // progress value below 100.
                double value = duration * (double) (progress / (float) 100);
                videoView.seekTo((int) value);
                timer.setBase(SystemClock.elapsedRealtime() - (int) value);
                timer.start();
            }
        });

        // Tapping the video or the surrounding layout toggles the controls; showing them also
        // schedules the 3-second hide.
        videoView.setOnClickListener(view -> {
            if (controller.isShown()) {
                controller.setVisibility(View.INVISIBLE);
                playIcon.setVisibility(View.GONE);
            } else {
                showControls(ZDFileChooserDetailedPreviewActivity.this, view);
            }
        });
        findViewById(R.id.detail_preview).setOnClickListener(view -> {
            if (controller.isShown()) {
                controller.setVisibility(View.INVISIBLE);
                playIcon.setVisibility(View.GONE);
            } else {
                showControls(ZDFileChooserDetailedPreviewActivity.this, view);
            }
        });
        // For audio MIME types, the video surface gets a solid background from the theme's inverse
        // primary text color.
        if (mimeType != null && mimeType.contains("audio")) {
            videoView.setBackgroundColor(ZDFileChooserUtil.getColorFromAttr(android.R.attr.textColorPrimaryInverse, this));
        }
    }

    @Override
    public void onPause() {
        playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
        videoView.pause();
        timer.stop();
        super.onPause();
    }

    @Override
    public void onStop() {
        videoView.stopPlayback();
        super.onStop();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the controller and play icon, then posts a hide to the given view's message queue;
     * each call posts a new hide.
     */
    public static void showControls(ZDFileChooserDetailedPreviewActivity activity, View view) {
        activity.controller.setVisibility(View.VISIBLE);
        activity.playIcon.setVisibility(View.VISIBLE);
        // Hides the controls again after three seconds
        view.postDelayed((Runnable) () -> {
            activity.controller.setVisibility(View.INVISIBLE);
            activity.playIcon.setVisibility(View.GONE);
        }, 3000);

    }

    public static void startTimer(ZDFileChooserDetailedPreviewActivity activity) {
        // Setting the base to now minus the current position makes the chronometer's elapsed time
        // equal the playback position. For example, 5,000 ms into playback puts the base 5 s in
        // the past.
        activity.timer.setBase(SystemClock.elapsedRealtime() - activity.videoView.getCurrentPosition());
        activity.timer.start();
        activity.timer.setOnChronometerTickListener(chronometer -> {
            // Stops ticking as soon as playback is no longer running, which covers both pause and
            // completion.
            if (!activity.videoView.isPlaying()) {
                chronometer.stop();
                return;
            }
            long time = SystemClock.elapsedRealtime() - chronometer.getBase();
            // Splits elapsed milliseconds into parts. For example, 3,725,000 gives 1 h, 2 min and
            // 5 s, shown as "02:05" because hours are left out of the text.
            int hours = (int) (time / 3600000);
            int minutes = (int) (time - hours * 3600000) / 60000;
            int seconds = (int) (time - hours * 3600000 - minutes * 60000) / 1000;
            String timerCount = "";
            String secondsStr = (seconds < 10) ? "0" + seconds : seconds + "";
            String minutesStr = (minutes < 10) ? "0" + minutes : minutes + "";
            timerCount = minutesStr + ":" + secondsStr;
            chronometer.setText(timerCount);
            activity.startTimeView.setText(chronometer.getText());
            // Percent of the duration played; for example, 30,000 of 120,000 ms gives 25.
            activity.progressBar.setProgress((int) ((activity.videoView.getCurrentPosition() / (float) activity.videoView.getDuration()) * 100));
        });
    }

}
