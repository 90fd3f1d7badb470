/*
 * Pages a list of drawable resource ids, one ImageView per page, and routes each tap by the id
 * shown rather than by position. instantiateItem inflates the page, loads the drawable with Glide
 * and adds the page to the container; destroyItem removes it. isViewFromObject matches a page by
 * identity. open compares the id against three drawables and sends every other id to the quiz.
 */
package com.gs.garbhsansakar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.ChatBoatActivity;
import com.gs.garbhsansakar.activity.ForumActivity;
import com.gs.garbhsansakar.activity.QuizeActivity;

import java.util.ArrayList;

/**
 * The dashboard's slider of bundled images. A tap opens what the image shows, so a rotated list
 * still opens the right screen: ask-to-mom the forum, live the hub's Live tab, chat the chat bot,
 * quiz the quiz.
 */
public class SlAdapterOne extends PagerAdapter {

    Activity activity;
    ArrayList<Integer> images;

    public SlAdapterOne(Activity activity, ArrayList<Integer> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The resource id is captured so the listener acts on what this page shows.
        final int image = images.get(position);
        ImageView iv_slide = (ImageView) LayoutInflater.from(activity).inflate(R.layout.sl_item, container, false);
        Glide.with(activity).load(image).into(iv_slide);
        iv_slide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(image);
            }
        });
        container.addView(iv_slide);
        return iv_slide;
    }

    private void open(int image) {
        // The Live tab is reached by clicking the host activity's button. If the host has no such
        // view the tap does nothing, and no activity or animation runs.
        if (image == R.drawable.sl_live_gs) {
            View liveTab = activity.findViewById(R.id.btn_tab_live);
            if (liveTab != null) {
                liveTab.performClick();
            }
            return;
        }
        Intent intent;
        if (image == R.drawable.sl_ask_to_mom) {
            intent = new Intent(activity, ForumActivity.class);
        } else if (image == R.drawable.sl_chat_with) {
            intent = new Intent(activity, ChatBoatActivity.class);
        } else {
            intent = new Intent(activity, QuizeActivity.class);
            intent.putExtra("head", activity.getString(R.string.tile_quize));
        }
        activity.startActivity(intent);
        // The slide animation applies to every launch here; the Live tab case returned before this
        // point.
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
