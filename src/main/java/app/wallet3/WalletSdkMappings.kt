/*
 * Turns the wallet SDK's integer error codes and nullable transaction data into the app's own
 * types. availabilityErrorOf tries two explicit code groups and then the rootReasons lookup, so a
 * root code becomes DeviceRooted carrying its RootDetection and any other code UnknownError. The
 * transaction readers replace missing fields with an empty string, zero or the default locale's
 * currency.
 */
package app.wallet3

import app.device3.LifecycleSource
import app.device3.RootDetection
import app.locale.Language
import app.locale.LanguageRepository
import app.wallet4.WalletAvailabilityError
import com.sybetra.mtp.MeaContactlessTransactionData
import com.sybetra.mtp.MeaErrorCode
import java.util.Currency
import java.util.Locale

/**
 * Each entry maps one root-related SDK code to the RootDetection of the same name; a code without
 * an entry gives null from rootReasonOf.
 */
private val rootReasons = mapOf(
    MeaErrorCode.ROOTED_DEVICE to RootDetection.ROOTED_DEVICE,
    MeaErrorCode.ROOTED_DEVICE_BBOX to RootDetection.ROOTED_DEVICE_BBOX,
    MeaErrorCode.ROOTED_DEVICE_BIN to RootDetection.ROOTED_DEVICE_BIN,
    MeaErrorCode.ROOTED_DEVICE_CLOAK_APPS to RootDetection.ROOTED_DEVICE_CLOAK_APPS,
    MeaErrorCode.ROOTED_DEVICE_DANG_APPS to RootDetection.ROOTED_DEVICE_DANG_APPS,
    MeaErrorCode.ROOTED_DEVICE_MGM_APPS to RootDetection.ROOTED_DEVICE_MGM_APPS,
    MeaErrorCode.ROOTED_DEVICE_SU to RootDetection.ROOTED_DEVICE_SU,
    MeaErrorCode.ROOTED_DEVICE_DANG_PROPS to RootDetection.ROOTED_DEVICE_DANG_PROPS,
    MeaErrorCode.ROOTED_DEVICE_TEST_KEYS to RootDetection.ROOTED_DEVICE_TEST_KEYS,
    MeaErrorCode.ROOTED_DEVICE_ALCATEL to RootDetection.ROOTED_DEVICE_ALCATEL,
    MeaErrorCode.ROOTED_DEVICE_MEMORY to RootDetection.ROOTED_DEVICE_MEMORY,
    MeaErrorCode.ROOTED_DEVICE_PROC to RootDetection.ROOTED_DEVICE_PROC,
    MeaErrorCode.ROOTED_DEVICE_STRINGS to RootDetection.ROOTED_DEVICE_STRINGS,
    MeaErrorCode.ROOTED_DEVICE_FILES to RootDetection.ROOTED_DEVICE_FILES,
    MeaErrorCode.ROOTED_CONNECTION to RootDetection.ROOTED_CONNECTION,
    MeaErrorCode.ROOTED_STACKTRACE to RootDetection.ROOTED_STACKTRACE,
    MeaErrorCode.ROOTED_DEBUGGABLE to RootDetection.ROOTED_DEBUGGABLE,
    MeaErrorCode.ROOTED_BOOTLOADER to RootDetection.ROOTED_BOOTLOADER
)

/** The root detection that a wallet SDK error code reports, if it is one. */
internal fun rootReasonOf(code: Int): RootDetection? = rootReasons[code]

/**
 * The wallet's availability as a wallet SDK error code tells it, the codes grouped as
 * DigitizeCardSingle groups them.
 */
internal fun availabilityErrorOf(code: Int): WalletAvailabilityError = when (code) {
    // The when checks its branches in order, so these four codes give NotSupported before the root
    // lookup is ever tried.
    MeaErrorCode.DEVICE_UNLOCK_NOT_ENABLED, MeaErrorCode.FINGERPRINT_NOT_SET,
        MeaErrorCode.DEVICE_UNLOCK_KEY_INVALIDATED,
        MeaErrorCode.CARDHOLDER_AUTHENTICATION_FAILED -> WalletAvailabilityError.NotSupported
    // For example VERSION_ROLLBACK gives Locked, while ROOTED_DEVICE_SU matches neither group and
    // falls to the else branch, giving DeviceRooted(ROOTED_DEVICE_SU).
    MeaErrorCode.DEBUGGER_ATTACHED, MeaErrorCode.STORAGE_CORRUPTED_ATTACK_DETECTED,
        MeaErrorCode.FINGERPRINT_CHANGED, MeaErrorCode.VERSION_ROLLBACK -> WalletAvailabilityError.Locked
    else -> rootReasonOf(code)?.let { WalletAvailabilityError.DeviceRooted(it) }
        ?: WalletAvailabilityError.UnknownError
}

/** The transaction data as WalletTransactionReceiver reads it: a missing value reads as empty. */
internal fun MeaContactlessTransactionData?.transactionIdHexOf(): String = this?.transactionIdHexString ?: ""
internal fun MeaContactlessTransactionData.amountOf(): Double = amount ?: 0.0
/**
 * Currency.getInstance(Locale) throws IllegalArgumentException when the default locale's country
 * is not a supported ISO 3166 code.
 */
internal fun MeaContactlessTransactionData.currencyOf(): Currency = currency ?: Currency.getInstance(Locale.getDefault())
internal fun MeaContactlessTransactionData.merchantOf(): String = merchantAndLocation ?: ""

internal val LanguageRepository.currentLanguage: Language get() = getCurrentLanguage()

/** The app runs while one of its activities is in the foreground. */
internal fun LifecycleSource.isAppRunning(): Boolean = isForeground()
