/*
 * Collects a listener and the unmet preconditions through chained setters, then hands both to the
 * component builder to build the preconditions router. Both setters must be called before
 * getRouter.
 */
package wallet.preconditions

import app.architect.Router
import app.architect.RouterProvider
import app.navigation.StateListener
import app.wallet4.WalletPrecondition
import preconditions.PreconditionsComponent.PreconditionsComponentBuilder

class PreconditionsPresenterBuilder(
  private val componentBuilder: PreconditionsComponentBuilder
): RouterProvider {

  /**
   * Null until setListener is called; getRouter rejects null.
   */
  private var listener: StateListener? = null
  private var notSatisfiedPreconditions: List<WalletPrecondition>? = null

  internal fun setListener(listener: StateListener): PreconditionsPresenterBuilder {
    this.listener = listener
    return this
  }

  internal fun setNotSatisfiedPreconditions(notSatisfiedPreconditions: List<WalletPrecondition>): PreconditionsPresenterBuilder {
    this.notSatisfiedPreconditions = notSatisfiedPreconditions
    return this
  }

  /**
   * A missing listener or precondition list throws IllegalArgumentException before build. Set
   * values are kept, so later getRouter calls reuse them.
   */
  override fun getRouter(): Router {
    return componentBuilder
        .listener(listener ?: throw IllegalArgumentException("Cannot build preconditions resolver without a listener"))
        .notSatisfiedPreconditions(notSatisfiedPreconditions ?: throw IllegalArgumentException("No resolution needing preconditions provided"))
        .build()
        .router()
  }
}
