package com.gs.garbhsansakar;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.gs.garbhsansakar.activity.*;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TryRun {
  static void shot(Activity a, String n) throws Exception {
    View v = a.getWindow().getDecorView();
    Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(bm));
    try (FileOutputStream o = new FileOutputStream("/tmp/" + n + ".png")) { bm.compress(Bitmap.CompressFormat.PNG, 100, o); }
  }
  @Test public void run() throws Exception {
    TestSupport.backend();
    SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
    s.findViewById(R.id.btn_hindi).performClick();
    s.findViewById(R.id.btn_sign_up).performClick();
    Intent i = shadowOf(s).getNextStartedActivity();
    SignupOne one = Robolectric.buildActivity(SignupOne.class, i).setup().get();
    ((EditText) one.findViewById(R.id.ed_name)).setText("Lakshmi Rao");
    ((EditText) one.findViewById(R.id.ed_email)).setText("lakshmi@mail");
    one.findViewById(R.id.ed_password).requestFocus();
    System.out.println("TOAST1 " + ShadowToast.getTextOfLatestToast());
    ((EditText) one.findViewById(R.id.ed_email)).setText("lakshmi@mail.example");
    ((EditText) one.findViewById(R.id.ed_password)).setText("lak123");
    ((EditText) one.findViewById(R.id.ed_phone)).setText("5550100999");
    one.findViewById(R.id.btn_next).performClick();
    SignupTwo two = Robolectric.buildActivity(SignupTwo.class, shadowOf(one).getNextStartedActivity()).setup().get();
    TestSupport.waitFor(() -> ((android.widget.Spinner) two.findViewById(R.id.sp_city)).getAdapter() != null);
    ((android.widget.Spinner) two.findViewById(R.id.sp_country)).setSelection(1);
    shadowOf(Looper.getMainLooper()).idle();
    TestSupport.waitFor(() -> "Toronto".equals(((android.widget.Spinner) two.findViewById(R.id.sp_city)).getSelectedItem()));
    two.findViewById(R.id.ch_licence).performClick();
    shot(two, "signup2");
    two.findViewById(R.id.btn_signup).performClick();
    TestSupport.waitFor(() -> two.isFinishing());
    AfterLoginRegScreen w = Robolectric.buildActivity(AfterLoginRegScreen.class, shadowOf(two).getNextStartedActivity()).setup().get();
    TestSupport.waitFor(() -> ((android.widget.TextView) w.findViewById(R.id.tv_greatings)).length() > 0);
    shot(w, "welcome");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    HomeActivityPlanning h = Robolectric.buildActivity(HomeActivityPlanning.class, shadowOf(w).getNextStartedActivity()).setup().get();
    TestSupport.waitFor(() -> ((android.widget.AutoCompleteTextView) h.findViewById(R.id.edt_question)).getAdapter() != null);
    ((android.widget.AutoCompleteTextView) h.findViewById(R.id.edt_question)).setText("thanks");
    h.findViewById(R.id.img_send).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    shot(h, "hub");
    System.out.println("PREFS " + h.getSharedPreferences("garbhsanskar_pref", 0).getAll());
  }
}
