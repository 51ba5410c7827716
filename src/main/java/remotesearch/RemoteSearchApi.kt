package remotesearch

/**
 * The rewritten overview search as its remote search plug-in's interactor tells it: whether older
 * results remain, and that a found transaction was opened.
 */
interface RemoteSearchApi {

    fun setHasMoreToLoad(hasMore: Boolean)

    fun resultOpened()
}
