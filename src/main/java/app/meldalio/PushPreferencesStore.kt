package app.meldalio

/** The push preferences' store, as its implementation (app.json.factory.PushPreferencesRepository) names it. */
typealias PushPreferencesStore = PushPreferencesService
