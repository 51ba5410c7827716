package com.sybetra.mtp;

import java.util.HashMap;

/**
 * Sends an HTTP request to the wallet service provider and gives back its response.
 */
interface HttpTransport {

    HttpResponse send(MeaHttpMethod method, String uri, String body, HashMap<String, String> properties)
        throws HttpRequestException;
}
