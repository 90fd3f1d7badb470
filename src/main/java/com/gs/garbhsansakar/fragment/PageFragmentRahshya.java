/*
 * Shows one topic picture from a URL, reusing the poster page's layout and its iv_poster view.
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
 * One page of a Garbh rahasya topic: its picture at the given URL.
 */
public class PageFragmentRahshya extends Fragment {

    /**
     * The URL goes into the arguments under "image" so that a recreated page can load it again.
     */
    public static PageFragmentRahshya getInstance(String imageUrl) {
        PageFragmentRahshya fragment = new PageFragmentRahshya();
        Bundle args = new Bundle();
        args.putString("image", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares page_fragment_poster, so a change to that layout also changes these pages.
        View rootView = inflater.inflate(R.layout.page_fragment_poster, container, false);
        // The load is bound to this fragment's lifecycle.
        Glide.with(this).load(getArguments().getString("image")).into((ImageView) rootView.findViewById(R.id.iv_poster));
        return rootView;
    }
}
