/*
 * Builds the wallet log router from an injected component builder once a session module has been
 * supplied through setSessionModule.
 */
package app.session6

import app.architect.Router
import app.architect.RouterProvider
import app.di.network.NetworkComponent as WalletLogComponent
import app.di.services.SessionModule

class WalletLogBuilder(private val componentBuilder: WalletLogComponent.Builder) :
  RouterProvider {

  private var sessionModule: SessionModule? = null

  fun setSessionModule(sessionModule: SessionModule): WalletLogBuilder =
    apply { this.sessionModule = sessionModule }

  /**
   * Throws IllegalArgumentException if setSessionModule was not called first; the stored module is
   * passed on every build.
   */
  override fun getRouter(): Router {
    return componentBuilder
      .sessionModule(sessionModule ?: throw IllegalArgumentException("Cannot build wallet log node without session module"))
      .build().getRouter()
  }
}
