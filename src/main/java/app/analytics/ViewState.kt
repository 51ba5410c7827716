package app.analytics

/**
 * The screen's only state: it shows its layout and has nothing to render into it.
 */
object ViewState
