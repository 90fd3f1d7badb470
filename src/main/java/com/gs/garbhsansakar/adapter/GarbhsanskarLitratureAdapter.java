/*
 * Shows a list of BasicInfoData entries as cards, each titled with getS1() and showing an image
 * that Glide loads while a spinner is visible. onCreateViewHolder inflates rc_basic_information,
 * and the ViewHolder caches its four views. onBindViewHolder fills those views and attaches a tap
 * handler for the entry bound at that moment. A tap reads getS() as a string code and opens one of
 * three activities. Every branch passes the title as "head", and the TaskWithImageSliderTwo
 * branches also pass a "cat_typee" value chosen by the code. The held Activity both starts these
 * screens and plays the slide transition.
 */
package com.gs.garbhsansakar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.ArticleGridActivity;
import com.gs.garbhsansakar.activity.LibraryCategoryActivity;
import com.gs.garbhsansakar.activity.TaskWithImageSliderTwo;
import com.gs.garbhsansakar.model.BasicInfoData;

import java.util.ArrayList;

public class GarbhsanskarLitratureAdapter extends RecyclerView.Adapter<GarbhsanskarLitratureAdapter.ViewHolder> {

    /**
     * Kept as an Activity rather than a plain Context because the tap handler calls
     * overridePendingTransition, which only Activity has.
     */
    private Activity context;
    /**
     * Backing list. getItemCount reads its size on each call, so any change to it must be followed
     * by a notify call on the adapter for RecyclerView to see it.
     */
    private ArrayList<BasicInfoData> dataList;

    public GarbhsanskarLitratureAdapter(Activity context, ArrayList<BasicInfoData> dataList){
        this.dataList = dataList;
        this.context = context;

    }

    @Override
    public GarbhsanskarLitratureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rc_basic_information, parent, false);
        return new GarbhsanskarLitratureAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Captured as final so the click listener below acts on the item bound now. When a
        // recycled holder is rebound, its listener is replaced with one for the new item.
        final BasicInfoData info = dataList.get(position);
        viewHolder.tv_cat_title.setText(info.getS1());

        // Shown on every bind because a recycled holder may still have the spinner hidden from an
        // earlier load. Both callbacks below hide it again, so it goes away whether the image
        // loads or fails.
        viewHolder.pb.setVisibility(View.VISIBLE);
        // The listener's Integer model type matches the integer image value handed to load. Each
        // callback returns false, which leaves Glide to put the image, or its failure handling,
        // into the target as usual.
        Glide.with(context).load(info.getInfo_images())
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        viewHolder.pb.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        viewHolder.pb.setVisibility(View.GONE);
                        return false;
                    }
                }).into(viewHolder.iv_basic_info);

        viewHolder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes map as follows: "1" opens LibraryCategoryActivity and "3" opens
                // ArticleGridActivity. "2", "4", "6" and "7" open TaskWithImageSliderTwo with
                // cat_typee "calender", "poster", "halrada" and "shlokas". Any other code, such as
                // "5", makes the tap do nothing. getS() must not be null, since equals is called
                // on it.
                if (info.getS().equals("1")){
                    Intent intentHome = new Intent(context, LibraryCategoryActivity.class);
                    intentHome.putExtra("head",info.getS1());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    // Called right after startActivity so the new screen slides in from the right
                    // while this one slides out to the left. Every branch uses the same pair.
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (info.getS().equals("2")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head",info.getS1());
                    intentHome.putExtra("cat_typee","calender");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (info.getS().equals("3")){
                    Intent intentHome = new Intent(context, ArticleGridActivity.class);
                    intentHome.putExtra("head",info.getS1());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (info.getS().equals("4")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head",info.getS1());
                    intentHome.putExtra("cat_typee","poster");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (info.getS().equals("6")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head",info.getS1());
                    intentHome.putExtra("cat_typee","halrada");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (info.getS().equals("7")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head",info.getS1());
                    intentHome.putExtra("cat_typee","shlokas");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding does no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_basic_info;
        ProgressBar pb;
        LinearLayout ln_cat_click;
        TextView tv_cat_title;
        public ViewHolder(View view){
            super(view);
            iv_basic_info = (ImageView) view.findViewById(R.id.iv_basic_info);
            pb = (ProgressBar) view.findViewById(R.id.pb);
            ln_cat_click = (LinearLayout) view.findViewById(R.id.ln_cat_click);
            tv_cat_title = (TextView)view.findViewById(R.id.tv_cat_title);
        }
    }
}
