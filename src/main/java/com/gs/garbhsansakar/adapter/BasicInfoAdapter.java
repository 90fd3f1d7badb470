/*
 * Builds the home menu list, where each row shows a title and an image and routes to a feature
 * screen. The image is loaded by Glide while a progress bar spins, and the bar is hidden when
 * loading succeeds or fails. On tap, the row's code string getS() selects one of seven activities:
 * information, quotes, audio, video, tips, quiz or games. Every target gets the row's title as
 * "head" and opens with a slide transition.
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
import com.gs.garbhsansakar.activity.AudioCategoryActivity;
import com.gs.garbhsansakar.activity.BasicInformationActivity;
import com.gs.garbhsansakar.activity.QuizeActivity;
import com.gs.garbhsansakar.activity.QuotesActivity;
import com.gs.garbhsansakar.activity.TipsActivity;
import com.gs.garbhsansakar.activity.VideoCategoryActivity;
import com.gs.garbhsansakar.gamesactivity.MainActivity2;
import com.gs.garbhsansakar.model.BasicInfoData;

import java.util.ArrayList;

public class BasicInfoAdapter extends RecyclerView.Adapter<BasicInfoAdapter.ViewHolder> {
    private ArrayList<BasicInfoData> basicInfoList;
    /**
     * Kept as an Activity rather than a Context because overridePendingTransition exists only on
     * Activity.
     */
    private Activity context;

    public BasicInfoAdapter(Activity context, ArrayList<BasicInfoData> basicInfoList) {
        this.basicInfoList = basicInfoList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rc_basic_information, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final BasicInfoData od = basicInfoList.get(i);
        viewHolder.tv_cat_title.setText(od.getS1());
        // The bar is shown on every bind because a recycled row may have hidden it for an earlier
        // image.
        viewHolder.pb.setVisibility(View.VISIBLE);

        // The listener's model type is Integer, so info images are loaded as resource ids.
        Glide.with(context).load(od.getInfo_images()).listener(new RequestListener<Integer, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                viewHolder.pb.setVisibility(View.GONE);
                // Returning false leaves Glide to handle the failure as usual; the listener only
                // hides the spinner.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                viewHolder.pb.setVisibility(View.GONE);
                // Returning false lets Glide still put the drawable into the ImageView.
                return false;
            }
        }).into(viewHolder.iv_basic_info);
        viewHolder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes are compared as strings from "1" to "7"; any other value makes the tap do
                // nothing.
                if (od.getS().equals("1")){
                    Intent intentHome = new Intent(context, BasicInformationActivity.class);
                    intentHome.putExtra("head" ,od.getS1());
                    // Only the information screen gets the extra "cat_typee" key, here set to
                    // "rahshya".
                    intentHome.putExtra("cat_typee" ,"rahshya");
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    // The slide animation is applied right after startActivity, which is where the
                    // transition to the new screen takes effect.
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if (od.getS().equals("2")){
                    Intent intentHome = new Intent(context, QuotesActivity.class);
                    intentHome.putExtra("head" ,od.getS1());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if (od.getS().equals("3")){
                    Intent intentHome = new Intent(context, AudioCategoryActivity.class);
                    intentHome.putExtra("head" ,od.getS1());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if (od.getS().equals("4")){
                    Intent intentHome = new Intent(context, VideoCategoryActivity.class);
                    intentHome.putExtra("head" ,od.getS1());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if (od.getS().equals("5")){
                    Intent intentHome = new Intent(context, TipsActivity.class);
                    intentHome.putExtra("head" ,od.getS1());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                else if (od.getS().equals("6")){
                    Intent intentHome = new Intent(context, QuizeActivity.class);
                    intentHome.putExtra("head" ,od.getS1());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                }
                else if (od.getS().equals("7")){
                    // Code "7" opens the games screen.
                    Intent intentHome = new Intent(context, MainActivity2.class);
                    intentHome.putExtra("head" ,od.getS1());
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHome);
                    context.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return basicInfoList.size();
    }

    /**
     * Holds the row views found once when the layout is inflated; pb is the spinner shown while
     * the image loads.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_basic_info;
        TextView tv_cat_title;
        LinearLayout ln_cat_click;
        ProgressBar pb;
        public ViewHolder(View view) {
            super(view);
            iv_basic_info = (ImageView) view.findViewById(R.id.iv_basic_info);
            pb = (ProgressBar) view.findViewById(R.id.pb);
            ln_cat_click = (LinearLayout)view.findViewById(R.id.ln_cat_click);
            tv_cat_title = (TextView) view.findViewById(R.id.tv_cat_title);
        }
    }

}
