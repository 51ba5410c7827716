package app.refresh

/**
 * Takes requests to reload a whole list.
 */
interface FullRefreshSource {

    fun requestFullRefresh()
}
