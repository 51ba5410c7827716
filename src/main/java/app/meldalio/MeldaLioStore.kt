package app.meldalio

/** The push preferences' store, as its implementation (app.json.factory.MeldaLioRepository) names it. */
typealias MeldaLioStore = MeldaLioService
