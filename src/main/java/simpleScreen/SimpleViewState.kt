package simpleScreen

/**
 * The simple screen's only state: the screen shows its layout and has nothing to render into it.
 */
object SimpleViewState
