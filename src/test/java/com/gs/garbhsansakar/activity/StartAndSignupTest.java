/*
 * Walks the start screen and the sign-up paths for e-mail, Google and Facebook against the test
 * backend. It reads the app's shared preferences to see what a finished sign-up leaves there. The
 * start screen saves the chosen language, offers e-mail sign-up or a Google account dialog, and
 * goes straight to the home screen once the login flag is set. E-mail sign-up checks fields on the
 * first page and checks the address with the backend as focus moves on. The second page loads
 * place lists and checks the agreement and referral code before storing the session. A final test
 * points the backend at an address where requests fail.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J1-J4: the start, sign-up with e-mail, after Google sign-in and after Facebook sign-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignupTest {

    /**
     * The session preferences file; the chosen language is kept in a separate file,
     * "garbhsanskar_pref_2".
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        // Read on the application, so it sees the same file the screens write to.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("garbhsanskar_pref", Context.MODE_PRIVATE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void startSavesTheLanguageThenOffersSignUpOrOpensTheHubWhenSignedIn() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        a.findViewById(R.id.btn_gujarati).performClick();
        // The language is saved under "lan" as soon as the button is tapped.
        assertEquals("gu", a.getSharedPreferences("garbhsanskar_pref_2", 0).getString("lan", null));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ln_signup).getVisibility());
        a.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(SignupOne.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.btn_google).performClick();
        AlertDialog account = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The Google account dialog's form sits inside its custom view, with name at child 0 and
        // e-mail at child 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) account.findViewById(android.R.id.custom)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Riya Desai");
        ((EditText) form.getChildAt(1)).setText("riya@example.com");
        account.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive button's work finish, so the started intent is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent google = shadowOf(a).getNextStartedActivity();
        assertEquals(SignupOneSocial.class.getName(), google.getComponent().getClassName());
        assertEquals("riya@example.com", google.getStringExtra("email"));

        // commit writes at once, so the next start screen built below sees the flag.
        prefs.edit().putBoolean("isLogin", true).commit();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivityPlanning.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // When signed in, the start screen opens the home screen and finishes itself.
        assertTrue(again.isFinishing());
    }

    @Test
    public void signUpWithEmailChecksFieldsAndFinishesWithCountryStateCity() throws Exception {
        SignupOne one = Robolectric.buildActivity(SignupOne.class).setup().get();
        // With every field empty, the name is reported first.
        one.findViewById(R.id.btn_next).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        type(one, R.id.ed_name, "Nisha Joshi");
        type(one, R.id.ed_email, "asha@example.com");
        // Moving focus to the password field triggers the backend check of the e-mail. The address
        // used is one the backend already holds, and the reply is awaited.
        one.findViewById(R.id.ed_password).requestFocus();
        waitFor(() -> "Email already exits.Please go back to login.".equals(ShadowToast.getTextOfLatestToast()));
        type(one, R.id.ed_email, "nisha@example.com");
        type(one, R.id.ed_password, "garbh123");
        type(one, R.id.ed_phone, "5550100300");
        // rb_garbh sets the parent type, which is passed on as "parent_type" "Pregnant".
        one.findViewById(R.id.rb_garbh).performClick();
        one.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals(SignupTwo.class.getName(), next.getComponent().getClassName());
        assertEquals("Pregnant", next.getStringExtra("parent_type"));

        SignupTwo two = Robolectric.buildActivity(SignupTwo.class, next).setup().get();
        final Spinner city = two.findViewById(R.id.sp_city);
        // The city list fills after its request returns, with two cities; the first is selected by
        // default.
        waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
        assertEquals("Ahmedabad", city.getSelectedItem());
        two.findViewById(R.id.btn_signup).performClick();
        // Until the licence box is checked, sign-up stops with the agreement toast.
        assertEquals(two.getString(R.string.rg_agreement_val), ShadowToast.getTextOfLatestToast());
        two.findViewById(R.id.ch_licence).performClick();
        type(two, R.id.ed_ref_code, "NOPE");
        two.findViewById(R.id.btn_signup).performClick();
        // The referral code is checked by the backend, so its refusal is awaited.
        waitFor(() -> "Invalid referral code".equals(ShadowToast.getTextOfLatestToast()));
        type(two, R.id.ed_ref_code, "GS1");
        two.findViewById(R.id.btn_signup).performClick();
        // A successful sign-up finishes the page, opens AfterLoginRegScreen, and saves a token,
        // the full name and the login flag.
        waitFor(() -> two.isFinishing());
        assertEquals(AfterLoginRegScreen.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.getString("token", "").isEmpty());
        assertEquals("Nisha Joshi", prefs.getString("fullname", null));
        assertTrue(prefs.getBoolean("isLogin", false));

        // A second sign-up with the same intent uses an address that is now registered, so the
        // backend refuses it.
        SignupTwo again = Robolectric.buildActivity(SignupTwo.class, next).setup().get();
        waitFor(() -> ((Spinner) again.findViewById(R.id.sp_city)).getAdapter() != null);
        again.findViewById(R.id.ch_licence).performClick();
        // The referral code field is left empty here, and sign-up still reaches the backend.
        again.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> "Email already exists".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nextRefusesAShortPasswordTypedAfterThePhone() throws Exception {
        SignupOne one = Robolectric.buildActivity(SignupOne.class).setup().get();
        type(one, R.id.ed_name, "Nisha Joshi");
        type(one, R.id.ed_email, "nisha@example.com");
        // Focus goes to the phone field, not the password, before the short password is typed.
        one.findViewById(R.id.ed_phone).requestFocus();
        type(one, R.id.ed_phone, "5550100300");
        // "abc12" has 5 characters, one short of the 6 required.
        type(one, R.id.ed_password, "abc12");
        one.findViewById(R.id.btn_next).performClick();
        assertEquals("Password length must be 6 character", ShadowToast.getTextOfLatestToast());
        // No screen is started when the password is refused.
        assertNull(shadowOf(one).getNextStartedActivity());
        // The password field's focus checks the e-mail; its reply comes before the next test.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signUpAfterGoogleSendsTheLoginTypeAndAsksForTheProfileEdit() throws Exception {
        // The social first page receives name, e-mail and login type from the intent.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SignupOneSocial.class)
                .putExtra("name", "Kavya Mehta").putExtra("email", "kavya@example.com").putExtra("login_type", "google");
        SignupOneSocial one = Robolectric.buildActivity(SignupOneSocial.class, start).setup().get();
        // Only a phone number is typed on this page.
        type(one, R.id.ed_phone, "5550100400");
        one.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals("google", next.getStringExtra("login_type"));
        SignupTwoSocial two = Robolectric.buildActivity(SignupTwoSocial.class, next).setup().get();
        waitFor(() -> ((Spinner) two.findViewById(R.id.sp_city)).getAdapter() != null);
        two.findViewById(R.id.ch_licence).performClick();
        two.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> two.isFinishing());
        assertEquals("Kavya Mehta", prefs.getString("fullname", null));
        // A social sign-up also sets "isLoginEdit".
        assertTrue(prefs.getBoolean("isLoginEdit", false));
    }

    @Test
    public void registerAfterFacebookPrefillsTheNameAndSignsUpThroughTheReferralDialog() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterFbOne.class)
                .putExtra("firstname", "Pooja").putExtra("lastname", "Iyer").putExtra("email", "pooja@example.com");
        // A phone has an ANDROID_ID; Robolectric's device has none until it is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        RegisterFbOne a = Robolectric.buildActivity(RegisterFbOne.class, start).setup().get();
        // Idling the main looper lets the name prefill run before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The first and last names from the intent are joined with a space.
        assertEquals("Pooja Iyer", ((EditText) a.findViewById(R.id.ed_fullname)).getText().toString());
        type(a, R.id.ed_password, "pooja12");
        type(a, R.id.ed_mobile, "5550100500");
        type(a, R.id.ed_city, "Vadodara");
        a.findViewById(R.id.btn_next).performClick();
        // Without the licence box checked, Next stops with the agreement toast.
        assertEquals(a.getString(R.string.rg_agreement_val), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ch_licence).performClick();
        a.findViewById(R.id.btn_next).performClick();
        android.app.Dialog referral = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Submitting the referral dialog with an empty code is refused.
        referral.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter referral code", ShadowToast.getTextOfLatestToast());
        // Closing the referral dialog continues the sign-up without a code, which finishes the
        // screen and saves the name and city.
        referral.findViewById(R.id.btn_close).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals(AfterLoginRegScreen.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Pooja Iyer", prefs.getString("fullname", null));
        assertEquals("Vadodara", prefs.getString("city_name", null));
    }

    @Test
    public void aFailedRequestShowsTheServiceError() throws Exception {
        // The current backend setting is saved here and restored in finally, so later tests use
        // the usual backend again.
        String backend = System.getProperty("backend");
        // Requests to this address fail, so the screen's first request fails.
        System.setProperty("backend", "http://127.0.0.1:1");
        try {
            SignupTwo two = Robolectric.buildActivity(SignupTwo.class).setup().get();
            waitFor(() -> two.getString(R.string.ws_error).equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the country spinner has nothing selected.
            assertNull(((Spinner) two.findViewById(R.id.sp_country)).getSelectedItem());
        } finally {
            System.setProperty("backend", backend);
        }
    }
}
