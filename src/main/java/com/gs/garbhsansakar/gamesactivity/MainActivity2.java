/*
 * Sets up the games screen with a title from the launching intent's head extra, falling back to
 * the tile_games string when that extra is absent, and a back arrow.
 */
package com.gs.garbhsansakar.gamesactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.BaseActivity;

/**
 * The games screen: the "head" title it is given, or its own.
 */
public class MainActivity2 extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.games_activity);
        ((TextView) findViewById(R.id.tv_head)).setText(getIntent().hasExtra("head") ? getIntent().getStringExtra("head") : getString(R.string.tile_games));
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow takes the same path as the system back key, so any back handling
                // applies to both.
                onBackPressed();
            }
        });
    }
}
