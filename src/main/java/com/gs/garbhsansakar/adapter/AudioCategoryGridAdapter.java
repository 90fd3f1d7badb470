/*
 * Fills a grid of audio categories, one cell per AudioCatData, showing its name. BaseAdapter calls
 * getCount and getView; getView reuses the recycled cell when one is given and attaches a fresh
 * click listener bound to that position's item. On tap, connectivity is checked through
 * CommanClass, then SongAlbumActivity opens with the category's id and name as extras.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activitynew.SongAlbumActivity;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.AudioCatData;
import com.gs.garbhsansakar.utils.SquareImageView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class AudioCategoryGridAdapter extends BaseAdapter {

    private Context mContext;
    private final ArrayList<AudioCatData> Imageid ;
    CommanClass cc;

    public AudioCategoryGridAdapter(Context c,ArrayList<AudioCatData> Imageid ) {

        mContext = c;
        this.Imageid = Imageid;
        cc=new CommanClass(c);

    }

    @Override
    public int getCount() {
        return Imageid.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers must read items from the list they passed in rather than
        // through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids are not stable across changes to the list.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means no recycled cell is available, so a new one is inflated;
        // otherwise the old cell is rebound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rc_cat_library, parent, false);
        }

        TextView tv_cat_title = (TextView)convertView.findViewById(R.id.tv_cat_title);
        LinearLayout ln_view_screen = (LinearLayout) convertView.findViewById(R.id.ln_view_screen);
        LinearLayout ln_not_3 = (LinearLayout)convertView.findViewById(R.id.ln_not_3);
        // Captured as final so the click listener opens the category for this cell's position.
        final AudioCatData im = Imageid.get(position);
        tv_cat_title.setText(im.getCatName());

        // The listener is replaced on every getView, so a recycled cell never opens its previous
        // category.
        ln_view_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(mContext, "No Internet Connection").show();
                } else
                {
                    Intent intent = new Intent(mContext,SongAlbumActivity.class);
                    intent.putExtra("catID",im.getCatId());
                    intent.putExtra("catName",im.getCatName());
                    // The new-task flag lets the start succeed from a context that is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        SquareImageView imageView;
    }

}
