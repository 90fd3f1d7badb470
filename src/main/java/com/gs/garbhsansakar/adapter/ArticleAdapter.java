/*
 * Lists articles in a RecyclerView and opens a detail screen for the tapped one. The caller
 * chooses the row layout, which must contain the view ids the ViewHolder looks up. Each bind fills
 * in the heading, short description and author, and loads the article image through Glide. A tap
 * on the row's ln_view_screen container reads the article at its current position and starts
 * TaskWithTextOnly with the heading, description and image passed as extras.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.TaskWithTextOnly;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.ArticleData;
import com.gs.garbhsansakar.utils.AspectImageView;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {
    private List<ArticleData> articleList;
    /**
     * Layout resource inflated for every row; it is supplied by the caller, so one adapter can
     * serve several row designs.
     */
    private int rowLayout;
    /**
     * The context this adapter was built with.
     */
    public Context mContext;
    CommanClass cc;

    public ArticleAdapter(List<ArticleData> articleList, int rowLayout, Context context) {
        this.articleList = articleList;
        this.rowLayout = rowLayout;
        mContext = context;
        cc=new CommanClass(context);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of throwing.
        return articleList == null ? 0 : articleList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        ArticleData myItem = articleList.get(i);

        viewHolder.tv_article_title.setText(myItem.getArticle_heading());
        viewHolder.tv_article_short_dec.setText(myItem.getArticle_dec());
        // The author name is prefixed with "By " when shown.
        viewHolder.tv_article_author.setText("By "+myItem.getArticle_author());
        // Glide first shows a version at 10% size, cross-fades to the full image, and caches both
        // the source and the resized result on disk.
        Glide.with(mContext)
                .load(myItem.getArticle_image())
                .thumbnail(0.1f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.iv_article_image);

        viewHolder.ln_view_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the holder's current position so the click follows the item even after the
                // list shifts.
                getIDArtivle(viewHolder.getAdapterPosition());
            }
        });
    }

    /* Call Artical detail page*/
    private void getIDArtivle(int adapterPosition) {
        ArticleData ad = articleList.get(adapterPosition);
        Intent intent = new Intent(mContext, TaskWithTextOnly.class);
        intent.putExtra("title", ad.getArticle_heading());
        intent.putExtra("description", ad.getArticle_dec());
        intent.putExtra("image", ad.getArticle_image());
        // Needed because mContext may not be an Activity, and starting an activity outside one
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * The holder registers itself as the row's click listener, but its onClick is empty; only
     * ln_view_screen's listener set in onBindViewHolder opens an article.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_article_title, tv_article_short_dec,tv_article_author;
        AspectImageView iv_article_image;
        LinearLayout ln_view_screen;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_article_title = (TextView)itemView.findViewById(R.id.tv_article_title);
            tv_article_short_dec = (TextView)itemView.findViewById(R.id.tv_article_short_dec);
            tv_article_author = (TextView)itemView.findViewById(R.id.tv_article_author);
            iv_article_image = (AspectImageView) itemView.findViewById(R.id.iv_article_image);
            ln_view_screen = (LinearLayout)itemView.findViewById(R.id.ln_view_screen);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
