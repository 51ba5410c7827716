package app.router

/**
 * The contract of a view as its router and presenter see it; each screen's view interface extends
 * it.
 */
interface BaseView
