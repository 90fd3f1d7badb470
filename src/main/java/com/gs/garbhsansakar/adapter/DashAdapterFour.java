/*
 * Builds one dashboard section as a RecyclerView of cards, reusing the same card layout as the
 * other dashboard adapters. Each card gets three heading lines and a Glide-loaded left image from
 * a resource id. A tap on a card starts the screen mapped to the card's id, passes the heading as
 * "head" and plays a slide transition. Two of the ids open the same image slider and differ only
 * in the cat_typee extra.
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
import com.gs.garbhsansakar.activity.AudioCategoryActivity;
import com.gs.garbhsansakar.activity.TaskWithImageSliderTwo;
import com.gs.garbhsansakar.activity.TipsActivity;
import com.gs.garbhsansakar.activity.VideoCategoryActivity;
import com.gs.garbhsansakar.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterFour extends RecyclerView.Adapter<DashAdapterFour.ViewHolder> {

    /**
     * Shown as given; it is read on every bind and count, so it must be non-null.
     */
    private ArrayList<NewDashData> dashItems;
    /**
     * Kept as an Activity because overridePendingTransition exists only on Activity.
     */
    private Activity context;

    public DashAdapterFour(Activity context, ArrayList<NewDashData> dashItems) {
        this.dashItems = dashItems;
        this.context = context;
    }

    @Override
    public DashAdapterFour.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rc_new_dash_item, viewGroup, false);

        return new DashAdapterFour.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DashAdapterFour.ViewHolder viewHolder, final int position) {
        // Final so the anonymous click listener can use it; each bind installs a fresh listener
        // for the card now at this position.
        final NewDashData od = dashItems.get(position);
        viewHolder.tv_heading_title.setText(od.getHeading());
        viewHolder.tv_sub_heading.setText(od.getSub_heading());
        viewHolder.tv_sub_sub_head.setText((od.getSub_sub_heading()));

        // An Integer model makes Glide resolve the value as a drawable resource rather than a URL.
        Glide.with(context)
                .load(Integer.valueOf(od.getLeft_image()))
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    // Both callbacks return false, so Glide still sets the loaded image or handles
                    // the failure in its usual way.
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        return false;
                    }
                })
                .into(viewHolder.iv_left_image);

        viewHolder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The string id decides the destination. "1" and "2" open TaskWithImageSliderTwo,
                // "3" opens TipsActivity, "4" opens VideoCategoryActivity and "5" opens
                // AudioCategoryActivity. Any other id leaves the tap without effect.
                if (od.getId().equals("1")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", od.getHeading());
                    // "color_raga" here and "garbh_sharir" in the next branch are the only
                    // difference between the two slider launches.
                    intentHome.putExtra("cat_typee", "color_raga");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    // Called immediately after startActivity, which the slide animation needs in
                    // order to apply to this transition.
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (od.getId().equals("2")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", od.getHeading());
                    intentHome.putExtra("cat_typee", "garbh_sharir");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (od.getId().equals("3")){
                    // Branches 3 to 5 send only the "head" extra and no cat_typee.
                    Intent intentHome = new Intent(context, TipsActivity.class);
                    intentHome.putExtra("head", od.getHeading());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (od.getId().equals("4")){
                    Intent intentHome = new Intent(context, VideoCategoryActivity.class);
                    intentHome.putExtra("head", od.getHeading());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (od.getId().equals("5")){
                    Intent intentHome = new Intent(context, AudioCategoryActivity.class);
                    intentHome.putExtra("head", od.getHeading());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return dashItems.size();
    }

    /**
     * Holds the card's views found once at creation; each of these ids must exist in
     * rc_new_dash_item, or the bind calls on them will fail.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_heading_title;
        TextView tv_sub_heading,tv_sub_sub_head;
        LinearLayout ln_cat_click;
        private ImageView iv_left_image;

        public ViewHolder(View view) {
            super(view);

            iv_left_image=(ImageView)view.findViewById(R.id.iv_left_image);
            ln_cat_click=(LinearLayout)view.findViewById(R.id.ln_cat_click);
            tv_heading_title=(TextView)view.findViewById(R.id.tv_heading_title);
            tv_sub_heading=(TextView)view.findViewById(R.id.tv_sub_heading);
            tv_sub_sub_head=(TextView)view.findViewById(R.id.tv_sub_sub_head);

        }

    }
}
