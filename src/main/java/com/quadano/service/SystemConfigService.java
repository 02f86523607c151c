/*
 * Wraps one SharedPreferences file holding an integer flag that records whether the full database
 * has been initialised.
 */
package com.quadano.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadano.constants.fields.SystemConfigFields;

public class SystemConfigService {

    private static final String CONFIG_NAME = "system_config";
    private static final String TAG = "SystemConfigService";
    private SharedPreferences configPres = null;
    private Context context;

    public SystemConfigService(Context context) {
        configPres = context.getSharedPreferences(CONFIG_NAME, Context.MODE_APPEND);
        this.context = context;
    }

    public void initFirstRun() {
    }

    public boolean checkInitAllDB() {
        // An absent key reads as 0, so this returns true until changeInitStatus stores a non-zero
        // value.
        int ifInit = configPres.getInt(SystemConfigFields.if_init_all_db.toString(), 0);
        if (ifInit == 0) {
            return true;
        }
        return false;
    }

    public void changeInitStatus(int status) {
        SharedPreferences.Editor editor = configPres.edit();
        editor.putInt(SystemConfigFields.if_init_all_db.toString(), status);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }
}
