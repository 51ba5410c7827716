/*
 * Supplies a request body object and its form serialized with a CipherKey.
 */
package com.sybetra.mtp;


interface RequestBodyProvider {

    CardStoreType getRequestBody();

    String serializeRequest(CipherKey cipherKey);
}
