/*
 * Declares the card-wallet operations the app needs from the com.sybetra.mtp SDK: lifecycle
 * control, listener registration, device and environment checks, card digitization, and card
 * lookup, provisioning and replenishment. The digitization steps are chained by type, because
 * createDigitizationParameters returns the object that initializeDigitization consumes. Many
 * operations hand their outcome to a listener argument rather than returning it. The lookups and
 * checks that declare exceptions report failure by throwing.
 */
package app.wallet3

import android.content.Context
import app.locale.Language
import app.wallet4.CardNetwork
import com.sybetra.mtp.InitializationFailedException
import com.sybetra.mtp.InvalidInputException
import com.sybetra.mtp.MeaAuthenticationListener
import com.sybetra.mtp.MeaCard
import com.sybetra.mtp.MeaCardProvisionListener
import com.sybetra.mtp.MeaCardReplenishListener
import com.sybetra.mtp.MeaCompleteDigitizationListener
import com.sybetra.mtp.MeaDeviceLockedException
import com.sybetra.mtp.MeaDigitizedCardStateChangeListener
import com.sybetra.mtp.MeaException
import com.sybetra.mtp.MeaGetPaymentAppInstanceIdListener
import com.sybetra.mtp.MeaInitializeDigitizationListener
import com.sybetra.mtp.MeaInitializeDigitizationParameters
import com.sybetra.mtp.MeaListener
import com.sybetra.mtp.NotRegisteredException

internal interface MeaCardManager {

    fun start()

    fun stop()

    fun getErrorCode(): Int

    fun getSdkState(): Int

    fun terminate()

    fun reset()

    fun clearListeners()

    fun isSdkReady(): Boolean

    fun isSecureElementAvailable(): Boolean

    fun isDeviceRegistered(): Boolean

    fun registerListener(listener: MeaListener?)

    fun registerPaymentListener(listener: MeaListener?)

    fun unregisterPaymentListener(listener: MeaListener?)

    /**
     * Takes a WalletTransactionReceiver, which turns SDK transaction callbacks into published
     * payment events.
     */
    fun registerTransactionReceiver(context: Context, receiver: WalletTransactionReceiver)

    fun removeListener(listener: MeaListener?)

    fun setCardProvisionListener(listener: MeaCardProvisionListener?)

    fun setCardReplenishListener(listener: MeaCardReplenishListener?)

    fun setAuthenticationListener(listener: MeaAuthenticationListener?)

    fun setCardStateChangeListener(listener: MeaDigitizedCardStateChangeListener?)

    fun clearLocalData()

    /**
     * Failure to initialize is reported as InitializationFailedException, not as a return value.
     */
    @Throws(InitializationFailedException::class)
    fun initialize()

    @Throws(MeaException::class)
    fun verifyEnvironment()

    /**
     * A locked device is signalled by throwing MeaDeviceLockedException, so callers must catch it
     * rather than test a result.
     */
    @Throws(MeaDeviceLockedException::class)
    fun ensureUnlocked()

    fun requestPaymentAppInstanceId(listener: MeaGetPaymentAppInstanceIdListener?)

    /**
     * Raw card number, expiry date and CVV arrive as plain Strings together with the card network.
     */
    fun createDigitizationParameters(
        pan: String,
        expDate: String,
        cvv: String,
        scheme: CardNetwork
    ): MeaInitializeDigitizationParameters

    fun initializeDigitization(
        parameters: MeaInitializeDigitizationParameters,
        listener: MeaInitializeDigitizationListener?
    )

    /**
     * otp defaults to "000" when omitted. Because otp comes before listener, a caller that skips
     * otp must pass listener by name.
     */
    fun completeDigitization(
        tokenRequestorId: String,
        tokenId: String,
        ttl: Long,
        otp: String = "000",
        listener: MeaCompleteDigitizationListener?
    )

    /**
     * Declares two exceptions: InvalidInputException and NotRegisteredException.
     */
    @Throws(InvalidInputException::class, NotRegisteredException::class)
    fun getCard(tokenId: String): MeaCard

    @Throws(NotRegisteredException::class)
    fun getCards(): List<MeaCard>

    /**
     * A missing default card comes back as null rather than as an exception. Only
     * NotRegisteredException is declared.
     */
    @Throws(NotRegisteredException::class)
    fun getDefaultCard(): MeaCard?

    fun provisionCard(tokenId: String, language: Language, listener: MeaListener?)

    fun replenishCard(tokenId: String, language: Language, listener: MeaListener?)
}
