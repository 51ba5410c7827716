/*
 * Defines what every biometric auth view provides: it consumes view states and exposes cancel taps
 * and authentication results as streams.
 */
package app.biometric6

import app.biometric4.BiometricAuthResult
import app.common.ValueConsumer
import b40.o_2

interface BiometricAuthView : ValueConsumer<BiometricAuthViewState> {

    fun observeCancelClicks(): o_2<Unit>

    fun observeAuthenticationEvents(): o_2<BiometricAuthResult>
}
