/*
 * Component holding GooglePayOnboardingNode state; its Builder takes a GooglePayNavigator and
 * builds the component.
 */
package app.feature.menu

import app.cards.googlepay2.GooglePayNavigator
import app.googlepay.GooglePayOnboardingNode
import state.StateHolder

interface MenuComponent : StateHolder<GooglePayOnboardingNode> {

  interface Builder {
    fun build(): MenuComponent
    fun withNavigator(navigator: GooglePayNavigator): Builder
  }
}
