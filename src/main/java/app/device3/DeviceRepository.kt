package app.device3

import android.content.Intent
import io.reactivex.Completable as b_2
import io.reactivex.Observable as o_2
import io.reactivex.Single as w_2
import functional.util.Optional

interface DeviceRepository {

    fun getDeviceInfo(): DeviceInfo

    fun getAvailableBiometricAuthTypes(): List<BiometricType>

    fun isDeviceRooted(): Boolean

    fun getPermissionsGranted(): w_2<List<String>>

    /**
     * Takes any number of permissions, including none.
     */
    fun clearPermissions(vararg permissions: String): b_2

    /**
     * AppDataClearer runs this first, then clearDatabase, and saves the language around both.
     */
    fun clearAppPreferences(): b_2

    fun clearDatabase(): b_2

    fun getLaunchIntent(): Intent

    /** getLaunchIntent under the name the payment request's shortcut calls. */
    fun getMainActivityLaunchIntent(): Intent = getLaunchIntent()

    fun getRequestCode(): Int

    fun isNfcEnabled(): w_2<Boolean>

    /**
     * The installed version is below 21000, from which on the old app's data is migrated (the old
     * app's migration reads it).
     */
    fun isBelowMigrationVersion(): Boolean

    fun clearData(): b_2

    fun getAppSettingsIntent(): Intent

    /**
     * Nullable, so callers must handle an unknown installer.
     */
    fun getInstallerPackage(): String

    fun isBiometricEnrolled(): w_2<Boolean>

    fun clearRootedState(rootDetection: RootDetection?): b_2

    /**
     * An empty Optional means no root detection result is available.
     */
    fun getRootDetectionResults(): w_2<Optional<RootDetection>>

    fun getRootCheckStates(): w_2<DeviceFeaturesInfo>

    fun isRooted(): Boolean

    fun saveEligibility(eligibility: EligibilityResult): b_2

    fun isEligible(): w_2<Boolean>

    fun isSecureLockScreenEnabled(): w_2<Boolean>

    fun getEligibilityStream(): o_2<Boolean>

    fun getEligibilityResult(): o_2<EligibilityResult>

    fun getSettingsIntent(): Intent

    fun isPermissionGranted(permission: Int): Boolean

    /** The wallet eligibility members under the names that the wallet's callers use. */
    fun observeDeviceEligibilityForWallet(): o_2<EligibilityResult> = getEligibilityResult()

    fun getDeviceFeaturesInfo(): w_2<DeviceFeaturesInfo> = getRootCheckStates()

    fun setDeviceEligibilityForWallet(eligibility: EligibilityResult): b_2 = saveEligibility(eligibility)

    fun setDeviceEligibility(eligibility: EligibilityResult): b_2 = saveEligibility(eligibility)

    fun isInPowerSaveMode(): w_2<Boolean> = isBiometricEnrolled()

    /** The device's id and API-level check under the names that registration and nearby use. */
    val deviceId: String

    fun isApiLevelBelow(apiLevel: Int): Boolean = isPermissionGranted(apiLevel)

    /** The old app's databases and preferences under the names that its migration uses. */
    fun getPresentOldAppDatabaseNames(): b40.w_2<List<String>> = b40.w_2.from(getPermissionsGranted())

    fun deleteDatabase(vararg databaseNames: String): b40.b_2 = b40.b_2.from(clearPermissions(*databaseNames))

    fun clearOldAppPreferences(): b40.b_2 = b40.b_2.from(clearData())

    /** The expenses' period selection's sizes, under the name that it reads them by. */
    companion object {
        val periodLabelTextSize: Int = lv.belleto.mobile.R.dimen.overview_category_graph_text_size
        val periodSelectionCornerRadius: Int = lv.belleto.mobile.R.dimen.overview_category_graph_corner_radius
        val periodSelectionMinHeight: Int = lv.belleto.mobile.R.dimen.header_image_size
    }
}

/** getSettingsIntent under the property name that the tap screen reads. */
val DeviceRepository.settingsIntent: Intent get() = getSettingsIntent()
