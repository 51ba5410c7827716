/*
 * Supplies the bearer access token by reading the AUTHORIZATION_ACCESS_TOKEN preference,
 * initializing PreferencesStore with the held context before every read.
 */
package com.sybetra.mtp;

import android.content.Context;

class AuthorizationTokenProvider extends BearerAuthHeaderProvider {

    private final Context context;

    public AuthorizationTokenProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getAccessToken() {
        PreferencesStore.initialize(context);

        return PreferencesStore.getInstance().getString("AUTHORIZATION_ACCESS_TOKEN");
    }

}
