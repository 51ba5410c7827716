/*
 * Implements GooglePayRepository on top of the MeaPushProvisioning SDK and a tap-and-pay client
 * obtained from b_2.B, exposing each operation as a w_2, o_2 or b40.b_2 value. Pushing a card
 * reports its outcome through an SDK listener. Token selection, deletion, tokenization and
 * default-app setup instead launch an external screen with a request code and read the outcome
 * back from externalActivityManager.results, filtered by that code. The launch helpers send only
 * setup failures to their emitter, and each helper that launches a screen needs a current activity
 * from activityManager.
 */
package app.wellaro.provisioning

import app.device2.ActivityExecutor
import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import b40.o_2
import b40.p_2
import b40.w_2
import b40.x_2
import com.sybetra.mpp.MeaPushProvisioning
import com.sybetra.mpp.MppCardDataParameters
import com.sybetra.mpp.MppError
import com.sybetra.mpp.MppPaymentNetwork
import com.sybetra.mpp.MppPushCardToGooglePayListener
import com.belleto.mobile.business.cards.CardBrand
import app.device3.ActivityResult
import app.device3.PermissionRequester
import io.reactivex.schedulers.Schedulers
import o5.b_2
import s5.g_2
import functional.util.EmptyHolder
import app.di.transactions.GooglePayRepository
import app.di.transactions.ProvisionResult
import app.di.transactions.TokenActionResult

/**
 * Holds no mutable state of its own: application serves the calls that need no activity (token
 * status, data-change listening and the default-app check), activityManager supplies the
 * foreground activity for launches, and externalActivityManager supplies the stream of returned
 * activity results.
 */
internal class MeaCardProvisioner(
    private val application: Application,
    private val activityManager: ActivityExecutor,
    private val externalActivityManager: PermissionRequester
) : GooglePayRepository {

    private fun pushCard(
        cardId: String, cardSecret: String, cardDisplayName: String, emitter: x_2<ProvisionResult>
    ) {
        // With no current activity, the ifEmpty block answers UnknownError wrapping
        // ActivityNotFoundException, and nothing reaches the SDK.
        activityManager.withCurrentActivity(ifEmpty = {
            emitter.c(ProvisionResult.UnknownError(ActivityNotFoundException()))
        }) { activity ->
            try {
                // The SDK is initialized lazily by whichever path reaches it first; this path
                // passes the activity, while the other paths pass the Application.
                if (!MeaPushProvisioning.isInitialized()) {
                    MeaPushProvisioning.initialize(activity)
                }

                // The outcome arrives later on the listener below, not as a return value, so the
                // emitter is completed only from onSuccess, onFailure or the catch block.
                MeaPushProvisioning.GooglePay.pushCard(
                    MppCardDataParameters.withCardSecret(cardId, cardSecret),
                    cardDisplayName,
                    null, // no user address
                    activity,
                    object : MppPushCardToGooglePayListener {
                        // The token reference, last four digits and network are dropped; callers
                        // learn only Success.
                        override fun onSuccess(tokenReferenceId: String, cardLastFourDigits: String, cardNetwork: MppPaymentNetwork) {
                            emitter.c(ProvisionResult.Success)
                        }

                        override fun onFailure(mppError: MppError) {
                            // maps the SDK error codes to a failure reason
                            val result = when (mppError.code) {
                                // Code 1 is the only SDK code treated as a user cancellation.
                                1 -> ProvisionResult.Cancelled
                                // Example: code 204 yields Fail(NETWORK_ERROR), 505 yields
                                // Fail(LOCAL_ERROR), and an unlisted code such as 300 yields
                                // UnknownError carrying a RuntimeException built from the SDK
                                // message.
                                109,
                                201,
                                202,
                                204,
                                207,
                                606 -> ProvisionResult.Fail(ProvisionResult.FailReason.NETWORK_ERROR)
                                208,
                                507,
                                508,
                                601,
                                603,
                                604,
                                605,
                                607,
                                608 -> ProvisionResult.Fail(ProvisionResult.FailReason.REMOTE_ERROR)
                                2,
                                101,
                                102,
                                106,
                                501,
                                503,
                                505 -> ProvisionResult.Fail(ProvisionResult.FailReason.LOCAL_ERROR)
                                else -> ProvisionResult.UnknownError(RuntimeException(mppError.message))
                            }

                            emitter.c(result)
                        }
                    })
            } catch (exception: Exception) {
                // Any exception from initialization or from starting the push is reported as
                // UnknownError instead of escaping the activity callback.
                emitter.c(ProvisionResult.UnknownError(exception))
            }
        }
    }

    /**
     * Matches only results launched by setAsDefaultPaymentApplication, which uses
     * REQUEST_DEFAULT_APPLICATION.
     */
    private fun isSetDefaultResult(it: ActivityResult): Boolean =
        it.requestCode == REQUEST_DEFAULT_APPLICATION

    private fun isDefaultPaymentApplication(): Boolean {
        // Any exception, including a failed SDK initialization, turns into false rather than a
        // thrown error; the Application context means no foreground activity is required.
        return try {
            val context = application
            if (!MeaPushProvisioning.isInitialized()) {
                MeaPushProvisioning.initialize(context)
            }

            MeaPushProvisioning.GooglePay.isDefaultPaymentApplication(context)
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * Selection screens are launched with REQUEST_TOKENIZE_UPDATES, so this filter picks their
     * results out of the shared stream.
     */
    private fun isSelectTokenResult(it: ActivityResult): Boolean =
        it.requestCode == REQUEST_TOKENIZE_UPDATES

    /**
     * Any code other than OK or CANCELED
     * becomes NetworkError with no cause.
     */
    private fun toSelectTokenResult(activityResult: ActivityResult): TokenActionResult =
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> TokenActionResult.Success
            Activity.RESULT_CANCELED -> TokenActionResult.Cancelled
            else -> TokenActionResult.Failed()
        }

    private fun selectToken(tokenUniqueReference: String, cardGroup: CardBrand, emitter: x_2<TokenActionResult>) {
        activityManager.withCurrentActivity(ifEmpty = {
            emitter.c(TokenActionResult.Failed(ActivityNotFoundException()))
        }) { activity ->
            try {
                b_2.B(activity.application)
                    .I(
                        activity,
                        tokenUniqueReference,
                        // token service provider
                        when (cardGroup) {
                            // NONE shares 3 with the Mastercard brands, both Visa brands share 4,
                            // and AMEX gets 2. Because this when is an expression it must stay
                            // exhaustive, so a new CardBrand constant stops compilation until all
                            // five such mappings in this class are updated.
                            CardBrand.NONE -> 3
                            CardBrand.MAESTRO -> 3
                            CardBrand.MASTERCARD -> 3
                            CardBrand.VISA_ELECTRON -> 4
                            CardBrand.VISA -> 4
                            CardBrand.AMEX -> 2
                        },
                        REQUEST_TOKENIZE_UPDATES
                    )
            } catch (throwable: Throwable) {
                emitter.c(TokenActionResult.Failed(throwable))
            }
        }
    }

    /**
     * Emits false when there is no activity or the SDK throws; after a successful launch nothing
     * is emitted here, and isGooglePayAvailable takes its answer from the result carrying
     * REQUEST_DEFAULT_APPLICATION.
     */
    private fun setAsDefaultPaymentApplication(emitter: x_2<Boolean>) {
        activityManager.withCurrentActivity(ifEmpty = {
            emitter.c(false)
        }) { activity ->
            try {
                if (!MeaPushProvisioning.isInitialized()) {
                    MeaPushProvisioning.initialize(activity.application)
                }

                MeaPushProvisioning.GooglePay.setAsDefaultPaymentApplication(activity, REQUEST_DEFAULT_APPLICATION)
            } catch (throwable: Throwable) {
                emitter.c(false)
            }
        }
    }

    /**
     * Delete screens use REQUEST_DELETE_TOKEN; results with other codes are left for the other
     * filters.
     */
    private fun isDeleteTokenResult(activityResult: ActivityResult): Boolean =
        activityResult.requestCode == REQUEST_DELETE_TOKEN

    /**
     * Same shape as selectToken, but it calls H with REQUEST_DELETE_TOKEN, repeating the brand
     * table inline.
     */
    private fun deleteToken(tokenUniqueReference: String, cardGroup: CardBrand, emitter: x_2<TokenActionResult>) {
        activityManager.withCurrentActivity(ifEmpty = {
            emitter.c(TokenActionResult.Failed(ActivityNotFoundException()))
        }) { activity ->
            try {
                b_2.B(activity.application)
                    .H(
                        activity,
                        tokenUniqueReference,
                        // token service provider
                        when (cardGroup) {
                            CardBrand.NONE -> 3
                            CardBrand.MAESTRO -> 3
                            CardBrand.MASTERCARD -> 3
                            CardBrand.VISA_ELECTRON -> 4
                            CardBrand.VISA -> 4
                            CardBrand.AMEX -> 2
                        },
                        REQUEST_DELETE_TOKEN
                    )
            } catch (throwable: Throwable) {
                emitter.c(TokenActionResult.Failed(throwable))
            }
        }
    }

    /**
     * Mirrors toSelectTokenResult: RESULT_OK gives Success, RESULT_CANCELED gives Cancelled, and
     * any other code gives Failed with no cause.
     */
    private fun toDeleteTokenResult(activityResult: ActivityResult): TokenActionResult =
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> TokenActionResult.Success
            Activity.RESULT_CANCELED -> TokenActionResult.Cancelled
            else -> TokenActionResult.Failed()
        }

    /**
     * Needs no activity and has no try block, so a throw from b_2.B or D is not caught here; the
     * answer is delivered only from the callback registered with c.
     */
    private fun requestTokenStatus(cardGroup: CardBrand, tokenUniqueReference: String, emitter: x_2<Boolean>) {
        b_2.B(application)
            .D(
                // token service provider
                when (cardGroup) {
                    CardBrand.NONE -> 3
                    CardBrand.MAESTRO -> 3
                    CardBrand.MASTERCARD -> 3
                    CardBrand.VISA_ELECTRON -> 4
                    CardBrand.VISA -> 4
                    CardBrand.AMEX -> 2
                }, tokenUniqueReference
            )
            .c { task -> onTokenStatusResult(emitter, task) }
    }

    private fun observeDataChanged(emitter: p_2<Unit>) {
        // One dataChanged lambda instance is handed both to F and, at teardown, to G, so the
        // object passed to G is exactly the one given to F.
        val tapAndPayClient = b_2.B(application)
        val dataChanged = { emitter.e(Unit) }

        // The teardown callback is set on the emitter before F registers the listener, and any
        // exception from G is caught so teardown does not throw.
        emitter.g {
            try {
                tapAndPayClient.G(dataChanged)
            } catch (exception: Exception) {
                // failures while unregistering are ignored
                EmptyHolder
            }
        }

        tapAndPayClient.F(dataChanged)
    }

    private fun onTokenStatusResult(emitter: x_2<Boolean>, task: g_2<r5.b_2>) {
        // a missing status counts as untokenized (1)
        val tokenized = if (task.o()) {
            task.k()?.X() ?: 1
        } else {
            1
        }

        emitter.c(
            when (tokenized) {
                // Example: task.o() true with X() returning 4 gives true, while X() returning 7
                // gives false; only 2 through 6 inclusive count as present.
                2,
                3,
                4,
                5,
                6 -> true
                else -> false
            }
        )
    }

    /**
     * Tokenization launches use REQUEST_TOKENIZE_STASH.
     */
    private fun isTokenizeResult(result: ActivityResult): Boolean =
        result.requestCode == REQUEST_TOKENIZE_STASH

    /**
     * Unlike the select and delete mappers, an unexpected result code becomes Fail(LOCAL_ERROR)
     * rather than a causeless Failed.
     */
    private fun toTokenizeResult(activityResult: ActivityResult): ProvisionResult =
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> ProvisionResult.Success
            Activity.RESULT_CANCELED -> ProvisionResult.Cancelled
            else -> ProvisionResult.Fail(ProvisionResult.FailReason.LOCAL_ERROR)
        }

    /**
     * Eligibility here means the app is already the default payment application, checked with the
     * Application context.
     */
    override fun isDeviceEligible(): w_2<Boolean> =
        w_2.x { isDefaultPaymentApplication() }

    /**
     * The lambda hands its emitter to pushCard, which completes it from the SDK listener or its
     * error paths.
     */
    override fun pushCardToGooglePay(
        cardId: String,
        cardSecret: String,
        cardDisplayName: String
    ): w_2<ProvisionResult> =
        w_2.j<ProvisionResult> { emitter ->
            pushCard(
                cardId,
                cardSecret,
                cardDisplayName,
                emitter
            )
        }

    /**
     * Hands a returned activity result to the SDK's own handleOnActivityResult; pushCard's
     * listener is not called from here directly.
     */
    override fun handlePushCardResults(result: ActivityResult): b40.b_2 =
        b40.b_2.r {
            handleOnActivityResult(result)
        }

    /**
     * Two sources go to w_2.g: results filtered to REQUEST_DELETE_TOKEN and mapped by
     * toDeleteTokenResult, and the deleteToken launch, whose emitter only ever carries failures.
     */
    override fun requestTokenDelete(
        tokenUniqueReference: String,
        cardGroup: CardBrand
    ): w_2<TokenActionResult> =
        w_2.g(
            externalActivityManager.results.X {
                isDeleteTokenResult(it)
            }.w0(::toDeleteTokenResult).a0(),
            w_2.j<TokenActionResult> { emitter -> deleteToken(tokenUniqueReference, cardGroup, emitter) }
        )

    /**
     * The function reference resolves to the private overload that takes an emitter and registers
     * the data-changed listener.
     */
    override fun observeDataChanged(): o_2<Unit> =
        o_2.z(::observeDataChanged).H0(o_2.V())

    /**
     * No activity is needed, so the token status can be queried while the app has no foreground
     * screen.
     */
    override fun isTokenOnDevice(
        tokenUniqueReference: String,
        cardGroup: CardBrand
    ): w_2<Boolean> =
        w_2.j<Boolean> { emitter -> requestTokenStatus(cardGroup, tokenUniqueReference, emitter) }.G(false)
            .D(Schedulers.io())

    /**
     * Pairs REQUEST_TOKENIZE_STASH results, mapped by toTokenizeResult, with the tokenizeCard
     * launch.
     */
    override fun continueGooglePayOnboarding(
        tokenUniqueReference: String,
        cardGroup: CardBrand,
        cardDisplayName: String
    ): w_2<ProvisionResult> =
        w_2.g(
            externalActivityManager.results.X {
                isTokenizeResult(it)
            }.w0(::toTokenizeResult).a0(),
            w_2.j<ProvisionResult> { emitter -> tokenizeCard(tokenUniqueReference, cardGroup, cardDisplayName, emitter) }
        )

    /**
     * Pairs REQUEST_TOKENIZE_UPDATES results, mapped by toSelectTokenResult, with the selectToken
     * launch.
     */
    override fun requestSelectToken(
        tokenUniqueReference: String,
        cardGroup: CardBrand
    ): w_2<TokenActionResult> =
        w_2.g(
            externalActivityManager.results.X { isSelectTokenResult(it) }.w0(::toSelectTokenResult)
                .a0(),
            w_2.j<TokenActionResult> { emitter -> selectToken(tokenUniqueReference, cardGroup, emitter) }
        )

    /**
     * The answer is the isOk flag of the REQUEST_DEFAULT_APPLICATION result, so calling this
     * launches the set-default screen; a missing activity or an SDK error yields false from
     * setAsDefaultPaymentApplication instead.
     */
    override fun isGooglePayAvailable(): w_2<Boolean> =
        w_2.g(
            externalActivityManager.results
                .X { isSetDefaultResult(it) }
                .w0 { it.isOk }
                .a0(),
            w_2.j<Boolean> { emitter -> setAsDefaultPaymentApplication(emitter) }
        )

    /**
     * Passes two brand mappings to J: the provider table shared with the other helpers, and a
     * network table that differs only for AMEX (1 instead of 2).
     */
    private fun tokenizeCard(
        tokenUniqueReference: String,
        cardGroup: CardBrand,
        cardDisplayName: String,
        emitter: x_2<ProvisionResult>
    ) {
        activityManager.withCurrentActivity(ifEmpty = {
            emitter.c(ProvisionResult.UnknownError(ActivityNotFoundException()))
        }) { activity ->

            try {
                b_2.B(activity.application).J(
                    activity,
                    tokenUniqueReference,
                    // token service provider
                    when (cardGroup) {
                        CardBrand.NONE -> 3
                        CardBrand.MAESTRO -> 3
                        CardBrand.MASTERCARD -> 3
                        CardBrand.VISA_ELECTRON -> 4
                        CardBrand.VISA -> 4
                        CardBrand.AMEX -> 2
                    },
                    cardDisplayName,
                    // card network
                    when (cardGroup) {
                        CardBrand.NONE -> 3
                        CardBrand.MAESTRO -> 3
                        CardBrand.MASTERCARD -> 3
                        CardBrand.VISA_ELECTRON -> 4
                        CardBrand.VISA -> 4
                        CardBrand.AMEX -> 1
                    },
                    REQUEST_TOKENIZE_STASH
                )
            } catch (throwable: Throwable) {
                emitter.c(ProvisionResult.UnknownError(throwable))
            }
        }
    }

    private fun handleOnActivityResult(it: ActivityResult) {
        // Destructures ActivityResult into request code, result code and data, in that order.
        val (requestCode, resultCode, data) = it
        activityManager.withCurrentActivity { activity ->
            try {
                // Exceptions from the SDK are swallowed here, so they never surface through the
                // value returned by handlePushCardResults.
                MeaPushProvisioning.GooglePay.handleOnActivityResult(
                    requestCode,
                    resultCode,
                    data,
                    activity
                )
            } catch (exception: Exception) {
                // ignored
            }
        }
    }

    companion object {

        /**
         * The four request codes must stay distinct, since each result filter matches on
         * requestCode alone.
         */
        private const val REQUEST_DEFAULT_APPLICATION = 30

        private const val REQUEST_TOKENIZE_STASH = 60
        private const val REQUEST_TOKENIZE_UPDATES = 24

        private const val REQUEST_DELETE_TOKEN = 42
    }
}
