package security.biometric

import lv.belleto.mobile.R

/** The biometric feature's tour picture. */
object BiometricAuthImages {
    const val tourImage: Int = R.raw.biometric_tour
}
