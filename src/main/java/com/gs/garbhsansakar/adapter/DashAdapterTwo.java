/*
 * Shows dashboard rows from a list of NewDashData in the same rc_new_dash_item layout, and reacts
 * to a tap according to the row's id. onCreateViewHolder inflates the layout into a ViewHolder,
 * and onBindViewHolder sets the three text lines, starts a Glide load of the left image and
 * installs a click listener. Ids "1" and "3" open TaskWithImageSliderTwo with different category
 * keys, while id "2" opens nothing and sends a local broadcast instead. The list and the Activity
 * are set once in the constructor and shared by reference.
 */
package com.gs.garbhsansakar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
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
import com.gs.garbhsansakar.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterTwo extends RecyclerView.Adapter<DashAdapterTwo.ViewHolder> {

    /**
     * Held by reference, so the caller owns it and must notify the adapter after changing it; it
     * must not be null, because getItemCount reads its size.
     */
    private ArrayList<NewDashData> dataList;
    /**
     * An Activity is needed for overridePendingTransition, and it also serves as the context for
     * LocalBroadcastManager.getInstance.
     */
    private Activity context;

    public DashAdapterTwo(Activity context, ArrayList<NewDashData> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_new_dash_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the anonymous click listener keeps this row; each rebind installs a fresh
        // listener for the newly bound row.
        final NewDashData data = dataList.get(position);
        holder.tv_heading_title.setText(data.getHeading());
        holder.tv_sub_heading.setText(data.getSub_heading());
        holder.tv_sub_sub_head.setText(data.getSub_sub_heading());
        // The image value is passed as an Integer, so Glide loads it as a resource id. The
        // listener returns false in both cases, which leaves setting the image or handling the
        // failure to Glide.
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

                // Ids are string-compared; any id other than "1", "2" or "3" matches no branch,
                // and the tap has no effect.
                if(data.getId().equals("1")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", data.getHeading());
                    intentHome.putExtra("cat_typee", "desired_baby");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    // Must follow startActivity directly, so that this launch uses the slide
                    // animations instead of the default transition.
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if(data.getId().equals("2")){
                    // Id "2" starts no screen. It broadcasts action "custom-event-garbhh" within
                    // the app process, so only receivers registered with LocalBroadcastManager for
                    // that action react, and this Activity stays in front.
                    Intent intent = new Intent("custom-event-garbhh");
                    intent.putExtra("garbhh", "demo");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                else if(data.getId().equals("3")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", data.getHeading());
                    // Same launch as id "1", except that the category key is
                    // "practice_garbhsanskar".
                    intentHome.putExtra("cat_typee", "practice_garbhsanskar");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's views at inflation, so binding only assigns text, image and listener;
     * ln_cat_click is the area that reacts to taps.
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
