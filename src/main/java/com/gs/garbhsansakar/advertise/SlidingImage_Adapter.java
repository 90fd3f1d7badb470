/*
 * Backs a ViewPager with ImageModel ads held by reference. instantiateItem inflates a page, loads
 * the main picture with the thumbnail URL as a quicker preview request, and adds the page to the
 * container. destroyItem removes the page, and isViewFromObject matches it by identity.
 */
package com.gs.garbhsansakar.advertise;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;

import java.util.ArrayList;

/**
 * The ad pager: one page per ad, its main picture (the thumbnail shows first). A tap opens the
 * ad's link.
 */
public class SlidingImage_Adapter extends PagerAdapter {
    private ArrayList<ImageModel> imageModelArrayList;
    private Context context;

    public SlidingImage_Adapter(Context context, ArrayList<ImageModel> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        final ImageModel imageModel = imageModelArrayList.get(position);
        View imageLayout = LayoutInflater.from(context).inflate(R.layout.sliding_image_item, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        // The thumbnail request runs alongside the main one and shows until the main picture
        // arrives.
        Glide.with(context).load(imageModel.getMain_image())
                .thumbnail(Glide.with(context).load(imageModel.getImage_url()))
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty link starts a viewer; an ad without one ignores taps.
                if (imageModel.getLink().length() > 0) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imageModel.getLink())));
                }
            }
        });
        view.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // View does not override equals, so this is an identity match against the page returned by
        // instantiateItem.
        return view.equals(object);
    }
}
