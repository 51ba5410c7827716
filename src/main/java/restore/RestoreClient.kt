package restore

/**
 * The bottom sheet's interactor as its presenter sees it: a restore callback to which a clicked
 * action hands its key.
 */
interface RestoreClient : RestoreCallback {
    /** A clicked action ends the restore with the action's key. */
    fun onAction(key: Any) = onRestoreFinished(key)
}

/** The same interface, under the names that the bottom sheet's interactor and presenter give it. */
typealias RestoreInteractor = RestoreClient
typealias BottomSheetCallback = RestoreClient
