/*
 * Holds a BackListener set through withListener. On getRouter it passes the listener to the
 * verification component factory and returns the built component's router.
 */
package app.phoneverification

import app.architect.Router
import app.architect.RouterProvider
import navigation.BackListener
import phoneverificationmodule.PhoneNumberVerificationComponent

class PhoneNumberVerificationNodeBuilder(private val componentBuilder: PhoneNumberVerificationComponent.Factory
) : RouterProvider {
  private var listener: BackListener? = null

  /**
   * Without a prior withListener call this throws IllegalArgumentException instead of building.
   */
  override fun getRouter(): Router {
    return componentBuilder.withListener(listener
      ?: throw IllegalArgumentException("Phone number verification node cannot be built without a listener")).create().getRouter()
  }

  fun withListener(listener: BackListener): PhoneNumberVerificationNodeBuilder {
    this.listener = listener

    return this
  }
}
