package app.notauth.di

/**
 * Single-method contract whose refresh takes and returns nothing.
 */
interface PromotionRefreshable {
  fun refresh()
}
