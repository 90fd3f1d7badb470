/*
 * Feeds a grid of poster images from a list of ImagePdf. getView reuses the recycled cell when one
 * is given and loads the item's getPoster_url() into it with Glide. It also sets a tap handler
 * that opens ViewPosterSliderActivity with the URL, the type "Halrada" and the tapped index.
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

public class HalradaGridAdapter extends BaseAdapter {

    private Context mContext;
    private final ArrayList<ImagePdf> Imageid ;

    public HalradaGridAdapter(Context c,ArrayList<ImagePdf> Imageid ) {
        mContext = c;
        this.Imageid = Imageid;
    }

    @Override
    public int getCount() {
        return Imageid.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed before
        // them.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are looked up on every call, even for a reused cell, and the image and click
        // handler are set afresh each time so a reused cell never keeps another item's poster or
        // target.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null){
            convertView = inflater.inflate(R.layout.grid_pdf_item,parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.grid_image);
        FrameLayout ln_click = (FrameLayout) convertView.findViewById(R.id.ln_click);

        final ImagePdf im = Imageid.get(position);
        // thumbnail(0.5f) first shows a copy at half the target size, then swaps in the full image
        // once it is loaded.
        Glide.with(mContext)
                .load(im.getPoster_url())
                .thumbnail(0.5f)
                .into(imageView );

        // Here we set the scaleType programmatically(but you can do it in xml as well)
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ln_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ViewPosterSliderActivity.class);
                intent.putExtra("IMAGE_RES", im.getPoster_url());
                intent.putExtra("type","Halrada");
                // The grid index is sent along with the URL; it is the item's position in Imageid,
                // so the receiving screen gets the same index into the same ordering.
                intent.putExtra("pos",position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }
    public class ViewHolder {
        SquareImageView imageView;
    }

}
