package app.di.services

/**
 * The module of one established session: the session component creates it once the login has
 * succeeded and hands it on to the components built inside the session (authenticated, wallet
 * log, widget update).
 */
typealias SessionModule = ServiceComponent
