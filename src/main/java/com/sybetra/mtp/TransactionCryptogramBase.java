/*
 * Supplies transaction credentials from a one-shot PaymentKeysData session installed by
 * setSession. getCredentialsForScope picks the UMD key by scope and cardholder validator and may
 * derive it through TransactionCrypto when a primary profile exists. It then pairs that key with
 * the MD session key. buildResult copies the values, wipes and drops the session and tells the
 * host it is done, so later calls return null until a new session is set. getCredentials builds
 * credentials from random bytes and a fixed counter.
 */
package com.sybetra.mtp;

/**
 * Base class for transaction cryptograms
 */
abstract class TransactionCryptogramBase implements CredentialsSource {

    private final TransactionCrypto crypto;

    public final TransactionHost host;

    /**
     * Null until setSession; buildResult clears and nulls it, so each session yields at most one
     * set of credentials.
     */
    private PaymentKeysData session;

    /**
     * Profile data read by encryptIfNeeded; when it or its primary profile is null, the UMD key is
     * returned underived.
     */
    private final PaymentProfiles state;

    public TransactionCryptogramBase(TransactionHost host, TransactionCrypto crypto, PaymentProfiles state) {
        this.session = null;
        this.crypto = crypto;
        this.host = host;
        this.state = state;
    }

    private boolean hasSecureSession() {
        // True only when state and its primary profile both exist.
        final boolean result = state != null && state.getPrimaryProfile() != null;
        String.valueOf(result);
        return result;
    }

    @Override
    public TransactionCredentials getCredentialsForScope(MeaCredentialsScope scope) {
        if (session == null) {
            return null;
        }

        BinaryResponse umd = null;

        // Any scope other than CONTACTLESS takes the remote branch below and is marked as DSRP.
        if (scope == MeaCredentialsScope.CONTACTLESS) { // Contactless payment
            final byte[] sk = session.getSessionKeyContactlessUmd();

            // MOBILE_PIN needs both the SUK and the session key. Any validator other than the two
            // listed cases leaves umd null, which leads to a null return after marking.
            switch (host.getCardholderValidator()) {
                case MOBILE_PIN: {
                    final byte[] suk = session.getSukContactlessUmd();
                    if (suk != null && sk != null) {
                        umd = new BinaryResponse(suk);
                        // A card-like CVM model uses the plain session key
                        if (host.getCvmModel(PaymentContext.CONTACTLESS) == CardCvmModel.CARD_LIKE) {
                            // sk is already known to be non-null here, so this check only tells a
                            // zero-length key apart.
                            if (isNonEmpty(session.getSessionKeyContactlessUmd())) {
                                umd = new BinaryResponse(sk);
                            } else {
                                // Random dummy key when the session key is empty
                                umd = crypto.createKey(WalletPlatform.randomBytes(16));
                            }
                        } else {
                            // Other CVM models pass the SUK through encryptIfNeeded, which returns
                            // null when derivation fails; that null leads to the null return
                            // below.
                            umd = encryptIfNeeded(umd);
                        }
                    } else {
                        return null;
                    }
                    break;
                }
                case LOCALLY_VERIFIED_CDCVM:
                    if (sk != null) {
                        umd = new BinaryResponse(sk);
                    } else {
                        return null;
                    }
                    break;
                default:
                    umd = null;
                    break;
            }

            // Marking starts before the null checks below, so the ATC is marked even when the UMD
            // or MD key turns out to be missing.
            new CredentialsMarkerThread(host, session.getAtc()).startMarking(MeaCredentialsScope.CONTACTLESS);

            if (umd == null) {
                return null;
            }

            final byte[] mdSk = session.getSessionKeyContactlessMd();

            if (null == mdSk) {
                return null;
            }
            final BinaryResponse mdKey = new BinaryResponse(mdSk);

            return buildResult(mdKey, umd);
        } else { // Remote payment
            // Mirrors the contactless branch, but MOBILE_PIN always passes the remote SUK through
            // encryptIfNeeded, with no CVM model check.
            switch (host.getCardholderValidator()) {
                case MOBILE_PIN:
                    if (session.getSukRemotePaymentUmd() == null) {
                        return null;
                    } else {
                        umd = encryptIfNeeded(new BinaryResponse(session.getSukRemotePaymentUmd()));
                    }
                    break;
                case LOCALLY_VERIFIED_CDCVM:
                    if (session.getSessionKeyRemotePaymentUmd() == null) {
                        return null;
                    } else {
                        umd = new BinaryResponse(session.getSessionKeyRemotePaymentUmd());
                    }
                    break;
                default:
                    umd = null;
                    break;
            }

            // Marked as DSRP before the null checks, as in the contactless branch.
            new CredentialsMarkerThread(host, session.getAtc())
                .startMarking(MeaCredentialsScope.DSRP);

            if (umd == null) {
                return null;
            }

            final byte[] sk = session.getSessionKeyRemotePaymentMd();

            if (null == sk) {
                return null;
            }
            final BinaryResponse mdKey = new BinaryResponse(sk);

            return buildResult(mdKey, umd);
        }
    }

    // Credentials made of random keys, used when no session is available
    @Override
    public TransactionCredentials getCredentials() {
        BinaryPayload pan = crypto.createKey(WalletPlatform.randomBytes(16));
        BinaryPayload mdk = crypto.createKey(WalletPlatform.randomBytes(16));
        BinaryPayload lucKey = crypto.createKey(WalletPlatform.randomBytes(8));

        // Fixed ATC of 0x0001 for these random credentials; every key is freshly random on each
        // call.
        byte[] atc = {0x00, 0x01};
        byte[] umd1 = lucKey.getData();

        // Arguments here are the ATC, an 8-byte key, then two 16-byte keys. buildResult instead
        // passes ATC, IDN, MD key and UMD key to the same constructor.
        return new TransactionCredentials(atc, umd1, pan.getData(), mdk.getData());
    }

    /**
     * False for null or zero-length arrays.
     */
    public static boolean isNonEmpty(byte[] array) {
        return null != array && array.length != 0;
    }

    private BinaryResponse encryptIfNeeded(BinaryResponse umd) {
        // A null input yields a fresh random 16-byte key rather than null.
        if (umd == null) {
            return new BinaryResponse(WalletPlatform.randomBytes(16));
        }

        WalletPlatform.toHex(umd.getData());

        // Without a primary profile the UMD key is returned as is, without derivation.
        if (!hasSecureSession()) {
            return umd;
        }

        try {
            BinaryResponse encryptedUmd = crypto.deriveKey(state, umd);
            WalletPlatform.toHex(encryptedUmd.getData());
            return encryptedUmd;
        } catch (MeaCryptoException e) {
            // A derivation failure returns null, which makes getCredentialsForScope return null.
            return null;
        }
    }

    private TransactionCredentials buildResult(BinaryResponse sk, BinaryResponse umd1) {
        WalletPlatform.toHex(sk.getData());
        WalletPlatform.toHex(umd1.getData());
        // getCredentialsForScope already returns null when no session is set, so this branch runs
        // only if session becomes null between that check and here.
        if (session == null) {
            return getCredentials();
        }

        // Copies: clearSensitiveData below zeroes the session's own arrays, which these share.
        final TransactionCredentials cred = new TransactionCredentials(toHexBytes(session.getAtc()),
                RandomBytes.decode(session.getIdn()), RandomBytes.decode(sk.getData()), RandomBytes.decode(umd1.getData()));
        // Wiped and dropped so the same session keys cannot be handed out twice; host.notifyDone
        // runs only afterwards.
        session.clearSensitiveData();
        session = null;
        host.notifyDone();
        return cred;
    }

    /**
     * Pads value to four hex digits before ByteArray.of converts it; for example, 26 becomes
     * "001a". A value above 0xFFFF, or any negative value, has more than four hex digits and makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static byte[] toHexBytes(int value) {
        String asHex = Integer.toHexString(value);
        // left-pad with zeros to four hex digits
        return ByteArray.of("0000".substring(asHex.length()) + asHex).getBytes();
    }

    /**
     * Replaces any current session without clearing the previous session's data.
     */
    public void setSession(PaymentKeysData session) {
        this.session = session;
    }
}
