/*
 * Ignores the given characters and calls c(Unit) on PagedInputView.backRequestsOf(relay).
 */
package app.biometric.pinentry

class PinInputConsumer(private val relay: PagedInputView) : Function1<CharSequence, Unit> {

    override fun invoke(it: CharSequence) {
        PagedInputView.backRequestsOf(relay).c(Unit)
    }
}
