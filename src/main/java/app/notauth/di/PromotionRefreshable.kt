package app.notauth.di

/**
 * Single-method contract whose refresh takes and returns nothing.
 */
interface PromotionRefreshable {
  fun refresh()

  /** The services screen's login button: shows the screen's plugin again, which asks for the login. */
  fun loginRequested() = refresh()
}
