package com.gs.garbhsansakar.activity;

import android.support.v7.widget.RecyclerView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.VideoAdapterYogaMedi;
import com.gs.garbhsansakar.model.VideoData;

import java.util.ArrayList;

/**
 * The Garbh-samvad ("garbhsamvad") or yoga and meditation ("yoga_medi") videos, as the cat_typee
 * extra says: the video list of that category. Yoga and meditation rows show the bundled yoga
 * thumbnail (VideoAdapterYogaMedi).
 */
public class VideoThumbilActivityNew extends VideosActivity {

    @Override
    void readExtras() {
        tv_head.setText(getIntent().getStringExtra("head"));
        cat_id = getIntent().getStringExtra("cat_typee");
    }

    @Override
    RecyclerView.Adapter adapter(ArrayList<VideoData> videos) {
        if (!cat_id.equals("yoga_medi")) {
            return super.adapter(videos);
        }
        for (VideoData video : videos) {
            video.setVideo_image(R.drawable.t_yoga);
        }
        return new VideoAdapterYogaMedi(videos, R.layout.rc_video_item, this);
    }
}
