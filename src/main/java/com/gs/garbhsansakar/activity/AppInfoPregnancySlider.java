/*
 * Shows four bundled drawables in a ViewPager. Each drawable is wrapped as a KidTaskData and
 * handed to ViewPagerBenefit, and the heading comes from the intent's "head" extra. showArrows
 * hides the previous arrow on the first page and the next arrow on the last page. It runs once for
 * page 0 and then from the page-change listener. The arrow taps move the current item by one page,
 * which fires that listener again, so the arrows always follow the visible page.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.ViewPagerBenefit;
import com.gs.garbhsansakar.model.KidTaskData;

import java.util.ArrayList;

/**
 * The pregnancy app information: bundled pictures in a pager with previous/next arrows, as
 * AppBenefitActivity shows its slides, under the title passed as "head".
 */
public class AppInfoPregnancySlider extends BaseActivity {
    ImageView iv_back, iv_next, iv_previous;
    TextView tv_head;
    ViewPager vp_slider_ten;

    /**
     * Slide order as the pager shows it; showArrows finds the last page from the adapter's count,
     * so with these four slides the last index is 3.
     */
    int[] slides() {
        return new int[]{R.drawable.preg_info_1, R.drawable.preg_info_2, R.drawable.preg_info_3, R.drawable.preg_info_4};
    }

    CharSequence title() {
        return getIntent().getStringExtra("head");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_benefit_activity);
        tv_head = (TextView) findViewById(R.id.tv_head);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_previous = (ImageView) findViewById(R.id.iv_previous);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        vp_slider_ten = (ViewPager) findViewById(R.id.vp_slider_ten);
        tv_head.setText(title());
        ArrayList<KidTaskData> images = new ArrayList<>();
        for (int slide : slides()) {
            // Each drawable id becomes one page item, kept in the order slides() returns.
            images.add(new KidTaskData(slide, "1"));
        }
        vp_slider_ten.setAdapter(new ViewPagerBenefit(getSupportFragmentManager(), images));
        // The page-change listener only fires on a change, so the first page's arrows are set
        // here; for page 0 of 4 this hides previous and shows next.
        showArrows(0);
        vp_slider_ten.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showArrows(position);
            }
        });
        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the page by one fires onPageSelected, which updates both arrows.
                vp_slider_ten.setCurrentItem(vp_slider_ten.getCurrentItem() - 1);
            }
        });
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_slider_ten.setCurrentItem(vp_slider_ten.getCurrentItem() + 1);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void showArrows(int position) {
        iv_previous.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The last-page test uses the adapter's own count, so it follows what the pager holds;
        // position 3 of 4 hides next, position 2 shows it.
        iv_next.setVisibility(position == vp_slider_ten.getAdapter().getCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
