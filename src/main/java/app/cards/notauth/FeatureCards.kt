package app.cards.notauth

import app.flow.NavigationFlowTarget

/**
 * Named like a type, so FunctionName is suppressed; "feature_cards" names the flow.
 */
@Suppress("FunctionName")
fun NavigationFlowTarget.FeatureCards() = flowToNavigationItem<FeatureCardsSource>("feature_cards")

/** FeatureCards as a step function, as the card shortcut's and the cards list error's flows call it. */
fun featureCards(target: NavigationFlowTarget): io.reactivex.Maybe<FeatureCardsSource> = target.FeatureCards()
