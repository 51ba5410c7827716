/*
 * Builds the screen component on each getRouter call and returns its router.
 */
package confirmation

import app.architect.Router
import app.architect.RouterProvider
import app.feature.screen.ScreenComponent

class ConfirmationComponent(
  private val componentBuilder: ScreenComponent.ScreenComponentBuilder
) : RouterProvider {
  override fun getRouter(): Router {
    return componentBuilder.build()
        .router()
  }
}
