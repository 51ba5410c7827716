/*
 * Holds a status code and headers fixed at construction, plus a body stored later through setBody.
 * getBody returns null until that has happened.
 */
package com.sybetra.mtp;

import java.util.List;
import java.util.Map;

/**
 * An HTTP response as read from the connection: its status code, headers and body.
 */
class SimpleHttpResponse implements HttpResponse {

    private final int statusCode;
    private final Map<String, List<String>> headers;
    /**
     * Not final, because the body is set after the status and headers are known.
     */
    private byte[] body;

    SimpleHttpResponse(int statusCode, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public void setBody(byte[] body) {
        this.body = body;
    }
}
