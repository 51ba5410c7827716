package app.overview.pfm

import b40.b_2

/**
 * Pairs showing progress with a b_2 returned by observeProgress.
 */
interface ProgressView {
    /**
     * Show progress.
     */
    fun showProgress()

    /**
     * Observe progress.
     */
    fun observeProgress(): b_2
}
