/*
 * Backs a grid of video categories with a BaseAdapter. getView reuses the recycled view when one
 * is given and fills the title and badge from the LibrarycatData at that position. It also sets a
 * tap handler that opens VideosActivity for the category. No holder is cached, so the three child
 * views are looked up on every call.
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
import com.gs.garbhsansakar.activity.VideosActivity;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.LibrarycatData;
import com.gs.garbhsansakar.utils.SquareImageView;

import java.util.ArrayList;

public class VideoCategoryGridAdapter extends BaseAdapter {
	private Context mContext;
	private final ArrayList<LibrarycatData> Imageid;
	CommanClass cc;

	public VideoCategoryGridAdapter(Context c, ArrayList<LibrarycatData> Imageid ) {
		mContext = c;
		this.Imageid = Imageid;
		cc = new CommanClass(mContext);
	}

	public int getCount() {
		// Imageid must be non-null; its size is the number of cells.
		return Imageid.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates only when no recycled view is passed in; everything below is set again on every
        // call, so a reused cell keeps nothing from its last item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rc_cat_library, parent, false);
        }

		TextView tv_cat_title = (TextView) convertView.findViewById(R.id.tv_cat_title);
		LinearLayout ln_view_screen = (LinearLayout) convertView.findViewById(R.id.ln_view_screen);
		LinearLayout ln_not_3 = (LinearLayout) convertView.findViewById(R.id.ln_not_3);

        final LibrarycatData im = Imageid.get(position);

		// getCat_id_read() must be non-null. The else branch hides the badge on reused cells that
		// showed it before.
		if (im.getCat_id_read().equals("0"))
		{
			ln_not_3.setVisibility(View.VISIBLE);
			AlphaAnimation blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
			blinkanimation.setDuration(300);
			blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
			// Same timing as the tips badge: 16 runs of 300 ms, ending fully visible.
			blinkanimation.setRepeatCount(15);
			blinkanimation.setRepeatMode(Animation.REVERSE);
			ln_not_3.setAnimation(blinkanimation);
		}else {
			ln_not_3.setVisibility(View.GONE);
		}

		tv_cat_title.setText(im.getCat_title());

		// Each call sets a new listener that holds this position's item, so a reused cell opens
		// the category it shows now. The NEW_TASK flag is set because mContext is a plain Context.
		ln_view_screen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intentVideo = new Intent(mContext, VideosActivity.class);
				intentVideo.putExtra("cat_title", im.getCat_title());
				intentVideo.putExtra("cat_id", im.getCat_id());
				intentVideo.putExtra("notification_id", im.getNotification_id());
				intentVideo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intentVideo);

			}
		});


		return convertView;
	}

	public class ViewHolder {
		SquareImageView imageView;
	}
}
