/*
 * Each subclass supplies only a title resource, a target activity and an optional category. This
 * class keeps them in final fields and builds the launch intent when the row is tapped.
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

/**
 * A section sheet of the course home (MeditationBottomFrag and the seven others): the section's
 * title and a row that opens the section's screen with "head" and, for the content pagers and
 * video lists, "cat_typee".
 */
public class SectionBottomFrag extends BottomSheetDialogFragment {
    /**
     * A string resource id, used for both the sheet title and the head extra.
     */
    final int title;
    final Class<?> screen;
    final String cat_typee;
    TextView tv_sheet_title;
    LinearLayout ln_open;

    /**
     * Package-private; the subclasses call it from their public no-argument constructors, which
     * the framework needs to recreate a fragment.
     */
    SectionBottomFrag(int title, Class<?> screen, String cat_typee) {
        this.title = title;
        this.screen = screen;
        this.cat_typee = cat_typee;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.course_bottom_dialog, container, false);
        tv_sheet_title = (TextView) rootView.findViewById(R.id.tv_sheet_title);
        ln_open = (LinearLayout) rootView.findViewById(R.id.ln_open);
        tv_sheet_title.setText(title);
        ln_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), screen);
                // getString turns the id into text, so the target reads a String, not an int.
                intent.putExtra("head", getString(title));
                // Null means the target takes no category; AudioBottomFrag and VideoBottomFrag
                // pass null, so only head is sent.
                if (cat_typee != null) {
                    intent.putExtra("cat_typee", cat_typee);
                }
                startActivity(intent);
                // Unlike the month picker, this sheet is not dismissed, so it is still showing
                // when the user comes back.
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        return rootView;
    }
}
