package context;

/**
 * Whether the cardholder has agreed to pay with the card (the wallet's consent).
 */
public interface ConsentState {

    boolean isConsentGiven();
}
