/*
 * Lists video rows, each a JZVideoPlayerStandard with a thumbnail, and for the first two rows
 * turns a YouTube link into a stream played through a caching proxy. onBindViewHolder loads the
 * thumbnail for every row, but only position 0 calls youTubeLinkExtract1 and only position 1 calls
 * youTubeLinkExtract2. Each of these shows a blocking progress dialog and runs a YouTubeExtractor.
 * Its completion callback stores the chosen stream URL and a success flag in per-position fields,
 * dismisses the dialog and sets up the player. A null extractor result shows an error toast
 * instead, and rows from position 2 on get only the thumbnail.
 */
package com.gs.garbhsansakar.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.model.FacebookLikeVideoData;

import es.dmoral.toasty.Toasty;

import java.util.Arrays;
import java.util.List;

public class FacebookLikeVideoAdapter extends RecyclerView.Adapter<FacebookLikeVideoAdapter.ViewHolder> {

    private List<FacebookLikeVideoData> videoList;
    /**
     * Layout resource inflated for every row. It must contain a view with id videoplayer of type
     * JZVideoPlayerStandard, because ViewHolder casts that view.
     */
    private int rowLayout;
    /**
     * The Activity this adapter was built with; its extraction callbacks use it too.
     */
    public Activity mContext;
    /**
     * Stream URLs chosen by the extractor callbacks, the first for position 0 and the second for
     * position 1. They live on the adapter, so they persist across rebinds.
     */
    String downloadUrl1, downloadUrl2;

    /**
     * Each flag becomes true when a wanted stream is found for its position, and nothing here
     * resets it, so it stays true for later binds of that position.
     */
    boolean isExtracted1 = false, isExtracted2 = false;

    public FacebookLikeVideoAdapter(List<FacebookLikeVideoData> videoList, int rowLayout, Activity context) {
        this.videoList = videoList;
        this.rowLayout = rowLayout;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final FacebookLikeVideoData myItem = videoList.get(position);
        // The proxy from AppController is handed to the extractor callbacks, which set up the
        // player with the proxy's address for the stream, so playback goes through the local
        // cache.
        HttpProxyCacheServer proxy = AppController.getProxy(mContext);

        // Extraction runs on every bind of these two positions. Scrolling row 0 off screen and
        // back therefore starts another extraction and shows another progress dialog.
        if (position == 0) {
            youTubeLinkExtract1(myItem.getVideourl(), proxy, viewHolder);
        } else if (position == 1) {
            youTubeLinkExtract2(myItem.getVideourl(), proxy, viewHolder);
        }
        // The thumbnail load does not depend on extraction and runs for every row, targeting the
        // player's own thumbnail view.
        Glide.with(mContext).load(myItem.getThumbil()).into(viewHolder.videoplayer.thumbImageView);
    }

    private void youTubeLinkExtract1(String video_link, final HttpProxyCacheServer proxy, final ViewHolder viewHolder) {

        // The dialog cannot be cancelled, so the screen stays blocked until the callback dismisses
        // it on either the success branch or the null branch.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        new YouTubeExtractor(mContext) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
                if (ytFiles != null) {
                    // Tags are checked in this order and the loop does not stop at a match, so the
                    // last tag present wins. For example, if 22 and 18 both exist, downloadUrl1
                    // ends as the URL for 18.
                    List<Integer> iTags = Arrays.asList(22, 137, 18);
                    for (Integer iTag : iTags) {
                        YtFile ytFile = ytFiles.get(iTag);
                        if (ytFile != null) {
                            downloadUrl1 = ytFile.getUrl();
                            mContext.setTitle("Garbh Sanskar Guru");
                            isExtracted1 = true;
                        }
                    }
                    progressDialog.dismiss();
                    // The flag comes from the field rather than from this run, so a run that finds
                    // none of the tags still sets up the player if an earlier run succeeded.
                    if (isExtracted1) {
                        viewHolder.videoplayer.setUp(proxy.getProxyUrl(downloadUrl1), 1, "Garbh Sanskar Guru App Tour");
                    }
                } else {
                    progressDialog.dismiss();

                    // A null result means no formats came back, so the row keeps only its
                    // thumbnail and the user sees this toast.
                    Toasty.error(mContext, "Video will be available soon, kindly complete other activities.").show();

                }
            }
        }.extract(video_link, true, true);
    }

    /**
     * Follows the same steps as youTubeLinkExtract1 but writes downloadUrl2 and isExtracted2 and
     * uses its own player title, so the two rows never overwrite each other's result.
     */
    private void youTubeLinkExtract2(String video_link, final HttpProxyCacheServer proxy, final ViewHolder viewHolder) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        new YouTubeExtractor(mContext) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
                if (ytFiles != null) {
                    List<Integer> iTags = Arrays.asList(22, 137, 18);
                    for (Integer iTag : iTags) {
                        YtFile ytFile = ytFiles.get(iTag);
                        if (ytFile != null) {
                            downloadUrl2 = ytFile.getUrl();
                            mContext.setTitle("Garbh Sanskar Guru");
                            isExtracted2 = true;
                        }
                    }
                    progressDialog.dismiss();
                    if (isExtracted2) {
                        viewHolder.videoplayer.setUp(proxy.getProxyUrl(downloadUrl2), 1, "Garbh Sanskar Guru App Intro");
                    }
                } else {
                    progressDialog.dismiss();
                    Toasty.error(mContext, "Video will be available soon, kindly complete other activities.").show();
                }
            }
        }.extract(video_link, true, true);
    }


    /**
     * Static, so holders keep no reference to the adapter; the row's click listener is this holder
     * itself.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        JZVideoPlayerStandard videoplayer;


        public ViewHolder(View itemView) {
            super(itemView);
            videoplayer = (JZVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
