// Stand-in for Google Play services' advertising-ID client, an ad service not served here. It gives
// each device one random ID, kept in its own preferences, as a device's ad ID stays until reset.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AdvertisingIdClient {
    private static final String PREFS = "advertising_id_stand_in";
    private static final String KEY_ID = "id";

    private AdvertisingIdClient() {
    }

    /**
     * Returns a stored random ID and never throws; Play services queries its service and rejects
     * main-thread calls.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
