package cleardata

import app.confirmation.Flow

/**
 * A clear-data interactor: the listener of the confirmation dialog that it opens (onResume clears
 * the app's data, onPause goes back).
 */
interface ClearDataInteractor : Flow
