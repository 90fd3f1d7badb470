/*
 * Shows a chat conversation in a RecyclerView. Messages are appended with AddItem or AddAll, and
 * each append refreshes the whole list. Each row is inflated from one of two layouts, chosen by
 * the message's type, and then shows the message's answer text.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.model.ChatboatModel;

import java.util.ArrayList;
import java.util.List;

public class ChatboatAdapter extends RecyclerView.Adapter<ChatboatAdapter.ViewHolder> {
    /**
     * Backing list, created empty and owned by the adapter; it only grows, since nothing here
     * removes entries.
     */
    private List<ChatboatModel> chatList=new ArrayList<>();
    private int rowLayout;
    public Context mContext;

    public ChatboatAdapter(Context mContext){
        this.mContext=mContext;
    }


    /**
     * Appends one message at the end, then calls notifyDataSetChanged, so every visible row is
     * rebound, not only the new one.
     */
    public void AddItem(ChatboatModel data) {
        chatList.add(data);
        notifyDataSetChanged();
    }

    public void AddAll(List<ChatboatModel> data) {
        chatList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chatList == null ? 0 : chatList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder = null;
        // Type 1 comes from getItemViewType for sender messages and gets the sender layout; any
        // other value falls back to the default chat layout.
        if(viewType == 1) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chatboat_sender_item, viewGroup, false);
            holder = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chatboat_item, viewGroup, false);
            holder = new ViewHolder(v);
        }
        return holder;

    }

    @Override
    public int getItemViewType(int position) {

        // A message whose type is "sender" maps to 1 and anything else maps to 2; getType() must
        // not return null because equals is called on it.
        return chatList.get(position).getType().equals("sender") ? 1 : 2;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            final ChatboatModel myItem = chatList.get(position);
            viewHolder.tv_answer.setText(myItem.getAnswer());

    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

       TextView tv_answer;
       LinearLayout ll_main;
        public ViewHolder(View v) {
            super(v);
            // Both layouts must contain tv_answer, since one holder class binds rows of either
            // type.
            tv_answer=(TextView)v.findViewById(R.id.tv_answer);
            ll_main=(LinearLayout)v.findViewById(R.id.ll_main);
        }

        @Override
        public void onClick(View view) {



        }
    }


}
