package com.sybetra.mtp;

import java.util.Map;

/** Supplies HTTP request headers. */
interface HeadersProvider {
    /**
     * Keys are header names and values are their contents.
     */
    Map<String, String> getHeaders();
}
