/*
 * Checks for a secure lock screen in two steps. It first requests a result for the
 * DevicePolicyManager set-new-password action through PermissionRequester. Once that request
 * succeeds, it asks DeviceRepository whether a secure lock screen is enabled.
 */
package app.lockscreen

import android.app.Application
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.Intent
import app.device3.DeviceRepository
import app.device3.PermissionRequester
import io.reactivex.Single

public class DeviceLockScreenChecker(
    app: Application,
    private val deviceRepository: DeviceRepository,
    keyguardManager: KeyguardManager,
    private val externalActivityManager: PermissionRequester
) : SecureLockScreenChecker {

    override fun isSecureLockScreenEnabled(): Single<Boolean> =
        externalActivityManager.requestResultFor(Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD))
            .flatMap { deviceRepository.isSecureLockScreenEnabled() }
}
