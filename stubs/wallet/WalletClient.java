package wallet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import s5.g_2;
import tasks.ResultTask;
import walletdata.PendingRequest;
import walletdata.WalletResult;

/**
 * Stand-in for Google Pay's tap-and-pay client (play-services-tapandpay, not served) under the
 * further name and member names the code uses; o5.b_2 is the same client under its short name.
 * There is no Google Pay wallet on this host: lookups fail with TAP_AND_PAY_NO_ACTIVE_WALLET and
 * the screens Google Pay would open can't be found.
 */
public final class WalletClient {
    private static final WalletClient CLIENT = new WalletClient();

    private WalletClient() {
    }

    public static WalletClient getClient(Context context) {
        return CLIENT;
    }

    private static <T> ResultTask<T> noWallet() {
        return g_2.forException(new ApiException(new Status(o5.b_2.TAP_AND_PAY_NO_ACTIVE_WALLET)));
    }

    /** getActiveWalletId */
    public ResultTask<String> getAccountId() {
        return noWallet();
    }

    /** getEnvironment */
    public ResultTask<String> getVersion() {
        return noWallet();
    }

    public ResultTask<WalletResult> fetch(int appEnvironment, String accountId) {
        return noWallet();
    }

    /** createWallet */
    public void startResolution(Activity activity, int requestCode) {
        throw new ActivityNotFoundException("Google Pay is not installed");
    }

    /** pushTokenize */
    public void startPendingIntent(Activity activity, PendingRequest request, int requestCode) {
        throw new ActivityNotFoundException("Google Pay is not installed");
    }

    public void launchFlow(Activity activity, String appId, int appEnvironment, int requestCode) {
        throw new ActivityNotFoundException("Google Pay is not installed");
    }

    public void startFlow(Activity activity, String appId, int appEnvironment, int requestCode) {
        throw new ActivityNotFoundException("Google Pay is not installed");
    }
}
