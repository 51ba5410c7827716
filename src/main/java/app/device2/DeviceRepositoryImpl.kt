/*
 * Implements DeviceRepository on top of Android system services, package info, preferences and
 * private files. A device id is built once, stored in a file and reused. NFC state comes from
 * NfcManager, both as one-shot checks and as a stream driven by an adapter-state broadcast
 * receiver. Many operations are wrapped through from(...) around Rx Single, Completable or
 * Observable sources, so their work runs only on subscription. Wallet eligibility is kept as a
 * string preference: the serialize extension writes it and deserializeWalletEligibility reads it
 * back. A BehaviorRelay carries the latest root reason from clearRootedState to
 * getRootDetectionResults.
 */
package app.device2

import android.annotation.SuppressLint
import android.app.Application
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.device3.BiometricType
import app.device3.DeviceFeaturesInfo
import app.device3.DeviceInfo
import app.device3.DeviceRepository
import app.device3.EligibilityResult
import app.device3.RootDetection as RootReason
import app.preferences3.AppPreferences
import app.pubsub.BehaviorRelay
import com.siimkinks.sqlitemagic.SqliteMagic
import functional.util.Absent
import functional.util.Optional
import functional.util.toOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.UnsupportedEncodingException
import java.util.UUID

class DeviceRepositoryImpl(
    private val application: Application,
    private val keyguardManager: KeyguardManager,
    private val appPreferences: AppPreferences
) : DeviceRepository {

    /**
     * Resolves the id once per instance. An existing DEVICE_ID file wins, and if reading it fails
     * the id is "" rather than a new value. Otherwise the id is built and written back, so later
     * processes read the same value.
     */
    private val deviceIdLazy = lazy {
        val filesDir = application.filesDir
        val contentResolver = application.contentResolver

        val deviceIdFilePath = File(filesDir, FILE_DEVICE_ID)

        if (deviceIdFilePath.exists()) {
            try {
                return@lazy deviceIdFilePath.source().buffer().use { it.readUtf8() }
            } catch (e: Exception) {
            }

            ""
        } else {
            val anotherId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

            val id = try {
                // A usable ANDROID_ID gives a name-based UUID, so the same ANDROID_ID always
                // yields the same id even if the file is lost. A null or empty value, or one equal
                // to ANDROID_IDENTITY_BROKEN, falls back to a random UUID.
                if (anotherId != null && anotherId.isNotEmpty() && anotherId != ANDROID_IDENTITY_BROKEN) {
                    UUID.nameUUIDFromBytes(anotherId.toByteArray())
                } else {
                    UUID.randomUUID()
                }
            } catch (e: UnsupportedEncodingException) {
                UUID.randomUUID()
            }
            val deviceId = id.toString()

            try {
                // Write failures are ignored, and the id still serves this instance. The next
                // process that finds no file builds the id again, which gives a different value
                // when the random branch was taken.
                deviceIdFilePath.sink().buffer().use { it.writeUtf8(deviceId) }
            } catch (e: Exception) {
            }

            deviceId
        }
    }
    override val deviceId: String by deviceIdLazy
    /**
     * as? yields null when the service is missing, which checkNfcEnabled and readDeviceFeatures
     * both read as no NFC.
     */
    private val nfcManagerLazy = lazy { application.getSystemService(Context.NFC_SERVICE) as? NfcManager }
    private val nfcManager: NfcManager? by nfcManagerLazy
    private val nfcCompatLazy = lazy { FingerprintManagerCompat.from(application) }
    private val nfcCompat: FingerprintManagerCompat by nfcCompatLazy

    /**
     * The default is the serialized Eligible value, so a device with nothing stored reads as
     * Eligible.
     */
    private val deviceEligibilityForWallet = appPreferences.getStringWithDefault(
        key = PREFERENCE_ELIGIBILITY_DEVICE,
        defaultValue = EligibilityResult.Eligible.serialize()
    )

    /**
     * Starts as Absent, so getRootDetectionResults yields Absent until clearRootedState has pushed
     * a reason. Only the latest value is kept.
     */
    private val rootReason = BehaviorRelay.createDefault<Optional<RootReason>>(Absent)

    init {
        application.filesDir
    }

    override fun getDeviceInfo(): DeviceInfo {
        return DeviceInfo(
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            versionCode = Build.VERSION.SDK_INT,
            releaseVersion = Build.VERSION.RELEASE,
            appVersion = fetchPackageVersionName()
        )
    }

    override fun getAvailableBiometricAuthTypes(): List<BiometricType> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val pkgManager = application.packageManager
            // Keeps every BiometricFeatures entry whose feature the package manager reports, in
            // table order. Two entries map to IRIS, so a device reporting fingerprint and both
            // iris features gets [FINGERPRINT, IRIS, IRIS].
            return BiometricFeatures.getBiometricTypes().mapNotNull { x ->
                if (pkgManager.hasSystemFeature(x.first)) {
                    x.second
                } else {
                    null
                }
            }
        } else if (nfcCompat.isHardwareDetected) {
            return listOf(BiometricType.FINGERPRINT)
        }

        return emptyList()
    }

    override fun isDeviceRooted(): Boolean {
        return keyguardManager.isKeyguardLocked
    }

    override fun getPermissionsGranted(): b40.w_2<List<String>> {
        // A failing database listing becomes an empty array, so the result may be empty but never
        // errors. Only the three fixed database names pass the filter.
        return b40.w_2.from(getDeviceDatabaseNames()
            .onErrorReturnItem(emptyArray())
            .map { x -> x.filter { it == "belleto-push-notifications-db" || it == "belleto-locations-db" || it == "belleto-general-db" } })
    }

    override fun clearPermissions(vararg databaseName: String): b40.b_2 {
        return b40.b_2.from(Completable.fromAction {
            // Each deletion is tried on its own, so an exception for one name does not stop the
            // rest.
            databaseName.forEach {
                try {
                    application.deleteDatabase(it)
                } catch (e: Exception) {
                }
            }
        })
    }

    override fun clearAppPreferences(): b40.b_2 {
        return b40.b_2.from(Completable.fromAction { appPreferences.clearAll() })
    }

    override fun clearDatabase(): b40.b_2 {
        // The connection is taken when clearDatabase is called, while clearData runs only on
        // subscription.
        val connection = SqliteMagic.getDefaultConnection()
        return b40.b_2.from(Completable.fromAction { connection.clearData() })
    }

    override fun getLaunchIntent(): Intent {
        // checkNotNull throws IllegalStateException when the package has no launch intent.
        return checkNotNull(application.packageManager.getLaunchIntentForPackage(application.packageName))
    }

    override fun getRequestCode(): Int {
        try {
            return application.packageManager.getPackageInfo(application.packageName, 0).versionCode
        } catch (e: Throwable) {
        }

        // Any failure reads as 0, and isBelowMigrationVersion then returns true (0 < 21000).
        return 0
    }

    /**
     * Returns the same value as deviceId, and triggers its lazy creation on first use.
     */
    override fun getInstallerPackage(): String = deviceId

    override fun isBiometricEnrolled(): b40.w_2<Boolean> {
        return b40.w_2.from(Single.fromCallable {
            // Reports the PowerManager power-save flag, or false when the service is missing.
            isPowerSaveMode()
        })
    }

    /**
     * The reason reaches rootReason only when the returned Completable runs.
     */
    override fun clearRootedState(reason: RootReason?) = b40.b_2.from(Completable.fromAction { emitRootReason(reason) })

    /**
     * firstOrError takes the relay's current value, so this completes at once with the latest
     * reason or Absent.
     */
    override fun getRootDetectionResults(): b40.w_2<Optional<RootReason>> = b40.w_2.from(rootReason.firstOrError())

    override fun getRootCheckStates(): b40.w_2<DeviceFeaturesInfo> {
        return b40.w_2.from(Single.fromCallable { readDeviceFeatures() }.subscribeOn(Schedulers.io()))
    }

    override fun isRooted(): Boolean {
        // On M and later this is Settings.canDrawOverlays; on older levels it is always true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(application)
        }

        return true
    }
    override fun saveEligibility(eligibility: EligibilityResult): b40.b_2
    {
        return b40.b_2.from(Completable.fromAction { deviceEligibilityForWallet.set(eligibility.serialize()) })
    }

    override fun isEligible() = b40.w_2.from(Single.fromCallable { checkNfcEnabled() })

    override fun isSecureLockScreenEnabled() = b40.w_2.from(Single.fromCallable { isDeviceSecure() })

    /**
     * Emits the current NFC state, then one value per adapter broadcast. distinctUntilChanged
     * drops repeats: STATE_TURNING_OFF followed by STATE_OFF both map to false and give one
     * emission.
     */
    override fun getEligibilityStream() = b40.o_2.from(Observable.create<Boolean> { subscribeNfcState(it) }.distinctUntilChanged())

    override fun getEligibilityResult(): b40.o_2<EligibilityResult> {
        return b40.o_2.from(deviceEligibilityForWallet.observe().map(::deserializeWalletEligibility))
    }

    @Suppress("DEPRECATION")
    @SuppressLint("InlinedApi")
    override fun getSettingsIntent(): Intent {
        // isPermissionGranted(Q) is true below Q, so older devices get the NFC settings screen,
        // and Q and later get the NFC settings panel.
        val action = if (isPermissionGranted(Build.VERSION_CODES.Q)) {
            Settings.ACTION_NFC_SETTINGS
        } else {
            Settings.Panel.ACTION_NFC
        }

        return Intent(action)
    }

    /**
     * True when the running SDK is below apiLevel; for example, SDK 28 with apiLevel 29 gives
     * true.
     */
    override fun isPermissionGranted(apiLevel: Int) = Build.VERSION.SDK_INT < apiLevel

    override fun isNfcEnabled(): b40.w_2<Boolean> = isEligible()

    override fun isBelowMigrationVersion(): Boolean {
        return getRequestCode() < 21000
    }

    @SuppressLint("ApplySharedPref")
    override fun clearData(): b40.b_2 {
        // onErrorComplete swallows any failure while clearing, so callers always see completion.
        return b40.b_2.from(Completable.fromAction { clearSharedPreferences() }.onErrorComplete())
    }

    override fun getAppSettingsIntent(): Intent {
        return Intent(Settings.ACTION_NFC_PAYMENT_SETTINGS)
    }

    /**
     * The disposable is set before registering, so disposing the emitter unregisters the receiver.
     * The first value is read after registration, so a change in between still arrives as a
     * broadcast.
     */
    private fun subscribeNfcState(emitter: ObservableEmitter<Boolean>) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
                    // A missing extra counts as STATE_OFF. Only STATE_ON emits true; transition
                    // states emit false.
                    val state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)

                    emitter.onNext(state == NfcAdapter.STATE_ON)
                }
            }
        }

        val disposable = Disposables.fromAction {
            unregisterNfcReceiver(receiver)
        }

        emitter.setDisposable(disposable)

        application.registerReceiver(receiver, IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED))

        emitter.onNext(checkNfcEnabled())
    }

    /**
     * Reverses serialize: "eligible" gives Unknown, "not_eligible" plus a reason name gives
     * NotEligible, and anything else, including the empty default, gives Eligible. For example,
     * "not_eligibleOTHER" yields NotEligible(OTHER), and a suffix naming no IneligibleReason makes
     * valueOf throw.
     */
    fun deserializeWalletEligibility(raw: String): EligibilityResult {
        return when {
            raw == ELIGIBILITY_ELIGIBLE -> EligibilityResult.Unknown
            raw.startsWith(ELIGIBILITY_NOT_ELIGIBLE) -> EligibilityResult.NotEligible(
                reason = EligibilityResult.IneligibleReason.valueOf(
                    value = raw.substringAfter(
                        delimiter = ELIGIBILITY_NOT_ELIGIBLE,
                        missingDelimiterValue = EligibilityResult.IneligibleReason.OTHER.toString()
                    )
                )
            )
            else -> EligibilityResult.Eligible
        }
    }

    /**
     * Eligible is stored as the empty string and Unknown as "eligible", matching the branches of
     * deserializeWalletEligibility.
     */
    fun EligibilityResult.serialize(): String {
        return when (this) {
            is EligibilityResult.Eligible -> PREFERENCE_ELIGIBILITY_EMPTY
            is EligibilityResult.Unknown -> ELIGIBILITY_ELIGIBLE
            is EligibilityResult.NotEligible -> ELIGIBILITY_NOT_ELIGIBLE + reason
        }
    }

    private fun clearSharedPreferences() {
        // A missing shared_prefs directory, or a null file listing, means nothing is cleared.
        val prefsPath = "${application.applicationInfo.dataDir}/shared_prefs"

        val prefsPathFile = File(prefsPath)

        if (prefsPathFile.exists()) {
            val files = prefsPathFile.listFiles()

            if (files != null) {
                files
                    .asSequence()
                    .map { it.nameWithoutExtension }
                    .filter { it.startsWith("${application.packageName}_") || it == "com.belleto.mobile.common.session.SessionManager" }
                    .forEach {
                        deleteSharedPreferences(it)
                    }
            }
        }
    }

    private fun deleteSharedPreferences(name: String) {
        // Empties the preference set through its editor rather than deleting the file. commit
        // writes synchronously, so the clearing is finished when clearData's Completable
        // completes.
        application.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
    }

    fun getDeviceDatabaseNames(): Single<Array<String>> = Single.fromCallable { application.databaseList() }

    private fun isDeviceSecure(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return keyguardManager.isDeviceSecure
        } else {
            // Because this runs inside Single.fromCallable, the throw reaches
            // isSecureLockScreenEnabled subscribers as an error.
            throw NotImplementedError("This call is incompatible with API level < 23")
        }
    }

    /**
     * Returns false when there is no NfcManager or no default adapter; otherwise it returns the
     * adapter's enabled flag.
     */
    fun checkNfcEnabled(): Boolean {
        val manager = nfcManager

        if (manager == null) {
            return false
        }

        val adapter = manager.defaultAdapter

        return adapter?.isEnabled ?: false
    }

    private fun unregisterNfcReceiver(receiver: BroadcastReceiver) {
        application.unregisterReceiver(receiver)
    }

    private fun isPowerSaveMode() =
        (application.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode ?: false

    private fun readDeviceFeatures(): DeviceFeaturesInfo {
        val packageManager = application.packageManager
        // NFC counts as supported only when the feature is declared and a default adapter exists;
        // whether NFC is switched on is not checked here.
        var nfcSupport = packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)

        if (nfcSupport) {
            val manager = nfcManager

            if (manager == null) {
                nfcSupport = false
            } else {
                val adapter = manager.defaultAdapter

                if (adapter == null) {
                    nfcSupport = false
                }
            }
        }
        val hceSupported = packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)

        // hasBiometrics is true when getAvailableBiometricAuthTypes finds at least one type.
        return DeviceFeaturesInfo(
            osApiLevel = Build.VERSION.SDK_INT,
            hasNfc = nfcSupport,
            hasHce = hceSupported,
            hasBiometrics = getAvailableBiometricAuthTypes().isNotEmpty()
        )
    }

    private fun emitRootReason(reason: RootReason?) {
        rootReason.accept(reason.toOptional())
    }

    /**
     * Returns "" when versionName is null or the package lookup throws.
     */
    private fun fetchPackageVersionName() = try {
        application.packageManager
            .getPackageInfo(application.packageName, 0)
            .versionName ?: ""
    } catch (e: Throwable) {
        ""
    }

    companion object {
        private const val ELIGIBILITY_ELIGIBLE = "eligible"
        private const val ELIGIBILITY_NOT_ELIGIBLE = "not_eligible"

        private const val PREFERENCE_ELIGIBILITY_DEVICE = "deviceEligibilityForWalletPreference"
        /**
         * The stored form of Eligible, and so also the preference default.
         */
        private const val PREFERENCE_ELIGIBILITY_EMPTY = ""

        private const val FILE_DEVICE_ID = "DEVICE_ID"

        /**
         * An ANDROID_ID equal to this is treated as unusable and replaced by a random UUID.
         */
        private const val ANDROID_IDENTITY_BROKEN = "9774d56d682e549c"
    }
}
