package app.calleza

/** The PIN challenge dialog's view under the name that its handlers take it by. */
typealias PinChallengeFragment = PinChallengeView
