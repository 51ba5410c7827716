/*
 * Strategy that HttpRequest uses to turn a connected connection into an HttpResponse.
 */
package com.sybetra.mpp;

import java.io.IOException;
import java.net.HttpURLConnection;

interface HttpResponseParser {

    HttpResponse parse(HttpURLConnection connection) throws IOException;
}
