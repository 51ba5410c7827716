package app.di.transactions2

/**
 * The listener of the rewritten transaction details: the screen that opened them, told when they
 * are to close (a back click).
 */
interface BaseView {
    fun closeStatement()
}
