// Stand-in for the Toasty library (es.dmoral.toasty), which no registry serves here: a small working
// replacement with only the members the app calls. error/success show a plain Toast with the message.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    /** Toast settings; the plain Toasts shown here keep the system's text colour. */
    public static class Config {
        private static final Config INSTANCE = new Config();
        private int textColor;

        public static Config getInstance() {
            return INSTANCE;
        }

        public Config setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public void apply() {
        }
    }
}
