package com.sybetra.mpp;

/**
 * How a token requestor takes pushed card data.
 */
public enum MppPushMethod {
    ANDROID, IOS, WEB
}
