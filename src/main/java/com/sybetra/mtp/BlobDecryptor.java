/*
 * Decrypts either raw byte arrays or a PayloadBlob wrapping encrypted bytes.
 */
package com.sybetra.mtp;

interface BlobDecryptor {

    byte[] decryptBytes(byte[] data);


    byte[] decryptBlob(PayloadBlob blob);
}
