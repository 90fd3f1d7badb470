/*
 * Lists Garbhdata titles in a RecyclerView using a row layout chosen by the caller, and turns a
 * tap on a row into navigation. Items with id "5" or "6" are not opened here; they are announced
 * through local broadcasts for a listening screen to act on. Any other id opens
 * TaskWithTextImageActivity with the item's title and id. Without a connection, a tap only shows
 * an error toast.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.TaskWithTextImageActivity;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.Garbhdata;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class GarbhAdapter extends RecyclerView.Adapter<GarbhAdapter.ViewHolder> {

    private List<Garbhdata> garbhList;
    private int rowLayout;
    /**
     * Static, so every GarbhAdapter shares it, and the context passed to the most recently built
     * adapter is the one all instances use.
     */
    public static Context mContext;
    CommanClass commanClass;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_garbh_title;
        LinearLayout ln_gs_one;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_garbh_title = (TextView) itemView.findViewById(R.id.tv_garbh_title);
            ln_gs_one = (LinearLayout) itemView.findViewById(R.id.ln_gs_one);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }

    }

    public GarbhAdapter(List<Garbhdata> garbhList, int rowLayout, Context context) {
        this.garbhList = garbhList;
        this.rowLayout = rowLayout;
        mContext = context;
        commanClass = new CommanClass(context);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return garbhList == null ? 0 : garbhList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final Garbhdata myItem = garbhList.get(i);
        viewHolder.tv_garbh_title.setText(myItem.getGarbh_title());
        // The listener sits on the inner layout and reads the position when tapped, so it follows
        // the row if items shift.
        viewHolder.ln_gs_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commanClass.isConnectingToInternet())
                    Toasty.error(mContext, "No Internet connection").show();
                else
                    getGSID(viewHolder.getAdapterPosition());
            }
        });
    }

    private void getGSID(int adapterPosition) {
        // NO_POSITION means the row is no longer in the adapter, for example while it is being
        // removed; returning early avoids get(-1).
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        Garbhdata card = garbhList.get(adapterPosition);
        // Ids are compared as strings: "5" sends the garbhh broadcast, "6" sends the palan
        // broadcast, and "7" or any other value opens the activity.
        if (card.getGarbh_id().equals("5")) {
            Intent intent = new Intent("custom-event-garbhh");
            intent.putExtra("garbhh", "demo");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        } else if (card.getGarbh_id().equals("6")) {
            Intent intent = new Intent("custom-event-palan");
            intent.putExtra("palan", "demo");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        } else {
            Intent mainIntent1 = new Intent(mContext, TaskWithTextImageActivity.class);
            mainIntent1.putExtra("head", card.getGarbh_title());
            mainIntent1.putExtra("cat_id", card.getGarbh_id());
            // Needed when mContext is not an Activity, because starting an activity from a plain
            // Context requires a new task.
            mainIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mainIntent1);
        }
    }
}
