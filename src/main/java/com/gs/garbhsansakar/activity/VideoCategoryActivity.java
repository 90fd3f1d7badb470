package com.gs.garbhsansakar.activity;

import android.widget.ListAdapter;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.VideoCategoryGridAdapter;
import com.gs.garbhsansakar.comman.WSUrl;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of video categories in the user's language (videoCategory); "0" in cat_id_read marks an
 * unread one. A tap opens VideosActivity.
 */
public class VideoCategoryActivity extends LibraryCategoryActivity {

    @Override
    protected String categoryUrl() {
        return WSUrl.ServiceType.videoCategory;
    }

    @Override
    protected int defaultHead() {
        return R.string.videos;
    }

    @Override
    protected ListAdapter categoryAdapter(ArrayList<JSONObject> items) throws JSONException {
        return new VideoCategoryGridAdapter(this, libraryCategories(items));
    }
}
