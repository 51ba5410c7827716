package app.loader

interface SnackbarHost {
    val snackbarController: SnackbarController get() = snackbarRenderer

    /** The controller under the name that other hosts give it; a host overrides one of the two. */
    val snackbarRenderer: SnackbarController get() = snackbarController

    fun showSnackbar(
        actionClickType: Any = Unit,
        text: CharSequence,
        shouldSkipShow: (SnackbarMessage) -> Boolean = { it.text().toString() == text.toString() },
        type: SnackbarMessage.Duration,
        render: ((SnackbarMessage) -> Unit)? = null
    ) {
        snackbarController.show(shouldSkipShow, actionClickType, object : (SnackbarMessage) -> Unit {
            override fun invoke(snackbar: SnackbarMessage) {
                // render runs first, so the text, cleared action label and duration set below
                // override anything it set.
                render?.invoke(snackbar)
                snackbar.text(text)
                snackbar.actionLabel(null)
                snackbar.duration(type)
            }
        })
    }
}
