/*
 * Shows a list of PdfData items in a caller-chosen row layout, setting only each item's PDF title
 * into the row's text view. Each holder registers itself as the row's click listener, but its
 * onClick is empty, so taps have no effect. The constructor also stores the context in a static
 * field shared by all instances.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.PdfData;

import java.util.List;

public class QuotesAdapter
        extends RecyclerView.Adapter<QuotesAdapter.ViewHolder> {

    private List<PdfData> pdfList;
    private int rowLayout;
    /**
     * Static, so every new adapter overwrites it and all instances see the context of the most
     * recently constructed one.
     */
    public static Context mContext;
    CommanClass cc;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_quotes_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_quotes_title = (TextView) itemView.findViewById(R.id.tv_quotes_title);
            // The holder listens to taps on the whole row view, but its onClick body is empty.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }


    }

    public QuotesAdapter(List<PdfData> pdfList, int rowLayout, Context context) {
        this.pdfList = pdfList;
        this.rowLayout = rowLayout;
        mContext = context;
        cc = new CommanClass(context);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return pdfList == null ? 0 : pdfList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        final PdfData myItem = pdfList.get(i);
        viewHolder.tv_quotes_title.setText(myItem.getPdf_title());
    }

}
