/*
 * Adapts the static MeaTokenPlatform SDK object to the WalletPlatform interface, so callers use an
 * instance rather than the SDK's statics. Each member forwards to a single SDK call with its
 * arguments unchanged. The exceptions are the two push-registration calls, which lowercase the
 * language name, and the digitization parameters, which are assembled here. The only state held is
 * the Application, which goes to the SDK's initialize overloads. All other state lives in the SDK,
 * so results depend on which SDK calls ran earlier.
 */
package app.wallet3

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.sybetra.mtp.MeaAuthenticationListener
import com.sybetra.mtp.MeaCard
import com.sybetra.mtp.MeaCardProvisionListener
import com.sybetra.mtp.MeaCardReplenishListener
import com.sybetra.mtp.MeaCompleteDigitizationListener
import com.sybetra.mtp.MeaDigitizedCardStateChangeListener
import com.sybetra.mtp.MeaGetPaymentAppInstanceIdListener
import com.sybetra.mtp.MeaInitializeDigitizationListener
import com.sybetra.mtp.MeaInitializeDigitizationParameters
import com.sybetra.mtp.MeaListener
import com.sybetra.mtp.MeaTokenPlatform
import com.sybetra.mtp.PaymentNetwork

import app.locale.Language

import app.wallet4.CardNetwork

/**
 * Holds no listener or card state of its own; each set and remove method below acts on state kept
 * by the SDK.
 */
internal class MeaTokenPlatformImpl(val application: Application) : WalletPlatform {
    override fun unregisterPaymentListener(listener: MeaListener) =
        MeaTokenPlatform.clearAllTransactionLimits(listener)

    override fun setCardReplenishListener(listener: MeaCardReplenishListener) =
        MeaTokenPlatform.setCardReplenishListener(listener)

    override fun clearListeners() = MeaTokenPlatform.StepUpAuth.stepUpAuthenticated()

    override fun terminate() = MeaTokenPlatform.removeCardReplenishListener()

    override fun setCardStateChangeListener(listener: MeaDigitizedCardStateChangeListener) =
        MeaTokenPlatform.setDigitizedCardStateChangeListener(listener)

    /**
     * Read from the SDK's StepUpAuth threshold on every access. Nothing is cached, so two reads
     * can differ.
     */
    override val sdkState: Int
        get() = MeaTokenPlatform.StepUpAuth.getLvtAmountThreshold()

    /**
     * The SDK's result is returned as is, so callers must handle both a null list and an empty
     * one.
     */
    override val cards: List<MeaCard>?
        get() = MeaTokenPlatform.getCards()

    override fun clearLocalData() = MeaTokenPlatform.removeDigitizedCardStateChangeListener()

    /**
     * Uses the stored Application. registerListener below calls the two-argument initialize
     * overload with the same Application plus a listener.
     */
    override fun initialize() = MeaTokenPlatform.initialize(application)

    override fun isSdkReady() = MeaTokenPlatform.isInitialized()

    override fun isDeviceRegistered() = MeaTokenPlatform.isRegistered()

    override fun reset() = MeaTokenPlatform.StepUpAuth.clearCumulativeLvtAmount()

    override fun verifyEnvironment() = MeaTokenPlatform.registerDeviceUnlockReceiver()

    override fun registerListener(listener: MeaListener) =
        MeaTokenPlatform.initialize(application, listener)

    override fun registerTransactionReceiver(
        context: Context,
        receiver: WalletTransactionReceiver
    ) = MeaTokenPlatform.registerTransactionReceiver(context, receiver)

    /**
     * Lint's MissingPermission check is silenced for this call. The language is sent as its
     * lowercased name, so a name of EN goes to the SDK as en.
     */
    @SuppressLint("MissingPermission")
    override fun provisionCard(pushId: String, consumerLanguage: Language, listener: MeaListener) =
        MeaTokenPlatform.register(pushId, consumerLanguage.name.lowercase(), listener)

    override fun createDigitizationParameters(
        digitizationId: String,
        digitizationSecret: String,
        cardBin: String,
        paymentNetwork: CardNetwork
    ): MeaInitializeDigitizationParameters {

        // This when has no else branch, so it must cover every CardNetwork value. Adding a network
        // means adding its PaymentNetwork mapping here, or the code no longer compiles.
        val meaPaymentNetwork = when(paymentNetwork) {
            CardNetwork.VISA -> PaymentNetwork.VISA
            CardNetwork.MASTERCARD -> PaymentNetwork.MASTERCARD
        }
        // Builds the card-secret form of the parameters from the id, secret and BIN, then sets the
        // mapped network on it. The strings pass through without any checks here.
        return MeaInitializeDigitizationParameters.withCardSecret(
            digitizationId,
            digitizationSecret,
            cardBin
        ).setPaymentNetwork(meaPaymentNetwork)
    }

    /**
     * Always passes true, so this call can only enable payments while the device is locked, never
     * disable them.
     */
    override fun ensureUnlocked() = MeaTokenPlatform.setAllowPaymentsWhenLocked(true)

    override fun setAuthenticationListener(listener: MeaAuthenticationListener) =
        MeaTokenPlatform.setAuthenticationListener(listener)

    override fun start() = MeaTokenPlatform.removeCardProvisionListener()

    override fun stop() = MeaTokenPlatform.removeAuthenticationListener()

    override fun completeDigitization(
        eligibilityReceiptValue: String,
        networkId: String?,
        otpCheckResult: Long,
        securityCode: String,
        listener: MeaCompleteDigitizationListener
    ) =
        MeaTokenPlatform.completeDigitization(eligibilityReceiptValue, networkId, otpCheckResult, securityCode, listener)

    override fun setCardProvisionListener(listener: MeaCardProvisionListener) =
        MeaTokenPlatform.setCardProvisionListener(listener)

    override fun removeListener(listener: MeaListener) =
        MeaTokenPlatform.markAllCardsForDeletion(listener)

    override fun initializeDigitization(
        initializationParams: MeaInitializeDigitizationParameters,
        listener: MeaInitializeDigitizationListener
    ) = MeaTokenPlatform.initializeDigitization(initializationParams, listener)

    /**
     * Like sdkState, this is read on every access, here from the SDK's remaining cumulative LVT
     * amount.
     */
    override val errorCode: Int
        get() = MeaTokenPlatform.StepUpAuth.getRemainingCumulativeLvtAmount()

    override fun isSecureElementAvailable() = MeaTokenPlatform.StepUpAuth.isStepUpAuthenticated()

    override fun requestPaymentAppInstanceId(listener: MeaGetPaymentAppInstanceIdListener) =
        MeaTokenPlatform.getPaymentAppInstanceId(listener)

    /**
     * The SDK's nullable result is returned unchanged, and getCard below does the same, so callers
     * must check for null.
     */
    override val defaultCard: MeaCard?
        get() = MeaTokenPlatform.getDefaultCardForContactlessPayments()

    /**
     * Lowercases the language the same way as provisionCard, but forwards to updateDeviceInfo.
     */
    @SuppressLint("MissingPermission")
    override fun replenishCard(pushId: String, consumerLanguage: Language, listener: MeaListener) =
        MeaTokenPlatform.updateDeviceInfo(pushId, consumerLanguage.name.lowercase(), listener)

    override fun getCard(cardId: String): MeaCard? = MeaTokenPlatform.getCardById(cardId)

    override fun unregisterCardListener(listener: MeaListener) = MeaTokenPlatform.delete(listener)
}
