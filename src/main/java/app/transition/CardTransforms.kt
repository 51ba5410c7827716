package app.transition

/*
 * The transitions between the cards list and a card's details under the names that their
 * transition (app.card.CardTransitions) builds them by.
 */

/** The card's move from the list into the details; the end view can lose its transition name. */
fun ChangeLocationTransform(removeEndViewTransitionTarget: Boolean = false) =
    LocationChangeTransition(suppressTransitionName = removeEndViewTransitionTarget)

fun MoveAwayComeBackTransform() = MoveAwayComeBackTransition()

fun EnterExitTransform() = EnterExitScaleTransition()
