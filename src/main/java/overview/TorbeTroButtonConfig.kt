package overview

import app.torbetro.TorbeTroInformation

/**
 * Maps the retry screen's title to overview_retry_title and its button to overview_retry_btn.
 */
object TorbeTroButtonConfig : TorbeTroInformation.ResourceInformation() {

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
