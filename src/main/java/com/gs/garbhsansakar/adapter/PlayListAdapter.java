/*
 * Shows songs in play_list_item rows with one fixed cover image and a GIF or download icon per
 * item. Tapping a row, when online, sends the row position as a local "rv-click-event" broadcast;
 * offline it only shows an error toast. Tapping the download icon enqueues a DownloadManager
 * request that saves the song as an mp3 named from its title inside a folder named from its
 * category on external storage. It then writes the returned download id and the paths to
 * preferences under br_* keys. refid, folderPath, mainFolderPath and list are shared fields
 * overwritten by each download tap.
 */
package com.gs.garbhsansakar.adapter;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.AlbumSongsListItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.MyViewHolder> {
    int old_pos;
    private DownloadManager downloadManager;
    private long refid;
    CommanClass cc;
    ProgressDialog pDialog;
    String folderPath, mainFolderPath;
    /**
     * Cleared before every enqueue, so after a download tap it holds only the most recent download
     * id.
     */
    ArrayList<Long> list = new ArrayList<>();
    String task_id = "";
    int cur_position;

    private Context context;
    ArrayList<AlbumSongsListItem> AlbumSongsList;

    public PlayListAdapter(Context context, ArrayList<AlbumSongsListItem> albumSongsList, int position) {
        this.context = context;
        cur_position = position;
        AlbumSongsList = albumSongsList;
        cc = new CommanClass(context);

        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_song_title, tv_song_description;
        RoundedImageView iv_album_icon;
        ImageView iv_download;
        GifImageView gifImageView;

        LinearLayout ll_item;

        public MyViewHolder(View view) {
            super(view);
            tv_song_title = (TextView) view.findViewById(R.id.tv_song_title);
            iv_album_icon = (RoundedImageView) view.findViewById(R.id.iv_album_icon);
            tv_song_description = (TextView) view.findViewById(R.id.tv_song_description);
            iv_download = (ImageView) view.findViewById(R.id.iv_download);
            gifImageView = (GifImageView) view.findViewById(R.id.gifImageView);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }

    @Override
    public PlayListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.play_list_item, parent, false);
        return new PlayListAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final PlayListAdapter.MyViewHolder holder, final int position) {
        holder.tv_song_title.setText(AlbumSongsList.get(position).getTitle());
        holder.tv_song_description.setText(AlbumSongsList.get(position).getDescription());

        // Both visibilities are set in each branch because recycled holders keep the previous
        // row's state.
        if (AlbumSongsList.get(position).isImageChanged()) {
            holder.gifImageView.setVisibility(View.VISIBLE);
            holder.iv_download.setVisibility(View.GONE);
        } else {
            holder.gifImageView.setVisibility(View.GONE);
            holder.iv_download.setVisibility(View.VISIBLE);
        }

        // Every row gets the same gs_child drawable, regardless of the item's own image fields.
        Picasso.with(context).load(R.drawable.gs_child).into(holder.iv_album_icon);

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connectivity check gates only the broadcast; the download click below does
                // not check it.
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(context, "No Internet Connection").show();
                } else {
                    sendMessage(position);
                }
            }
        });

        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cc.showToast("Downloading Initiated");
                // Hides the icon right away so the same row can't start a second download; the
                // next bind resets it from isImageChanged.
                holder.iv_download.setVisibility(View.GONE);
                Log.e("@@inDownloadClick", "");
                // File name comes from the title with spaces replaced, e.g. "Om Chant" becomes
                // "Om_Chant.mp3"; folderPath later stores this file name, not a directory.
                String name = AlbumSongsList.get(position).getTitle().replace(" ", "_");
                name = name + ".mp3";

                folderPath = name;
                String audioLink = AlbumSongsList.get(position).getAudioName();
                list.clear();
                // The category name, with spaces made underscores, becomes a subfolder under the
                // external storage path built from cc.folderName.
                String CatName = AlbumSongsList.get(position).getCatName().replace(" ", "_");
                String folderName = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.wappnet.savitrimission/" + cc.folderName + "/";
                File file = new File(folderName, CatName);
                // mkdirs creates any missing parent folders too, so the whole chain exists before
                // the destination file is set.
                if (!file.exists()) {
                    file.mkdirs();
                    Log.e("@SongFolderPath", "" + file.getAbsolutePath());

                }
                mainFolderPath = file.getAbsolutePath();

                // The item's audio name is used directly as the download source URL.
                Uri Download_Uri = Uri.parse(audioLink);
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

                //Restrict the types of networks over which this download may proceed.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                //Set whether this download may proceed over a roaming connection.
                request.setAllowedOverRoaming(false);
                //Set the title of this download, to be displayed in notifications (if enabled).
                request.setTitle(name + " Downloading");
                //Set a description of this download, to be displayed in notifications (if enabled)
                request.setDescription("Downloading " + name);
                request.setVisibleInDownloadsUi(true);
                // The destination is mainFolderPath/name, passed to DownloadManager as a file URI.
                File newPersonalFile = new File(mainFolderPath, name);
                Uri sUri = Uri.fromFile(newPersonalFile);
                Log.e("@@FileDownloadingPath", "" + newPersonalFile.getAbsolutePath());
                Log.e("@@FileDownloadingUri", "" + sUri);
                request.setDestinationUri(sUri);

                // enqueue returns the download id. It is stored as a string with both paths so
                // other code can read them back with the same keys after this adapter is gone.
                refid = downloadManager.enqueue(request);
                cc.savePrefString("br_refId", refid + "");
                cc.savePrefString("br_folderPath", folderPath + "");
                cc.savePrefString("br_mainFolderPath", mainFolderPath + "");
                Log.e("OUT", refid + "");
                list.add(refid);

            }
        });
    }

    /**
     * Sends a local in-process broadcast with action "rv-click-event" and extra "position"; only
     * receivers registered with the same LocalBroadcastManager receive it.
     */
    private void sendMessage(int pos) {
        Intent intent = new Intent("rv-click-event");
        // You can also include some extra data.
        intent.putExtra("position", pos);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    @Override
    public int getItemCount() {
        return AlbumSongsList.size();
    }
}
