/*
 * Displays category names in a RecyclerView, one text row per CategoryItem. Binding sets only the
 * title text and adds no click handling, so rows are display-only here. The item count follows the
 * size of the list passed to the constructor.
 */
package com.gs.garbhsansakar.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.model.CategoryItem;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    private Context context;
    ArrayList<CategoryItem> categoryList;
    private DownloadManager downloadManager;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categoryList,boolean boolOfline) {
        this.context = context;
        this.categoryList = categoryList;
        downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catlist_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only the category name is bound; each recycled row gets the name of its new position.
        holder.tv_cat_title.setText(categoryList.get(position).getCatName());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Caches the title view once per inflated row so binding does no lookup.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cat_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_cat_title = (TextView) itemView.findViewById(R.id.tv_cat_title);
        }
    }
}
