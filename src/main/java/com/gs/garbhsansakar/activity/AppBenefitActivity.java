/*
 * Shows a paged slideshow of bundled images under a title taken from the head extra; the
 * contentfrom intent extra and the saved language choose which images appear. init wires the page
 * arrows and back button first. It then picks one of nine fixed drawable lists ("ra" and "d_info"
 * give ten slides each, any other value gives six, each for the en, gu or hi language code) and
 * switches the resource locale with changeLanguage. It copies the list into images via
 * setImagesData and attaches a ViewPagerBenefit adapter. The arrows hide themselves at either end
 * of the list as pages are selected.
 */
package com.gs.garbhsansakar.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.ViewPagerBenefit;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.model.KidTaskData;

import java.util.ArrayList;
import java.util.Locale;

public class AppBenefitActivity extends BaseActivity {
    ImageView iv_back;
    /**
     * Read from the launching intent in init; contentfrom must be present, since init calls equals
     * on it.
     */
    String head,contentfrom;
    TextView tv_head;
    /**
     * Assigned only when the saved language is en, gu or hi; for any other value no adapter is
     * made and the pager stays empty.
     */
    private FragmentStatePagerAdapter adapter;
    /**
     * Receives the slides from kid_task_list in order and is what the adapter pages through.
     */
    private ArrayList<KidTaskData> images;
    ArrayList<KidTaskData> kid_task_list;
    ViewPager vp_slider_ten;
    ImageView iv_next, iv_previous;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_benefit_activity);
        init();
    }

    private void init() {

        // getStringExtra returns null when the extra is absent, and a null title leaves tv_head
        // blank.
        head = getIntent().getStringExtra("head");
        contentfrom = getIntent().getStringExtra("contentfrom");
        tv_head = findViewById(R.id.tv_head);
        tv_head.setText(head);
        iv_back = findViewById(R.id.iv_back);
        iv_previous = findViewById(R.id.iv_previous);
        iv_next = findViewById(R.id.iv_next);
        vp_slider_ten = findViewById(R.id.vp_slider_ten);

        // On a freshly inflated pager with no adapter the current item is 0, so the previous arrow
        // starts hidden; next stays visible until a page is selected.
        if (vp_slider_ten.getCurrentItem() == 0) {
            iv_previous.setVisibility(View.GONE);
        } else {
            iv_previous.setVisibility(View.VISIBLE);
        }

        vp_slider_ten.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For the ten-slide sets, position 9 equals 10 - 1 and hides next, position 0
                // hides previous, and any page between shows both.
                if (position == vp_slider_ten.getAdapter().getCount() - 1) {
                    iv_next.setVisibility(View.GONE);
                } else {
                    iv_next.setVisibility(View.VISIBLE);
                }
                if (position == 0) {
                    iv_previous.setVisibility(View.GONE);
                } else {
                    iv_previous.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at index 0 so a tap on the first slide does nothing.
                if (vp_slider_ten.getCurrentItem() > 0) {
                    vp_slider_ten.setCurrentItem(vp_slider_ten.getCurrentItem() - 1);
                }
            }
        });

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound is getCount() - 1, so in a six-slide set a tap on index 5 does
                // nothing. This reads the adapter directly, so it relies on one of the language
                // branches below having attached one.
                if (vp_slider_ten.getCurrentItem() < (vp_slider_ten.getAdapter().getCount()) - 1) {
                    vp_slider_ten.setCurrentItem(vp_slider_ten.getCurrentItem() + 1);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the activity's back handling with the system back button.
                onBackPressed();
            }
        });
        // Created empty on each init; a branch below fills kid_task_list, and setImagesData then
        // moves its entries into images.
        images = new ArrayList<>();
        kid_task_list = new ArrayList<>();
        // "ra" selects the ten e_, g_ or h_ drawables.
        if (contentfrom.equals("ra")){
            // The language preference is reread for each test; a value other than en, gu or hi
            // falls through every branch, so nothing is added and no adapter is set.
            if (AppController.cc.loadPrefString_2("lan").equals("en")) {
                // Switches resource lookups to the chosen language before the slides are built;
                // the drawable ids themselves are picked per language here, not by the locale.
                changeLanguage("en");
                // Each slide pairs a drawable id with the task id "1"; the order here is page
                // order, so e_1 is page 0 and e_10 is page 9.
                kid_task_list.add(new KidTaskData(R.drawable.e_1, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.e_2, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.e_3, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.e_4, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.e_5, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.e_6, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.e_7, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.e_8, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.e_9, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.e_10, "1"));
                // Copies the ten entries into images before the adapter is built, since the
                // adapter is given images, not kid_task_list.
                setImagesData();
                adapter = new ViewPagerBenefit(getSupportFragmentManager(), images);
                vp_slider_ten.setAdapter(adapter);
            } else if (AppController.cc.loadPrefString_2("lan").equals("gu")) {
                changeLanguage("gu");
                kid_task_list.add(new KidTaskData(R.drawable.g_1, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.g_2, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.g_3, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.g_4, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.g_5, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.g_6, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.g_7, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.g_8, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.g_9, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.g_10, "1"));
                setImagesData();
                adapter = new ViewPagerBenefit(getSupportFragmentManager(), images);
                vp_slider_ten.setAdapter(adapter);
            } else if (AppController.cc.loadPrefString_2("lan").equals("hi")) {
                changeLanguage("hi");
                kid_task_list.add(new KidTaskData(R.drawable.h_1, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.h_2, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.h_3, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.h_4, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.h_5, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.h_6, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.h_7, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.h_8, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.h_9, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.h_10, "1"));
                setImagesData();
                adapter = new ViewPagerBenefit(getSupportFragmentManager(), images);
                vp_slider_ten.setAdapter(adapter);
            }
        }else if (contentfrom.equals("d_info")){
            if (AppController.cc.loadPrefString_2("lan").equals("en")) {
                changeLanguage("en");
                kid_task_list.add(new KidTaskData(R.drawable.aa_e_1, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_e_2, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_e_3, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_e_4, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_e_5, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_e_6, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_e_7, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_e_8, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_e_9, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_e_10, "1"));
                setImagesData();
                adapter = new ViewPagerBenefit(getSupportFragmentManager(), images);
                vp_slider_ten.setAdapter(adapter);
            } else if (AppController.cc.loadPrefString_2("lan").equals("gu")) {
                changeLanguage("gu");
                kid_task_list.add(new KidTaskData(R.drawable.aa_g_1, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_g_2, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_g_3, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_g_4, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_g_5, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_g_6, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_g_7, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_g_8, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_g_9, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_g_10, "1"));
                setImagesData();
                adapter = new ViewPagerBenefit(getSupportFragmentManager(), images);
                vp_slider_ten.setAdapter(adapter);
            } else if (AppController.cc.loadPrefString_2("lan").equals("hi")) {
                changeLanguage("hi");
                kid_task_list.add(new KidTaskData(R.drawable.aa_h_1, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_h_2, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_h_3, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_h_4, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_h_5, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_h_6, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_h_7, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_h_8, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_h_9, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.aa_h_10, "1"));
                setImagesData();
                adapter = new ViewPagerBenefit(getSupportFragmentManager(), images);
                vp_slider_ten.setAdapter(adapter);
            }
        }
        else {
            if (AppController.cc.loadPrefString_2("lan").equals("en")) {
                changeLanguage("en");
                // With six pages the last index is 5, which is where onPageSelected hides the next
                // arrow.
                kid_task_list.add(new KidTaskData(R.drawable.ee1, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.ee2, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.ee3, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.ee4, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.ee5, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.ee6, "1"));
                setImagesData();
                adapter = new ViewPagerBenefit(getSupportFragmentManager(), images);
                vp_slider_ten.setAdapter(adapter);
            } else if (AppController.cc.loadPrefString_2("lan").equals("gu")) {
                changeLanguage("gu");
                kid_task_list.add(new KidTaskData(R.drawable.gg1, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.gg2, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.gg3, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.gg4, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.gg5, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.gg6, "1"));
                setImagesData();
                adapter = new ViewPagerBenefit(getSupportFragmentManager(), images);
                vp_slider_ten.setAdapter(adapter);
            } else if (AppController.cc.loadPrefString_2("lan").equals("hi")) {
                changeLanguage("hi");
                kid_task_list.add(new KidTaskData(R.drawable.hh1, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.hh2, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.hh3, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.hh4, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.hh5, "1"));
                kid_task_list.add(new KidTaskData(R.drawable.hh6, "1"));
                setImagesData();
                adapter = new ViewPagerBenefit(getSupportFragmentManager(), images);
                vp_slider_ten.setAdapter(adapter);
            }
        }
    }

    /**
     * Appends each staged KidTaskData to images in list order; only one branch runs per init and
     * images is created fresh just before, so the pager gets exactly that branch's slides.
     */
    private void setImagesData() {
        for (int i = 0; i < kid_task_list.size(); i++) {
            KidTaskData kd = kid_task_list.get(i);
            kd.getTaskImage();
            kd.getTask_id();
            images.add(kd);
        }
    }

    /**
     * Builds a Locale from the language code, e.g. "hi", and sets it on the configuration of this
     * activity's Resources. It applies the change with the current display metrics, so later
     * string and resource lookups through these Resources use that language.
     */
    private void changeLanguage(String lang_short_code) {
        Locale myLocale = new Locale(lang_short_code);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // updateConfiguration applies the change in place rather than recreating the activity, so
        // views already inflated keep their text until it is set again.
        res.updateConfiguration(conf, dm);
    }
}
