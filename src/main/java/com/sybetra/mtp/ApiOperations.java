/*
 * Holds one shared RequestConfig constant per remote operation name, so callers pick a request
 * setup by constant instead of building one each time. Only REGISTER passes false as the second
 * constructor argument; every other operation passes true.
 */
package com.sybetra.mtp;

class ApiOperations {

    /**
     * The only operation built with false. What that flag controls is decided inside
     * RequestConfig, so check there before changing it.
     */
    public static final RequestConfig REGISTER = new RequestConfig("register", false);
    public static final RequestConfig INITIALIZE_DIGITIZATION_WITH_ENCRYPTED_PAN = new RequestConfig("initializeDigitizationWithEncryptedPan", true);
    public static final RequestConfig INITIALIZE_DIGITIZATION_WITH_PAN = new RequestConfig("initializeDigitizationWithPan", true);
    public static final RequestConfig INITIALIZE_DIGITIZATION_WITH_SECRET = new RequestConfig("initializeDigitizationWithSecret", true);
    public static final RequestConfig INITIALIZE_DIGITIZATION_WITH_RECEIPT = new RequestConfig("initializeDigitizationWithReceipt", true);
    public static final RequestConfig COMPLETE_DIGITIZATION = new RequestConfig("completeDigitization", true);
    public static final RequestConfig INITIALIZE_AUTHENTICATION = new RequestConfig("initializeAuthentication", true);
    public static final RequestConfig COMPLETE_AUTHENTICATION = new RequestConfig("completeAuthentication", true);
    public static final RequestConfig GET_ASSET = new RequestConfig("getAsset", true);
    public static final RequestConfig UPDATE_DEVICE_INFO = new RequestConfig("updateDeviceInfo", true);
    public static final RequestConfig GET_TRANSACTION_HISTORY = new RequestConfig("getTransactionHistory", true);
    public static final RequestConfig DELETE_CARDS = new RequestConfig("deleteCards", true);

}
