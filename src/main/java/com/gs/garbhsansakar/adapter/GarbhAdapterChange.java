/*
 * Shows a RecyclerView of image cards built from GarbhDataChange items, loading each image with
 * Glide while a spinner shows. A tap routes on the item's getS() value: "5" sends a local
 * broadcast, "6" opens AppBenefitActivity with contentfrom "ra", and any other value opens
 * TaskWithTextImageActivity using that value as the category id. Both activity launches use a
 * slide transition, and a tap without a connection only shows an error toast.
 */
package com.gs.garbhsansakar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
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
import com.gs.garbhsansakar.activity.AppBenefitActivity;
import com.gs.garbhsansakar.activity.TaskWithTextImageActivity;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.model.GarbhDataChange;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class GarbhAdapterChange extends RecyclerView.Adapter<GarbhAdapterChange.ViewHolder> {

    private List<GarbhDataChange> garbhList;
    private int rowLayout;
    /**
     * Typed as Activity rather than Context because getGSID calls overridePendingTransition, which
     * only an Activity has.
     */
    public Activity mContext;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_basic_info;
        LinearLayout ln_cat_click;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_basic_info = itemView.findViewById(R.id.iv_basic_info);
            progressBar = itemView.findViewById(R.id.pb);
            ln_cat_click = itemView.findViewById(R.id.ln_cat_click);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }

    }

    public GarbhAdapterChange(List<GarbhDataChange> garbhList, int rowLayout, Activity context) {
        this.garbhList = garbhList;
        this.rowLayout = rowLayout;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return garbhList == null ? 0 : garbhList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        GarbhDataChange myItem = garbhList.get(i);
        // The spinner is shown again on every bind because a recycled holder may still have it
        // hidden from an earlier image.
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        // The listener is typed for an Integer model, matching the value passed to load, and hides
        // the spinner on both failure and success.
        Glide.with(mContext).load(myItem.getInfo_images()).listener(new RequestListener<Integer, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                viewHolder.progressBar.setVisibility(View.GONE);
                // Returning false leaves the target handling to Glide, so the image or error
                // drawable is still set on the ImageView; returning true would skip that.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                viewHolder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(viewHolder.iv_basic_info);

        viewHolder.ln_cat_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked per tap, and the position is read then so it tracks any
                // moved rows.
                if (!AppController.cc.isConnectingToInternet())
                    Toasty.error(mContext, "No Internet connection").show();
                else
                    getGSID(viewHolder.getAdapterPosition());
            }
        });
    }

    private void getGSID(int adapterPosition) {
        // NO_POSITION means the row has left the adapter, so returning early avoids get(-1).
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        GarbhDataChange card = garbhList.get(adapterPosition);
        // For example, getS() of "5" broadcasts, "6" opens the benefit screen, and "3" opens
        // TaskWithTextImageActivity with cat_id "3".
        if (card.getS().equals("5")) {
            Intent intent = new Intent("custom-event-garbhh");
            intent.putExtra("garbhh", "demo");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        } else if (card.getS().equals("6")) {
            Intent mainIntent1 = new Intent(mContext, AppBenefitActivity.class);
            mainIntent1.putExtra("head", card.getGarbhheading());
            mainIntent1.putExtra("contentfrom", "ra");
            mainIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mainIntent1);
            // Called right after startActivity so the slide animation applies to this launch.
            mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
            Intent mainIntent1 = new Intent(mContext, TaskWithTextImageActivity.class);
            mainIntent1.putExtra("head", card.getGarbhheading());
            mainIntent1.putExtra("cat_id", card.getS());
            mainIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mainIntent1);
            mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }
}
