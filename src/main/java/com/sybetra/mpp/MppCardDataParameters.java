/*
 * Immutable card data holder built through a static factory, since the constructor is private;
 * PushProvisioning passes it to MppFacade and uses its card id as the key for stored tokens.
 */
package com.sybetra.mpp;

/**
 * The card data that a push provisioning request sends: either the card's id with its secret, or
 * the card's encrypted PAN data.
 */
public class MppCardDataParameters
{
    public enum CardDataType
    {
        SECRET,
        ENCRYPTED_PAN
    }

    /**
     * Says which group of fields is filled: SECRET means cardId and cardSecret, and ENCRYPTED_PAN
     * means the four encrypted fields.
     */
    private final CardDataType type;
    private final String cardId;
    private final String cardSecret;
    private final String encryptedCardData;
    private final String publicKeyFingerprint;
    private final String encryptedKey;
    private final String initialVector;

    private MppCardDataParameters(CardDataType type, String cardId, String cardSecret, String encryptedCardData,
                                  String publicKeyFingerprint, String encryptedKey, String initialVector)
    {
        this.type = type;
        this.cardId = cardId;
        this.cardSecret = cardSecret;
        this.encryptedCardData = encryptedCardData;
        this.publicKeyFingerprint = publicKeyFingerprint;
        this.encryptedKey = encryptedKey;
        this.initialVector = initialVector;
    }

    public static MppCardDataParameters withCardSecret(String cardId, String cardSecret)
    {
        // Sets type SECRET and leaves all four encrypted-PAN fields null; the id and secret are
        // not checked here, so null or empty values are accepted.
        return new MppCardDataParameters(CardDataType.SECRET, cardId, cardSecret, null, null, null, null);
    }

    public CardDataType getType()
    {
        return type;
    }

    public String getCardId()
    {
        // Also the key under which PushProvisioning stores and looks up the token it pushed for
        // this card.
        return cardId;
    }

    public String getCardSecret()
    {
        return cardSecret;
    }

    public String getEncryptedCardData()
    {
        return encryptedCardData;
    }

    public String getPublicKeyFingerprint()
    {
        return publicKeyFingerprint;
    }

    public String getEncryptedKey()
    {
        return encryptedKey;
    }

    public String getInitialVector()
    {
        return initialVector;
    }
}
