/*
 * Shows tips in a RecyclerView, one row per TipsData, using the row layout passed to the
 * constructor. Binding sets the heading and shows a blinking badge while the tip's read value is
 * "0". It also wires a tap on ln_view_screen that opens TaskWithImageSliderTwo for that tip.
 * Binding and the tap handler both index tipsList, so the list must match the positions the
 * RecyclerView reports.
 */
package com.gs.garbhsansakar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.TaskWithImageSliderTwo;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.TipsData;

import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.ViewHolder> {

    /**
     * Static, so every TipsAdapter instance shares it and the latest constructor call overwrites
     * it; openTips and shareTips start activities on whichever Activity was stored last.
     */
    public static Activity mContext;

    private List<TipsData> tipsList;
    private int rowLayout;

    CommanClass cc;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_cat_title;
        LinearLayout ln_view_screen;
        LinearLayout ln_not_3;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_cat_title = (TextView) itemView.findViewById(R.id.tv_cat_title);
            ln_view_screen = (LinearLayout) itemView.findViewById(R.id.ln_view_screen);
            ln_not_3 = (LinearLayout) itemView.findViewById(R.id.ln_not_3);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

        }

    }


    public TipsAdapter(List<TipsData> tipsList, int rowLayout, Activity context) {
        this.tipsList = tipsList;
        this.rowLayout = rowLayout;
        mContext = context;
        cc = new CommanClass(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return tipsList == null ? 0 : tipsList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        final TipsData myItem = tipsList.get(i);

        viewHolder.tv_cat_title.setText(myItem.getTips_Heading());

        // The listener is replaced on every bind and reads getAdapterPosition() at tap time, so a
        // recycled or shifted row opens the tip it shows now, not the position it was bound at.
        viewHolder.ln_view_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTips(viewHolder.getAdapterPosition());
            }
        });

        // getCat_id_read() must be non-null because equals is called on it. The else branch hides
        // the badge, so a recycled row that showed it before is reset.
        if (myItem.getCat_id_read().equals("0"))
        {
            viewHolder.ln_not_3.setVisibility(View.VISIBLE);
            AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(300);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            // At 300 ms a run, 15 repeats give 16 runs and 4800 ms in all; REVERSE alternates
            // alpha 1 to 0 and 0 to 1, so the sixteenth run is a reverse one and the badge ends
            // fully visible.
            blinkanimation.setRepeatCount(15);
            blinkanimation.setRepeatMode(Animation.REVERSE);
            viewHolder.ln_not_3.setAnimation(blinkanimation);
        }else {
            viewHolder.ln_not_3.setVisibility(View.GONE);
        }

    }


    /**
     * Starts TaskWithImageSliderTwo with the tip's heading, id and notification id, plus the fixed
     * extra "cat_typee" set to "tips". overridePendingTransition runs right after startActivity,
     * which is when Android applies a custom transition.
     */
    private void openTips(int position) {

        TipsData td = tipsList.get(position);

        Intent intentHome = new Intent(mContext, TaskWithImageSliderTwo.class);
        intentHome.putExtra("head", td.getTips_Heading());
        intentHome.putExtra("cat_typee", "tips");
        intentHome.putExtra("cat_id", td.getTips_id());
        intentHome.putExtra("notification_id", td.getNotification_id());
        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intentHome);
        mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


    /**
     * Shares plain text made of the heading, a blank line, then the English text (heading "A" and
     * text "B" give "A\n\nB"), through a system chooser titled "Open With".
     */
    private void shareTips(int position) {

        TipsData td = tipsList.get(position);

        String tips = td.getTips_Heading()+ "\n\n" +td.getTipsEn();

        Intent s = new Intent(android.content.Intent.ACTION_SEND);
        s.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        s.setType("text/plain");
        s.putExtra(Intent.EXTRA_TEXT, tips);
        Intent chooserIntent = Intent.createChooser(s, "Open With");
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(chooserIntent);

    }


}
