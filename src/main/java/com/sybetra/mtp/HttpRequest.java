/*
 * Performs one HTTPS exchange with HttpURLConnection. Builder-style setters supply the body,
 * timeout, headers and expected hostnames, and execute() then rejects non-https URLs and opens a
 * connection whose SSLContext uses the given trust manager, limited to the configured TLS
 * protocols when there are any. The server certificate is checked against the hostnames list, the
 * method and headers are set, and the body is written before the connection is handed to
 * HttpResponseReader. The connection is disconnected in finally, and the exchange is described for
 * logging only in DEBUG builds.
 */
package com.sybetra.mtp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Represents a single HTTP exchange.
 */
class HttpRequest {

    /**
     * When this is null or empty, the socket factory from the SSLContext is used unchanged, with
     * the platform's default protocols.
     */
    private final static String[] enabledProtocols = ConfigConstants.TLS_PROTOCOLS;

    private final String urlString;
    private final MeaHttpMethod method;
    private final X509TrustManager trustManager;

    private String body;
    /**
     * Used for both the connect timeout and the read timeout.
     */
    private int timeoutMillis = ConfigConstants.TIMEOUT_MILLIS;
    private HttpResponseReader responseParser;
    private Map<String, String> requestProperties;
    /**
     * Read by the hostname verifier during the TLS handshake, so setHostnames must be called
     * before execute.
     */
    private List<String> hostnames;

    public HttpRequest(MeaHttpMethod method, String urlString, X509TrustManager trustManager, HttpResponseReader responseParser) {
        this.method = method;
        this.urlString = urlString;
        this.trustManager = trustManager;
        this.responseParser = responseParser;
    }

    public static List<String> getHostnames(HttpRequest request) {
        return request.hostnames;
    }

    private URL buildUrl() throws MalformedURLException {
        return new URL(this.urlString);
    }

    /**
     * Only the trust side is customized; key managers and the random source are left to the
     * platform defaults.
     */
    private SSLContext createSslContext() throws KeyManagementException, NoSuchAlgorithmException {
        TrustManager[] trustManagers = new TrustManager[]{trustManager};

        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers, null);

        return context;
    }

    public HttpRequest setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public HttpRequest setHostnames(List<String> hostnames) {
        this.hostnames = hostnames;
        return this;
    }

    public HttpRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public HttpRequest setRequestProperties(Map<String, String> requestProperties) {
        this.requestProperties = requestProperties;

        return this;
    }

    /**
     * responseParser must not be null. A body is only accepted for POST, because only then does
     * configureConnection enable output. The body is encoded with the platform default charset.
     */
    public HttpResponse execute() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HttpURLConnection connection = null;
        try {
            URL url = buildUrl();

            if (!url.getProtocol().equalsIgnoreCase("https")) {
                throw new IOException("Unsecured connection not allowed.");
            }

            connection = openSecureConnection(url);

            Map<String, List<String>> requestProperties = null;
            if (ConfigConstants.DEBUG) {
                // Captured before the body is written and before connect, because
                // HttpURLConnection refuses getRequestProperties once the connection is open.
                requestProperties = connection.getRequestProperties();
            }

            if (body != null) {
                // getOutputStream opens the connection itself, so the connect() call that follows
                // is ignored when a body was sent.
                connection.getOutputStream().write(body.getBytes());
            }

            connection.connect();

            HttpResponse response = responseParser.readResponse(connection);

            // The body is decoded as UTF-8 here only for the log text; the returned response is
            // not changed. The decoding happens in every build.
            String respBody = new String(response.getBody(), StandardCharsets.UTF_8.name());
            logExchange(url, connection.getRequestMethod(), body, requestProperties, response.getStatusCode(), respBody, connection.getHeaderFields());

            return response;

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private HttpsURLConnection openSecureConnection(URL url) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = createSslContext();

        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

        if (enabledProtocols == null || enabledProtocols.length == 0) {
            conn.setSSLSocketFactory(sslContext.getSocketFactory());

        } else {
            Arrays.toString(enabledProtocols);

            conn.setSSLSocketFactory(new TlsProtocolSocketFactory(sslContext.getSocketFactory(), enabledProtocols));
        }

        // The decision is delegated to NetworkUtils.verifyServerCertificate, which gets the TLS
        // session and the hostnames list set on this request.
        conn.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession sslSession) {
                return NetworkUtils.verifyServerCertificate(sslSession, getHostnames(HttpRequest.this));
            }
        });

        configureConnection(conn);

        return conn;
    }

    /**
     * A null method throws IllegalArgumentException. The default Content-Type depends on the
     * method, and the caller's properties are applied after it, so they replace it. Each entry is
     * removed from the supplied map once it is applied, which leaves the caller's map empty.
     */
    private void configureConnection(HttpURLConnection connection) throws ProtocolException {
        if (method == null) {
            throw new IllegalArgumentException("Request method is null.");
        }

        connection.setDoInput(true);

        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        connection.setRequestMethod(method.name());

        if (method == MeaHttpMethod.POST) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");

        } else {
            connection.setRequestProperty("Content-Type", "text/plain, application/octet-stream, application/pkix-cert");
        }

        // remote caller can override content-type
        if (requestProperties != null) {
            Iterator<Map.Entry<String, String>> iterator = requestProperties.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                connection.setRequestProperty(
                        String.valueOf(entry.getKey()),
                        String.valueOf(entry.getValue()));
                iterator.remove();
            }
        }
    }

    /**
     * Returns "" when not in DEBUG; otherwise returns the text built by
     * NetworkUtils.describeExchange.
     */
    private String logExchange(URL url, String method, String requestBody, Map<String, List<String>> requestHeaders, int code, String responseBody, Map<String, List<String>> responseHeaders) {
        if (!ConfigConstants.DEBUG) {
            return "";
        }

        return NetworkUtils.describeExchange(url, method, requestBody, requestHeaders, code, responseBody, responseHeaders);
    }
}
