/*
 * Displays one saved announcement in a screen that blocks screenshots, choosing its layout from
 * stored preferences. init reads the announcement's url, message, type and image array from
 * AppController. If the isNoo flag is set, it shows one of three panels: an HTML web view for
 * "text" or "html", a plain text panel with a fixed picture for "textLocal", or a paged image
 * slider for "image". The slider path runs multipleImage, which parses the JSON image array into
 * SLiderImageData slides, copies them through setImagesData into the adapter's list, and attaches
 * a ViewPagerSliderAdapterShare. Leaving by the back arrow or the system back button restarts
 * HomeActivityPlanning as a fresh task.
 */
package com.gs.garbhsansakar.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.ViewPagerSliderAdapterShare;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.model.SLiderImageData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds view references plus the announcement values read once in init; the share and arrow
 * listeners read these fields later, so init must set them before any click can arrive.
 */
public class AnnouncementParenting extends BaseActivity {
    ImageView iv_share, iv_back,iv_image,iv_img,iv_next,iv_previous;
    LinearLayout ln_image, ln_multiple_image, ln_text,ln_text_local,ln_no_announcement;
    ProgressBar pb;
    /**
     * Copied from preferences in init and never reassigned afterward, so each listener sees the
     * values loaded at creation.
     */
    String url, message,type,imageArray;
    ViewGroup webGroup;
    WebView text_web;
    TextView tv_not_text_local;
    ViewPager vp_slider;
    /**
     * Stays null unless multipleImage parses the image array without error; the next-arrow
     * listener checks for that.
     */
    private FragmentStatePagerAdapter adapter;
    /**
     * The list handed to the slider adapter; setImagesData fills it from kid_task_list in the same
     * order.
     */
    private ArrayList<SLiderImageData> images;
    /**
     * Staging list of parsed slides, built by multipleImage before being copied into images.
     */
    ArrayList<SLiderImageData> kid_task_list;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_parenting_activity);
        // FLAG_SECURE stops screenshots and display on non-secure screens; the version check
        // limits it to API 11 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
      init();
    }

    private void init(){
        // Stores "0" under the key count each time this screen opens, before the announcement
        // values are read.
        AppController.cc.savePrefStringCount("count","0");
        url = AppController.cc.loadPrefString10("url");
        message = AppController.cc.loadPrefString10("message");
        type = AppController.cc.loadPrefString10("type");
        imageArray = AppController.cc.loadPrefString10("image_array");
        iv_back = findViewById(R.id.iv_back);
        iv_image = findViewById(R.id.iv_image);
        iv_share = findViewById(R.id.iv_share);
        ln_image = findViewById(R.id.ln_image);
        ln_multiple_image = findViewById(R.id.ln_multiple_image);
        ln_text = findViewById(R.id.ln_text);
        ln_text_local = findViewById(R.id.ln_text_local);
        ln_no_announcement = findViewById(R.id.ln_no_announcement);
       tv_not_text_local = findViewById(R.id.tv_not_text_local);
        iv_img = findViewById(R.id.iv_img);
        pb = findViewById(R.id.pb);
        iv_previous = findViewById(R.id.iv_previous);
        iv_next = findViewById(R.id.iv_next);
        vp_slider = findViewById(R.id.vp_slider);
        // When the flag is false, the type is ignored and only the no-announcement panel is shown.
        if (AppController.cc.loadPrefBoolean11("isNoo")) {
            if (type.equals("text") || type.equals("html")) {
                ln_text.setVisibility(View.VISIBLE);
                ln_text_local.setVisibility(View.GONE);
                ln_image.setVisibility(View.GONE);
                ln_no_announcement.setVisibility(View.GONE);
                ln_multiple_image.setVisibility(View.GONE);
                text_web = findViewById(R.id.text_web);
                // A null base URL and UTF-8 encoding render message as an in-memory HTML page, so
                // tags in the message are laid out, not printed.
                text_web.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // type is assigned only in init, so this repeats the branch test; the
                        // click shares the message stripped of markup.
                        if (type.equals("text") || type.equals("html")) {
                            // Html.fromHtml drops the tags, so a message of <b>Hi</b> is shared as
                            // the plain text Hi.
                            String Data = String.valueOf(Html.fromHtml(message));
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Parenting Guru");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, Data);
                            // createChooser shows the app picker each time instead of reusing a
                            // default target.
                            startActivity(Intent.createChooser(sharingIntent, "Share with!"));
                        }
                    }
                });

            } else if (type.equals("textLocal")) {
                ln_text_local.setVisibility(View.VISIBLE);
                ln_text.setVisibility(View.GONE);
                ln_image.setVisibility(View.GONE);
                ln_no_announcement.setVisibility(View.GONE);
                ln_multiple_image.setVisibility(View.GONE);
                // The message is shown as literal text here, unlike the HTML branch; the same raw
                // string is what the share button sends.
                tv_not_text_local.setText(message);
                Glide.with(this).load(R.drawable.aa_7).into(iv_img);
                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type.equals("textLocal")) {
                            String Data = message;
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Parenting Guru");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, Data);
                            startActivity(Intent.createChooser(sharingIntent, "Share with!"));
                        }
                    }
                });

            } else if (type.equals("image")) {
                ln_text.setVisibility(View.GONE);
                ln_image.setVisibility(View.GONE);
                ln_no_announcement.setVisibility(View.GONE);
                ln_multiple_image.setVisibility(View.VISIBLE);
                // Image announcements offer no sharing, so the share icon is hidden.
                iv_share.setVisibility(View.GONE);
                // The pager has no adapter yet and starts at index 0, so the previous arrow begins
                // hidden.
                if (vp_slider.getCurrentItem() == 0) {
                    iv_previous.setVisibility(View.GONE);
                } else {
                    iv_previous.setVisibility(View.VISIBLE);
                }

                vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Hides next on the last page and previous on the first; with three
                        // slides, position 2 hides next and position 0 hides previous.
                        if (position == vp_slider.getAdapter().getCount() - 1) {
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
                        // Guards the lower bound so a tap on the first slide does nothing.
                        if (vp_slider.getCurrentItem() > 0) {
                            vp_slider.setCurrentItem(vp_slider.getCurrentItem() - 1);
                        }
                    }
                });

                iv_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps the index at getCount() - 1 or below; with no adapter (a broken
                        // image list) there is nothing to page to.
                        if (adapter != null && vp_slider.getCurrentItem() < (adapter.getCount()) - 1) {
                            vp_slider.setCurrentItem(vp_slider.getCurrentItem() + 1);
                        }
                    }
                });

                // Runs after the listeners are in place, so the adapter it attaches works with the
                // arrows wired above.
                multipleImage(imageArray);
            }
        }else {
            ln_text.setVisibility(View.GONE);
            ln_image.setVisibility(View.GONE);
            ln_no_announcement.setVisibility(View.VISIBLE);
        }

        // Runs for every branch, including the no-announcement one, so the back arrow is wired
        // whatever the type.
        clickListner();
    }

    /**
     * Expects a JSON array of objects that each carry the string fields url and text; each object
     * becomes one slide whose image string is url followed directly by text, so
     * {"url":"img/","text":"a.jpg"} yields img/a.jpg. Any parse error or missing key jumps to the
     * catch, which skips adapter creation and leaves the slider without pages even when earlier
     * entries parsed.
     */
    private void multipleImage(String imageArray) {
        images = new ArrayList<SLiderImageData>();
        kid_task_list = new ArrayList<>();
        JSONObject jsonObject;
        try {
            JSONArray itemArray = new JSONArray(imageArray);
            for (int i = 0; i < itemArray.length(); i++) {
                jsonObject = itemArray.getJSONObject(i);
                String url = jsonObject.getString("url");
                String text = jsonObject.getString("text");  SLiderImageData k_model = new SLiderImageData();
                k_model.setTaskImage2(url + text);
                // Every slide gets the same task id "1".
                k_model.setTask_id("1");
                kid_task_list.add(k_model);
            }
            setImagesData();
            adapter = new ViewPagerSliderAdapterShare(getSupportFragmentManager(), images);
            vp_slider.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends each staged slide to images in list order; it adds rather than replaces, so it
     * relies on multipleImage having just created a fresh images list.
     */
    private void setImagesData() {
        for (int i = 0; i < kid_task_list.size(); i++) {
            SLiderImageData kd = kid_task_list.get(i);
            kd.getTaskImage();
            kd.getTask_id();
            images.add(kd);
        }
    }

    /**
     * Routes the back arrow through onBackPressed so both exits share one navigation path.
     */
    private void clickListner(){

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The super call finishes this screen; the home activity is then started with NEW_TASK and
        // CLEAR_TASK, which empties the current task so HomeActivityPlanning becomes its only
        // screen.
        super.onBackPressed();
        Intent intentHome = new Intent(AnnouncementParenting.this, HomeActivityPlanning.class);
        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentHome);
        // Slides the home screen in from the left so it reads as a backward move.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }
}
