package walletdata;

/**
 * Stand-in for a Google Pay wallet lookup's result (play-services-tapandpay, not served), under
 * the further name the code uses. With no wallet on this host none is ever made; the code only
 * passes it on.
 */
public final class WalletResult {
    private WalletResult() {
    }
}
