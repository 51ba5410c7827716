package com.sybetra.mpp;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Interface for providing request fields.
 */
interface RequestFieldsProvider {

    /**
     * Returns the fields with values given after proceeding the requested operation.
     *
     * @return The fields after proceeding the requested operation.
     */
    Map<String, String> getFields() throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
