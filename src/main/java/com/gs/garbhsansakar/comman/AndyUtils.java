/*
 * Validates an email against Android's EMAIL_ADDRESS pattern, treating null as invalid.
 */
package com.gs.garbhsansakar.comman;

import android.util.Patterns;

public class AndyUtils {

    public static boolean eMailValidation(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
