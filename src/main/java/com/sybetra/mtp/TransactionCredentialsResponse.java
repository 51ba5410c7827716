/*
 * Error-capable response holding the transaction credentials array, parsed from raw response bytes
 * through a CipherKey's fromJson.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;


class TransactionCredentialsResponse extends ErrorResponse
{
    @SerializedName("transactionCredentials")
    private SessionKeyData[] transactionCredentials;

    public TransactionCredentialsResponse()
    {
    }

    public static TransactionCredentialsResponse parse(CipherKey cipherKey, byte[] response) throws IOException
    {
        // Bytes are decoded with the platform default charset, and the reader is closed whether
        // parsing returns or throws.
        try (Reader reader = new InputStreamReader(new ByteArrayInputStream(response)))
        {
            return cipherKey.fromJson(reader, TransactionCredentialsResponse.class);
        }
    }

    /**
     * Returns the parsed array itself, not a copy.
     */
    public SessionKeyData[] getTransactionCredentials()
    {
        return transactionCredentials;
    }

    @Override
    public String toString()
    {
        return "";
    }
}
