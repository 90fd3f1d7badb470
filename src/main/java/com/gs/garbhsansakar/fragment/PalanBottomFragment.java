/*
 * Builds the month rows at run time from a single item layout, then closes the sheet once the
 * chosen month's pager has been launched.
 */
package com.gs.garbhsansakar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.TaskWithImageSliderTwo;

/**
 * The Garbh-yatra month picker: one row per month of pregnancy. A month opens the content pager
 * with cat_typee "garbhyatra" and cat_id = the month.
 */
public class PalanBottomFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.palan_bottom_dialog, container, false);
        LinearLayout ln_months = (LinearLayout) rootView.findViewById(R.id.ln_months);
        // Runs months 1 to 9 inclusive, making nine rows; for example, month 3 gives row text from
        // garbhyatra_month and monthId "3".
        for (int month = 1; month <= 9; month++) {
            // A final copy for each pass, because the listener cannot capture the changing loop
            // variable.
            final String monthId = String.valueOf(month);
            // With attachToRoot false, inflate returns the TextView itself; it is cast and then
            // added to the row layout below.
            final TextView tv_month = (TextView) inflater.inflate(R.layout.palan_month_item, ln_months, false);
            tv_month.setText(getString(R.string.garbhyatra_month, month));
            tv_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), TaskWithImageSliderTwo.class);
                    // head is the row's shown text, so the next screen's title matches the tapped
                    // row.
                    intent.putExtra("head", tv_month.getText().toString());
                    intent.putExtra("cat_typee", "garbhyatra");
                    intent.putExtra("cat_id", monthId);
                    startActivity(intent);
                    // Called right after startActivity so the slide animation applies to that
                    // launch.
                    getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    // Closes the sheet so that back from the pager returns to the screen beneath,
                    // not to the month list.
                    dismiss();
                }
            });
            ln_months.addView(tv_month);
        }
        return rootView;
    }
}
