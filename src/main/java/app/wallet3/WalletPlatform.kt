/*
 * Declares the wallet SDK operations that the wallet repository relies on: starting, stopping,
 * resetting and terminating the SDK, registering and clearing listeners for payments, card state,
 * provisioning, replenishment and authentication, provisioning or replenishing a card by push id,
 * and digitizing cards. createDigitizationParameters builds the parameter object that
 * initializeDigitization takes, and completeDigitization reports through its own listener.
 * Readiness is offered both as functions and, through the extensions at the end, as properties.
 */
package app.wallet3

import android.content.Context
import app.locale.Language
import app.wallet4.CardNetwork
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

/**
 * The wallet SDK as the wallet repository sees it; MeaTokenPlatformImpl hands each call on to the
 * static MeaTokenPlatform API.
 */
interface WalletPlatform {
    fun unregisterPaymentListener(listener: MeaListener)
    fun setCardReplenishListener(listener: MeaCardReplenishListener)
    fun clearListeners()
    fun terminate()
    fun setCardStateChangeListener(listener: MeaDigitizedCardStateChangeListener)
    val sdkState: Int
    val cards: List<MeaCard>?
    fun clearLocalData()
    fun initialize()
    fun isSdkReady(): Boolean
    fun isDeviceRegistered(): Boolean
    fun reset()
    fun verifyEnvironment()
    fun registerListener(listener: MeaListener)
    fun registerTransactionReceiver(context: Context, receiver: WalletTransactionReceiver)
    fun provisionCard(pushId: String, consumerLanguage: Language, listener: MeaListener)
    /**
     * Gathers the digitization id and secret, the card's BIN and its network into the SDK's
     * parameter object, which is what initializeDigitization expects as its first argument.
     */
    fun createDigitizationParameters(
        digitizationId: String,
        digitizationSecret: String,
        cardBin: String,
        paymentNetwork: CardNetwork
    ): MeaInitializeDigitizationParameters
    fun ensureUnlocked()
    fun setAuthenticationListener(listener: MeaAuthenticationListener)
    fun start()
    fun stop()
    /**
     * Gives its outcome through the listener, not a return value; networkId may be null and
     * otpCheckResult is passed on as a Long.
     */
    fun completeDigitization(
        eligibilityReceiptValue: String,
        networkId: String?,
        otpCheckResult: Long,
        securityCode: String,
        listener: MeaCompleteDigitizationListener
    )

    /** completeDigitization as DigitizeCardSingle calls it: no network id, the default security code. */
    fun completeDigitizationWithDefaults(
        cardId: String,
        tokenId: String,
        longIdentifier: Long,
        listener: MeaCompleteDigitizationListener
    ) = completeDigitization(cardId, tokenId, longIdentifier, "000", listener)

    fun setCardProvisionListener(listener: MeaCardProvisionListener)
    fun removeListener(listener: MeaListener)
    fun initializeDigitization(
        initializationParams: MeaInitializeDigitizationParameters,
        listener: MeaInitializeDigitizationListener
    )
    val errorCode: Int
    fun isSecureElementAvailable(): Boolean
    fun requestPaymentAppInstanceId(listener: MeaGetPaymentAppInstanceIdListener)
    val defaultCard: MeaCard?
    fun replenishCard(pushId: String, consumerLanguage: Language, listener: MeaListener)
    fun getCard(cardId: String): MeaCard?
    fun unregisterCardListener(listener: MeaListener)
}

/** The readiness checks under the property names their Kotlin callers read. */
val WalletPlatform.isSdkReady: Boolean get() = isSdkReady()
/**
 * A Kotlin extension property may share its name with a member function, so callers can read
 * isDeviceRegistered either way; each read calls the function anew, and nothing is cached.
 */
val WalletPlatform.isDeviceRegistered: Boolean get() = isDeviceRegistered()
