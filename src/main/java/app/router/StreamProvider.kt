package app.router

/**
 * Invoking the provider yields the stream, e.g. isAppServicesEnabled().
 */
interface StreamProvider<out ObserveType> : () -> ObserveType
