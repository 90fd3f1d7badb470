/*
 * Grid adapter that loads each ImagePdf's poster URL with Glide into a cell of grid_pdf_item.
 * Tapping a cell opens ViewPosterSliderActivity with the poster URL, the type "Shlok" and the cell
 * position. Recycled cell views are reused, but their child views are looked up again on each
 * getView call.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.ViewPosterSliderActivity;
import com.gs.garbhsansakar.model.ImagePdf;
import com.gs.garbhsansakar.utils.SquareImageView;

import java.util.ArrayList;

public class ShlokGridAdapter extends BaseAdapter {
    private Context mContext;

    private final ArrayList<ImagePdf> Imageid;

    public ShlokGridAdapter(Context c, ArrayList<ImagePdf> Imageid) {
        mContext = c;
        this.Imageid = Imageid;
    }

    public int getCount() {
        return Imageid.size();
    }

    /**
     * Always returns null, so callers must read items from the list by position instead of through
     * getItem.
     */
    public Object getItem(int position) {
        return null;
    }

    /**
     * The row id is just the position, so ids are not stable if the list changes order.
     */
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        SquareImageView imageView;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates only when there is no view to recycle; otherwise the old cell is rebound below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_pdf_item, parent, false);

        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.grid_image);
        FrameLayout ln_click = (FrameLayout) convertView.findViewById(R.id.ln_click);

        final ImagePdf im = Imageid.get(position);
        // thumbnail(0.5f) first shows a half-size load of the same URL while the full image loads.
        Glide.with(mContext).load(im.getPoster_url()).thumbnail(0.5f).into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);


        ln_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {

                    Intent intent = new Intent(mContext, ViewPosterSliderActivity.class);
                    intent.putExtra("IMAGE_RES", im.getPoster_url());
                    intent.putExtra("type", "Shlok");
                    intent.putExtra("pos", position);
                    // NEW_TASK lets startActivity succeed even when mContext is not an Activity
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }
}
