/*
 * Keeps a one-time flag in the private "isnew" preferences. isNewVersion returns true until
 * markVersionSeen stores false under isNew_V2, and commit writes that value synchronously.
 */
package com.quadano.component.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionPrefs {
    private SharedPreferences prefs;
    private Context context;

    public VersionPrefs(Context context) {
        this.prefs = context.getSharedPreferences("isnew", 0);
        this.context = context;
    }

    public boolean isNewVersion() {
        return this.prefs.getBoolean("isNew_V2", true);
    }

    public void markVersionSeen() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("isNew_V2", false);
        editor.commit();
    }
}
