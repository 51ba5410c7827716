/*
 * Turns an HttpURLConnection's reply into an HttpResponse holding the status code, the header map
 * and the body. For status 200 the body is read from the input stream; for any other status it is
 * read from the error stream.
 */
package com.sybetra.mtp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

class HttpResponseParser implements HttpResponseReader {
    public HttpResponseParser() {
    }

    @Override
    public HttpResponse readResponse(HttpURLConnection connection) throws IOException {
        int responseCode = connection.getResponseCode();
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        HttpResponse response = new SimpleHttpResponse(responseCode, headerFields);
        // Only 200 uses the normal stream; any other code, including other 2xx codes, is read
        // through getErrorStream.
        if (responseCode == 200) {
            InputStream inputStream = connection.getInputStream();

            try {
                response.setBody(NetworkUtils.readStream(inputStream));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }

                }
            }

            if (inputStream != null) {
                inputStream.close();
            }

            return response;
        } else {
            InputStream errorStream = connection.getErrorStream();

            try {
                response.setBody(NetworkUtils.readStream(errorStream));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    if (errorStream != null) {
                        try {
                            errorStream.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                    }

                }
            }

            // getErrorStream can return null, so the close is guarded.
            if (errorStream != null) {
                errorStream.close();
            }

            return response;
        }
    }
}
