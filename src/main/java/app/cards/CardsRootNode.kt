package app.cards

import app.factories.CardsFeature
import app.flow.NavigationFlowTarget
import io.reactivex.Maybe

/** The logged-in cards item's node (CardsView) under the name the cards list flow gives it. */
typealias CardsRootNode = CardsView

/** The cards list flow's step from the customer's navigation to its cards item ("feature_cards"). */
fun flowToCards(navigation: NavigationFlowTarget): Maybe<CardsRootNode> =
    navigation.flowToNavigationItem(CardsFeature.key)
