package walletdata;

/**
 * Stand-in for Google Pay's push-tokenize request (play-services-tapandpay, not served), under
 * the further name the code uses; the code only passes it on.
 */
public final class PendingRequest {
}
