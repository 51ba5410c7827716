/*
 * Supplies the device's root-detection result as a stream of Optional. When
 * isPermissionGranted(23) is true, the stream is built from Absent alone, with no repository or
 * wallet lookup. Otherwise the stored results are tried before the wallet's checkRootStatus.
 */
package app.device2

import app.device3.DeviceRepository
import app.device3.RootDetection
import app.router.StreamProvider
import app.wallet4.WalletRepository
import b40.j_2
import io.reactivex.MaybeSource
import b40.w_2
import functional.util.Absent
import functional.util.Optional
import functional.util.Present

internal class RootedDeviceChecker(
    private val deviceRepository: DeviceRepository,
    private val walletRepository: WalletRepository
) : StreamProvider<w_2<Optional<RootDetection>>> {

    override fun get(): w_2<Optional<RootDetection>> {
        return when (deviceRepository.isPermissionGranted(23)) {
            true -> w_2.z(Absent)
            // A stored reason is used first; otherwise the wallet is asked and its answer is stored
            else -> w_2.from(deviceRepository.getRootDetectionResults())
                .s { it is Present<*> }
                .G(w_2.from(walletRepository.checkRootStatus()).v(::setRootedReason))
                .K(Absent)

        }
    }

    /**
     * Passes rootReason.getOrNull() to clearRootedState and chains rootReason itself after that
     * call, so the caller gets back the same Optional it passed in.
     */
    private fun setRootedReason(rootReason: Optional<RootDetection>): MaybeSource<Optional<RootDetection>> =
        b40.b_2.from(deviceRepository.clearRootedState(rootReason.getOrNull()))
            .d(j_2.w(rootReason))

}
