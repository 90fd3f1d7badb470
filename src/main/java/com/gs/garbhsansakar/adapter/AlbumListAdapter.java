/*
 * Shows an album's songs as a RecyclerView list and, on tap, opens the matching player for the
 * song. Each row shows the song's title and description, and a per-item flag picks whether the
 * animated GIF or the download icon is visible. A tap first checks connectivity through
 * CommanClass, then callPlayer branches on the song type. "Simple" songs open
 * TempPlayMusicActivity with an index counted among Simple songs only. "YouTube link" songs open
 * YoutubeVideoActivity and pause the shared player held in SongAlbumActivity.mp.
 */
package com.gs.garbhsansakar.adapter;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.YoutubeVideoActivity;
import com.gs.garbhsansakar.activitynew.SongAlbumActivity;
import com.gs.garbhsansakar.activitynew.TempPlayMusicActivity;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.AlbumSongsListItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Backing list that the adapter indexes directly; it is held by reference, so item counts and
     * positions follow whatever the caller puts in it.
     */
    ArrayList<AlbumSongsListItem> AlbumSongsList;
    /**
     * catID is passed through unchanged to TempPlayMusicActivity so the player can load the same
     * category.
     */
    String task_id="", catID="",folderPath,mainFolderPath;
    ArrayList<Long> list = new ArrayList<Long>();
    ProgressDialog pDialog;
    private DownloadManager downloadManager;
    private long refid;
    CommanClass cc;

    /**
     * The context must be able to start activities, because callPlayer starts activities from it.
     */
    public AlbumListAdapter(Context context, ArrayList<AlbumSongsListItem> AlbumSongsList, String catID) {
        this.context = context;
        this.catID = catID;
        this.AlbumSongsList = AlbumSongsList;
        cc=new CommanClass(context);
        downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.albumlist_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_song_title.setText(AlbumSongsList.get(position).getTitle());
        holder.tv_song_description.setText(AlbumSongsList.get(position).getDescription());
        // Rows are recycled, so both branches set the visibility of both views; otherwise a reused
        // row would keep the previous song's icon state.
        if (AlbumSongsList.get(position).isImageChanged()){
            holder.gifImageView.setVisibility(View.VISIBLE);
            holder.iv_download.setVisibility(View.GONE);
        } else {
            holder.iv_download.setVisibility(View.VISIBLE);
            holder.gifImageView.setVisibility(View.GONE);
        }

        // Every row gets the same bundled drawable as its icon, whatever the song.
        Picasso.with(context).load(R.drawable.gs_child).into(holder.iv_album_icon);

        holder.ll_song_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection the tap only shows an error toast and opens nothing.
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(context, "No Internet Connection").show();
                } else {
                    // The current adapter position picks the song to open.
                    callPlayer(holder.getAdapterPosition(),position);
                }
            }
        });
    }

    /* Open the player for the selected song*/
    private void callPlayer(int adapterPosition, int position) {
        // Reads the item at the position current at click time rather than at bind time.
        AlbumSongsListItem am = AlbumSongsList.get(adapterPosition);
        String song_type = am.getSong_type();
        String url = am.getAudioName();
        // Any song type other than "Simple" or "YouTube link" makes the tap do nothing.
        if (song_type.equals("Simple")){
            Intent intent = new Intent(context , TempPlayMusicActivity.class);
            // The player lists only the "Simple" songs: the position is the song's place among them.
            int simplePosition = 0;
            // Counts the Simple songs before the tapped row; e.g. for [Simple, YouTube link,
            // Simple], tapping index 2 gives simplePosition 1.
            for (int i = 0; i < adapterPosition; i++) {
                if (AlbumSongsList.get(i).getSong_type().equals("Simple")) simplePosition++;
            }
            intent.putExtra("position" ,simplePosition);
            intent.putExtra("catId" ,catID);
            context.startActivity(intent);
        } else if(song_type.equals("YouTube link")) {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity; the
            // song's audio name field is sent as the video URL.
            context.startActivity(new Intent(context,YoutubeVideoActivity.class).putExtra("URL",url).putExtra("head_title","Video").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // Pauses the album screen's shared MediaPlayer so its audio does not play over the
            // video.
            if (SongAlbumActivity.mp.isPlaying()){
                SongAlbumActivity.mp.pause();
            }
        }
    }

    @Override
    public int getItemCount() {
        return AlbumSongsList.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_song_title, tv_song_description;
        RoundedImageView iv_album_icon;
        ImageView iv_download;
        LinearLayout ll_song_item;
        GifImageView gifImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_song_title = (TextView) itemView.findViewById(R.id.tv_song_title);
            iv_album_icon = (RoundedImageView) itemView.findViewById(R.id.iv_album_icon);
            tv_song_description = (TextView) itemView.findViewById(R.id.tv_song_description);
            iv_download = (ImageView) itemView.findViewById(R.id.iv_download);
            ll_song_item = (LinearLayout) itemView.findViewById(R.id.ll_song_item);
            gifImageView = itemView.findViewById(R.id.gifImageView);
        }
    }
}
