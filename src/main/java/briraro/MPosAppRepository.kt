package briraro

import b40.b_2
import b40.o_2

/**
 * Whether the mPOS app is installed on the device (MPosInstallationChecker): its package name, a
 * stream of installed checks and the check itself. Callers know the members under other names too;
 * those hand on.
 */
interface MPosAppRepository {

    fun getPackageName(): String

    fun getInstalledStream(): o_2<Boolean>

    fun checkInstalledPackage(): b_2

    val mPosAppPackageName: String get() = getPackageName()

    fun observeMPosAppInstalled(): o_2<Boolean> = getInstalledStream()

    fun checkMPosAppInstalled(): b_2 = checkInstalledPackage()
}
