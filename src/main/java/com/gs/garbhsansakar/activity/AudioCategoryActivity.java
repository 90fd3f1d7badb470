/*
 * Fills in the three hooks that LibraryCategoryActivity calls: the URL that lists audio
 * categories, the heading string resource, and how the returned JSON items become a grid adapter
 * of AudioCatData.
 */
package com.gs.garbhsansakar.activity;

import android.widget.ListAdapter;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.AudioCategoryGridAdapter;
import com.gs.garbhsansakar.comman.WSUrl;
import com.gs.garbhsansakar.model.AudioCatData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of audio categories in the user's language (audiocategory). A tap opens SongAlbumActivity.
 */
public class AudioCategoryActivity extends LibraryCategoryActivity {

    @Override
    protected String categoryUrl() {
        return WSUrl.ServiceType.audiocategory;
    }

    @Override
    protected int defaultHead() {
        return R.string.audio;
    }

    @Override
    protected ListAdapter categoryAdapter(ArrayList<JSONObject> items) throws JSONException {
        // Each item must carry "id" and "title"; a missing key throws JSONException out of this
        // method, so no partly built adapter is returned.
        ArrayList<AudioCatData> catList = new ArrayList<>();
        for (JSONObject item : items) {
            AudioCatData cat = new AudioCatData();
            cat.setCatId(item.getString("id"));
            cat.setCatName(item.getString("title"));
            catList.add(cat);
        }
        return new AudioCategoryGridAdapter(this, catList);
    }
}
