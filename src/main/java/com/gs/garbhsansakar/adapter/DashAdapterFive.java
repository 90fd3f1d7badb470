/*
 * Renders dashboard cards in a RecyclerView. Each card shows three lines of heading text and a
 * left image that Glide loads from a resource id. Tapping a card reads the card's id and launches
 * one of four screens with a slide animation, passing the heading as the "head" extra. Every row
 * uses the same rc_new_dash_item layout and holder.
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
import com.gs.garbhsansakar.activity.LibraryCategoryActivity;
import com.gs.garbhsansakar.activity.QuotesActivity;
import com.gs.garbhsansakar.activity.TaskWithImageSliderTwo;
import com.gs.garbhsansakar.gamesactivity.MainActivity2;
import com.gs.garbhsansakar.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterFive extends RecyclerView.Adapter<DashAdapterFive.ViewHolder> {

    /**
     * Cards to show; getItemCount and onBindViewHolder read it directly, so it must not be null.
     */
    private ArrayList<NewDashData> dashItems;
    /**
     * An Activity, not a plain Context, because the click handler calls overridePendingTransition
     * on it.
     */
    private Activity context;

    public DashAdapterFive(Activity context, ArrayList<NewDashData> dashItems) {
        this.dashItems = dashItems;
        this.context = context;
    }

    @Override
    public DashAdapterFive.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rc_new_dash_item, viewGroup, false);

        return new DashAdapterFive.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DashAdapterFive.ViewHolder viewHolder, final int position) {
        // Declared final so the click listener below can capture it; the listener is replaced on
        // each bind, so it stays tied to whatever card now sits at this position.
        final NewDashData od = dashItems.get(position);
        viewHolder.tv_heading_title.setText(od.getHeading());
        viewHolder.tv_sub_heading.setText(od.getSub_heading());
        viewHolder.tv_sub_sub_head.setText((od.getSub_sub_heading()));

        // The left image value is passed as an Integer, which Glide treats as a drawable resource
        // id.
        Glide.with(context)
                .load(Integer.valueOf(od.getLeft_image()))
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    // Returning false from both callbacks keeps Glide's default handling, as if no
                    // listener were attached.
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
                // Ids are compared as strings. "1" opens LibraryCategoryActivity, "2" opens the
                // image slider, "3" opens MainActivity2 and "4" opens QuotesActivity. A tap on a
                // card with any other id does nothing.
                if (od.getId().equals("1")){
                    Intent intentHome = new Intent(context, LibraryCategoryActivity.class);
                    intentHome.putExtra("head", od.getHeading());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    // Called right after startActivity so the slide animation applies to this
                    // launch.
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (od.getId().equals("2")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", od.getHeading());
                    // The cat_typee value "calender" is what sets this launch apart from the other
                    // adapters' launches of TaskWithImageSliderTwo.
                    intentHome.putExtra("cat_typee", "calender");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (od.getId().equals("3")){
                    Intent intentHome = new Intent(context, MainActivity2.class);
                    intentHome.putExtra("head", od.getHeading());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else if (od.getId().equals("4")){
                    Intent intentHome = new Intent(context, QuotesActivity.class);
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
     * Looks up the card's views once per inflated row so that binding can reuse them; each id must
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
