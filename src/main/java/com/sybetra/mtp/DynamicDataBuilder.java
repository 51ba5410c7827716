/*
 * Builds and signs a dynamic data block for a transaction through TransactionCrypto.
 * buildSignedDynamicData reads a length from getCryptogramStatus, hashes two of its byte arrays
 * through transactionCrypto.sha1 in computeHash, assembles the block and signs it. For
 * PaymentNetwork.AMEX the block gets a 0x08 format byte and eight bytes from RandomBytes.generate
 * in front and is signed by computeMac; for every other network it has no header and is signed by
 * computeMacWithKey with the cid. Any MeaCryptoException is logged and turns the whole result into
 * null.
 */
package com.sybetra.mtp;

import java.util.ArrayList;
import java.util.List;

class DynamicDataBuilder {
    private static final String TAG = "";

    /**
     * terminalCountryCode and transactionCurrencyCode feed the hash; applicationKeyIndexes,
     * amexUnpredictableNumber and terminalCapabilities go into the block; cid is used only off the
     * AMEX path. Returns the signature bytes, or null when reading the status, hashing or signing
     * fails.
     */
    public static byte[] buildSignedDynamicData(byte[] cid, byte applicationKeyIndexes, byte[] amexUnpredictableNumber,
                                                byte[] terminalCountryCode, byte[] transactionCurrencyCode, byte[] amount,
                                                byte[] terminalCapabilities, TransactionCrypto transactionCrypto, BinaryResponse icc, PaymentNetwork paymentNetwork) {
        ByteArray dataBlock;
        ByteArray iccDynamicNumberEncryptedWithPdol;
        ByteArray signedDynamicApplicationData;

        RandomBytes.toHex(new byte[]{applicationKeyIndexes});
        RandomBytes.toHex(amexUnpredictableNumber);
        RandomBytes.toHex(terminalCountryCode);
        RandomBytes.toHex(transactionCurrencyCode);
        RandomBytes.toHex(amount);
        RandomBytes.toHex(terminalCapabilities);

        int iccDynamicData;

        try {
            // The int from getCryptogramStatus sizes the padding in both block builders; a failure
            // here ends the build with null before anything is hashed.
            iccDynamicData = transactionCrypto.getCryptogramStatus(icc);
        } catch (MeaCryptoException e) {
            MtpLogger.logWithThrowable(TAG, e, "Error while building compute signed dynamic data");
            return null;
        }

        try {
            // terminalCountryCode is passed as computeHash's first parameter, named amount there,
            // so a null or empty country code makes the hash cover only the currency code.
            iccDynamicNumberEncryptedWithPdol = computeHash(terminalCountryCode, transactionCurrencyCode, transactionCrypto);
        } catch (MeaCryptoException e) {
            MtpLogger.logWithThrowable(TAG, e, "Error while building hash");
            return null;
        }

        iccDynamicNumberEncryptedWithPdol.toHexString();

        // The same AMEX test is repeated below to choose the signer, so header blocks always go to
        // signDataOnly and headerless blocks to signDynamicData.
        if (paymentNetwork == PaymentNetwork.AMEX) {
            dataBlock = buildDataBlockWithHeader(iccDynamicData, ByteArray.fromByte(applicationKeyIndexes), ByteArray.of(amexUnpredictableNumber), iccDynamicNumberEncryptedWithPdol, ByteArray.of(terminalCapabilities));
        } else {
            // Arguments line up by position, not by name: the hash lands in parameter
            // iccDynamicNumber and terminalCapabilities in iccDynamicNumberEncryptedWithPdol.
            dataBlock = buildCertificateBlock(iccDynamicData, ByteArray.fromByte(applicationKeyIndexes), ByteArray.of(amexUnpredictableNumber), iccDynamicNumberEncryptedWithPdol, ByteArray.of(terminalCapabilities));
        }

        dataBlock.toHexString();

        if (paymentNetwork == PaymentNetwork.AMEX) {
            signedDynamicApplicationData = signDataOnly(dataBlock, transactionCrypto);
        } else {
            signedDynamicApplicationData = signDynamicData(dataBlock, ByteArray.of(cid), transactionCrypto);
        }

        // A null from either signer is passed on as null.
        if (signedDynamicApplicationData != null) {
            signedDynamicApplicationData.toHexString();
            return signedDynamicApplicationData.getBytes();
        }

        return null;
    }

    /**
     * Concatenates, in this order, key indexes, unpredictable number, hash, 0xBB padding and the
     * last argument, with no header in front.
     */
    private static ByteArray buildCertificateBlock(int iccDynamicData, ByteArray applicationKeyIndexes, ByteArray amexUnpredictableNumber,
                                                   ByteArray iccDynamicNumber, ByteArray iccDynamicNumberEncryptedWithPdol) {
        applicationKeyIndexes.toHexString();
        amexUnpredictableNumber.toHexString();
        iccDynamicNumber.toHexString();
        iccDynamicNumberEncryptedWithPdol.toHexString();

        // padding of 0xBB bytes sized from the key length
        ByteArray iccEphemeralStringLength = ByteArray.ofLength(iccDynamicData - 0x3f);
        iccEphemeralStringLength.fill((byte) 0xbb);

        List<ByteArray> byteArrayList = new ArrayList<ByteArray>();
        byteArrayList.add(applicationKeyIndexes);
        byteArrayList.add(amexUnpredictableNumber);
        byteArrayList.add(iccDynamicNumber);
        byteArrayList.add(iccEphemeralStringLength);
        byteArrayList.add(iccDynamicNumberEncryptedWithPdol);

        ByteArray cdaCertificateBlock = RandomBytes.concat(byteArrayList);
        cdaCertificateBlock.toHexString();
        return cdaCertificateBlock;
    }

    /**
     * Same layout as buildCertificateBlock but prefixed by the one-byte 0x08 and eight generated
     * bytes, so the block is nine bytes longer for the same inputs.
     */
    private static ByteArray buildDataBlockWithHeader(int iccDynamicData, ByteArray applicationKeyIndexes, ByteArray amexUnpredictableNumber,
                                                      ByteArray iccDynamicNumber, ByteArray iccDynamicNumberEncryptedWithPdol) {
        applicationKeyIndexes.toHexString();
        amexUnpredictableNumber.toHexString();
        iccDynamicNumber.toHexString();
        iccDynamicNumberEncryptedWithPdol.toHexString();

        // padding of 0xBB bytes sized from the key length
        ByteArray iccEphemeralStringLength = ByteArray.ofLength(iccDynamicData - 0x3f);
        iccEphemeralStringLength.fill((byte) 0xbb);

        ByteArray cdaFormatByte = ByteArray.of("08");
        ByteArray concatenationOfHash = RandomBytes.generate(8);

        List<ByteArray> byteArrayList = new ArrayList<>();
        byteArrayList.add(cdaFormatByte);
        byteArrayList.add(concatenationOfHash);
        byteArrayList.add(applicationKeyIndexes);
        byteArrayList.add(amexUnpredictableNumber);
        byteArrayList.add(iccDynamicNumber);
        byteArrayList.add(iccEphemeralStringLength);
        byteArrayList.add(iccDynamicNumberEncryptedWithPdol);

        ByteArray cdaCertificateBlock = RandomBytes.concat(byteArrayList);
        cdaCertificateBlock.toHexString();
        return cdaCertificateBlock;
    }

    /**
     * Hashes the first array followed by transactionCurrencyCode, skipping a null or empty first
     * array; with inputs AA BB and CC DD the hashed data is AA BB CC DD. transactionCurrencyCode
     * must be non-null since its length is read in both branches.
     */
    private static ByteArray computeHash(byte[] amount, byte[] transactionCurrencyCode, TransactionCrypto transactionCrypto) throws MeaCryptoException {
        byte[] dataForHash;
        byte[] computedHash;

        RandomBytes.toHex(amount);
        RandomBytes.toHex(transactionCurrencyCode);

        if (amount == null || amount.length <= 0) {
            dataForHash = new byte[transactionCurrencyCode.length];
            RandomBytes.arrayCopy(transactionCurrencyCode, 0, dataForHash, 0, transactionCurrencyCode.length);
        } else {
            dataForHash = new byte[amount.length + transactionCurrencyCode.length];
            RandomBytes.arrayCopy(amount, 0, dataForHash, 0, amount.length);
            RandomBytes.arrayCopy(transactionCurrencyCode, 0, dataForHash, amount.length, transactionCurrencyCode.length);
        }

        computedHash = transactionCrypto.sha1(dataForHash);

        ByteArray hashByteArray = ByteArray.of(computedHash);

        // The concatenated input and the raw hash array are cleared only after hashByteArray has
        // been built from the hash.
        RandomBytes.clear(dataForHash);
        RandomBytes.clear(computedHash);

        hashByteArray.toHexString();

        return hashByteArray;
    }

    private static ByteArray signDynamicData(ByteArray applicationData, ByteArray cid, TransactionCrypto transactionCrypto) {
        byte[] outcome;

        applicationData.toHexString();
        cid.toHexString();

        try {
            // Besides the block, the only inputs are three empty arrays and the cid wrapped as a
            // BinaryResponse; an exception is logged and yields null.
            outcome = transactionCrypto.computeMacWithKey(new byte[]{}, new byte[]{}, new byte[]{},
                    applicationData.getBytes(), new BinaryResponse(cid.getBytes()));
        } catch (MeaCryptoException e) {
            MtpLogger.logWithThrowable(TAG, e, "Error while building signed dynamic application data");
            return null;
        }

        return ByteArray.of(outcome);
    }

    private static ByteArray signDataOnly(ByteArray applicationData, TransactionCrypto transactionCrypto) {
        byte[] outcome;

        applicationData.toHexString();

        try {
            // Same as signDynamicData but through computeMac, with no cid involved.
            outcome = transactionCrypto.computeMac(new byte[]{}, new byte[]{}, new byte[]{},
                    applicationData.getBytes());
        } catch (MeaCryptoException e) {
            MtpLogger.logWithThrowable(TAG, e, "Error while building signed dynamic application data");
            return null;
        }

        return ByteArray.of(outcome);
    }
}
