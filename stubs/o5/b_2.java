package o5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import s5.g_2;

/**
 * Stand-in for Google Pay's tap-and-pay client (play-services-tapandpay, not served) under the
 * short name the code uses. There is no Google Pay wallet on this host: the screens that Google
 * Pay would open can't be found, and a token's status is asked of a wallet that isn't there.
 */
public final class b_2 {
    /** TapAndPayStatusCodes.TAP_AND_PAY_NO_ACTIVE_WALLET */
    public static final int TAP_AND_PAY_NO_ACTIVE_WALLET = 15002;

    /** TapAndPay.EXTRA_ISSUER_TOKEN_ID: the new token's reference in a push's activity result */
    public static final String EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id";

    private static b_2 client;

    private final Set<Function0<Unit>> dataChangedListeners = new LinkedHashSet<>();

    private b_2() {
    }

    /** TapAndPay.getClient */
    public static synchronized b_2 B(Context context) {
        if (client == null) {
            client = new b_2();
        }
        return client;
    }

    /** getActiveWalletId: there is no Google Pay wallet here. */
    public g_2<String> getActiveWalletId() {
        return g_2.forException(new ApiException(new Status(TAP_AND_PAY_NO_ACTIVE_WALLET)));
    }

    /** pushTokenize(activity, PushTokenizeRequest of these values, requestCode) */
    public void pushTokenize(Activity activity, String opaquePaymentCard, int network, int tokenServiceProvider,
            String displayName, String lastDigits, com.google.android.gms.tapandpay.issuer.UserAddress address,
            int requestCode) {
        throw noWallet();
    }

    /** getTokenStatus(tokenServiceProvider, tokenReference) */
    public g_2<r5.b_2> D(int tokenServiceProvider, String tokenReference) {
        return g_2.forException(new ApiException(new Status(TAP_AND_PAY_NO_ACTIVE_WALLET)));
    }

    /** registerDataChangedListener */
    public synchronized void F(Function0<Unit> listener) {
        dataChangedListeners.add(listener);
    }

    /** removeDataChangedListener */
    public synchronized void G(Function0<Unit> listener) {
        dataChangedListeners.remove(listener);
    }

    /** requestDeleteToken(activity, tokenReference, tokenServiceProvider, requestCode) */
    public void H(Activity activity, String tokenReference, int tokenServiceProvider, int requestCode) {
        throw noWallet();
    }

    /** requestSelectToken(activity, tokenReference, tokenServiceProvider, requestCode) */
    public void I(Activity activity, String tokenReference, int tokenServiceProvider, int requestCode) {
        throw noWallet();
    }

    /** tokenize(activity, tokenReference, tokenServiceProvider, displayName, cardNetwork, requestCode) */
    public void J(Activity activity, String tokenReference, int tokenServiceProvider, String displayName, int cardNetwork, int requestCode) {
        throw noWallet();
    }

    private static ActivityNotFoundException noWallet() {
        return new ActivityNotFoundException("Google Pay is not installed");
    }
}
