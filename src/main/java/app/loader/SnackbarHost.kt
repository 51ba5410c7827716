package app.loader

interface SnackbarHost {
    val snackbarController: SnackbarController get() = snackbarRenderer

    /** The controller under the name that other hosts give it; a host overrides one of the two. */
    val snackbarRenderer: SnackbarController get() = snackbarController

    /** The controller as a call, as the view state helpers name it. */
    fun snackbarController(): SnackbarController = snackbarController

    /** A message shown for the given duration, as most callers name it. */
    fun showSnackbar(text: CharSequence, duration: SnackbarMessage.Duration) =
        showSnackbar(text = text, type = duration)

    /** A message with its kind (or its action's kind), as the card screens name them. */
    fun showSnackbar(
        message: CharSequence,
        type: SnackbarMessage.Duration? = null,
        action: SnackbarMessage.Duration? = null
    ) = showSnackbar(text = message, type = action ?: type ?: SnackbarMessage.Duration.Default())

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

/** SnackbarHost under the name that the detailed overview's view implements it by. */
typealias HasSnackbarController = SnackbarHost
