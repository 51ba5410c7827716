/*
 * Supplies a retry screen with a ready-made error message as its title and the overview retry
 * string as its button label.
 */
package overview

import android.content.res.Resources
import app.torbetro.OverviewRetryInformation

class ErrorRetryText(private val errorDescription: CharSequence) : OverviewRetryInformation.TextInformation() {
    override fun title(resources: Resources): CharSequence {
        return errorDescription
    }

    override fun buttonText(resources: Resources): CharSequence {
        return resources.getString(StringResources.overview_retry_btn)
    }
}
