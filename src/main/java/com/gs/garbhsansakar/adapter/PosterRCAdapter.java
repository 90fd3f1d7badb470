/*
 * Shows a grid of ImagePdf pictures, inflating whatever row layout the caller passes and loading
 * each picture URL with Glide. A tap on a row's frame calls open with the item and its current
 * adapter position. The default open starts ViewPosterSliderActivity with the picture URL, the
 * item's type as gallery name, and that position. ArticleRCAdapter overrides onBindViewHolder and
 * open and reads the package-visible posterList and mContext.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.ViewPosterSliderActivity;
import com.gs.garbhsansakar.model.ImagePdf;

import java.util.ArrayList;

/**
 * Grid of gallery pictures. A tap opens the full-screen pager at that picture.
 */
public class PosterRCAdapter extends RecyclerView.Adapter<PosterRCAdapter.ViewHolder> {
    ArrayList<ImagePdf> posterList;
    private int rowLayout;
    Context mContext;

    public PosterRCAdapter(ArrayList<ImagePdf> posterList, int rowLayout, Context context) {
        this.posterList = posterList;
        this.rowLayout = rowLayout;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return posterList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        Glide.with(mContext)
                .load(posterList.get(i).getPoster_url())
                .thumbnail(0.5f)
                .into(viewHolder.grid_image);
        viewHolder.ln_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured at bind time, so it follows
                // items that have moved. The same index picks the item and becomes the pager's
                // starting page.
                open(posterList.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
            }
        });
    }

    void open(ImagePdf im, int position) {
        Intent intent = new Intent(mContext, ViewPosterSliderActivity.class);
        intent.putExtra("IMAGE_RES", im.getPoster_url());
        // The type becomes the slider's title and chooses which gallery it loads. pos is this
        // row's index, and the slider uses it only if it falls inside the loaded gallery.
        intent.putExtra("type", im.getPoster_type());
        intent.putExtra("pos", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView grid_image;
        TextView tv_poster_title;
        FrameLayout ln_click;

        public ViewHolder(View itemView) {
            super(itemView);
            grid_image = (ImageView) itemView.findViewById(R.id.grid_image);
            // Only subclasses fill or show tv_poster_title; this class leaves it as inflated.
            tv_poster_title = (TextView) itemView.findViewById(R.id.tv_poster_title);
            ln_click = (FrameLayout) itemView.findViewById(R.id.ln_click);
        }
    }
}
