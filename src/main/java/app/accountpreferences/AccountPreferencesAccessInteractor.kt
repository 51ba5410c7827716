package app.accountpreferences

/**
 * The account preferences access node's interactor under the name its implementation gives it.
 */
typealias AccountPreferencesAccessInteractor = Dismissible
