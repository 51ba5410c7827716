package com.belleto.mobile.business.cards.wallet.onboarding.registration

import app.device3.RootDetection
import com.sybetra.mtp.MeaCheckedException

/**
 * Why registering this device with the wallet failed. A retryable error lets the user try again;
 * the others end the registration.
 */
sealed class RegistrationError(message: String) : Exception(message) {

    abstract val isRetryable: Boolean

    enum class NetworkProblemType { TRANSFER_PROBLEM, SERVER_ERROR, NO_NETWORK }

    class NetworkProblem(private val type: NetworkProblemType) : RegistrationError("Network problem: $type") {
        fun getType(): NetworkProblemType = type

        override val isRetryable: Boolean get() = true
    }

    /** Google Play services are missing or out of date; the user can make them available and try again. */
    object GoogleServicesNotAvailable : RegistrationError("Google Play services are not available") {
        override val isRetryable: Boolean get() = true
    }

    /** Why the device can't hold a wallet. */
    sealed interface UnsupportedReason {
        interface Rooted : UnsupportedReason
    }

    sealed class DeviceIssue : UnsupportedReason {
        class RootedDevice(private val rootDetection: RootDetection) : DeviceIssue(), UnsupportedReason.Rooted {
            fun getRootDetection(): RootDetection = rootDetection
        }

        object Unknown : DeviceIssue()
    }

    class UnsupportedDevice(private val issue: DeviceIssue) : RegistrationError("Unsupported device") {
        val reason: UnsupportedReason get() = issue

        fun getIssue(): DeviceIssue = issue

        override val isRetryable: Boolean get() = false
    }

    class Other(message: String, override val isRetryable: Boolean) : RegistrationError(message)

    companion object {
        /** The registration error that a wallet SDK failure (its MeaErrorCode) means. */
        @JvmStatic
        fun of(error: Throwable): RegistrationError {
            if (error is RegistrationError) {
                return error
            }
            val code = (error as? MeaCheckedException)?.errorCode ?: -1
            if (code in 2001..2018) {
                return UnsupportedDevice(DeviceIssue.RootedDevice(RootDetection.values()[code - 2001]))
            }
            return when (code) {
                109, 201, 202, 204 -> NetworkProblem(NetworkProblemType.NO_NETWORK)
                207, 209 -> NetworkProblem(NetworkProblemType.TRANSFER_PROBLEM)
                507, 508 -> NetworkProblem(NetworkProblemType.SERVER_ERROR)
                111 -> GoogleServicesNotAvailable
                102, 104, 105, 107, 603 -> UnsupportedDevice(DeviceIssue.Unknown)
                else -> Other(error.message.toString(), true)
            }
        }
    }
}
