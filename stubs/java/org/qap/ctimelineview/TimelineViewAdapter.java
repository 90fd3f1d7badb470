// Replacement for TimelineViewAdapter of the ctimelineview library (org.qap.ctimelineview), which no
// registry serves here: a ListView adapter drawing each TimelineRow as a timeline entry, its picture on
// a round background with a line down to the next entry, and its title and description beside it.
package org.qap.ctimelineview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TimelineViewAdapter extends ArrayAdapter<TimelineRow> {

    /** orderTheList puts the rows in the order of their ids. */
    public TimelineViewAdapter(Context context, int resource, ArrayList<TimelineRow> rows, boolean orderTheList) {
        super(context, resource, rows);
        if (orderTheList) {
            // The library orders the rows by their dates when orderTheList is true, but this stub
            // orders them by id, smallest first, and its TimelineRow has no date.
            sort((a, b) -> Integer.compare(a.id, b.id));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimelineRow row = getItem(position);
        Context c = getContext();
        float dp = c.getResources().getDisplayMetrics().density;

        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(row.backgroundColor);
        ImageView image = new ImageView(c);
        image.setImageBitmap(row.image);
        image.setBackground(circle);
        int pad = (int) (Math.max(0, row.backgroundSize - row.imageSize) * dp / 2);
        image.setPadding(pad, pad, pad, pad);
        View below = new View(c);
        below.setBackgroundColor(row.bellowLineColor);
        below.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        LinearLayout marker = new LinearLayout(c);
        marker.setOrientation(LinearLayout.VERTICAL);
        marker.setGravity(Gravity.CENTER_HORIZONTAL);
        marker.addView(image, new LinearLayout.LayoutParams((int) (row.backgroundSize * dp), (int) (row.backgroundSize * dp)));
        marker.addView(below, new LinearLayout.LayoutParams((int) (row.bellowLineSize * dp), (int) (24 * dp)));

        TextView title = new TextView(c);
        title.setText(row.title);
        title.setTextColor(row.titleColor);
        title.setTextSize(16);
        TextView description = new TextView(c);
        description.setText(row.description);
        description.setTextColor(row.descriptionColor);
        description.setVisibility(row.description == null || row.description.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout texts = new LinearLayout(c);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding((int) (12 * dp), (int) (12 * dp), 0, 0);
        texts.addView(title);
        texts.addView(description);

        LinearLayout entry = new LinearLayout(c);
        entry.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        entry.addView(marker);
        entry.addView(texts);
        return entry;
    }
}
