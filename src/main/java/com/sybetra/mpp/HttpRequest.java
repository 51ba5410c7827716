/*
 * Describes one JSON HTTP call and executes it over HTTPS only. Fluent setters set the timeout,
 * the body and extra headers; the timeout defaults to 30 seconds and applies to both connecting
 * and reading. execute checks the scheme, then opens and configures an HttpsURLConnection, writes
 * the body and connects. It then hands the connection to the HttpResponseParser, disconnects in a
 * finally block, and lets an IOException reach the caller.
 */
package com.sybetra.mpp;

import com.sybetra.mtp.MeaHttpMethod;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

class HttpRequest {

    private final String url;

    private final MeaHttpMethod method;

    private HttpResponseParser responseParser;

    private int timeout = 30000;

    private String body;

    /**
     * configure removes each header from this map as it applies it, and the map is the caller's
     * own object, so after one execute it is empty.
     */
    private Map<String, String> headers;

    public HttpRequest(MeaHttpMethod httpMethod, String url, HttpResponseParser parser) {
        method = httpMethod;
        this.url = url;
        responseParser = parser;
    }

    private URL buildUrl() throws MalformedURLException {
        return new URL(url);
    }

    public HttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HttpRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public HttpRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = null;

        try {
            final URL url = buildUrl();

            // Any scheme other than https is refused before a connection opens, which is also what
            // makes the cast in openConnection hold.
            if (!url.getProtocol().equalsIgnoreCase("https")) {
                throw new IOException("Unsecured connection not allowed.");
            }

            connection = openConnection(url);

            // Sending a body needs POST, because configure turns on output only for that method.
            if (body != null) {
                final OutputStream os = connection.getOutputStream();

                os.write(body.getBytes());
            }

            connection.connect();

            final HttpResponse response = responseParser.parse(connection);

            logResponse(
                    url,
                    connection.getRequestMethod(),
                    body,
                    null,
                    response.getStatusCode(),
                    response.getBody() != null ? new String(response.getBody(), StandardCharsets.UTF_8.name()) : null,
                    connection.getHeaderFields()
            );

            return response;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private HttpsURLConnection openConnection(URL url) throws IOException {
        final HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) url.openConnection();

        configure(httpsUrlConnection);

        return httpsUrlConnection;
    }

    private void configure(HttpURLConnection connection) throws ProtocolException {
        // A null method fails with IllegalArgumentException before any property is set.
        if (method == null) {
            throw new IllegalArgumentException("Request method is null.");
        }

        connection.setDoInput(true);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod(method.name());

        if (method == MeaHttpMethod.POST) {
            connection.setDoOutput(true);
        }

        // Content-Type is set before the caller's headers, so a caller header with the same name
        // replaces it, since setRequestProperty overwrites earlier values.
        connection.setRequestProperty("Content-Type", "application/json");

        if (headers != null) {
            Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();

                // String.valueOf turns a null key or value into the text "null".
                connection.setRequestProperty(
                        String.valueOf(entry.getKey()),
                        String.valueOf(entry.getValue())
                );

                it.remove();
            }
        }
    }

    private String logResponse(
            URL url, String method, String requestBody, Map<String, List<String>> requestHeaders,
            int statusCode, String responseBody, Map<String, List<String>> responseHeaders) {
        return "";
    }
}
