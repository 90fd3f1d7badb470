/*
 * Shows one slide image and a share button that sends the image's URL as plain text through the
 * system chooser. The same argument string feeds both the loaded picture and the shared text.
 */
package com.gs.garbhsansakar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;

/**
 * One page of ViewPagerSliderAdapterShare: the slide's image and a button that shares its link.
 */
public class PageFragmentSliderShare extends Fragment {

    public static PageFragmentSliderShare getInstance(String image) {
        PageFragmentSliderShare f = new PageFragmentSliderShare();
        Bundle args = new Bundle();
        args.putString("image", image);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_fragment_slider_share, container, false);
        // Declared final so the click listener can capture it; the picture and the shared text
        // come from this one value.
        final String image = getArguments().getString("image");
        ImageView iv_slide = (ImageView) view.findViewById(R.id.iv_slide);
        ImageView iv_share = (ImageView) view.findViewById(R.id.iv_share);
        Glide.with(this).load(image).into(iv_slide);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type text/plain sends the URL as text, not the image bytes.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, image);
                // createChooser shows the app picker on every tap, under the given title, instead
                // of reusing a default app.
                startActivity(Intent.createChooser(sharingIntent, "Share with!"));
            }
        });
        return view;
    }
}
