/*
 * Fills a grid of library categories from LibrarycatData. Each cell shows the category title. When
 * getCat_id_read() is "0", the cell also shows a badge that blinks for a while; any other value
 * hides the badge. Tapping the cell opens LibraryActivity with the category's title, id and
 * notification id as extras.
 */
package com.gs.garbhsansakar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.LibraryActivity;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.LibrarycatData;
import com.gs.garbhsansakar.utils.SquareImageView;

import java.util.ArrayList;

public class LibraryCategoryGridAdapter extends BaseAdapter {

    private Context mContext;
    private final ArrayList<LibrarycatData> Imageid ;
    CommanClass cc;

    public LibraryCategoryGridAdapter(Context c, ArrayList<LibrarycatData> Imageid ) {
        mContext = c;
        this.Imageid = Imageid;
        cc = new CommanClass(mContext);
    }

    @Override
    public int getCount() {
        return Imageid.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null){
            convertView = inflater.inflate(R.layout.rc_cat_library,parent, false);
        }
        TextView tv_cat_title = (TextView) convertView.findViewById(R.id.tv_cat_title);
        LinearLayout ln_view_screen = (LinearLayout) convertView.findViewById(R.id.ln_view_screen);
        LinearLayout ln_not_3 = (LinearLayout) convertView.findViewById(R.id.ln_not_3);

        // Captured as final for the click handler. The handler is set on every getView call, so a
        // reused cell opens the category it now shows.
        final LibrarycatData im = Imageid.get(position);

        // getCat_id_read() must not be null, since equals is called on it. The else branch is
        // needed because convertView may be a reused cell that showed the badge.
        if (im.getCat_id_read().equals("0")){
            ln_not_3.setVisibility(View.VISIBLE);
            // Blink animation
            AlphaAnimation blinkanimation= new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            blinkanimation.setDuration(300);
            blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            // The first run plus 15 repeats gives 16 passes of 300 ms, 4.8 s in all. With REVERSE,
            // odd passes fade from 1 to 0 and even passes fade from 0 to 1, so the last pass ends
            // fully visible.
            blinkanimation.setRepeatCount(15);
            blinkanimation.setRepeatMode(Animation.REVERSE);

            ln_not_3.setAnimation(blinkanimation);
        }else {
            ln_not_3.setVisibility(View.GONE);
        }

        tv_cat_title.setText(im.getCat_title());

        ln_view_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentLibrary = new Intent(mContext,LibraryActivity.class);
                intentLibrary.putExtra("cat_title", im.getCat_title());
                intentLibrary.putExtra("cat_id", im.getCat_id());
                intentLibrary.putExtra("notification_id", im.getNotification_id());
                intentLibrary.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intentLibrary);
            }
        });
        return convertView;
    }
    public class ViewHolder {
        SquareImageView imageView;
    }

}
