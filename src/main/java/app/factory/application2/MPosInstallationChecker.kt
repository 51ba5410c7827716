/*
 * Checks whether a fixed package is installed and sends the answer as a Boolean to
 * installedStream, which getInstalledStream returns.
 */
package app.factory.application2

import android.app.Application
import b40.b_2
import b40.o_2
import briraro.MPosAppRepository

class MPosInstallationChecker(
    private val context: Application
): MPosAppRepository {

    private val installedStream = m9.b_2.E1<Boolean>()

    override fun getPackageName(): String {
        return "ee.ellore.swedmpos"
    }

    override fun getInstalledStream(): o_2<Boolean> = installedStream

    private fun hasInstalledPackage() {
        // getInstalledPackages(0) lists packages with no extra flags; the result is true when any
        // entry's packageName equals getPackageName().
        val installed = context.packageManager.getInstalledPackages(0)
            .firstOrNull { it.packageName == getPackageName() }

        installedStream.c(installed != null)
    }

    override fun checkInstalledPackage(): b_2 {
        return b_2.s {
            hasInstalledPackage()
        }
    }

}
