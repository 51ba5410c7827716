package com.sybetra.mtp;

/**
 * HTTP method of a request to the wallet service provider.
 */
public enum MeaHttpMethod {
    GET, POST
}
