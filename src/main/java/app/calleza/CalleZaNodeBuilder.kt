package app.calleza

import app.architect.Router
import app.architect.RouterProvider
import app.bririnia.MessageView
import pinchallengemodule.CalleZaComponent

class CalleZaNodeBuilder(private val componentBuilder: CalleZaComponent.Factory
) : RouterProvider {
  private var challengeCode: String? = null
  private var calleZaListener: MessageView? = null

  /**
   * Both values are required; a missing challenge code is reported before a missing listener, each
   * as IllegalArgumentException.
   */
  override fun getRouter(): Router {
    return componentBuilder.withChallengeCode(challengeCode
      ?: throw IllegalArgumentException("Cannot display PIN challenge without challenge code")).withListener(calleZaListener
      ?: throw IllegalArgumentException("Cannot display PIN challenge without parent node")).create().getRouter()
  }

  /**
   * Setters return this for chaining; calling one twice keeps the last value.
   */
  fun withChallengeCode(challengeCode: String): CalleZaNodeBuilder {
    this.challengeCode = challengeCode

    return this
  }

  fun withCalleZaListener(calleZaListener: MessageView): CalleZaNodeBuilder {
    this.calleZaListener = calleZaListener

    return this
  }
}
