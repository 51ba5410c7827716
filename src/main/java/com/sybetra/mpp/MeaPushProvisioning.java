package com.sybetra.mpp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tapandpay.issuer.UserAddress;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Main MPP class providing access to the whole MPP SDK API. You should use MPP through its APIs. Before you start using
 * MPP, you should initialize it first.
 * <pre>
 * {@code
 * try
 * {
 *     MeaPushProvisioning.initialize(context);
 *
 *     // The library was successfully initialized and can now be used.
 * }
 * catch (final MppException e)
 * {
 *     // The library was not initialized.
 * }
 * }
 * </pre>
 * When you want to release MPP resources you should invoke the following code:
 * <blockquote>
 * <pre>
 * MeaPushProvisioning.delete();
 * </pre>
 * </blockquote>
 *
 * @see Configuration
 */
public class MeaPushProvisioning
{
    /**
     * Log tag passed to ErrorLogger.
     */
    private static final String TAG = "MeaPushProvisioning";

    /**
     * initialize builds the provider from the application context, so this static does not hold an
     * activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static PushProvisioning mProvider;

    /**
     * Holds context.getApplicationContext(), not the context passed to initialize.
     */
    private static Context mAppContext;

    /**
     * Single permit, so at most one thread runs the body of initialize while the permit is held.
     */
    private static Semaphore mInitLock = new Semaphore(1);

    private MeaPushProvisioning() { }

    /**
     * Replaces the provider without taking the init lock. Passing null makes isInitialized false
     * and getProvider throw NOT_INITIALIZED.
     */
    public static void setProvider(final PushProvisioning provider)
    {
        mProvider = provider;
    }

    /**
     * Acquires the initialization lock so only one thread will execute initialization. Call {@link #releaseInitLock()} to
     * release.
     */
    private static void acquireInitLock()
    {
        mInitLock.availablePermits();

        try
        {
            // Waits until the permit is taken.
            mInitLock.acquire();
        }
        catch (final InterruptedException e)
        {
            ErrorLogger.log(TAG, e);
            mInitLock.acquireUninterruptibly();
            // Restores the interrupted status that the InterruptedException cleared, so callers
            // further up can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Clear allocated library resources.
     *
     * @throws MppException thrown in case of error.
     */
    public static void delete() throws MppException
    {
        // Throws NOT_INITIALIZED when nothing is set, so delete before initialize fails instead of
        // doing nothing. release runs before the field is cleared; if release throws, mProvider
        // stays set.
        getProvider().release();
        mProvider = null;
    }

    /**
     * Smart getter for mpp's registration assets. Will return specified asset type.
     *
     * @param assetCode - asset code
     *
     * @return MppMediaContent object
     * @throws MppException relative exception
     */
    public static MppMediaContent[] getAsset(final String assetCode) throws MppException
    {
        // Blocking variant; the overload that takes MppGetAssetListener is the callback-based one.
        return MppFacade.fetchMediaContent(assetCode);
    }

    /**
     * Get Google Pay tokenization data.
     *
     * @param cardDataParameters Parameters to be sent in the request.
     * @param accountHolderName  User’s Account holder name.
     * @param paymentServiceType Payment network service type which associates with the card.
     * @param context            Any valid context.
     *
     * @return Google Pay tokenization response data.
     * @throws MppException thrown in case of a generic error.
     */
    public static MppGetOemTokenizationDataResponseData getGooglePayTokenizationData(
        MppCardDataParameters cardDataParameters,
        String accountHolderName,
        String paymentServiceType,
        Context context) throws MppException
    {
        // Calls the static PushProvisioning method rather than going through getProvider.
        return PushProvisioning.getOemTokenizationData(
            OemTokenizationSession.GOOGLE_PAY,
            cardDataParameters,
            accountHolderName,
            paymentServiceType,
            context);
    }

    /**
     * Get Samsung Pay tokenization data.
     *
     * @param cardDataParameters Parameters to be sent in the request.
     * @param accountHolderName  User’s Account holder name.
     * @param paymentServiceType Payment network service type which associates with the card.
     * @param context            Any valid context.
     *
     * @return Samsung Pay tokenization response data.
     * @throws MppException thrown in case of a generic error.
     */
    public static MppGetOemTokenizationDataResponseData getSamsungPayTokenizationData(
        MppCardDataParameters cardDataParameters,
        String accountHolderName,
        String paymentServiceType,
        Context context) throws MppException
    {
        return PushProvisioning.getOemTokenizationData(
            OemTokenizationSession.SAMSUNG_PAY,
            cardDataParameters,
            accountHolderName,
            paymentServiceType,
            context);
    }

    public static List<MppTokenRequestor> getTokenRequestors(final List<String> requestorCodes) throws MppException
    {
        if (requestorCodes != null)
        {
            Arrays.toString(requestorCodes.toArray());
        }

        // A null list is passed on to MppFacade as is.
        return MppFacade.fetchTokenRequestors(requestorCodes);
    }

    public static MppGetTokenizationReceiptResponseData getTokenizationReceipt(
        String registrationAppInstanceId,
        MppCardDataParameters cardDataParams,
        Context context) throws MppException
    {
        // Blocking variant; the overload that takes MppGetTokenizationReceiptListener is the
        // callback-based one.
        return MppFacade.fetchTokenizationReceipt(registrationAppInstanceId, cardDataParams, context);
    }

    /**
     * Initialize the library. You should explicitly invoke the initialize method before performing any operations on
     * the library. {@link #initialize(Context)} is thread safe and can be performed concurrently.
     *
     * @param context A valid application context (i.e not an activity's context).
     *
     * @throws MppException in case of an error.
     */
    public static void initialize(final Context context) throws MppException
    {
        try
        {
            // Taken before the isInitialized check, so two callers cannot both see null and both
            // build a provider.
            acquireInitLock();

            // Another thread could already have set the reference.
            if (isInitialized()) return;

            // A false result returns without setting the provider and without throwing.
            // isInitialized stays false, so callers should test it.
            if (!InitializationCheck.check(context, null)) return;

            // The application context is stored, not the one passed in, so an activity handed in
            // is not kept by the static field.
            mAppContext = context.getApplicationContext();
            final PushProvisioning oemPushProvisioning = PushProvisioning.getInstance(mAppContext);

            // The provider is set last, so isInitialized turns true only once the instance exists.
            setProvider(oemPushProvisioning);
        }
        finally
        {
            // Runs on every path, including the early returns and any exception from the check or
            // getInstance.
            releaseInitLock();
        }
    }

    /**
     * Checks whether the library has been initialized or not. Methods that need the provider throw
     * {@link MppException} when the library is not initialized.
     *
     * @return true if the library was initialized, otherwise false.
     *
     * @see #initialize(Context)
     */
    public static boolean isInitialized()
    {
        // Reads the field without taking the init lock.
        return mProvider != null;
    }

    /**
     * Create a push provisioning url and redirect a user to the specific tokenization flow.
     *
     * @param tokenRequestorId          Token requestor ID.
     * @param authenticationToken       - token needed to access endpoint.
     * @param registrationAppInstanceId - the UUID string
     * @param cardHolderName            - the Card Holder name as it is written on the card
     */
    public static void sendUserToTokenRequestor(
        final Activity activity,
        final String tokenRequestorId,
        final String authenticationToken,
        final String registrationAppInstanceId,
        final String cardHolderName,
        final Boolean termsAndConditionAccepted,
        final Boolean localTokenization) throws MppException
    {
        // Static call that needs no provider instance. The Boolean arguments are passed on as
        // given, including null.
        PushProvisioning.launchProvisioningUrl(
            activity, tokenRequestorId, authenticationToken, registrationAppInstanceId, cardHolderName,
            termsAndConditionAccepted, localTokenization);
    }

    /**
     * Retrieve {@link PushProvisioning} provider if the library was previously initialized, otherwise
     * throw {@link MppException}.
     *
     * @return push provisioning provider if library is initialized
     *
     * @throws MppException if not initialized
     */
    public static PushProvisioning getProvider() throws MppException
    {
        // Every provider-based API goes through here, so NOT_INITIALIZED is the error for use
        // before initialize or after delete.
        if (mProvider == null) throw new MppException("MeaPushProvisioning is not initialized",
            MppErrorCode.NOT_INITIALIZED);

        return mProvider;
    }

    /**
     * Callback-based counterpart of getAsset; it declares no MppException.
     */
    public static void getAsset(final String assetCode, final MppGetAssetListener listener)
    {
        MppFacade.requestAsset(assetCode, listener);
    }

    public static void getGooglePayTokenizationData(
        MppCardDataParameters cardDataParameters,
        String accountHolderName,
        String paymentServiceType,
        Context context,
        MppGetOemTokenizationDataListener listener)
    {
        // Callback-based counterpart that declares no MppException and does not check
        // initialization here.
        PushProvisioning.getOemTokenizationData(OemTokenizationSession.GOOGLE_PAY, cardDataParameters,
            accountHolderName, paymentServiceType, context, listener);
    }

    public static void getSamsungPayTokenizationData(
        MppCardDataParameters cardDataParameters,
        String accountHolderName,
        String paymentServiceType,
        Context context,
        MppGetOemTokenizationDataListener listener)
    {
        // Same as the Google Pay variant, but with the SAMSUNG_PAY session.
        PushProvisioning.getOemTokenizationData(OemTokenizationSession.SAMSUNG_PAY, cardDataParameters,
            accountHolderName, paymentServiceType, context, listener);
    }

    public static void getTokenizationReceipt(
        String registrationAppInstanceId,
        MppCardDataParameters cardDataParams,
        Context context,
        MppGetTokenizationReceiptListener listener)
    {
        // Callback-based counterpart of the blocking receipt call.
        MppFacade.requestTokenizationReceipt(registrationAppInstanceId, cardDataParams, context, listener);
    }

    public static void getTokenRequestors(final List<String> requestorCodes, final MppGetTokenRequestorsListener listener)
    {
        if (requestorCodes != null)
        {
            Arrays.toString(requestorCodes.toArray());
        }

        // A null list is passed on to MppFacade as is.
        MppFacade.requestTokenRequestors(requestorCodes, listener);
    }

    private static void releaseInitLock()
    {
        // Releases only when no permit is free, so the permit count never rises above one.
        if (mInitLock.availablePermits() == 0)
        {
            mInitLock.release();
        }
    }

    /**
     * A class that is holding library configuration.
     */
    public static class Configuration
    {
        /**
         * Get library's build type.
         *
         * @return build type.
         */
        public static String buildType()
        {
            return "release";
        }

        /**
         * Get library's version code.
         *
         * @return version code.
         */
        public static int versionCode()
        {
            // The trailing number of versionName matches this value; keep the two in step.
            return 85;
        }

        /**
         * Get library's version name.
         *
         * @return version name.
         */
        public static String versionName()
        {
            return "mpp-acmepay-lv-prod-1.1.0-85";
        }
    }

    /**
     * Static class providing access to google pay specific functionality.
     */
    public static class GooglePay
    {
        /**
         * Method to use when determining whether there's a payment card which can be pushed.
         *
         * @param cardDataParameters Card related data.
         * @param listener           Callback result to be invoked with token information or an error.
         *
         * @throws MppException in case of an error.
         */
        public static void checkWalletForCardToken(
            MppCardDataParameters cardDataParameters,
            GooglePayTokenListener listener) throws MppException
        {
            // Throws NOT_INITIALIZED before the listener is handed over when the library is not
            // initialized.
            getProvider().getGooglePayToken(cardDataParameters, listener);
        }

        /**
         * Method to use when determining whether there's a token for the provided payment card in Google Pay wallet.
         *
         * @param network Payment card network.
         * @param last4   Last 4 digits of a PAN.
         * @param listener Callback result to be invoked with token information or an error.
         *
         * @throws MppException in case of an error.
         */
        public static void checkWalletForToken(
            MppPaymentNetwork network,
            String last4,
            GooglePayTokenListener listener) throws MppException
        {
            getProvider().getGooglePayTokenForNetwork(network, last4, listener);
        }

        /**
         * Passes an activity result to the library.
         *
         * @param requestCode Request code of the result.
         * @param resultCode  The result code returned by the child activity through its {@code setResult()}.
         * @param data        An {@code Intent}, which can return result data to the caller.
         * @param callerActivity Activity necessary for handling some of the cases for adding tokens to Google Pay.
         *
         * @throws MppException in case of an error.
         */
        public static boolean handleOnActivityResult(
            int requestCode,
            int resultCode,
            Intent data,
            final Activity callerActivity) throws MppException
        {
            // Returns the provider's boolean result; the deprecated variant makes the same call
            // and drops it.
            return getProvider().handleActivityResult(requestCode, resultCode, data, callerActivity);
        }

        /**
         * Passes an activity result to the library.
         *
         * @param requestCode Request code of the result.
         * @param resultCode  The result code returned by the child activity through its {@code setResult()}.
         * @param data        An {@code Intent}, which can return result data to the caller.
         * @param callerActivity Activity necessary for handling some of the cases for adding tokens to Google Pay.
         *
         * @throws MppException in case of an error.
         * @deprecated Use {@link GooglePay#handleOnActivityResult(int, int, Intent, Activity)} to finalize the operation instead.
         */
        @Deprecated
        public static void handlePushCardOnActivityResult(
            int requestCode,
            int resultCode,
            Intent data,
            final Activity callerActivity) throws MppException
        {
            // Same call as handleOnActivityResult, but the boolean result is dropped.
            getProvider().handleActivityResult(requestCode, resultCode, data, callerActivity);
        }

        /**
         * Returns whether the app is set as a preferred default payment application.
         *
         * @param applicationContext Android app context which will be used for checking whether the application is a
         *                           default payment application for Google Pay.
         */
        public static boolean isDefaultPaymentApplication(final Context applicationContext) throws MppException
        {
            // Static check that does not go through getProvider, so it works before initialize.
            return PushProvisioning.isSupported(applicationContext);
        }

        /**
         * Is request code related to {@link GooglePay#pushCard}.
         *
         * @param requestCode Request code value of pushing card for Google Pay.
         *
         * @return returns true in case when request code is related to {@link GooglePay#pushCard}, otherwise returns false.
         * @throws MppException in case of an error.
         */
        @Deprecated
        public static boolean isPushCardRequestCode(int requestCode) throws MppException
        {
            return getProvider().isRetryableErrorCode(requestCode);
        }

        /**
         * Push the card to Google Pay.
         *
         * @param cardDataParameters Card related data.
         * @param accountHolderName  User’s Account holder name.
         * @param userAddress        User's address.
         * @param activity           Activity from which this was called.
         * @param listener           Push operation result listener.
         * @throws MppException in case of an error.
         */
        public static void pushCard(
            MppCardDataParameters cardDataParameters,
            String accountHolderName,
            UserAddress userAddress,
            final Activity activity,
            MppPushCardToGooglePayListener listener) throws MppException
        {
            // Throws NOT_INITIALIZED before any Google Pay UI is started when the library is not
            // initialized.
            getProvider().pushCardToGooglePay(cardDataParameters, accountHolderName, userAddress, activity, listener);
        }

        /**
         * Presents the user with the ability to remove a token from Google Pay.
         *
         * @param activity     Android activity from which to present Google Pay UI.
         * @param tokenInfo    instance of the {@link GooglePayTokenInfo}.
         * @param tokenCancel  callback when token is cancelled.
         * @throws MppException if initialization flow is not finished successfully.
         */
        public static void requestTokenDeleteDialog(
            Activity activity,
            GooglePayTokenInfo tokenInfo,
            GooglePayTokenDeleteListener tokenCancel) throws MppException
        {
            // Requires an initialized provider; otherwise throws before any dialog is shown.
            getProvider().deleteGooglePayToken(activity, tokenInfo, tokenCancel);
        }

        /**
         * Used to request the token select dialog being shown to the user.
         *
         * @param activity     Android activity from which to present Google Pay UI.
         * @param tokenInfo    instance of the {@link GooglePayTokenInfo}.
         * @param tokenSelect  callback when token is selected.
         * @throws MppException if initialization flow is not finished successfully.
         */
        public static void requestTokenSelectDialog(
            Activity activity,
            GooglePayTokenInfo tokenInfo,
            GooglePayTokenSelectListener tokenSelect) throws MppException
        {
            // Requires an initialized provider; otherwise throws before any dialog is shown.
            getProvider().selectGooglePayToken(activity, tokenInfo, tokenSelect);
        }

        /**
         * Use the sendUserToGooglePay method to send your user to their Google Pay wallet.
         *
         * @param activity Android activity from which to present Google Pay UI.
         */
        public static void sendUserToGooglePay(Activity activity)
        {
            // Static call; works without initialize.
            PushProvisioning.showWallet(activity);
        }

        /**
         * Setup Google Pay with switch payment application intent.
         *
         * @param activity Android activity from which to present Google Pay UI.
         */
        public static void setAsDefaultPaymentApplication(Activity activity, int activityRequestCode)
        {
            // Static call; works without initialize. The request code is returned in
            // onActivityResult.
            PushProvisioning.startWalletSetup(activity, activityRequestCode);
        }
    }
}
