package auth

/**
 * The login's state under the name that the login interactors give it.
 */
typealias LoginState = app.factories.authentication.AuthState
