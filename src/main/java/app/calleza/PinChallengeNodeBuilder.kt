/*
 * Collects a challenge code and a MessageView listener through chained setters, then hands both to
 * the PIN challenge component factory to build a router.
 */
package app.calleza

import app.architect.Router
import app.architect.RouterProvider
import app.bririnia.MessageView
import pinchallengemodule.PinChallengeComponent

class PinChallengeNodeBuilder(private val componentBuilder: PinChallengeComponent.Factory
) : RouterProvider {
  private var challengeCode: String? = null
  private var pinChallengeListener: MessageView? = null

  /**
   * Both setters must run before this. The code is checked first, then the listener, and either
   * one missing throws IllegalArgumentException.
   */
  override fun getRouter(): Router {
    return componentBuilder.withChallengeCode(challengeCode
      ?: throw IllegalArgumentException("Cannot display PIN challenge without challenge code")).withListener(pinChallengeListener
      ?: throw IllegalArgumentException("Cannot display PIN challenge without parent node")).create().getRouter()
  }

  fun withChallengeCode(challengeCode: String): PinChallengeNodeBuilder {
    this.challengeCode = challengeCode

    return this
  }

  fun withPinChallengeListener(pinChallengeListener: MessageView): PinChallengeNodeBuilder {
    this.pinChallengeListener = pinChallengeListener

    return this
  }
}
