/*
 * Shows one article's title, description and image, all taken from intent extras, with a back
 * button; it makes no request of its own.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;

/**
 * One article: the "title", "description" and "image" extras that ArticleAdapter sends.
 */
public class TaskWithTextOnly extends BaseActivity {

    ImageView iv_back, iv_image;
    TextView tv_title, tv_description;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_with_text_only);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_description = (TextView) findViewById(R.id.tv_description);

        tv_title.setText(getIntent().getStringExtra("title"));
        tv_description.setText(getIntent().getStringExtra("description"));
        // Glide fetches the image from the "image" extra and places it in iv_image when the load
        // completes.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(iv_image);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
