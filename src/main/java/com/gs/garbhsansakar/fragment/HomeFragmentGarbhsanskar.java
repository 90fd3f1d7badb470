/*
 * Shows a menu of eight tiles, each of which opens its own bottom sheet fragment. onCreateView
 * inflates home_fragment_garbhsanskar, stores the host activity and calls init, which looks up the
 * tiles and attaches one click listener to each. The fragment keeps no other state, makes no
 * network calls and schedules no work.
 */
package com.gs.garbhsansakar.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gs.garbhsansakar.R;

public class HomeFragmentGarbhsanskar extends Fragment{

    /**
     * Tile views found in init; none is null-checked, so each id must exist in the layout.
     */
    LinearLayout ln_meditation,ln_prayer,ln_yoga,ln_story,ln_diet,ln_videos,ln_audios,ln_activity;
    /**
     * Host activity. Every listener casts it to FragmentActivity to reach the support fragment
     * manager, so a host of any other type throws ClassCastException on the first tap.
     */
    Context mContext;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public HomeFragmentGarbhsanskar(){};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate( R.layout.home_fragment_garbhsanskar,container,false);

        mContext=getActivity();

        init(rootView);

        return rootView;
    }

    /**
     * Each tap constructs a new sheet and shows it under that instance's getTag(), which is null
     * until the fragment is added, so no sheet is registered under a lookup tag.
     */
    private void init(final View rootView) {

        ln_meditation= (LinearLayout) rootView.findViewById(R.id.ln_meditation);
        ln_prayer= (LinearLayout) rootView.findViewById(R.id.ln_prayer);
        ln_yoga= (LinearLayout) rootView.findViewById(R.id.ln_yoga);
        ln_story= (LinearLayout) rootView.findViewById(R.id.ln_story);
        ln_diet= (LinearLayout) rootView.findViewById(R.id.ln_diet);
        ln_videos= (LinearLayout) rootView.findViewById(R.id.ln_videos);
        ln_audios= (LinearLayout) rootView.findViewById(R.id.ln_audios);
        ln_activity= (LinearLayout) rootView.findViewById(R.id.ln_activity);

        ln_meditation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MeditationBottomFrag bottomSheetFragment = new MeditationBottomFrag();
                bottomSheetFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        });

        ln_prayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PrayerBottomFrag bottomSheetFragment = new PrayerBottomFrag();
                bottomSheetFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        });
        ln_yoga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YogaBottomFrag bottomSheetFragment = new YogaBottomFrag();
                bottomSheetFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        });
        ln_story.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StoryBottomFrag bottomSheetFragment = new StoryBottomFrag();
                bottomSheetFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        });
        ln_diet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DietBottomFrag bottomSheetFragment = new DietBottomFrag();
                bottomSheetFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        });
        ln_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoBottomFrag bottomSheetFragment = new VideoBottomFrag();
                bottomSheetFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        });
        ln_audios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AudioBottomFrag bottomSheetFragment = new AudioBottomFrag();
                bottomSheetFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        });
        // Last of eight identical listeners. A new tile needs a layout id, a field, a lookup above
        // and one more listener of this form.
        ln_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityBottomFrag bottomSheetFragment = new ActivityBottomFrag();
                bottomSheetFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        });

    }


}
