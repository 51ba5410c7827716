/*
 * Builds the wallet payment authentication router. setListener stores a SignatureCallback and
 * returns this builder. getRouter passes the callback to the component builder and returns the
 * built router. It throws IllegalArgumentException when setListener was never called.
 */
package auth.prompt

import app.architect.Router
import app.architect.RouterProvider
import walletauth.WalletPaymentAuthenticationComponent
import signature.SignatureCallback

class WalletPaymentAuthenticationBuilder(
  private val componentBuilder: WalletPaymentAuthenticationComponent.Builder
) : RouterProvider {

  private var listener: SignatureCallback? = null

  override fun getRouter(): Router {
    val listener = listener ?: throw IllegalArgumentException(
        "Cannot display WalletPaymentAuthentication node without parent node"
    )
    return componentBuilder.setListener(listener)
        .build()
        .router
  }

  fun setListener(listener: SignatureCallback) =
    apply {
      this.listener = listener
    }

}
