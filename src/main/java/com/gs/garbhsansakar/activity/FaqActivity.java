/*
 * Shows a fixed list of eleven FAQ entries, each a question view paired with an answer view by
 * number, under a heading passed in by the launching screen. onCreate inflates the layout and then
 * calls init, which looks up every view, fills the question and answer text from string resources
 * when the stored "lan" preference is "en", "gu" or "hi", and sets the heading. The back arrow and
 * the system back action both close the screen with a slide-out animation.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.AppController;

public class FaqActivity extends BaseActivity {

    /**
     * Heading text taken from the launching intent's "head" extra and shown in tv_head; the
     * FollowGarbhsanskarActivity screen sends "FAQ".
     */
    String head;
   ImageView iv_back;
   /**
    * tv_title_N and tv_a_N with the same N form one entry: the question and its answer.
    */
   TextView tv_head,tv_title_1,tv_title_2,tv_title_3,tv_title_4,tv_title_5,tv_title_6,tv_title_7,tv_title_8,tv_title_9,tv_title_10,tv_title_11;
   TextView tv_a_1,tv_a_2,tv_a_3,tv_a_4,tv_a_5,tv_a_6,tv_a_7,tv_a_8,tv_a_9,tv_a_10,tv_a_11;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before init runs, because init finds every view by id inside
        // it.
        setContentView(R.layout.faq_activity_two);
        init();
    }

    private void init() {

      // Read once here and shown only after the text views are filled, at the end of init.
      head = getIntent().getStringExtra("head");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        tv_title_1 = (TextView) findViewById(R.id.tv_title_1);
        tv_title_2 = (TextView) findViewById(R.id.tv_title_2);
        tv_title_3 = (TextView) findViewById(R.id.tv_title_3);
        tv_title_4 = (TextView) findViewById(R.id.tv_title_4);
        tv_title_5 = (TextView) findViewById(R.id.tv_title_5);
        tv_title_6 = (TextView) findViewById(R.id.tv_title_6);
        tv_title_7 = (TextView) findViewById(R.id.tv_title_7);
        tv_title_8 = (TextView) findViewById(R.id.tv_title_8);
        tv_title_9 = (TextView) findViewById(R.id.tv_title_9);
        tv_title_10 = (TextView) findViewById(R.id.tv_title_10);
        tv_title_11 = (TextView) findViewById(R.id.tv_title_11);

        tv_a_1 = (TextView) findViewById(R.id.tv_a_1);
        tv_a_2 = (TextView) findViewById(R.id.tv_a_2);
        tv_a_3 = (TextView) findViewById(R.id.tv_a_3);
        tv_a_4 = (TextView) findViewById(R.id.tv_a_4);
        tv_a_5 = (TextView) findViewById(R.id.tv_a_5);
        tv_a_6 = (TextView) findViewById(R.id.tv_a_6);
        tv_a_7 = (TextView) findViewById(R.id.tv_a_7);
        tv_a_8 = (TextView) findViewById(R.id.tv_a_8);
        tv_a_9 = (TextView) findViewById(R.id.tv_a_9);
        tv_a_10 = (TextView) findViewById(R.id.tv_a_10);
        tv_a_11 = (TextView) findViewById(R.id.tv_a_11);


        // The stored language code picks a branch; each branch sets the same string resource ids,
        // so the wording shown comes from whatever locale the app's resources resolve to. For any
        // other code, no branch runs and the views keep the text the layout gives them.
        if(AppController.cc.loadPrefString_2("lan").equals("en")) {
            tv_title_1.setText(getString(R.string.faq_t1));
            tv_title_2.setText(getString(R.string.faq_t2));
            tv_title_3.setText(getString(R.string.faq_t3));
            tv_title_4.setText(getString(R.string.faq_t4));
            tv_title_5.setText(getString(R.string.faq_t5));
            tv_title_6.setText(getString(R.string.faq_t6));
            tv_title_7.setText(getString(R.string.faq_t7));
            tv_title_8.setText(getString(R.string.faq_t8));
            tv_title_9.setText(getString(R.string.faq_t9));
            tv_title_10.setText(getString(R.string.faq_t10));
            tv_title_11.setText(getString(R.string.faq_t11));

            tv_a_1.setText(getString(R.string.faq_a_t1));
            tv_a_2.setText(getString(R.string.faq_a_t2));
            tv_a_3.setText(getString(R.string.faq_a_t3));
            tv_a_4.setText(getString(R.string.faq_a_t4));
            tv_a_5.setText(getString(R.string.faq_a_t5));
            tv_a_6.setText(getString(R.string.faq_a_t6));
            tv_a_7.setText(getString(R.string.faq_a_t7));
            tv_a_8.setText(getString(R.string.faq_a_t8));
            tv_a_9.setText(getString(R.string.faq_a_t9));
            tv_a_10.setText(getString(R.string.faq_a_t10));
            tv_a_11.setText(getString(R.string.faq_a_t11));

        }else if(AppController.cc.loadPrefString_2("lan").equals("gu")) {

            tv_title_1.setText(getString(R.string.faq_t1));
            tv_title_2.setText(getString(R.string.faq_t2));
            tv_title_3.setText(getString(R.string.faq_t3));
            tv_title_4.setText(getString(R.string.faq_t4));
            tv_title_5.setText(getString(R.string.faq_t5));
            tv_title_6.setText(getString(R.string.faq_t6));
            tv_title_7.setText(getString(R.string.faq_t7));
            tv_title_8.setText(getString(R.string.faq_t8));
            tv_title_9.setText(getString(R.string.faq_t9));
            tv_title_10.setText(getString(R.string.faq_t10));
            tv_title_11.setText(getString(R.string.faq_t11));

            tv_a_1.setText(getString(R.string.faq_a_t1));
            tv_a_2.setText(getString(R.string.faq_a_t2));
            tv_a_3.setText(getString(R.string.faq_a_t3));
            tv_a_4.setText(getString(R.string.faq_a_t4));
            tv_a_5.setText(getString(R.string.faq_a_t5));
            tv_a_6.setText(getString(R.string.faq_a_t6));
            tv_a_7.setText(getString(R.string.faq_a_t7));
            tv_a_8.setText(getString(R.string.faq_a_t8));
            tv_a_9.setText(getString(R.string.faq_a_t9));
            tv_a_10.setText(getString(R.string.faq_a_t10));
            tv_a_11.setText(getString(R.string.faq_a_t11));

        }else if(AppController.cc.loadPrefString_2("lan").equals("hi")) {

            tv_title_1.setText(getString(R.string.faq_t1));
            tv_title_2.setText(getString(R.string.faq_t2));
            tv_title_3.setText(getString(R.string.faq_t3));
            tv_title_4.setText(getString(R.string.faq_t4));
            tv_title_5.setText(getString(R.string.faq_t5));
            tv_title_6.setText(getString(R.string.faq_t6));
            tv_title_7.setText(getString(R.string.faq_t7));
            tv_title_8.setText(getString(R.string.faq_t8));
            tv_title_9.setText(getString(R.string.faq_t9));
            tv_title_10.setText(getString(R.string.faq_t10));
            tv_title_11.setText(getString(R.string.faq_t11));

            tv_a_1.setText(getString(R.string.faq_a_t1));
            tv_a_2.setText(getString(R.string.faq_a_t2));
            tv_a_3.setText(getString(R.string.faq_a_t3));
            tv_a_4.setText(getString(R.string.faq_a_t4));
            tv_a_5.setText(getString(R.string.faq_a_t5));
            tv_a_6.setText(getString(R.string.faq_a_t6));
            tv_a_7.setText(getString(R.string.faq_a_t7));
            tv_a_8.setText(getString(R.string.faq_a_t8));
            tv_a_9.setText(getString(R.string.faq_a_t9));
            tv_a_10.setText(getString(R.string.faq_a_t10));
            tv_a_11.setText(getString(R.string.faq_a_t11));

        }

        // Set after the language branches, so the heading shows whichever branch ran or none.
        tv_head.setText(head);
        // The back arrow goes through onBackPressed, so the closing animation is the same as for
        // the system back key.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
    }

    /**
     * super.onBackPressed finishes the activity, and overridePendingTransition has to follow that
     * finish to replace the default exit animation with the slide to the right.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
