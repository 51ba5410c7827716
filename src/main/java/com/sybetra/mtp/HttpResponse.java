/*
 * Response contract: a status code, multi-valued headers and a raw body that can be read or
 * replaced.
 */
package com.sybetra.mtp;

import java.util.List;
import java.util.Map;

interface HttpResponse {

    int getStatusCode();

    Map<String, List<String>> getHeaders();

    byte[] getBody();

    void setBody(byte[] body);
}
