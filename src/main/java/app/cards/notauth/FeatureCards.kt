package app.cards.notauth

import app.flow.NavigationFlowTarget

/**
 * Named like a type, so FunctionName is suppressed; "feature_cards" names the flow.
 */
@Suppress("FunctionName")
fun NavigationFlowTarget.FeatureCards() = flowToNavigationItem<FeatureCardsSource>("feature_cards")
