/*
 * Holds one HTTP response: the status code and headers are set at construction, while the body
 * arrives later through setBody and reads as null until then.
 */
package com.sybetra.mpp;

import java.util.List;
import java.util.Map;

class HttpResponse {

    private final int statusCode;

    private Map<String, List<String>> headers;

    private byte[] body;

    public HttpResponse(int statusCode, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.headers = headers;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
