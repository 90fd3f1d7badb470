/*
 * Shows videos in a RecyclerView with the same row views as the other video list. Here the
 * thumbnail comes from getVideo_image() as an Integer model, and only the play control gets a
 * handler. Tapping play checks connectivity through cc. It then reads the row at
 * getAdapterPosition() and, if that row's link is non-empty, opens YoutubeVideoActivity with the
 * link and title.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.gs.garbhsansakar.activity.YoutubeVideoActivity;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.VideoData;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class VideoAdapterYogaMedi extends RecyclerView.Adapter<VideoAdapterYogaMedi.ViewHolder> {

    /**
     * The Context this adapter was built with.
     */
    public Context mContext;
    String downloadUrl;

    private List<VideoData> videoList;
    private int rowLayout;

    CommanClass cc;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_video_title;
        ImageView iv_back;
        ProgressBar progress;
        LinearLayout ln_play;
        LinearLayout ln_download;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_video_title = (TextView) itemView.findViewById(R.id.tv_video_title);
            iv_back = (ImageView) itemView.findViewById(R.id.iv_back);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            ln_play = (LinearLayout) itemView.findViewById(R.id.ln_play);
            ln_download = (LinearLayout) itemView.findViewById(R.id.ln_download);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

        }

    }


    public VideoAdapterYogaMedi(List<VideoData> videoList, int rowLayout, Context context) {
        this.videoList = videoList;
        this.rowLayout = rowLayout;
        mContext = context;
        cc = new CommanClass(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent supplies layout params, but attachToRoot is false because the RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        final VideoData myItem = videoList.get(i);

        viewHolder.tv_video_title.setText(myItem.getVideo_title());

        // The listener is typed on Integer to match getVideo_image(), and Glide reads an Integer
        // model as an Android resource id. Both callbacks hide the progress bar and return false,
        // so Glide still puts the drawable or error image into iv_back.
        Glide.with(mContext)
                .load(myItem.getVideo_image())
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        viewHolder.progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        viewHolder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(viewHolder.iv_back);

        // A new listener on each bind reads the position when tapped, so a recycled or shifted row
        // plays the video it shows now.
        viewHolder.ln_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When cc.isConnectingToInternet() returns false, the only result is the error
                // toast; getVideoID is not called.
                if (!cc.isConnectingToInternet())
                {
                    Toasty.error(mContext, "No Internet Connection").show();
                }else {
                    getVideoID(viewHolder.getAdapterPosition());
                }

            }
        });


    }




    /**
     * Reads link and title from the row at this position; a null or empty link makes the tap do
     * nothing.
     */
    private void getVideoID(int position) {

        VideoData video = videoList.get(position);

        String URL = video.getVideo_link();
        String head_title = video.getVideo_title();

        if (URL != null)
        {
            if (!URL.equals(""))
            {
                // mContext is a plain Context here, and starting an activity from a non-Activity
                // context needs FLAG_ACTIVITY_NEW_TASK.
                mContext.startActivity(new Intent(mContext, YoutubeVideoActivity.class)
                        .putExtra("URL", URL)
                        .putExtra("head_title", head_title)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }

    }




}
