/*
 * Lists PDF entries, each row with a title and two buttons. Both buttons first ask CommanClass
 * whether there is a connection and show an error toast when there is none. Download sends a local
 * broadcast with action "custom-event-pdf" and the link in "pdflink". The download itself is done
 * by a receiver registered for that action with LocalBroadcastManager in the same process. Read
 * hands the link to whatever app handles ACTION_VIEW for it. The row layout is passed in and must
 * contain tv_pdf_title, ln_download and ln_read.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.PdfData;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.ViewHolder> {
    private List<PdfData> pdfList;
    private int rowLayout;
    /**
     * Static, so every LibraryAdapter shares it, and each constructor call replaces it with the
     * newest context.
     */
    public static Context mContext;
    CommanClass cc;

    public LibraryAdapter(List<PdfData> pdfList, int rowLayout, Context context) {
        this.pdfList = pdfList;
        this.rowLayout = rowLayout;
        mContext = context;
        cc = new CommanClass(context);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so a list that is not yet loaded shows no rows.
        return pdfList == null ? 0 : pdfList.size();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final PdfData myItem = pdfList.get(i);
        viewHolder.tv_pdf_title.setText(myItem.getPdf_title());

        // getAdapterPosition() is read at click time, not the bound i, so the link follows the
        // row's current place in the list. It is -1 (NO_POSITION) while the row is being removed,
        // and the tap is then ignored.
        viewHolder.ln_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(mContext, "No Internet Connection").show();
                } else {
                    // ask the listener to download the pdf
                    getPdfId(viewHolder.getAdapterPosition());
                }
            }
        });

        viewHolder.ln_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(mContext, "No Internet Connection").show();
                } else {
                    // open the pdf link in a viewer
                    getPdfIdRead(viewHolder.getAdapterPosition());
                }
            }
        });

    }

    /**
     * Uri.parse does not check the link; if no installed app can view it, startActivity throws
     * ActivityNotFoundException. NEW_TASK is added because mContext need not be an Activity.
     */
    private void getPdfIdRead(int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        final PdfData myItem = pdfList.get(adapterPosition);
        String pdf_url_download = myItem.getPdf_link();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdf_url_download));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(browserIntent);
    }

    private void getPdfId(int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        final PdfData myItem = pdfList.get(adapterPosition);
        String pdf_url_download = myItem.getPdf_link();
        // download start
        Intent intent = new Intent("custom-event-pdf");
        intent.putExtra("pdflink",pdf_url_download);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ln_download, ln_read;
        TextView tv_pdf_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_pdf_title = (TextView) itemView.findViewById(R.id.tv_pdf_title);
            ln_download = (LinearLayout) itemView.findViewById(R.id.ln_download);
            ln_read = (LinearLayout) itemView.findViewById(R.id.ln_read);
            // The row itself gets a click handler whose body is empty, so taps outside the two
            // buttons do nothing.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
