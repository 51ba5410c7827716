/*
 * Stores challenge info and a parent node through chained setters, then builds the challenge
 * router from the settings component factory. Both setters must be called before getRouter, which
 * throws IllegalArgumentException naming whichever value is still null.
 */
package challenge

import app.architect.Router
import app.architect.RouterProvider
import app.challenge.ChallengeActions
import app.challenge.ChallengeInfo
import app.settings4.SettingsComponent

class ChallengeComponent(
  private val componentBuilder: SettingsComponent.Factory
) : RouterProvider {

  private var challengeInfo: ChallengeInfo? = null
  private var parentNode: ChallengeActions? = null

  fun withChallengeInfo(challengeInfo: ChallengeInfo): ChallengeComponent {

    this.challengeInfo = challengeInfo
    return this
  }

  fun withParentNode(challengeListener: ChallengeActions): ChallengeComponent {

    this.parentNode = challengeListener
    return this
  }

  override fun getRouter(): Router {
    // Each call runs the factory chain again with the stored values, so later setter calls change
    // the next router built.
    return componentBuilder
        .withSettingsSection(
            challengeInfo ?: throw IllegalArgumentException(
                "Cannot display challenge without challenge info"
            )
        )
        .withSettingsModule(
            parentNode ?: throw IllegalArgumentException(
                "Cannot display challenge without parent node"
            )
        )
        .create().router()
  }
}
