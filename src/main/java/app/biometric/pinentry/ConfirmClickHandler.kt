/*
 * Ignores its Unit argument and calls c(Unit) on PagedInputView.actionRequestsOf(relay).
 */
package app.biometric.pinentry

class ConfirmClickHandler(private val relay: PagedInputView) : Function1<Unit, Unit> {

    override fun invoke(it: Unit) {
        PagedInputView.actionRequestsOf(relay).c(Unit)
    }
}
