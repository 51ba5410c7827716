/*
 * Dismissible presenter that validates a PIN, handles retry and exposes input states.
 */
package app.pin

import b40.o_2
import b40.w_2

interface PinEntryPresenter: Dismissible {
    fun validatePin(pin: String): w_2<PinEntryState>
    fun onRetry()
    fun observeInput(): o_2<PinInputState>
}
