/*
 * Reuses PosterRCAdapter's grid, image loading and click routing for articles, changing two
 * things. Each row shows its title, and a tap hands the link to whatever app handles ACTION_VIEW
 * instead of the picture pager.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gs.garbhsansakar.model.ImagePdf;

import java.util.ArrayList;

/**
 * Grid of articles: picture and title. poster_type holds the article's link, which a tap opens.
 */
public class ArticleRCAdapter extends PosterRCAdapter {

    public ArticleRCAdapter(ArrayList<ImagePdf> articleList, int rowLayout, Context context) {
        super(articleList, rowLayout, context);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        // Set visible on each bind; the base class never changes this view.
        viewHolder.tv_poster_title.setVisibility(View.VISIBLE);
        viewHolder.tv_poster_title.setText(posterList.get(i).getPoster_title());
    }

    @Override
    void open(ImagePdf im, int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(im.getPoster_type()));
        // NEW_TASK lets the launch work even when mContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
