/*
 * A bottom-sheet menu with six rows, each of which starts one content screen and then plays the
 * same slide-in transition on the host activity. Five rows pass the screen title in the
 * title_gallery extra; the article row passes no extra. The sheet keeps no state beyond its view
 * references and does not close itself when a row is tapped.
 */
package com.gs.garbhsansakar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.ArticleActivity;
import com.gs.garbhsansakar.activity.BabyImage;
import com.gs.garbhsansakar.activity.CalendarTwoDemo;
import com.gs.garbhsansakar.activity.HalradaTwoDemo;
import com.gs.garbhsansakar.activity.PosterTwoDemo;
import com.gs.garbhsansakar.activity.ShlokTwoDemo;

public class DownloadBottomSheetFrag extends BottomSheetDialogFragment {
    LinearLayout ln_calender,ln_poster,ln_material,ln_article,ln_shlok,ln_halrada;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.download_bottom_dialog, container, false);
        init(rootView);
        return rootView;
    }

    /**
     * Every row id must exist in download_bottom_dialog, or setOnClickListener on the null lookup
     * result throws NullPointerException.
     */
    private void init(View rootView) {

        ln_calender = (LinearLayout) rootView.findViewById(R.id.ln_calender);
        ln_poster = (LinearLayout) rootView.findViewById(R.id.ln_poster);
        ln_material = (LinearLayout) rootView.findViewById(R.id.ln_material);
        ln_article = (LinearLayout) rootView.findViewById(R.id.ln_article);
        ln_shlok = (LinearLayout) rootView.findViewById(R.id.ln_shlok);
        ln_halrada = (LinearLayout) rootView.findViewById(R.id.ln_halrada);

        ln_calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intentCalender = new Intent(getActivity(), CalendarTwoDemo.class);
                intentCalender.putExtra("title_gallery", "Calender");
                // The fragment starts the activity, and the transition is then applied to the host
                // activity right after the launch.
                startActivity(intentCalender);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        });

        ln_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentPoster = new Intent(getActivity(), PosterTwoDemo.class);
                intentPoster.putExtra("title_gallery", "Poster");
                startActivity(intentPoster);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });


        ln_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ln_material row opens BabyImage with the title Baby Images.
                Intent intentPoster = new Intent(getActivity(), BabyImage.class);
                intentPoster.putExtra("title_gallery", "Baby Images");
                startActivity(intentPoster);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        ln_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ArticleActivity gets no title_gallery extra, unlike the other five rows.
                Intent intentArticle = new Intent(getActivity(), ArticleActivity.class);
                startActivity(intentArticle);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });


        ln_shlok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intentShlok = new Intent(getActivity(), ShlokTwoDemo.class);
                intentShlok.putExtra("title_gallery", "Shlok");
                startActivity(intentShlok);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        });


        ln_halrada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intentHalrada = new Intent(getActivity(), HalradaTwoDemo.class);
                intentHalrada.putExtra("title_gallery", "Halrada");
                startActivity(intentHalrada);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

    }
}
