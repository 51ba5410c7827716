/*
 * Static helpers cover the setup steps: the installation id, the OEM tokenization data fetch, the
 * token requestor's push page, the wallet checks and the default-service prompt. Instance methods
 * carry state from the moment a Google Pay screen is started until its result arrives.
 * pushCardToGooglePay stores the listener, the card id and the data before calling pushTokenize,
 * and handleActivityResult reads and clears them; openTokenDialog does the same with
 * dialogListener. Pushed tokens are kept in private preferences keyed by card id, which
 * getGooglePayToken and getGooglePayTokenForNetwork read to ask Google Pay for a token's state.
 */
package com.sybetra.mpp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.nfc.cardemulation.CardEmulation;
import android.text.TextUtils;

import com.google.android.gms.tapandpay.issuer.UserAddress;

import java.util.UUID;

import o5.b_2;
import s5.g_2;

/**
 * The push provisioning core: a card's tokenization data comes from the push provisioning service
 * (MppFacade) and is handed to Google Pay's tap-and-pay client, whose screens answer through the
 * activity result (handleActivityResult). The token references it pushed are kept per card, so a
 * card's Google Pay token can be looked up later.
 */
public class PushProvisioning
{
    /**
     * One preferences file holds both the installation id and one entry per pushed card, and
     * getGooglePayTokenForNetwork scans all of it.
     */
    private static final String PREFERENCES = "mea_push_provisioning";
    private static final String KEY_PAYMENT_APP_INSTANCE_ID = "payment_app_instance_id";
    private static final String KEY_TOKEN_PREFIX = "token_";

    /**
     * handleActivityResult matches on these values, so while a listener is pending, a caller's own
     * activity results with the same request codes would be taken here.
     */
    static final int REQUEST_PUSH_TOKENIZE = 3;
    static final int REQUEST_DELETE_TOKEN = 4;
    static final int REQUEST_SELECT_TOKEN = 5;

    /** Google Pay's contactless payment service. */
    private static final ComponentName GOOGLE_PAY_SERVICE =
            new ComponentName("com.google.android.gms", "com.google.android.gms.tapandpay.hce.service.TpHceService");

    private final Context context;

    /**
     * Pending push state: the success callback in pushCardToGooglePay sets it and
     * handleActivityResult reads and clears it. Only one push can be pending per instance; a
     * second push overwrites the first.
     */
    private MppPushCardToGooglePayListener pushListener;
    private String pushCardId;
    private MppGetOemTokenizationDataResponseData pushData;
    /**
     * The listener of the open delete or select dialog; there is only one slot, shared by both
     * kinds.
     */
    private CoreListener dialogListener;

    private PushProvisioning(Context context)
    {
        this.context = context;
    }

    public static PushProvisioning getInstance(Context context)
    {
        // Each call builds a new instance around the application context, so pending state is not
        // shared between instances; the instance that started a screen must be the one that
        // handles its result.
        return new PushProvisioning(context.getApplicationContext());
    }

    private static SharedPreferences preferences(Context context)
    {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * This installation's id at the service, made once and kept.
     */
    public static synchronized String getPaymentAppInstanceId(Context context)
    {
        SharedPreferences preferences = preferences(context);
        String id = preferences.getString(KEY_PAYMENT_APP_INSTANCE_ID, null);
        // The method is synchronized on the class, so two first calls cannot each make a different
        // id; apply updates the in-memory preferences at once, so the next read sees the id.
        if (id == null)
        {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_PAYMENT_APP_INSTANCE_ID, id).apply();
        }
        return id;
    }

    public static MppGetOemTokenizationDataResponseData getOemTokenizationData(
            OemTokenizationSession session, MppCardDataParameters cardDataParameters, String walletId,
            String digitizedCardId, Context context) throws MppException
    {
        // Null card data fails at once with INCORRECT_INPUT_DATA; all other arguments go to
        // MppFacade without being checked here.
        if (cardDataParameters == null)
        {
            throw new MppException("Card data object is null.", MppErrorCode.INCORRECT_INPUT_DATA);
        }
        return MppFacade.fetchOemTokenizationData(session, cardDataParameters, walletId, digitizedCardId, context);
    }

    public static void getOemTokenizationData(
            OemTokenizationSession session, MppCardDataParameters cardDataParameters, String walletId,
            String digitizedCardId, Context context, MppGetOemTokenizationDataListener listener)
    {
        if (cardDataParameters == null)
        {
            // The listener variant makes the same null check but reports through the listener
            // instead of throwing.
            ListenerNotifier.notifyFailure(listener, MppErrorCode.INCORRECT_INPUT_DATA, "Card data object is null.");
            return;
        }
        MppFacade.requestOemTokenizationData(session, cardDataParameters, walletId, digitizedCardId, context, listener);
    }

    /**
     * Opens the token requestor's push page of the service with the receipt and the card holder's
     * choices.
     */
    public static void launchProvisioningUrl(Activity activity, String tokenRequestorId, String authenticationToken,
                                             String registrationAppInstanceId, String cardHolderName,
                                             Boolean termsAndConditionAccepted, Boolean localTokenization)
            throws MppException
    {
        // Only the requestor id and the receipt are required; String.valueOf turns a null flag
        // into the text null in the query.
        if (TextUtils.isEmpty(tokenRequestorId) || TextUtils.isEmpty(authenticationToken))
        {
            throw new MppException("Token requestor id or receipt is empty.", MppErrorCode.INCORRECT_INPUT_DATA);
        }
        // Uri.encode keeps the requestor id in a single path segment, so a/b becomes a%2Fb; the
        // builder encodes the query values.
        Uri uri = Uri.parse(System.getProperty("belleto.wsp.url", "https://api.provider.example")
                + "/mpp/v1/tokenRequestors/" + Uri.encode(tokenRequestorId) + "/push").buildUpon()
                .appendQueryParameter("receipt", authenticationToken)
                .appendQueryParameter("registrationAppInstanceId", registrationAppInstanceId)
                .appendQueryParameter("cardholderName", cardHolderName)
                .appendQueryParameter("termsAndConditionsAccepted", String.valueOf(termsAndConditionAccepted))
                .appendQueryParameter("localTokenization", String.valueOf(localTokenization))
                .build();
        try
        {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        catch (ActivityNotFoundException e)
        {
            // When no app can open the page, the error becomes INTERNAL_ERROR carrying the
            // platform's message.
            throw new MppException(e.getMessage(), MppErrorCode.INTERNAL_ERROR);
        }
    }

    /**
     * True while Google Pay is the phone's default contactless payment service.
     */
    public static boolean isSupported(Context context)
    {
        // Both conditions must hold: the device reports the HCE feature, and Google Pay's service
        // is the default payment service.
        return DeviceChecks.hasHceFeature(context) && DeviceChecks.isDefaultPaymentService(context, GOOGLE_PAY_SERVICE);
    }

    public static void showWallet(Activity activity)
    {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(GOOGLE_PAY_SERVICE.getPackageName());
        // If Google Pay has no launch intent, the call does nothing and reports nothing.
        if (intent != null)
        {
            activity.startActivity(intent);
        }
    }

    /**
     * Asks the user to make Google Pay the default contactless payment service; the answer comes
     * back as the activity result with the given request code.
     */
    public static void startWalletSetup(Activity activity, int requestCode)
    {
        activity.startActivityForResult(new Intent(CardEmulation.ACTION_CHANGE_DEFAULT)
                .putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT)
                .putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, GOOGLE_PAY_SERVICE), requestCode);
    }

    public void release()
    {
        // With the listeners dropped, a later result for a screen that was already started makes
        // handleActivityResult return false, and no callback reaches the released caller.
        pushListener = null;
        dialogListener = null;
    }

    /** Whether an activity result's request code is the one that pushTokenize starts Google Pay with. */
    public boolean isRetryableErrorCode(int code)
    {
        // True only for REQUEST_PUSH_TOKENIZE; every other value, the dialog codes included, gives
        // false.
        return code == REQUEST_PUSH_TOKENIZE;
    }

    /**
     * Asks the service for the card's tokenization data under Google Pay's active wallet, then
     * hands it to Google Pay; Google Pay's answer arrives through handleActivityResult.
     */
    public void pushCardToGooglePay(final MppCardDataParameters cardDataParameters, final String accountHolderName,
                                    final UserAddress userAddress, final Activity activity,
                                    final MppPushCardToGooglePayListener listener)
    {
        if (cardDataParameters == null || activity == null)
        {
            // Reports once and stops before anything touches Google Pay.
            ListenerNotifier.notifyFailure(listener, MppErrorCode.INCORRECT_INPUT_DATA, "Card data or activity is null.");
            return;
        }
        final b_2 tapAndPay = b_2.B(activity);
        final g_2<String> wallet = tapAndPay.getActiveWalletId();
        // If the check on the wallet-id result fails, the service is never asked and the listener
        // hears GOOGLE_PAY_ERROR; String.valueOf turns a missing message into the text null.
        if (!wallet.o())
        {
            ListenerNotifier.notifyFailure(listener, MppErrorCode.GOOGLE_PAY_ERROR, String.valueOf(wallet.j().getMessage()));
            return;
        }
        // The active wallet id goes to the service without a digitized card id, and the activity
        // also serves as the Context.
        getOemTokenizationData(OemTokenizationSession.GOOGLE_PAY, cardDataParameters, wallet.k(), null, activity,
                new MppGetOemTokenizationDataListener()
                {
                    @Override
                    public void onSuccess(MppGetOemTokenizationDataResponseData data)
                    {
                        // The state is stored before pushTokenize is called, so the listener, card
                        // id and data are there when Google Pay's result reaches
                        // handleActivityResult.
                        pushListener = listener;
                        pushCardId = cardDataParameters.getCardId();
                        pushData = data;
                        MppPaymentNetwork network = data.getPaymentNetwork();
                        try
                        {
                            tapAndPay.pushTokenize(activity, data.getOpaquePaymentCard(), network.getGooglePayCardNetwork(),
                                    network.getGooglePayTokenProvider(), accountHolderName, data.getLastFourDigits(),
                                    userAddress, REQUEST_PUSH_TOKENIZE);
                        }
                        catch (RuntimeException e)
                        {
                            // If Google Pay cannot be started, clearing the listener makes a stray
                            // REQUEST_PUSH_TOKENIZE result be ignored, and the failure goes
                            // straight to the caller.
                            pushListener = null;
                            ListenerNotifier.notifyFailure(listener, MppErrorCode.GOOGLE_PAY_ERROR, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(MppError error)
                    {
                        ListenerNotifier.notifyFailure(listener, error);
                    }
                });
    }

    /**
     * Takes Google Pay's answers to this class's requests; false for any other request code.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, Activity callerActivity)
    {
        // A non-null pushListener marks a push in flight. Taking and clearing it first makes a
        // repeated result for the same code fall through to false.
        if (requestCode == REQUEST_PUSH_TOKENIZE && pushListener != null)
        {
            MppPushCardToGooglePayListener listener = pushListener;
            pushListener = null;
            String tokenReference = data != null ? data.getStringExtra(b_2.EXTRA_ISSUER_TOKEN_ID) : null;
            // Success needs both RESULT_OK and a token reference in the extras; RESULT_OK without
            // a reference counts as GOOGLE_PAY_ERROR.
            if (resultCode == Activity.RESULT_OK && tokenReference != null)
            {
                // The entry is stored under token_ plus the card id as reference:network name:last
                // four digits; for example, reference abc with network N and digits 1234 is kept
                // as abc:N:1234. A later push of the same card replaces it.
                preferences(context).edit().putString(KEY_TOKEN_PREFIX + pushCardId, tokenReference
                        + ":" + pushData.getPaymentNetwork().name() + ":" + pushData.getLastFourDigits()).apply();
                listener.onSuccess(tokenReference, pushData.getLastFourDigits(), pushData.getPaymentNetwork());
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
                ListenerNotifier.notifyFailure(listener, MppErrorCode.OPERATION_CANCELLED_BY_USER);
            }
            else
            {
                ListenerNotifier.notifyFailure(listener, MppErrorCode.GOOGLE_PAY_ERROR);
            }
            return true;
        }
        // Delete and select results share one listener slot, and both need RESULT_OK to succeed.
        if ((requestCode == REQUEST_DELETE_TOKEN || requestCode == REQUEST_SELECT_TOKEN) && dialogListener != null)
        {
            CoreListener listener = dialogListener;
            dialogListener = null;
            if (resultCode == Activity.RESULT_OK)
            {
                // Any listener that is not a delete listener is cast to a select listener; this
                // holds because only deleteGooglePayToken and selectGooglePayToken fill
                // dialogListener.
                if (listener instanceof GooglePayTokenDeleteListener) ((GooglePayTokenDeleteListener) listener).onSuccess();
                else ((GooglePayTokenSelectListener) listener).onSuccess();
            }
            else
            {
                // A cancel maps to OPERATION_CANCELLED_BY_USER, and every other non-OK code maps
                // to GOOGLE_PAY_ERROR.
                ListenerNotifier.notifyFailure(listener, resultCode == Activity.RESULT_CANCELED
                        ? MppErrorCode.OPERATION_CANCELLED_BY_USER : MppErrorCode.GOOGLE_PAY_ERROR);
            }
            return true;
        }
        return false;
    }

    /**
     * The card's token that this class pushed, with its state in Google Pay; null when none was.
     */
    public void getGooglePayToken(MppCardDataParameters cardDataParameters, GooglePayTokenListener listener)
    {
        if (cardDataParameters == null)
        {
            ListenerNotifier.notifyFailure(listener, MppErrorCode.INCORRECT_INPUT_DATA);
            return;
        }
        // Only tokens pushed through this class on this installation are found. parts[0] is the
        // reference and parts[1] is the network's enum name.
        String stored = preferences(context).getString(KEY_TOKEN_PREFIX + cardDataParameters.getCardId(), null);
        if (stored == null)
        {
            // A card with no stored entry is reported as a success with null, not as a failure.
            listener.onSuccess(null);
            return;
        }
        String[] parts = stored.split(":");
        reportToken(parts[0], MppPaymentNetwork.valueOf(parts[1]), listener);
    }

    public void getGooglePayTokenForNetwork(MppPaymentNetwork network, String last4, GooglePayTokenListener listener)
    {
        if (network == null || TextUtils.isEmpty(last4))
        {
            ListenerNotifier.notifyFailure(listener, MppErrorCode.INCORRECT_INPUT_DATA);
            return;
        }
        // Scans every stored value. The installation id has no colon, so it splits into one part
        // and the length check skips it. The first match in the map's iteration order wins.
        for (Object stored : preferences(context).getAll().values())
        {
            String[] parts = String.valueOf(stored).split(":");
            if (parts.length == 3 && parts[1].equals(network.name()) && parts[2].equals(last4))
            {
                reportToken(parts[0], network, listener);
                return;
            }
        }
        listener.onSuccess(null);
    }

    private void reportToken(String tokenReference, MppPaymentNetwork network, GooglePayTokenListener listener)
    {
        // The state is looked up with the network's token provider and the stored reference; if
        // the lookup fails, the listener hears GOOGLE_PAY_ERROR instead.
        g_2<r5.b_2> status = b_2.B(context).D(network.getGooglePayTokenProvider(), tokenReference);
        if (status.o())
        {
            listener.onSuccess(new GooglePayTokenInfo(tokenReference, network,
                    GooglePayTokenState.fromCode(status.k().X())));
        }
        else
        {
            ListenerNotifier.notifyFailure(listener, MppErrorCode.GOOGLE_PAY_ERROR, String.valueOf(status.j().getMessage()));
        }
    }

    public void deleteGooglePayToken(Activity activity, GooglePayTokenInfo tokenInfo, GooglePayTokenDeleteListener listener)
    {
        openTokenDialog(activity, tokenInfo, listener, REQUEST_DELETE_TOKEN);
    }

    public void selectGooglePayToken(Activity activity, GooglePayTokenInfo tokenInfo, GooglePayTokenSelectListener listener)
    {
        openTokenDialog(activity, tokenInfo, listener, REQUEST_SELECT_TOKEN);
    }

    private void openTokenDialog(Activity activity, GooglePayTokenInfo tokenInfo, CoreListener listener, int requestCode)
    {
        if (activity == null || tokenInfo == null)
        {
            ListenerNotifier.notifyFailure(listener, MppErrorCode.INCORRECT_INPUT_DATA);
            return;
        }
        try
        {
            // The listener is stored before the dialog starts so that handleActivityResult can
            // find it; starting another dialog first replaces it, and the earlier listener never
            // hears back.
            dialogListener = listener;
            int tokenServiceProvider = tokenInfo.getPaymentNetwork().getGooglePayTokenProvider();
            // Delete and select differ only in which Google Pay call is made; both pass the token
            // reference, the network's provider code and the request code that
            // handleActivityResult matches.
            if (requestCode == REQUEST_DELETE_TOKEN)
            {
                b_2.B(activity).H(activity, tokenInfo.getTokenReferenceId(), tokenServiceProvider, requestCode);
            }
            else
            {
                b_2.B(activity).I(activity, tokenInfo.getTokenReferenceId(), tokenServiceProvider, requestCode);
            }
        }
        catch (RuntimeException e)
        {
            // Cleared again so that a stray result for this request code returns false instead of
            // reaching a listener that has already been told of the failure.
            dialogListener = null;
            ListenerNotifier.notifyFailure(listener, MppErrorCode.GOOGLE_PAY_ERROR, e.getMessage());
        }
    }
}
