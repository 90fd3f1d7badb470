/*
 * Shows a list of BasicInfoData rows as images with a loading spinner, and opens one of two
 * screens when a row is tapped. onCreateViewHolder inflates rc_process_item, and ViewHolder finds
 * its image, progress bar and tappable layout. onBindViewHolder shows the spinner, starts a Glide
 * load whose listener hides it when the load ends, and installs a click listener. The tap reads
 * getS: "1" opens AppInfoPregnancySlider and "2" opens FollowGarbhsanskarActivity, and both pass
 * getS1 as the "head" extra.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.AppInfoPregnancySlider;
import com.gs.garbhsansakar.activity.FollowGarbhsanskarActivity;
import com.gs.garbhsansakar.model.BasicInfoData;

import java.util.ArrayList;

public class FollowProcessAdapter extends RecyclerView.Adapter<FollowProcessAdapter.ViewHolder> {

    private ArrayList<BasicInfoData> dataList;
    private Activity context;

    public FollowProcessAdapter(Activity context, ArrayList<BasicInfoData> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_process_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BasicInfoData data = dataList.get(position);
        // A final copy, so the anonymous click listener below can capture the row bound now.
        final BasicInfoData finalData =data;
        // Shown again on every bind, because a recycled holder may still have it hidden from an
        // earlier row.
        holder.pb.setVisibility(View.VISIBLE);
        // The listener's Integer model type matches the load call. Both callbacks hide the
        // spinner, so it goes away on success and on failure, and returning false lets Glide still
        // set the image or handle the failure.
        Glide.with(context).load(data.getInfo_images()).listener(new RequestListener<Integer, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                holder.pb.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                holder.pb.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.iv_basic_info);

        holder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getS is compared as a string; values other than "1" and "2" match no branch, so
                // the tap does nothing.
                if(finalData.getS().equals("1")) {

                    Intent intentHome = new Intent(context, AppInfoPregnancySlider.class);
                    intentHome.putExtra("head", finalData.getS1());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    // Called immediately after startActivity, so this launch slides in from the
                    // right instead of using the default animation.
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else  if(finalData.getS().equals("2")){

                    Intent intentHome = new Intent(context, FollowGarbhsanskarActivity.class);
                    intentHome.putExtra("head", finalData.getS1());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list given to the constructor must not be null.
        return dataList.size();
    }

    /**
     * Finds the row's views once per inflation; ln_cat_click is the view the click listener is
     * attached to, not the image itself.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_basic_info;
        ProgressBar pb;
        LinearLayout ln_cat_click;

        public ViewHolder(View view) {
            super(view);
            iv_basic_info = view.findViewById(R.id.iv_basic_info);
            pb = view.findViewById(R.id.pb);
            ln_cat_click = view.findViewById(R.id.ln_cat_click);
        }
    }
}
