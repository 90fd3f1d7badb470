/*
 * Shows calendar posters as a grid and opens a poster viewer on tap. Each cell loads its poster
 * URL with Glide and scales it to fit. The click starts ViewPosterSliderActivity with the poster
 * URL, the type "Calender" and the cell's position.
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

public class CalenderGridAdapter extends BaseAdapter {

    private Context mContext;
    private final ArrayList<ImagePdf> Imageid;

    public CalenderGridAdapter(Context c, ArrayList<ImagePdf> Imageid) {

        mContext = c;
        this.Imageid = Imageid;

    }

    @Override
    public int getCount() {
        return Imageid.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so the poster list passed to the constructor is the only way to reach
        // items.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled cell is rebound in place; a new one is inflated only when none is given.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_pdf_item, parent, false);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.grid_image);
        FrameLayout ln_click =(FrameLayout) convertView.findViewById(R.id.ln_click);
        final ImagePdf im = Imageid.get(position);

        // Shows a half-size version first while the full poster loads.
        Glide.with(mContext)
                .load(im.getPoster_url())
                .thumbnail(0.5f)
                .into(imageView);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ln_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,ViewPosterSliderActivity.class);
                intent.putExtra("IMAGE_RES",im.getPoster_url());
                intent.putExtra("type","Calender");
                // The grid position is passed along with type "Calender", so the viewer can page
                // from the tapped poster; it matches only if the viewer uses the same list order.
                intent.putExtra("pos",position);
                // Required to start the activity from a context that is not an Activity.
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
