/*
 * Builds a new language component on every getRouter call and returns that component's router.
 */
package app.accounts.factory

import app.architect.Router
import app.architect.RouterProvider
import app.language.LanguageComponent

class ChangeLanguageRouterBuilder(
  private val componentBuilder: LanguageComponent.Factory
) : RouterProvider {
  override fun getRouter(): Router = componentBuilder.create().router
}
