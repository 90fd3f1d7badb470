/*
 * Binds a list of NewDashData entries to dashboard rows. Each row shows three heading texts and a
 * left image, and a tap launches TaskWithImageSliderTwo. The tapped entry's id picks the category
 * sent as cat_typee, and only ids "1", "2" and "3" open anything. The list is kept by reference,
 * so changes to it appear only after the owner notifies the adapter.
 */
package com.gs.garbhsansakar.fragment;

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
import com.gs.garbhsansakar.model.NewDashData;

import java.util.ArrayList;

public class DashAdapterOne extends RecyclerView.Adapter<DashAdapterOne.ViewHolder> {

    private Activity context;
    private ArrayList<NewDashData> dashList;

    /**
     * Takes an Activity rather than a plain Context because row taps call
     * overridePendingTransition on it.
     */
    public DashAdapterOne(Activity mContext, ArrayList<NewDashData> dashList) {
        this.dashList = dashList;
        this.context = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_new_dash_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {


        final NewDashData dashData = dashList.get(i);

        viewHolder.tv_heading_title.setText(dashData.getHeading());
        viewHolder.tv_sub_heading.setText(dashData.getSub_heading());
        viewHolder.tv_sub_sub_head.setText(dashData.getSub_sub_heading());

        // getLeft_image must hold a decimal integer, which Glide loads as a resource id. A
        // non-numeric value makes Integer.valueOf throw NumberFormatException during binding.
        Glide.with(context).load(Integer.valueOf(dashData.getLeft_image())).listener(new RequestListener<Integer, GlideDrawable>() {
            // Both callbacks return false, so Glide still applies its default result and error
            // handling; the listener changes nothing.
            @Override
            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }
            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        }).into(viewHolder.iv_left_image);

        // The listener captures this row's dashData, so a recycled holder gets a new listener on
        // every bind.
        viewHolder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getId must be non-null. For example, id "2" opens the slider with cat_typee
                // garbhsanskar_benefit, and id "4" matches no branch and does nothing.
                if (dashData.getId().equals("1")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", dashData.getHeading());
                    intentHome.putExtra("cat_typee","what_is_garbhsanskar");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    // The slide animation is set right after startActivity, which is when
                    // overridePendingTransition takes effect.
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

                else if (dashData.getId().equals("2")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", dashData.getHeading());
                    intentHome.putExtra("cat_typee","garbhsanskar_benefit");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

                else if (dashData.getId().equals("3")){
                    Intent intentHome = new Intent(context, TaskWithImageSliderTwo.class);
                    intentHome.putExtra("head", dashData.getHeading());
                    intentHome.putExtra("cat_typee","garbhsanskar_understanding");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dashList.size();
    }

    /**
     * Looks up the row's five views once per holder so each bind only sets data.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_left_image;
        LinearLayout ln_cat_click ;
        TextView tv_heading_title,tv_sub_sub_head,tv_sub_heading;

        public ViewHolder(View v) {
            super(v);

            iv_left_image = (ImageView) v.findViewById(R.id.iv_left_image);
            ln_cat_click = (LinearLayout) v.findViewById(R.id.ln_cat_click);
            tv_heading_title = (TextView) v.findViewById(R.id.tv_heading_title);
            tv_sub_heading = (TextView) v.findViewById(R.id.tv_sub_heading);
            tv_sub_sub_head = (TextView) v.findViewById(R.id.tv_sub_sub_head);

        }


    }
}
