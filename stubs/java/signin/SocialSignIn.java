// Plain stand-in for Facebook and Google sign-in, sign-in services that can't be had here. Like an
// account picker, it asks for the account's name and e-mail and hands them back; it checks nothing.
package signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SocialSignIn {

    public interface Callback {
        void onSignedIn(String name, String email);
    }

    /** Shows the provider's account dialog; OK hands back what was entered. */
    public static AlertDialog signIn(Activity activity, String provider, final Callback callback) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(activity);
        name.setHint("Name");
        final EditText email = new EditText(activity);
        email.setHint("E-mail");
        form.addView(name);
        form.addView(email);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Sign in with " + provider)
                .setView(form)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onSignedIn(name.getText().toString().trim(), email.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }
}
