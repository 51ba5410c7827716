package app.screen

/** The account selection's node, as its component (app.network2.ScreenComponent) names it: a router. */
typealias ScreenState = app.architect.Router
