/*
 * Default HttpResponseParser: it always reads the status code and headers. The body comes from the
 * input stream for 200, is left unset for 204 and 205, and comes from the error stream for every
 * other code.
 */
package com.sybetra.mpp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

class ResponseParser implements HttpResponseParser {

    public ResponseParser() {
        // No-op
    }

    @Override
    public HttpResponse parse(HttpURLConnection connection) throws IOException {
        final int responseCode = connection.getResponseCode();

        final Map<String, List<String>> responseHeaders = connection.getHeaderFields();

        final HttpResponse response = new HttpResponse(responseCode, responseHeaders);

        // Only 200 is read from getInputStream, so other 2xx codes such as 201 go through
        // getErrorStream. A null stream there leaves the body unset.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try (InputStream responseStream = connection.getInputStream()) {
                response.setBody(StreamUtils.readAllBytes(responseStream));
            }
        } else if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
                || responseCode == HttpURLConnection.HTTP_RESET) {
            // Do nothing
        } else {
            try (InputStream responseStream = connection.getErrorStream()) {
                if (responseStream != null) {
                    response.setBody(StreamUtils.readAllBytes(responseStream));
                }
            }
        }

        return response;
    }
}
