/*
 * Wraps outgoing JSON and unwraps incoming responses through NetworkClient, using the wallet's
 * transport and MAC keys and the session key held by WalletStorage. encryptRequest advances a
 * stored counter and returns the Base64 output of computeMacWithCounter as a JSON string.
 * decryptResponse Base64-decodes the text and returns the bytes from computeMac. After a
 * successful call, both methods call clear on the WalletKeys object they obtained from the
 * profile.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * @hide
 */
class SecureMessenger
{

    private static final String TAG = "k8";

    private final NetworkClient cryptoProvider;
    private final WalletStorage session;


    public SecureMessenger(WalletStorage session, NetworkClient cryptoProvider)
    {
        this.session = session;
        this.cryptoProvider = cryptoProvider;
    }

    public JsonElement encryptRequest(JsonElement request) throws ProcessingException, CardException
    {
        JsonHelper.prettyPrintJson(request.toString(), 0);

        // The counter argument is evaluated before encryptString runs, so the stored counter
        // advances even if no output is produced.
        WalletKeyset walletKeyset = session.getWalletProfile().getWalletKeyset();
        String data = encryptString(request.toString(), walletKeyset.getWalletKeys().getTransportKey(),
            walletKeyset.getWalletKeys().getMacKey(), session.getWalletKey(), nextCounter());
        // encryptString returns null only for null or empty text.
        if (data == null)
        {
            MtpLogger.logWithCode(TAG, 301, "Failed to encrypt request JSON data, " +
                "encrypted data is null.");
            throw new CardException("Encrypted data is null.");
        }

        JsonElement encryptedRequest = new JsonPrimitive(data);

        // The keys are cleared only on success; the exception path above leaves them untouched.
        walletKeyset.getWalletKeys().clear();

        return encryptedRequest;
    }

    public ByteArray decryptResponse(String response) throws InvalidInputException, ProcessingException, CardException
    {
        if (TextUtils.isEmpty(response))
        {
            throw new InvalidInputException("JSON string is empty decrypting response JSON data.");
        }

        ByteArray sessionCode = session.getWalletKey();
        // The session key is checked for null and emptiness before any keys are read, so this
        // failure clears nothing.
        if (sessionCode == null || sessionCode.isEmpty())
        {
            throw new InvalidInputException("Wallet session code is null decrypting response JSON data.");
        }

        // This copy is what gets passed to decryptToBytes and cleared at the end.
        ByteArray sessionCodeCopy = ByteArray.copyOf(sessionCode);

        WalletKeyset walletKeyset = session.getWalletProfile().getWalletKeyset();
        if (walletKeyset == null)
        {
            throw new CardException("Wallet keyset is null decrypting response JSON data.");
        }

        ByteArray transportKey = walletKeyset.getWalletKeys().getTransportKey();
        if (transportKey == null)
        {
            throw new CardException("Transport key is null decrypting response JSON data.");
        }

        ByteArray macKey = walletKeyset.getWalletKeys().getMacKey();
        if (macKey == null)
        {
            throw new CardException("Mac key is null decrypting response JSON data.");
        }

        ByteArray decryptedData = decryptToBytes(response, transportKey, macKey, sessionCodeCopy);
        if (decryptedData == null)
        {
            throw new CardException("Decrypted plaintext data is null after decrypting response JSON data.");
        }

        sessionCodeCopy.clear();
        walletKeyset.getWalletKeys().clear();

        return decryptedData;
    }

    private int nextCounter() throws ProcessingException, CardException
    {
        // The counter is the stored value plus one, written back through setPinRetryCount. For
        // example, a stored 4 gives 5, which is both written and returned. A null stored value
        // fails on unboxing.
        Integer retryCount = session.getRetryLimit();
        retryCount += 1;

        session.setPinRetryCount(retryCount);

        return retryCount;
    }

    public String encryptString(String plainText, ByteArray transportKey, ByteArray macKey,
                                ByteArray session, int counter)
    {
        String encryptedString = null;

        if (plainText != null && plainText.length() > 0)
        {
            // getBytes() uses the platform default charset.
            ByteArray plaintextBA = ByteArray.of(plainText.getBytes());
            ByteArray encryptedData = cryptoProvider.computeMacWithCounter(plaintextBA, transportKey, macKey, session, counter);

            // The plaintext copy is cleared once the provider has produced its output.
            plaintextBA.clear();
            encryptedString = encryptedData.toBase64String();
        }

        return encryptedString;
    }

    public ByteArray decryptToBytes(String input, ByteArray transportKey, ByteArray macKey,
                                    ByteArray session)
    {
        ByteArray dataBytes = null;

        // The input is treated as Base64. Null or empty input gives null, which decryptResponse
        // turns into a CardException.
        if (input != null && input.length() > 0)
        {
            ByteArray encData = ByteArray.of(Base64Decoder.decode(input));
            encData.toHexString();
            dataBytes = cryptoProvider.computeMac(encData, transportKey, macKey, session);
        }

        return dataBytes;
    }
}
