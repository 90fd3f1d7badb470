/*
 * Builds a slide that shows either text or a picture under a title. The "image" argument does
 * double duty: it holds the text for a "Text" slide and the picture URL for any other type.
 */
package com.gs.garbhsansakar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;

/**
 * One page of ViewPagerSliderAdapterText: the title, then the text when the type is "Text",
 * otherwise the image.
 */
public class PageFragmentSliderText extends Fragment {

    /**
     * For a "Text" slide, pass the text itself as image.
     */
    public static PageFragmentSliderText getInstance(String image, String title, String type) {
        PageFragmentSliderText f = new PageFragmentSliderText();
        Bundle args = new Bundle();
        args.putString("image", image);
        args.putString("title", title);
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_fragment_slider_text, container, false);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        ImageView iv_slide = (ImageView) view.findViewById(R.id.iv_slide);
        tv_title.setText(getArguments().getString("title"));
        // The comparison is case-sensitive, and a null type falls to the else branch; for example,
        // type "text" loads the string as an image URL.
        if ("Text".equals(getArguments().getString("type"))) {
            tv_text.setText(getArguments().getString("image"));
            // GONE, not INVISIBLE, so the unused view takes no space.
            iv_slide.setVisibility(View.GONE);
        } else {
            tv_text.setVisibility(View.GONE);
            Glide.with(this).load(getArguments().getString("image")).into(iv_slide);
        }
        return view;
    }
}
