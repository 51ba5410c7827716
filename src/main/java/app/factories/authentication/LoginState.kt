package app.factories.authentication

/**
 * The login's state (idle, processing, completed, failed, with messages) under the name that the
 * login's view states and presenters give it.
 */
typealias LoginState = AuthState
