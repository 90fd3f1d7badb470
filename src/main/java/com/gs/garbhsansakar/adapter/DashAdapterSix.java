/*
 * Shows another dashboard section as a RecyclerView of cards. Every card has three heading lines
 * and a left image that Glide loads from a resource id. Tapping a card picks a destination from
 * the card's id and passes the heading as "head". Most of the ids lead to the same image slider
 * with a different cat_typee, and every launch ends with a slide transition.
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
import com.gs.garbhsansakar.activity.ArticleGridActivity;
import com.gs.garbhsansakar.activity.TaskWithImageSliderTwo;
import com.gs.garbhsansakar.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterSix extends RecyclerView.Adapter<DashAdapterSix.ViewHolder> {

    /**
     * Read directly by the count and bind methods, so it must not be null.
     */
    private ArrayList<NewDashData> dashItems;
    /**
     * Must be an Activity so the click handler can call overridePendingTransition.
     */
    private Activity context;

    public DashAdapterSix(Activity context, ArrayList<NewDashData> dashItems) {
        this.dashItems = dashItems;
        this.context = context;
    }

    @Override
    public DashAdapterSix.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rc_new_dash_item, viewGroup, false);

        return new DashAdapterSix.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DashAdapterSix.ViewHolder viewHolder, final int position) {
        // Final for capture by the click listener, which each bind replaces so it follows the card
        // now at this position.
        final NewDashData od = dashItems.get(position);
        viewHolder.tv_heading_title.setText(od.getHeading());
        viewHolder.tv_sub_heading.setText(od.getSub_heading());
        viewHolder.tv_sub_sub_head.setText(od.getSub_sub_heading());

        // Wrapping the value in an Integer makes Glide load it as a drawable resource id.
        Glide.with(context)
                .load(Integer.valueOf(od.getLeft_image()))
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    // Returning false in both callbacks leaves Glide's own image and error
                    // handling unchanged.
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
                // The string id selects the target. "1" opens ArticleGridActivity, and "2" through
                // "5" open TaskWithImageSliderTwo with cat_typee set to "poster", "babyimage",
                // "shlokas" or "halrada" in turn. Any other id makes the tap do nothing.
                if (od.getId().equals("1")){
                    Intent intentHome = new Intent(context, ArticleGridActivity.class);
                    intentHome.putExtra("head", od.getHeading());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    // overridePendingTransition follows startActivity directly so the slide plays
                    // for this launch.
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (od.getId().equals("2")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", od.getHeading());
                    // Only this extra differs among the four slider branches, so it alone decides
                    // what that screen is asked to show.
                    intentHome.putExtra("cat_typee", "poster");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (od.getId().equals("3")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", od.getHeading());
                    intentHome.putExtra("cat_typee", "babyimage");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (od.getId().equals("4")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", od.getHeading());
                    intentHome.putExtra("cat_typee", "shlokas");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (od.getId().equals("5")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", od.getHeading());
                    intentHome.putExtra("cat_typee", "halrada");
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
     * Finds the card's views once per inflated row for reuse on every bind; all five ids must
     * exist in rc_new_dash_item.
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
