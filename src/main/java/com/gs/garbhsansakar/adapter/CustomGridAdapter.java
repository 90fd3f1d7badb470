/*
 * Fills a grid with album categories from a list passed in at construction. Each cell binds the
 * category name and an image loaded from a link with Picasso. Tapping a cell opens
 * SongAlbumActivity for that category, but only when CommanClass reports an internet connection.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activitynew.SongAlbumActivity;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.AlbumItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomGridAdapter extends BaseAdapter {

    private Context mContext;

    ArrayList<AlbumItem> songsItems;


    CommanClass cc;

    public CustomGridAdapter(Context mContext, ArrayList<AlbumItem> songsItems) {
        this.mContext = mContext;
        // Built once and shared by every cell's click listener for the connectivity check.
        cc = new CommanClass(mContext);
        this.songsItems = songsItems;

    }

    @Override
    public int getCount() {
        return songsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return songsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow row order, not the items themselves.
        return position;
    }

    @Override
    public View getView(final int position,View convertView, ViewGroup parent) {
        View grid;
        // A recycled convertView is reused as-is; only a null one causes songlist_item to be
        // inflated.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.songlist_item, parent, false);


        } else {
            grid = convertView;
        }
        TextView textView = (TextView) grid.findViewById(R.id.grid_text);
        ImageView imageView = (ImageView)grid.findViewById(R.id.grid_image);
        LinearLayout ll_grid = (LinearLayout) grid.findViewById(R.id.ll_grid);


        textView.setText(songsItems.get(position).getCatName());

        // Spaces in the link are percent-encoded before loading, e.g. "cat img.png" becomes
        // "cat%20img.png"; no other characters are changed.
        String imageLink = songsItems.get(position).getCatImg().replace(" ", "%20");
        Picasso.with(mContext)
                .load(imageLink)
                .into(imageView);

        // The listener is set again on every call, so a recycled cell always acts on its current
        // position rather than the one it was built for.
        ll_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection the tap does nothing; otherwise the category id and name go
                // out as the catID and catName extras.
                if (cc.isConnectingToInternet()) {
                    Intent intent = new Intent(mContext, SongAlbumActivity.class);
                    intent.putExtra("catID", songsItems.get(position).getCatId());
                    intent.putExtra("catName", songsItems.get(position).getCatName());
                    mContext.startActivity(intent);
                }

            }
        });

        return grid;
    }
}
