/*
 * Base for remote requests that Gson serializes to a JSON tree and, when the encryption flag is
 * set, encrypts with a SecureMessenger that must be attached beforehand through setRemoteCryptor.
 * Subclasses supply validate, which getSecond reports, and may override prepare.
 */
package com.sybetra.mtp;

import com.google.gson.JsonElement;

abstract class RemoteRequest extends VisitableNode {

    /**
     * Transient, so Gson leaves the cryptor, flag and network out of the JSON.
     */
    private transient SecureMessenger remoteCryptor;
    private transient boolean remoteEncrypted;
    private transient PaymentNetwork network;

    public RemoteRequest(boolean remoteEncrypted) {
        this.remoteEncrypted = remoteEncrypted;
    }

    public RemoteRequest(boolean remoteEncrypted, final PaymentNetwork network) {
        this.remoteEncrypted = remoteEncrypted;
        this.network = network;
    }

    public abstract MeaError validate();

    /**
     * Runs before the request is encrypted; requests that need nothing first keep this.
     */
    public MeaError prepare() throws MeaCryptoException {
        return null;
    }

    @Override
    public Object getSecond() {
        return validate();
    }

    public JsonElement buildEncryptedRequest() throws ProcessingException, CardException {
        JsonElement request = JsonHelper.createGson().toJsonTree(this);
        if (remoteEncrypted) {
            SecureMessenger cryptor = this.remoteCryptor;
            // An encrypted request without a cryptor fails with CardException instead of being
            // sent in plain form.
            if (cryptor == null) {
                throw new CardException("Remote data cryptor is null");
            } else {
                request = cryptor.encryptRequest(request);
            }
        }

        return request;
    }

    public PaymentNetwork getNetwork() {
        return network;
    }

    public SecureMessenger getRemoteCryptor() {
        return remoteCryptor;
    }

    public boolean hasRemoteCryptor() {
        // True only when a cryptor is attached and encryption is enabled.
        return (this.remoteCryptor != null) ? remoteEncrypted : false;
    }

    public RemoteRequest setRemoteCryptor(final SecureMessenger secureMessenger) {
        this.remoteCryptor = secureMessenger;
        return this;
    }

    @Override
    public MeaError getFirst() {
        return null;
    }
}
