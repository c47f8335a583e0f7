/*
 * Clears the saved session identifier, account profile fields, report flag and Facebook token from
 * the given SharedPreferences, batching all removals in one editor.
 */
package app.session2;

import android.content.SharedPreferences;

public abstract class AccountSession {

    public static final void clearSession(SharedPreferences sPreferences) {

        SharedPreferences.Editor ed = sPreferences.edit();
        ed.remove("SESSION_ID");
        ed.remove("account_name");
        ed.remove("account_facebook_name");
        ed.remove("account_rating");
        ed.remove("account_balance");
        ed.remove("account_phone");
        ed.remove("account_email");
        ed.remove("account_email_confirmed");
        ed.remove("account_avatar");
        ed.remove("account_country");
        ed.remove("account_id");
        ed.remove("with_reports");
        ed.remove("facebook_token");
        // apply() writes the removals to disk asynchronously, while reads from this
        // SharedPreferences see them immediately.
        ed.apply();
    }


}
