/*
 * Plays the URL in the playUrl extra in a VideoView with standard media controls, under a fixed
 * heading. Playback starts as soon as the screen is created, and the back icon acts like system
 * back.
 */
package com.gs.garbhsansakar.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.gs.garbhsansakar.R;

/**
 * Plays the video of a pager slide: the "playUrl" extra, under the video title.
 */
public class YoutubeTransActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_head;
    VideoView video_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_video_activity);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        video_view = (VideoView) findViewById(R.id.video_view);

        // The heading is a string resource, not taken from the intent.
        tv_head.setText(R.string.video_title);
        video_view.setMediaController(new MediaController(this));
        video_view.setVideoURI(Uri.parse(getIntent().getStringExtra("playUrl")));
        // start is requested right after the URI is set; VideoView begins playing once the video
        // is prepared.
        video_view.start();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
