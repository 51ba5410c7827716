/*
 * Sends one HTTP request per call. It builds an HttpRequest from the stored trust manager,
 * response reader and protocol list plus the caller's headers, then executes it.
 */
package com.sybetra.mtp;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.X509TrustManager;

class HttpRequestExecutor implements HttpTransport {

    private final List<String> protocols;
    private final X509TrustManager trustManager;
    private final HttpResponseReader httpListener;

    public HttpRequestExecutor(final List<String> allowedProtocols, final X509TrustManager trustManager,
                        final HttpResponseReader responseReader) {
        this.protocols = allowedProtocols;
        this.trustManager = trustManager;
        this.httpListener = responseReader;
    }

    @Override
    public HttpResponse send(final MeaHttpMethod method, final String uri, final String body,
                             final HashMap<String, String> properties) throws HttpRequestException {
        try {
            final HttpRequest request = new HttpRequest(method, uri, trustManager, httpListener)
                    .setHostnames(protocols)
                    .setRequestProperties(properties);

            // A null body skips setBody, so the request is sent without a body.
            if (body != null) {
                request.setBody(body);
            }

            return request.execute();
        } catch (KeyManagementException | NoSuchAlgorithmException | IOException e) {
            throw new HttpRequestException(e.getMessage());
        }
    }
}
