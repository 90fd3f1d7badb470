/*
 * Builds a dashboard screen from one inflated layout: three image sliders that advance on their
 * own, six vertical lists of content cards, a banner image chosen by language, and buttons that
 * open social pages, a website, a chat app or a follow-up activity. onCreateView does all of the
 * setup once and caches the result in rootView. Because setRetainInstance keeps the fragment
 * object alive, later calls only detach that view and return it again. Each slider runs on a
 * java.util.Timer whose task posts a Runnable to a main-thread Handler, which moves a static page
 * counter forward and wraps it back to zero. onDestroyView cancels the three timers.
 */
package com.gs.garbhsansakar.fragment;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.FollowGarbhsanskarActivity;
import com.gs.garbhsansakar.adapter.DashAdapterFive;
import com.gs.garbhsansakar.adapter.DashAdapterFour;
import com.gs.garbhsansakar.adapter.DashAdapterSix;
import com.gs.garbhsansakar.adapter.DashAdapterThree;
import com.gs.garbhsansakar.adapter.DashAdapterTwo;
import com.gs.garbhsansakar.adapter.SlAdapterOne;
import com.gs.garbhsansakar.adapter.SlAdapterThree;
import com.gs.garbhsansakar.adapter.SlAdapterTwo;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.model.NewDashData;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Only onCreateView fills the view fields, adapters and lists below, and only on the first call
 * for a given instance.
 */
public class NewVerticalDashbaordFragment extends Fragment {

    View rootView;
    String token;

    RecyclerView rc_one, rc_two, rc_three, rc_four, rc_five, rc_six;


    //    Fb urls
    public static String FACEBOOK_URL = "https://www.facebook.com/examplepage/";
    /**
     * getFacebookPageURL uses FACEBOOK_URL above for the web fallback and for the link used by
     * newer versions of the Facebook app. It uses this ID only for the page link given to older
     * versions.
     */
    public static String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";

    //    Ad Sliders variable start

    private static final Integer[] IMAGESONE = {R.drawable.sl_ask_to_mom, R.drawable.sl_live_gs, R.drawable.sl_chat_with,
            R.drawable.sl_quize};
    /**
     * slOneInit fills this list from IMAGESONE and nothing ever clears it. It holds each image
     * exactly once only because the rootView == null guard limits slOneInit to one run per
     * instance.
     */
    private ArrayList<Integer> ImagesArrayOne = new ArrayList<Integer>();
    /**
     * This field is static, so the Update runnable reaches the pager through the class rather than
     * through this fragment instance.
     */
    private static ViewPager sl_one;
    /**
     * This is the index of the next page to show, not of the page on screen. Because it is static,
     * a new fragment instance carries on from where the previous slider stopped.
     */
    private static int currentPage = 0;
    /**
     * slOneInit sets this to IMAGESONE.length, which is 4. The Update runnable uses it as the
     * point at which currentPage wraps back to 0.
     */
    private static int NUM_PAGES = 0;
    /**
     * slOneInit creates this timer and onDestroyView cancels it. A cancelled Timer cannot schedule
     * new tasks.
     */
    Timer swipeTimer1;


    /**
     * The second slider uses the same four drawables as IMAGESONE, rotated by one place, so the
     * three sliders start on different images.
     */
    private static final Integer[] IMAGESTWO = {R.drawable.sl_live_gs, R.drawable.sl_chat_with,
            R.drawable.sl_quize, R.drawable.sl_ask_to_mom};
    /**
     * slTwoInit fills this list once, with the same single-run rule as ImagesArrayOne.
     */
    private ArrayList<Integer> ImagesArrayTwo = new ArrayList<Integer>();
    private static ViewPager sl_two;
    /**
     * This is the next page index for the second slider. It wraps at NUM_PAGES_TWO and is shared
     * by all instances because it is static.
     */
    private static int currentPageTwo = 0;
    private static int NUM_PAGES_TWO = 0;
    /**
     * slTwoInit creates this timer and onDestroyView cancels it.
     */
    Timer swipeTimer2;


    /**
     * The third slider uses the same four drawables, rotated by two places compared with
     * IMAGESONE.
     */
    private static final Integer[] IMAGESTHREE = {R.drawable.sl_chat_with, R.drawable.sl_quize,
            R.drawable.sl_ask_to_mom, R.drawable.sl_live_gs};
    private ArrayList<Integer> ImagesArrayThree = new ArrayList<Integer>();
    /**
     * This is the static pager for the third slider. Its counter works the same way as in the
     * first two sliders.
     */
    private static ViewPager sl_three;
    private static int currentPageThree = 0;
    private static int NUM_PAGES_THREE = 0;
    Timer swipeTimer3;

    //   Ad Sliders variable end


    ImageView iv_facebook, iv_instagram, iv_website, iv_youtube, iv_wts, iv_banner_two;
    /**
     * These heading TextViews get their text from string resources, but only when the language
     * preference is one of the three handled values.
     */
    TextView tv_h_1_1, tv_h_1_2, tv_h_2_1, tv_h_2_2, tv_h_3_1, tv_h_3_2;


    //Adapter
    ArrayList<NewDashData> aList;
    /**
     * Each list holds the cards for one RecyclerView and goes to its matching adapter: aList to
     * rc_one through dOneAdapter, and so on, up to fList to rc_six through dSixAdapter.
     */
    DashAdapterOne dOneAdapter;
    ArrayList<NewDashData> bList;
    DashAdapterTwo dTwoAdapter;
    ArrayList<NewDashData> cList;
    DashAdapterThree dThreeAdapter;
    ArrayList<NewDashData> dList;
    DashAdapterFour dFourAdapter;
    ArrayList<NewDashData> eList;
    DashAdapterFive dFiveAdapter;
    ArrayList<NewDashData> fList;
    DashAdapterSix dSixAdapter;


    /**
     * The framework recreates fragments through this no-argument constructor, so any setup has to
     * happen in the lifecycle methods.
     */
    public NewVerticalDashbaordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object, with rootView, the lists and the timers, survives when the activity
        // is recreated for a configuration change. This is why onCreateView can hand back the
        // cached view instead of inflating again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // All inflation, listener wiring, slider timers and list filling happen only while
        // rootView is still null. A second call for the same instance skips straight to detaching
        // and returning the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_vertical_dashboard, container, false);
            token = AppController.cc.loadPrefString("token");

            iv_facebook = (ImageView) rootView.findViewById(R.id.iv_facebook);
            iv_instagram = (ImageView) rootView.findViewById(R.id.iv_instagram);
            iv_website = (ImageView) rootView.findViewById(R.id.iv_website);
            iv_youtube = (ImageView) rootView.findViewById(R.id.iv_youtube);
            iv_wts = (ImageView) rootView.findViewById(R.id.iv_wts);


            tv_h_1_1 = (TextView) rootView.findViewById(R.id.tv_h_1_1);
            tv_h_1_2 = (TextView) rootView.findViewById(R.id.tv_h_1_2);
            tv_h_2_1 = (TextView) rootView.findViewById(R.id.tv_h_2_1);
            tv_h_2_2 = (TextView) rootView.findViewById(R.id.tv_h_2_2);
            tv_h_3_1 = (TextView) rootView.findViewById(R.id.tv_h_3_1);
            tv_h_3_2 = (TextView) rootView.findViewById(R.id.tv_h_3_2);

            iv_banner_two = (ImageView) rootView.findViewById(R.id.iv_banner_two);
            // The "lan" preference chooses the banner drawable. If it is not "en", "gu" or "hi",
            // Glide loads nothing and the view keeps whatever the layout gives it.
            if (AppController.cc.loadPrefString_2("lan").equals("en")){

                // Glide.with(this) ties the image load to this fragment's lifecycle, so the
                // request stops when the fragment does.
                Glide.with(this).load(R.drawable.black_b_eng).into(iv_banner_two);

            }else if (AppController.cc.loadPrefString_2("lan").equals("gu")){

                Glide.with(this).load(R.drawable.black_b_guj).into(iv_banner_two);

            }else if (AppController.cc.loadPrefString_2("lan").equals("hi")){

                Glide.with(this).load(R.drawable.black_b_hindi).into(iv_banner_two);

            }


//            Add sliders init method call start

            slOneInit(rootView);
            // Each slider init copies its image IDs, attaches an adapter to its ViewPager and
            // starts a timer. The first automatic swipe comes 6000 ms after this point.
            slTwoInit(rootView);
            slThreeInit(rootView);

            iv_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                    // The URL comes from whether the Facebook app is installed and which version
                    // it is. If the app is missing, the plain web address is used, which a browser
                    // can open.
                    String facebookUrl = getFacebookPageURL(getContext());
                    facebookIntent.setData(Uri.parse(facebookUrl));
                    startActivity(facebookIntent);
                }
            });

            iv_instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("http://instagram.com/_u/examplepage");
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                    // Restricting the intent to the Instagram package makes the "_u" profile link
                    // open in that app. If the app is absent, startActivity throws
                    // ActivityNotFoundException.
                    likeIng.setPackage("com.instagram.android");

                    // The try only guards the in-app attempt. The fallback call in the catch block
                    // has no guard of its own.
                    try {
                        startActivity(likeIng);
                    } catch (ActivityNotFoundException e) {
                        // The fallback uses the ordinary profile address without a package, so any
                        // app that handles web links can open it.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://instagram.com/examplepage")));
                    }
                }
            });

            iv_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "android.intent.action.VIEW" string is the same action as
                    // Intent.ACTION_VIEW, so the system picks whichever app handles http links.
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("http://www.site.example"));
                    startActivity(viewIntent);
                }
            });

            iv_youtube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The YouTube channel link is opened the same way as the website link. The app
                    // or browser that handles it is left to the system.
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://www.youtube.com/channel/YOUR_CHANNEL_ID?sub_confirmation=1"));
                    startActivity(viewIntent);

                }
            });


            //Open Garbh Sanskar Activity
            iv_banner_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check happens on each tap, not once at setup. With no connection the
                    // user sees the no_internet toast and nothing is launched.
                    if (!AppController.cc.isConnectingToInternet())
                        AppController.cc.showToast(getString(R.string.no_internet));
                    else {
                        Intent intentHome = new Intent(getActivity(), FollowGarbhsanskarActivity.class);
                        // FollowGarbhsanskarActivity receives the extra "head" with the value
                        // "Garbh". Changing the key or the value changes what that activity gets.
                        intentHome.putExtra("head", "Garbh");
                        // FLAG_ACTIVITY_NEW_TASK is set even though the intent starts from an
                        // Activity.
                        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intentHome);
                        // overridePendingTransition affects only the transition just requested, so
                        // it must come straight after startActivity to apply the slide animations.
                        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }

                }
            });

            iv_wts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the chat icon goes through openWhatsApp2, which either opens a chat
                    // or sends the user to the store.
                    openWhatsApp2();
                }
            });


            rc_one = (RecyclerView) rootView.findViewById(R.id.rc_one);
            // setHasFixedSize tells the RecyclerView that changes to the adapter's contents will
            // not change its own size, so it can skip a full relayout when items change.
            rc_one.setHasFixedSize(true);
            // Nested scrolling is turned off so this list does not take part in nested scrolling
            // with its parent. The same setup is repeated for rc_two through rc_six.
            rc_one.setNestedScrollingEnabled(false);
            LinearLayoutManager verticalLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_one.setLayoutManager(verticalLayoutManager1);

            rc_two = (RecyclerView) rootView.findViewById(R.id.rc_two);
            rc_two.setHasFixedSize(true);
            rc_two.setNestedScrollingEnabled(false);
            LinearLayoutManager verticalLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_two.setLayoutManager(verticalLayoutManager2);


            rc_three = (RecyclerView) rootView.findViewById(R.id.rc_three);
            rc_three.setHasFixedSize(true);
            rc_three.setNestedScrollingEnabled(false);
            LinearLayoutManager verticalLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_three.setLayoutManager(verticalLayoutManager3);


            rc_four = (RecyclerView) rootView.findViewById(R.id.rc_four);
            rc_four.setHasFixedSize(true);
            rc_four.setNestedScrollingEnabled(false);
            LinearLayoutManager verticalLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_four.setLayoutManager(verticalLayoutManager4);

            rc_five = (RecyclerView) rootView.findViewById(R.id.rc_five);
            rc_five.setHasFixedSize(true);
            rc_five.setNestedScrollingEnabled(false);
            LinearLayoutManager verticalLayoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_five.setLayoutManager(verticalLayoutManager5);

            rc_six = (RecyclerView) rootView.findViewById(R.id.rc_six);
            rc_six.setHasFixedSize(true);
            rc_six.setNestedScrollingEnabled(false);
            LinearLayoutManager verticalLayoutManager6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rc_six.setLayoutManager(verticalLayoutManager6);

            // All six lists start empty here and are only filled inside one of the language
            // branches below.
            aList = new ArrayList<>();
            bList = new ArrayList<>();
            cList = new ArrayList<>();
            dList = new ArrayList<>();
            eList = new ArrayList<>();
            fList = new ArrayList<>();


            // The three branches make exactly the same calls. getString resolves text from the
            // resources of the current configuration, so the branch only decides whether the
            // headings and lists are filled at all. For any other "lan" value the headings keep
            // the layout's text and all six RecyclerViews stay without an adapter, so they show
            // nothing.
            if (AppController.cc.loadPrefString_2("lan").equals("en")) {

                tv_h_1_1.setText(getString(R.string.h_1_1));
                tv_h_1_2.setText(getString(R.string.h_1_2));
                tv_h_2_1.setText(getString(R.string.h_2_1));
                tv_h_2_2.setText(getString(R.string.h_2_2));
                tv_h_3_1.setText(getString(R.string.h_3_1));
                tv_h_3_2.setText(getString(R.string.h_3_2));

                // Each card takes a drawable, three strings, and a position string that restarts
                // at "1" in every list. aList therefore holds cards 1–3 of the twenty-four string
                // groups c_1 to c_24.
                aList.add(new NewDashData(R.drawable.t_what_is_garbh, getString(R.string.c_1_1), getString(R.string.c_1_2), getString(R.string.c_1_3), "1"));
                aList.add(new NewDashData(R.drawable.t_garbh_benefit, getString(R.string.c_2_1), getString(R.string.c_2_2), getString(R.string.c_2_3), "2"));
                aList.add(new NewDashData(R.drawable.t_understanding, getString(R.string.c_3_1), getString(R.string.c_3_2), getString(R.string.c_3_3), "3"));
                // The adapter is created with the filled list and attached straight away, so each
                // list shows its cards as soon as layout happens.
                dOneAdapter = new DashAdapterOne(getActivity(), aList);
                rc_one.setAdapter(dOneAdapter);


                // bList carries string groups c_4 to c_6 for rc_two. Later lists follow on: cList
                // c_7–c_10, dList c_11–c_15, eList c_16–c_19 and fList c_20–c_24.
                bList.add(new NewDashData(R.drawable.t_desired_baby, getString(R.string.c_4_1), getString(R.string.c_4_2), getString(R.string.c_4_3), "1"));
                bList.add(new NewDashData(R.drawable.t_garbhyatra, getString(R.string.c_5_1), getString(R.string.c_5_2), getString(R.string.c_5_3), "2"));
                bList.add(new NewDashData(R.drawable.t_practice_garbh, getString(R.string.c_6_1), getString(R.string.c_6_2), getString(R.string.c_6_3), "3"));
                dTwoAdapter = new DashAdapterTwo(getActivity(), bList);
                rc_two.setAdapter(dTwoAdapter);


                cList.add(new NewDashData(R.drawable.t_garbhsamvad, getString(R.string.c_7_1), getString(R.string.c_7_2), getString(R.string.c_7_3), "1"));
                cList.add(new NewDashData(R.drawable.t_yoga, getString(R.string.c_8_1), getString(R.string.c_8_2), getString(R.string.c_8_3), "2"));
                cList.add(new NewDashData(R.drawable.t_diet, getString(R.string.c_9_1), getString(R.string.c_9_2), getString(R.string.c_9_3), "3"));
                cList.add(new NewDashData(R.drawable.t_five_sense, getString(R.string.c_10_1), getString(R.string.c_10_2), getString(R.string.c_10_3), "4"));
                dThreeAdapter = new DashAdapterThree(getActivity(), cList);
                rc_three.setAdapter(dThreeAdapter);

                dList.add(new NewDashData(R.drawable.t_color_raga, getString(R.string.c_11_1), getString(R.string.c_11_2), getString(R.string.c_11_3), "1"));
                dList.add(new NewDashData(R.drawable.t_garbh_sharir, getString(R.string.c_12_1), getString(R.string.c_12_2), getString(R.string.c_12_3), "2"));
                dList.add(new NewDashData(R.drawable.t_tips, getString(R.string.c_13_1), getString(R.string.c_13_2), getString(R.string.c_13_3), "3"));
                dList.add(new NewDashData(R.drawable.t_video, getString(R.string.c_14_1), getString(R.string.c_14_2), getString(R.string.c_14_3), "4"));
                dList.add(new NewDashData(R.drawable.t_audio, getString(R.string.c_15_1), getString(R.string.c_15_2), getString(R.string.c_15_3), "5"));
                dFourAdapter = new DashAdapterFour(getActivity(), dList);
                rc_four.setAdapter(dFourAdapter);


                eList.add(new NewDashData(R.drawable.t_library, getString(R.string.c_16_1), getString(R.string.c_16_2), getString(R.string.c_16_3), "1"));
                eList.add(new NewDashData(R.drawable.t_calender, getString(R.string.c_17_1), getString(R.string.c_17_2), getString(R.string.c_17_3), "2"));
                eList.add(new NewDashData(R.drawable.t_games, getString(R.string.c_18_1), getString(R.string.c_18_2), getString(R.string.c_18_3), "3"));
                eList.add(new NewDashData(R.drawable.t_qoutes, getString(R.string.c_19_1), getString(R.string.c_19_2), getString(R.string.c_19_3), "4"));
                dFiveAdapter = new DashAdapterFive(getActivity(), eList);
                rc_five.setAdapter(dFiveAdapter);


                fList.add(new NewDashData(R.drawable.t_article, getString(R.string.c_20_1), getString(R.string.c_20_2), getString(R.string.c_20_3), "1"));
                fList.add(new NewDashData(R.drawable.t_poster, getString(R.string.c_21_1), getString(R.string.c_21_2), getString(R.string.c_21_3), "2"));
                fList.add(new NewDashData(R.drawable.t_baby_image, getString(R.string.c_22_1), getString(R.string.c_22_2), getString(R.string.c_22_3), "3"));
                fList.add(new NewDashData(R.drawable.t_sholka, getString(R.string.c_23_1), getString(R.string.c_23_2), getString(R.string.c_23_3), "4"));
                fList.add(new NewDashData(R.drawable.t_halrada, getString(R.string.c_24_1), getString(R.string.c_24_2), getString(R.string.c_24_3), "5"));
                dSixAdapter = new DashAdapterSix(getActivity(), fList);
                rc_six.setAdapter(dSixAdapter);
            } else if (AppController.cc.loadPrefString_2("lan").equals("gu")) {
                tv_h_1_1.setText(getString(R.string.h_1_1));
                tv_h_1_2.setText(getString(R.string.h_1_2));
                tv_h_2_1.setText(getString(R.string.h_2_1));
                tv_h_2_2.setText(getString(R.string.h_2_2));
                tv_h_3_1.setText(getString(R.string.h_3_1));
                tv_h_3_2.setText(getString(R.string.h_3_2));

                aList.add(new NewDashData(R.drawable.t_what_is_garbh, getString(R.string.c_1_1), getString(R.string.c_1_2), getString(R.string.c_1_3), "1"));
                aList.add(new NewDashData(R.drawable.t_garbh_benefit, getString(R.string.c_2_1), getString(R.string.c_2_2), getString(R.string.c_2_3), "2"));
                aList.add(new NewDashData(R.drawable.t_understanding, getString(R.string.c_3_1), getString(R.string.c_3_2), getString(R.string.c_3_3), "3"));
                dOneAdapter = new DashAdapterOne(getActivity(), aList);
                rc_one.setAdapter(dOneAdapter);


                bList.add(new NewDashData(R.drawable.t_desired_baby, getString(R.string.c_4_1), getString(R.string.c_4_2), getString(R.string.c_4_3), "1"));
                bList.add(new NewDashData(R.drawable.t_garbhyatra, getString(R.string.c_5_1), getString(R.string.c_5_2), getString(R.string.c_5_3), "2"));
                bList.add(new NewDashData(R.drawable.t_practice_garbh, getString(R.string.c_6_1), getString(R.string.c_6_2), getString(R.string.c_6_3), "3"));
                dTwoAdapter = new DashAdapterTwo(getActivity(), bList);
                rc_two.setAdapter(dTwoAdapter);


                cList.add(new NewDashData(R.drawable.t_garbhsamvad, getString(R.string.c_7_1), getString(R.string.c_7_2), getString(R.string.c_7_3), "1"));
                cList.add(new NewDashData(R.drawable.t_yoga, getString(R.string.c_8_1), getString(R.string.c_8_2), getString(R.string.c_8_3), "2"));
                cList.add(new NewDashData(R.drawable.t_diet, getString(R.string.c_9_1), getString(R.string.c_9_2), getString(R.string.c_9_3), "3"));
                cList.add(new NewDashData(R.drawable.t_five_sense, getString(R.string.c_10_1), getString(R.string.c_10_2), getString(R.string.c_10_3), "4"));
                dThreeAdapter = new DashAdapterThree(getActivity(), cList);
                rc_three.setAdapter(dThreeAdapter);

                dList.add(new NewDashData(R.drawable.t_color_raga, getString(R.string.c_11_1), getString(R.string.c_11_2), getString(R.string.c_11_3), "1"));
                dList.add(new NewDashData(R.drawable.t_garbh_sharir, getString(R.string.c_12_1), getString(R.string.c_12_2), getString(R.string.c_12_3), "2"));
                dList.add(new NewDashData(R.drawable.t_tips, getString(R.string.c_13_1), getString(R.string.c_13_2), getString(R.string.c_13_3), "3"));
                dList.add(new NewDashData(R.drawable.t_video, getString(R.string.c_14_1), getString(R.string.c_14_2), getString(R.string.c_14_3), "4"));
                dList.add(new NewDashData(R.drawable.t_audio, getString(R.string.c_15_1), getString(R.string.c_15_2), getString(R.string.c_15_3), "5"));
                dFourAdapter = new DashAdapterFour(getActivity(), dList);
                rc_four.setAdapter(dFourAdapter);


                eList.add(new NewDashData(R.drawable.t_library, getString(R.string.c_16_1), getString(R.string.c_16_2), getString(R.string.c_16_3), "1"));
                eList.add(new NewDashData(R.drawable.t_calender, getString(R.string.c_17_1), getString(R.string.c_17_2), getString(R.string.c_17_3), "2"));
                eList.add(new NewDashData(R.drawable.t_games, getString(R.string.c_18_1), getString(R.string.c_18_2), getString(R.string.c_18_3), "3"));
                eList.add(new NewDashData(R.drawable.t_qoutes, getString(R.string.c_19_1), getString(R.string.c_19_2), getString(R.string.c_19_3), "4"));
                dFiveAdapter = new DashAdapterFive(getActivity(), eList);
                rc_five.setAdapter(dFiveAdapter);


                fList.add(new NewDashData(R.drawable.t_article, getString(R.string.c_20_1), getString(R.string.c_20_2), getString(R.string.c_20_3), "1"));
                fList.add(new NewDashData(R.drawable.t_poster, getString(R.string.c_21_1), getString(R.string.c_21_2), getString(R.string.c_21_3), "2"));
                fList.add(new NewDashData(R.drawable.t_baby_image, getString(R.string.c_22_1), getString(R.string.c_22_2), getString(R.string.c_22_3), "3"));
                fList.add(new NewDashData(R.drawable.t_sholka, getString(R.string.c_23_1), getString(R.string.c_23_2), getString(R.string.c_23_3), "4"));
                fList.add(new NewDashData(R.drawable.t_halrada, getString(R.string.c_24_1), getString(R.string.c_24_2), getString(R.string.c_24_3), "5"));
                dSixAdapter = new DashAdapterSix(getActivity(), fList);
                rc_six.setAdapter(dSixAdapter);

            } else if (AppController.cc.loadPrefString_2("lan").equals("hi")) {
                tv_h_1_1.setText(getString(R.string.h_1_1));
                tv_h_1_2.setText(getString(R.string.h_1_2));
                tv_h_2_1.setText(getString(R.string.h_2_1));
                tv_h_2_2.setText(getString(R.string.h_2_2));
                tv_h_3_1.setText(getString(R.string.h_3_1));
                tv_h_3_2.setText(getString(R.string.h_3_2));

                aList.add(new NewDashData(R.drawable.t_what_is_garbh, getString(R.string.c_1_1), getString(R.string.c_1_2), getString(R.string.c_1_3), "1"));
                aList.add(new NewDashData(R.drawable.t_garbh_benefit, getString(R.string.c_2_1), getString(R.string.c_2_2), getString(R.string.c_2_3), "2"));
                aList.add(new NewDashData(R.drawable.t_understanding, getString(R.string.c_3_1), getString(R.string.c_3_2), getString(R.string.c_3_3), "3"));
                dOneAdapter = new DashAdapterOne(getActivity(), aList);
                rc_one.setAdapter(dOneAdapter);


                bList.add(new NewDashData(R.drawable.t_desired_baby, getString(R.string.c_4_1), getString(R.string.c_4_2), getString(R.string.c_4_3), "1"));
                bList.add(new NewDashData(R.drawable.t_garbhyatra, getString(R.string.c_5_1), getString(R.string.c_5_2), getString(R.string.c_5_3), "2"));
                bList.add(new NewDashData(R.drawable.t_practice_garbh, getString(R.string.c_6_1), getString(R.string.c_6_2), getString(R.string.c_6_3), "3"));
                dTwoAdapter = new DashAdapterTwo(getActivity(), bList);
                rc_two.setAdapter(dTwoAdapter);


                cList.add(new NewDashData(R.drawable.t_garbhsamvad, getString(R.string.c_7_1), getString(R.string.c_7_2), getString(R.string.c_7_3), "1"));
                cList.add(new NewDashData(R.drawable.t_yoga, getString(R.string.c_8_1), getString(R.string.c_8_2), getString(R.string.c_8_3), "2"));
                cList.add(new NewDashData(R.drawable.t_diet, getString(R.string.c_9_1), getString(R.string.c_9_2), getString(R.string.c_9_3), "3"));
                cList.add(new NewDashData(R.drawable.t_five_sense, getString(R.string.c_10_1), getString(R.string.c_10_2), getString(R.string.c_10_3), "4"));
                dThreeAdapter = new DashAdapterThree(getActivity(), cList);
                rc_three.setAdapter(dThreeAdapter);

                dList.add(new NewDashData(R.drawable.t_color_raga, getString(R.string.c_11_1), getString(R.string.c_11_2), getString(R.string.c_11_3), "1"));
                dList.add(new NewDashData(R.drawable.t_garbh_sharir, getString(R.string.c_12_1), getString(R.string.c_12_2), getString(R.string.c_12_3), "2"));
                dList.add(new NewDashData(R.drawable.t_tips, getString(R.string.c_13_1), getString(R.string.c_13_2), getString(R.string.c_13_3), "3"));
                dList.add(new NewDashData(R.drawable.t_video, getString(R.string.c_14_1), getString(R.string.c_14_2), getString(R.string.c_14_3), "4"));
                dList.add(new NewDashData(R.drawable.t_audio, getString(R.string.c_15_1), getString(R.string.c_15_2), getString(R.string.c_15_3), "5"));
                dFourAdapter = new DashAdapterFour(getActivity(), dList);
                rc_four.setAdapter(dFourAdapter);


                eList.add(new NewDashData(R.drawable.t_library, getString(R.string.c_16_1), getString(R.string.c_16_2), getString(R.string.c_16_3), "1"));
                eList.add(new NewDashData(R.drawable.t_calender, getString(R.string.c_17_1), getString(R.string.c_17_2), getString(R.string.c_17_3), "2"));
                eList.add(new NewDashData(R.drawable.t_games, getString(R.string.c_18_1), getString(R.string.c_18_2), getString(R.string.c_18_3), "3"));
                eList.add(new NewDashData(R.drawable.t_qoutes, getString(R.string.c_19_1), getString(R.string.c_19_2), getString(R.string.c_19_3), "4"));
                dFiveAdapter = new DashAdapterFive(getActivity(), eList);
                rc_five.setAdapter(dFiveAdapter);


                fList.add(new NewDashData(R.drawable.t_article, getString(R.string.c_20_1), getString(R.string.c_20_2), getString(R.string.c_20_3), "1"));
                fList.add(new NewDashData(R.drawable.t_poster, getString(R.string.c_21_1), getString(R.string.c_21_2), getString(R.string.c_21_3), "2"));
                fList.add(new NewDashData(R.drawable.t_baby_image, getString(R.string.c_22_1), getString(R.string.c_22_2), getString(R.string.c_22_3), "3"));
                fList.add(new NewDashData(R.drawable.t_sholka, getString(R.string.c_23_1), getString(R.string.c_23_2), getString(R.string.c_23_3), "4"));
                fList.add(new NewDashData(R.drawable.t_halrada, getString(R.string.c_24_1), getString(R.string.c_24_2), getString(R.string.c_24_3), "5"));
                dSixAdapter = new DashAdapterSix(getActivity(), fList);
                rc_six.setAdapter(dSixAdapter);

            }


        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Every call returns the same view instance for the life of this fragment object.
        return rootView;
    }

    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Only the installed app's versionCode is used here. The 0 flag asks for no extra
            // package details.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * Checks whether the chat app is installed first. If it is, this opens its conversation screen
     * directly for the fixed number. If not, it shows a toast and opens the store listing.
     */
    private void openWhatsApp2() {
        String smsNumber = "910000000000"; //without '+'
        // "com.whatsapp" is passed as a package name to the helper, which only reports whether
        // that package exists.
        boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
        if (isWhatsappInstalled) {
            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            // The "jid" extra is built from the number with any separators removed, followed by
            // "@s.whatsapp.net". The number must not start with '+' for this format to match.
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net");//phone number without "+" prefix

            startActivity(sendIntent);
        } else {
            // The market: scheme is handled by an installed app store, which opens the listing for
            // the com.whatsapp package.
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            AppController.cc.showToast("WhatsApp not Installed");
            startActivity(goToMarket);
        }
    }

    /**
     * The parameter is a package name. The method returns true exactly when PackageManager can
     * find package info for it.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed;
        try {
            // The result of getPackageInfo is not used. Only whether it throws
            // NameNotFoundException decides the return value.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Copies IMAGESTHREE into ImagesArrayThree, attaches the third pager's adapter, and starts
     * swipeTimer3 to move that pager forward one page at a time.
     */
    private void slThreeInit(View rootView) {


        // Each call appends four IDs, so the adapter's list has four entries only if this runs
        // once per instance.
        for (int i = 0; i < IMAGESTHREE.length; i++)
            ImagesArrayThree.add(IMAGESTHREE[i]);

        // The pager goes into a static field so the Update runnable below can reach it.
        sl_three = (ViewPager) rootView.findViewById(R.id.sl_three);
        sl_three.setAdapter(new SlAdapterThree(getActivity(), ImagesArrayThree));

        final float density = getResources().getDisplayMetrics().density;


        // This fixes the wrap point at 4, the length of IMAGESTHREE.
        NUM_PAGES_THREE = IMAGESTHREE.length;

        // Auto start of viewpager
        final Handler handler = new Handler();
        // The Handler above is built on the thread that runs onCreateView, which is the main
        // thread. Each Update therefore changes the pager on the UI thread.
        final Runnable Update = new Runnable() {
            public void run() {
                // The counter is checked before it is used. With 4 pages, successive runs show
                // pages 0, 1, 2 and 3. When the counter then reaches 4 it is reset, and the next
                // run shows 0 again.
                if (currentPageThree == NUM_PAGES_THREE) {
                    currentPageThree = 0;
                }
                // The post-increment shows the current value and then moves the counter on. The
                // true argument makes the page change scroll smoothly instead of jumping.
                sl_three.setCurrentItem(currentPageThree++, true);
            }
        };
        // Timer runs its tasks on its own background thread, where the ViewPager must not be
        // touched. The task only hands Update to the Handler.
        swipeTimer3 = new Timer();
        // schedule with a period works on fixed delays: the first run comes after 6000 ms, and
        // each later run starts 2500 ms after the previous one.
        swipeTimer3.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 6000, 2500);
    }

    /**
     * Sets up the second slider the same way as slThreeInit, using IMAGESTWO, sl_two,
     * currentPageTwo and swipeTimer2.
     */
    private void slTwoInit(View rootView) {


        for (int i = 0; i < IMAGESTWO.length; i++)
            ImagesArrayTwo.add(IMAGESTWO[i]);

        sl_two = (ViewPager) rootView.findViewById(R.id.sl_two);
        sl_two.setAdapter(new SlAdapterTwo(getActivity(), ImagesArrayTwo));

        final float density = getResources().getDisplayMetrics().density;


        // The wrap point for the second slider is 4, the length of IMAGESTWO.
        NUM_PAGES_TWO = IMAGESTWO.length;

        // Auto start of viewpager
        final Handler handler = new Handler();
        // This runs on the main thread through the Handler and wraps currentPageTwo back to 0 once
        // it reaches NUM_PAGES_TWO.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPageTwo == NUM_PAGES_TWO) {
                    currentPageTwo = 0;
                }
                sl_two.setCurrentItem(currentPageTwo++, true);
            }
        };
        // The second timer uses the same 6000 ms start and 2500 ms spacing as the other two, so
        // all three sliders move at the same times.
        swipeTimer2 = new Timer();
        swipeTimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 6000, 2500);
    }

    /**
     * Sets up the first slider the same way, using IMAGESONE, sl_one, currentPage and swipeTimer1.
     */
    private void slOneInit(View rootView) {
        for (int i = 0; i < IMAGESONE.length; i++)
            ImagesArrayOne.add(IMAGESONE[i]);

        sl_one = (ViewPager) rootView.findViewById(R.id.sl_one);
        sl_one.setAdapter(new SlAdapterOne(getActivity(), ImagesArrayOne));

        final float density = getResources().getDisplayMetrics().density;


        // The wrap point for the first slider is 4, the length of IMAGESONE.
        NUM_PAGES = IMAGESONE.length;

        // Auto start of viewpager
        final Handler handler = new Handler();
        // The logic is the same as the other sliders' Update. The counter it reads and resets is
        // the static currentPage.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                sl_one.setCurrentItem(currentPage++, true);
            }
        };
        // The first timer also fires after 6000 ms and then every 2500 ms.
        swipeTimer1 = new Timer();
        swipeTimer1.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 6000, 2500);
    }

    /**
     * Stops the slider timers when the view is torn down. An Update that was already posted to a
     * Handler before the cancel can still run once afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (swipeTimer1 != null || swipeTimer2 != null || swipeTimer3 != null) {
            // Timer.cancel ends the timer's background thread and drops its scheduled task, so
            // that timer cannot be scheduled again.
            swipeTimer1.cancel();
            swipeTimer2.cancel();
            swipeTimer3.cancel();
        }
    }
}
