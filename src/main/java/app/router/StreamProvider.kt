package app.router

/**
 * Invoking the provider yields the stream, e.g. isAppServicesEnabled().
 * Implementations write it as invoke, provide, execute or get; each name yields it.
 */
interface StreamProvider<out ObserveType> : () -> ObserveType {
    override fun invoke(): ObserveType = provide()
    fun provide(): ObserveType = execute()
    fun execute(): ObserveType = get()
    fun get(): ObserveType = invoke()
}
