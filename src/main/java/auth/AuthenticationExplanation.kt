package auth

/**
 * The label that explains why a login is asked for, under the name that the login interactors
 * give it.
 */
typealias AuthenticationExplanation = app.factories.authentication.AuthenticationStatusLabel
