package app.navigation

/**
 * Where the recurring login's alternative login leads: the login screen with every login method of
 * the country, instead of the stored customer's preferred one.
 */
object AlternativeLoginTarget
