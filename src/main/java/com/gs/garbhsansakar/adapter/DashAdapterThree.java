/*
 * Shows dashboard rows from a list of NewDashData and turns a tap on a row into navigation. Each
 * row has three lines of text and a left image loaded from a resource id. RecyclerView calls
 * onCreateViewHolder to inflate rc_new_dash_item and keep its views in a ViewHolder, then calls
 * onBindViewHolder to fill them for a position. The tap handler reads the row's id: "1" and "2"
 * open VideoThumbilActivityNew, and "3" and "4" open TaskWithImageSliderTwo, each with the heading
 * and a category key as extras.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.TaskWithImageSliderTwo;
import com.gs.garbhsansakar.activity.VideoThumbilActivityNew;
import com.gs.garbhsansakar.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterThree extends RecyclerView.Adapter<DashAdapterThree.ViewHolder> {

    /**
     * Held by reference, not copied, and getItemCount reads its size, so changes the caller makes
     * appear only after the caller notifies the adapter.
     */
    private ArrayList<NewDashData> dataList;
    /**
     * Must be an Activity, because the click handler calls overridePendingTransition on it;
     * Glide.with(Activity) also ties the image requests to its lifecycle.
     */
    private Activity context;

    public DashAdapterThree(Activity context, ArrayList<NewDashData> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the parent supplies layout params while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_new_dash_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the click listener created below keeps the row bound at this moment; when the
        // holder is rebound, a new listener for the new row replaces it.
        final NewDashData data = dataList.get(position);
        holder.tv_heading_title.setText(data.getHeading());
        holder.tv_sub_heading.setText(data.getSub_heading());
        holder.tv_sub_sub_head.setText(data.getSub_sub_heading());
        // The left image value goes to Glide as an Integer, which Glide treats as a drawable
        // resource id. Both listener methods return false, so Glide still puts the image, or its
        // failure handling, into the view itself.
        Glide.with(context).load(Integer.valueOf(data.getLeft_image())).listener(new RequestListener<Integer, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        }).into(holder.iv_left_image);

        holder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ids are compared as strings, and an id other than "1" to "4" matches no branch,
                // so the tap does nothing. For example, id "2" opens the video list with cat_typee
                // "yoga_medi" and the row heading as "head".
                if(data.getId().equals("1")){
                    Intent intentHome = new Intent(context, VideoThumbilActivityNew.class);
                    intentHome.putExtra("head", data.getHeading());
                    intentHome.putExtra("cat_typee", "garbhsamvad");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    // Called right after startActivity, so the slide-from-right animation replaces
                    // the default transition for this launch.
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if(data.getId().equals("2")){
                    Intent intentHome = new Intent(context, VideoThumbilActivityNew.class);
                    intentHome.putExtra("head", data.getHeading());
                    intentHome.putExtra("cat_typee", "yoga_medi");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if(data.getId().equals("3")){
                    // Ids "3" and "4" differ only in the category key passed to the same slider
                    // screen.
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", data.getHeading());
                    intentHome.putExtra("cat_typee", "diet");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if(data.getId().equals("4")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", data.getHeading());
                    intentHome.putExtra("cat_typee", "five_sense_activity");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list passed to the constructor must not be null.
        return dataList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets values; ln_cat_click
     * is the tappable area that receives the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_left_image;
        LinearLayout ln_cat_click;
        TextView tv_heading_title, tv_sub_heading,tv_sub_sub_head;

        public ViewHolder(View view) {
            super(view);
            iv_left_image = view.findViewById(R.id.iv_left_image);
            ln_cat_click = view.findViewById(R.id.ln_cat_click);
            tv_heading_title = view.findViewById(R.id.tv_heading_title);
            tv_sub_heading = view.findViewById(R.id.tv_sub_heading);
            tv_sub_sub_head = view.findViewById(R.id.tv_sub_sub_head);
        }
    }
}
