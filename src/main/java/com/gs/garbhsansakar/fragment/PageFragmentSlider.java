/*
 * Shows one slide image from a URL kept in the fragment's arguments, loaded by Glide into
 * iv_slide.
 */
package com.gs.garbhsansakar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;

/**
 * One page of ViewPagerSliderAdapter: the slide's image.
 */
public class PageFragmentSlider extends Fragment {

    /**
     * Arguments rather than fields keep the image string across fragment recreation.
     */
    public static PageFragmentSlider getInstance(String image) {
        PageFragmentSlider f = new PageFragmentSlider();
        Bundle args = new Bundle();
        args.putString("image", image);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_fragment_slider, container, false);
        ImageView iv_slide = (ImageView) view.findViewById(R.id.iv_slide);
        // The load runs on this fragment's lifecycle and stops when the fragment is destroyed.
        Glide.with(this).load(getArguments().getString("image")).into(iv_slide);
        return view;
    }
}
