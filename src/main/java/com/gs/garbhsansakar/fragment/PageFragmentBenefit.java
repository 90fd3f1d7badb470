/*
 * Builds a pager page from a drawable id kept in the fragment's arguments, so a recreated page
 * shows the same image.
 */
package com.gs.garbhsansakar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gs.garbhsansakar.R;

/**
 * One page of a benefits pager: a bundled picture.
 */
public class PageFragmentBenefit extends Fragment {

    /**
     * Use this factory, not the constructor: arguments survive recreation of the fragment, while
     * plain fields would not.
     */
    public static PageFragmentBenefit getInstance(int imageRes) {
        PageFragmentBenefit fragment = new PageFragmentBenefit();
        Bundle args = new Bundle();
        args.putInt("image", imageRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.page_fragment_benefit, container, false);
        ((ImageView) rootView.findViewById(R.id.iv_benefit)).setImageResource(getArguments().getInt("image"));
        return rootView;
    }
}
