package com.sg.brironor.statistics.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's consent to the protocol across starts.
 */
public class SharedInfoService {
    private static final String PREFS = "shared_info";
    private static final String KEY_AGREE_PROTOCOL = "isAgreeProtocol";
    private final SharedPreferences prefs;

    private SharedInfoService(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        return prefs.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        prefs.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).commit();
    }
}
