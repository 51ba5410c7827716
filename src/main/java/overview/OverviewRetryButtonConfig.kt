/*
 * Gives the retry screen shown when there are no accounts its title and button text as string
 * resource IDs, each read through a private property.
 */
package overview

import app.torbetro.OverviewRetryInformation

object OverviewRetryButtonConfig : OverviewRetryInformation.ResourceInformation() {

    private val primaryTextResId: Int
        get() {
            return StringResources.overview_retry_title
        }

    private val secondaryTextResId: Int
        get() {
            return StringResources.overview_retry_btn
        }

    override fun titleResId(): Int {
        return primaryTextResId
    }

    override fun buttonResId(): Int {
        return secondaryTextResId
    }
}
