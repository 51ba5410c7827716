package app.menu.wrapper

/**
 * Told by the overview's expenses plug-in that what it shows has changed (the internet bank's
 * expense details were turned on), so that its host loads it again.
 */
fun interface ChangeEvent {
    fun notifyChange()
}
