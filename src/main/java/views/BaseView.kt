package views

/**
 * The listener of the rewritten transaction details that a found transaction opens, as the search's
 * router factory names it: told when the details close.
 */
interface BaseView : app.di.transactions2.BaseView
