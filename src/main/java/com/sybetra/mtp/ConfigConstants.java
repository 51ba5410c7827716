/*
 * Holds the SDK's build-time switches and limits as public static constants. Many Boolean flags
 * are chained to one another: DEBUG_BUILD, TEST_MODE, LOCAL_SERVER, ALLOW_EMULATOR,
 * ENABLE_SECURE_SCREEN, CLEAR_LOCK_STATE_ON_TIMEOUT, DEVELOPMENT_MODE and PRODUCTION_FLAG all
 * resolve to FALSE, while ENABLE_LOGGING and SIMULATE_NFC resolve to TRUE. Changing one link
 * therefore changes every flag defined from it.
 */
package com.sybetra.mtp;

/**
 *
 * Wallet SDK configurable parameters
 */
public final class ConfigConstants {

    /**
     * Later flags refer to FALSE and TRUE by simple name, which Java allows only after the
     * declaration, so these must stay above their first use.
     */
    public final static Boolean FALSE = false;

    public final static Boolean DEBUG_BUILD = FALSE;

    public final static Boolean TEST_MODE = DEBUG_BUILD;

    public final static Boolean LOCAL_SERVER = TEST_MODE;

    public final static Boolean TRUE = true;

    public final static Boolean ENABLE_LOGGING = TRUE;

    public final static Boolean ALLOW_EMULATOR = LOCAL_SERVER;

    public final static Boolean ENABLE_SECURE_SCREEN = ALLOW_EMULATOR;

    /**
     * AuthSessionState.clearLockedAuthFlag reads this flag, which resolves to false through
     * ENABLE_SECURE_SCREEN back to DEBUG_BUILD.
     */
    public final static Boolean CLEAR_LOCK_STATE_ON_TIMEOUT = ENABLE_SECURE_SCREEN;

    public final static Boolean SIMULATE_NFC = ENABLE_LOGGING;

    public final static String[] TLS_PROTOCOLS = new String [] { "TLSv1.2"};

    /**
     * This is false here, so ContactlessPreChecks honours CardSettings.isCvmCheckBypassed, and a
     * bypassed CVM check skips the device verification checks.
     */
    public final static Boolean DEVELOPMENT_MODE = CLEAR_LOCK_STATE_ON_TIMEOUT;

    public final static Integer RETRY_LIMIT = 10;

    // -- minimum SDK version: 19 = Android 4.4
    public final static Integer MIN_SDK_VERSION = 19;

    /**
     * 40 * 1000 = 40000 milliseconds, that is 40 seconds.
     */
    public final static Integer TIMEOUT_MILLIS = 40 * 1000;

    public final static Boolean PRODUCTION_FLAG = DEVELOPMENT_MODE;

    public final static Integer THREAD_COUNT = 2;
    public final static Boolean DEBUG = DEBUG_BUILD;
    public final static Boolean debugBuild = DEBUG_BUILD;
    public final static Boolean FULL_APDU_LOGGING = FALSE;
    public final static Boolean DEVICE_KEYS_ENABLED = TRUE;
    public final static Boolean LOW_VALUE_CDCVM_ENABLED = TRUE;
    public final static Boolean TRANSACTION_LIMITS_ENABLED = TRUE;
    public final static Boolean SKIP_BLOCK_CHECK = FALSE;
    // The cardholder verification settings: CD CVM type, CVM method and fallback policy.
    public final static String DEFAULT_SETTINGS_PROFILE = "DEVICE_UNLOCK";
    public final static String DEFAULT_SETTINGS_MODE = "CDCVM";
    public final static String DEFAULT_SETTINGS_POLICY = "NO_FALLBACK";
}
