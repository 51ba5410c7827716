package app.wallet3

import app.device3.LifecycleSource
import app.device3.RootDetection
import app.locale.Language
import app.locale.LanguageRepository
import app.wallet4.WalletAvailabilityError
import com.sybetra.mtp.MeaContactlessTransactionData
import java.util.Currency
import java.util.Locale

private val rootReasons = mapOf(
    2001 to RootDetection.ROOTED_DEVICE,
    2002 to RootDetection.ROOTED_DEVICE_BBOX,
    2003 to RootDetection.ROOTED_DEVICE_BIN,
    2004 to RootDetection.ROOTED_DEVICE_CLOAK_APPS,
    2005 to RootDetection.ROOTED_DEVICE_DANG_APPS,
    2006 to RootDetection.ROOTED_DEVICE_MGM_APPS,
    2007 to RootDetection.ROOTED_DEVICE_SU,
    2008 to RootDetection.ROOTED_DEVICE_DANG_PROPS,
    2009 to RootDetection.ROOTED_DEVICE_TEST_KEYS,
    2010 to RootDetection.ROOTED_DEVICE_ALCATEL,
    2011 to RootDetection.ROOTED_DEVICE_MEMORY,
    2012 to RootDetection.ROOTED_DEVICE_PROC,
    2013 to RootDetection.ROOTED_DEVICE_STRINGS,
    2014 to RootDetection.ROOTED_DEVICE_FILES,
    2015 to RootDetection.ROOTED_CONNECTION,
    2016 to RootDetection.ROOTED_STACKTRACE,
    2017 to RootDetection.ROOTED_DEBUGGABLE,
    2018 to RootDetection.ROOTED_BOOTLOADER
)

/** The root detection that a wallet SDK error code reports, if it is one. */
internal fun rootReasonOf(code: Int): RootDetection? = rootReasons[code]

/**
 * The wallet's availability as a wallet SDK error code tells it, the codes grouped as
 * DigitizeCardSingle groups them.
 */
internal fun availabilityErrorOf(code: Int): WalletAvailabilityError = when (code) {
    902, 903, 909, 906 -> WalletAvailabilityError.NotSupported
    106, 303, 306, 503 -> WalletAvailabilityError.Locked
    else -> rootReasonOf(code)?.let { WalletAvailabilityError.DeviceRooted(it) }
        ?: WalletAvailabilityError.UnknownError
}

/** The transaction data as WalletTransactionReceiver reads it: a missing value reads as empty. */
internal fun MeaContactlessTransactionData?.transactionIdHexOf(): String = this?.transactionIdHexString ?: ""
internal fun MeaContactlessTransactionData.amountOf(): Double = amount ?: 0.0
internal fun MeaContactlessTransactionData.currencyOf(): Currency = currency ?: Currency.getInstance(Locale.getDefault())
internal fun MeaContactlessTransactionData.merchantOf(): String = merchantAndLocation ?: ""

internal val LanguageRepository.currentLanguage: Language get() = getCurrentLanguage()

/** The app runs while one of its activities is in the foreground. */
internal fun LifecycleSource.isAppRunning(): Boolean = isForeground()
