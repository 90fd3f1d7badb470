/*
 * Binds a list of song items into albumlist_item rows showing title, description, a cover image
 * and either an animated GIF or a download icon. Tapping a row opens TempPlayMusicActivity with
 * the row's position and the fixed category value "allSongs". The offline flag given to the
 * constructor hides the download icon on every row. The adapter keeps the caller's list reference,
 * so it shows whatever that list holds when the RecyclerView next binds or counts.
 */
package com.gs.garbhsansakar.adapter;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activitynew.TempPlayMusicActivity;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.AlbumSongsListItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class PlayAllSongsListAdapter extends RecyclerView.Adapter<PlayAllSongsListAdapter.MyViewHolder> {
    private DownloadManager downloadManager;
    private long refid;
    CommanClass cc;
    ProgressDialog pDialog;
    String folderPath, mainFolderPath;
    ArrayList<Long> list = new ArrayList<>();
    String task_id = "";
    /**
     * Set once from the constructor; when true, onBindViewHolder hides the download icon after the
     * GIF/icon choice is made.
     */
    boolean boolOfline = false;
    String catId;
    private Context context;
    /**
     * Same list object the caller passed in; adapter positions index straight into it.
     */
    ArrayList<AlbumSongsListItem> AlbumSongsList;

    public PlayAllSongsListAdapter(Context context, ArrayList<AlbumSongsListItem> albumSongsList, boolean isOf) {
        this.context = context;
        boolOfline = isOf;
        AlbumSongsList = albumSongsList;
        cc = new CommanClass(context);
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_song_title, tv_song_description;
        RoundedImageView iv_album_icon;
        LinearLayout ll_song_item;
        ImageView iv_download;
        GifImageView gifImageView;

        public MyViewHolder(View view) {
            super(view);
            tv_song_title = (TextView) view.findViewById(R.id.tv_song_title);
            iv_album_icon = (RoundedImageView) view.findViewById(R.id.iv_album_icon);
            tv_song_description = (TextView) view.findViewById(R.id.tv_song_description);
            iv_download = (ImageView) view.findViewById(R.id.iv_download);
            ll_song_item = (LinearLayout) view.findViewById(R.id.ll_song_item);
            gifImageView = (GifImageView) view.findViewById(R.id.gifImageView);
        }
    }

    @Override
    public PlayAllSongsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.albumlist_item, parent, false);
        return new PlayAllSongsListAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final PlayAllSongsListAdapter.MyViewHolder holder, final int position) {
        holder.tv_song_title.setText(AlbumSongsList.get(position).getTitle());
        holder.tv_song_description.setText(AlbumSongsList.get(position).getDescription());
        // Both branches set both views because holders are recycled, so exactly one of the GIF and
        // download icon is visible for a flagged or unflagged item.
        if (AlbumSongsList.get(position).isImageChanged()) {
            holder.gifImageView.setVisibility(View.VISIBLE);
            holder.iv_download.setVisibility(View.GONE);
        } else {
            holder.gifImageView.setVisibility(View.GONE);
            holder.iv_download.setVisibility(View.VISIBLE);
        }

        String imageLink = AlbumSongsList.get(position).getCatImage();
        // An empty image link falls back to the bundled music mipmap instead of asking Picasso to
        // load an empty path.
        if (imageLink.equals("")) {
            Picasso.with(context).load(R.mipmap.music).into(holder.iv_album_icon);
        } else {
            // Spaces are escaped so the link is a valid URL, e.g. "a b.png" becomes "a%20b.png".
            imageLink = imageLink.replace(" ", "%20");
            Picasso.with(context).load(imageLink).into(holder.iv_album_icon);
        }


        holder.ll_song_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("@SongID", "" + AlbumSongsList.get(position).getSong_id());
                Log.e("@CatId", "" + AlbumSongsList.get(position).getCatId());
                Intent intent = new Intent(context, TempPlayMusicActivity.class);
                // The position is the bind-time adapter position, and the category extra is always
                // "allSongs"; the item's own category id is only logged above.
                intent.putExtra("position", position);
                intent.putExtra("catId", "allSongs");
                context.startActivity(intent);
            }
        });

        // Runs after the GIF/icon branch so offline mode overrides it; GIF visibility is left as
        // chosen there.
        if (boolOfline) {
            holder.iv_download.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return AlbumSongsList.size();
    }
}
