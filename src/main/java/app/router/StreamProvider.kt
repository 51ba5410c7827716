package app.router

/**
 * Invoking the provider yields the stream, e.g. isAppServicesEnabled().
 * Implementations write it as invoke, provide, execute, get, getStream, stream, clearAppData or observe; each
 * name yields it.
 */
interface StreamProvider<out ObserveType> : () -> ObserveType {
    override fun invoke(): ObserveType = provide()
    fun provide(): ObserveType = execute()
    fun execute(): ObserveType = get()
    fun get(): ObserveType = getStream()
    fun getStream(): ObserveType = stream()
    fun stream(): ObserveType = clearAppData()
    fun clearAppData(): ObserveType = observe()
    fun observe(): ObserveType = invoke()
}
