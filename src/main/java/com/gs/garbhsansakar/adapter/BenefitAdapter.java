/*
 * Binds a list of strings to a RecyclerView, one rc_benefit_item row per string with the text in
 * tv_benefit. The list is held by reference, so a caller that changes it must notify the adapter.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gs.garbhsansakar.R;

import java.util.ArrayList;

/**
 * The course benefits, one line each.
 */
public class BenefitAdapter extends RecyclerView.Adapter<BenefitAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> list;

    public BenefitAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params and RecyclerView adds it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rc_benefit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_benefit.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_benefit;

        ViewHolder(View itemView) {
            super(itemView);
            tv_benefit = (TextView) itemView.findViewById(R.id.tv_benefit);
        }
    }
}
