/*
 * Lists videos in a RecyclerView. Each row shows a title, a thumbnail loaded with Glide, and play
 * and download controls. Play checks connectivity through cc and, if that passes, opens
 * YoutubeVideoActivity with the video link. Download runs YouTubeExtractor on the link and hands
 * the first matching stream URL to the rest of the app through a local broadcast. Both handlers
 * find their row through getAdapterPosition() at tap time and read the same videoList that binding
 * uses.
 */
package com.gs.garbhsansakar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.YoutubeVideoActivity;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.VideoData;

import es.dmoral.toasty.Toasty;

import java.util.Arrays;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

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


    public VideoAdapter(List<VideoData> videoList, int rowLayout, Context context) {
        this.videoList = videoList;
        this.rowLayout = rowLayout;
        mContext = context;
        cc = new CommanClass(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        VideoData myItem = videoList.get(i);

        viewHolder.tv_video_title.setText(myItem.getVideo_title());

        // Both callbacks hide the progress bar, so it stops once the load ends either way.
        // Returning false keeps Glide's default handling, so the image or error drawable still
        // goes into iv_back.
        Glide.with(mContext)
                .load(myItem.getVideo_img())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        viewHolder.progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        viewHolder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(viewHolder.iv_back);

        // Reassigned on every bind; the position is read when the tap happens, so a recycled row
        // plays the video it shows now.
        viewHolder.ln_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // When cc.isConnectingToInternet() returns false, only an error toast is shown and
               // no activity starts.
               if (!cc.isConnectingToInternet())
                {
                    Toasty.error(mContext, "No Internet Connection").show();
                }else {
                   getVideoID(viewHolder.getAdapterPosition());
               }
            }
        });


        viewHolder.ln_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVideoIDForDownload(viewHolder.getAdapterPosition());
            }
        });

    }


    @SuppressLint("StaticFieldLeak")
    private void getVideoIDForDownload(int position) {

        final VideoData myItem = videoList.get(position);

        final  String last_id = myItem.getVideo_link();
        @SuppressLint("StaticFieldLeak") YouTubeExtractor mExtractor = new YouTubeExtractor(mContext) {

            @SuppressWarnings("deprecation")
            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {

                // A null map means no streams came back, so nothing is broadcast and the user gets
                // no message from here.
                if (ytFiles != null)
                {
                    // The tags are looked up in this order, a tag with no matching file is
                    // skipped, and only the first one found is sent.
                    List<Integer> iTags = Arrays.asList(22, 137, 18);
                    for (Integer iTag : iTags) {
                        YtFile ytFile = ytFiles.get(iTag);
                        if (ytFile != null) {
                            String downloadUrl = ytFile.getUrl();

                            // Sent through LocalBroadcastManager, so only receivers registered in
                            // this app's process for "custom-event-video" get it; they read the
                            // URL from the "videolink" extra.
                            Intent intent = new Intent("custom-event-video");
                            intent.putExtra("videolink", downloadUrl);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            break;
                        }
                    }
                }

            }

        };
        mExtractor.extract(last_id, true, true);

    }


    /**
     * Opens YoutubeVideoActivity with the extras "URL" and "head_title" only when the link is
     * neither null nor empty; otherwise the tap does nothing.
     */
    private void getVideoID(int position) {

        VideoData video = videoList.get(position);

        String URL = video.getVideo_link();
        String head_title = video.getVideo_title();

        if (URL != null)
        {
            if (!URL.equals(""))
            {
                // mContext may be a non-Activity Context, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from one.
                mContext.startActivity(new Intent(mContext, YoutubeVideoActivity.class)
                        .putExtra("URL", URL)
                        .putExtra("head_title", head_title)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }

    }




}
