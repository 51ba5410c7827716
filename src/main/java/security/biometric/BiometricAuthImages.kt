package security.biometric

import lv.belleto.mobile.R

/** The biometric feature's tour picture. */
object BiometricAuthImages {
    const val tourImage: Int = R.drawable.img_biometric_tour
}
