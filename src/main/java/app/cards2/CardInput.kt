/*
 * Carries the id of the card that a card flow run should open.
 */
package app.cards2

import app.flow2.FlowInput as Input

class CardInput(
    val cardId: String
) : Input
