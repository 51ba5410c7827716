/*
 * Single-method contract that turns an open HttpURLConnection into an HttpResponse and may throw
 * IOException.
 */
package com.sybetra.mtp;

import java.io.IOException;
import java.net.HttpURLConnection;

interface HttpResponseReader {
    HttpResponse readResponse(HttpURLConnection connection) throws IOException;
}
