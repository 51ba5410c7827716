package com.sybetra.mtp;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of {@link HeadersProvider} which adds an 'Authorization' header.
 */
abstract class BearerAuthHeaderProvider implements HeadersProvider {

    /**
     * Provide an access token so the BearerAuthHeader can be created.
     *
     * @return the access token
     */
    public abstract String getAccessToken();

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        final String accessToken = getAccessToken();
        // No header is added for a null or empty token, so the map may be empty. For example,
        // "abc" gives "Bearer abc".
        if (!TextUtils.isEmpty(accessToken)) {
            headers.put("Authorization", String.format("Bearer %s", accessToken));
        }
        return headers;
    }
}
