package app.blocker

import lv.belleto.mobile.R

/**
 * String resources under the names that the biometric settings' fingerprint item reads.
 */
object BlockerStrings {
    const val DEFAULT: Int = R.string.DEFAULT
    const val CONNECT_TO_NETWORK_DESC: Int = R.string.CONNECT_TO_NETWORK_DESC
}
