package security.biometric

import lv.belleto.mobile.R

/** The icon of the biometric login promotion. */
object BiometricIcons {
    const val promotionIcon: Int = R.drawable.ic_biometric_promotion
}
