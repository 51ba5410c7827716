/*
 * Describes how a retry screen renders its toolbar title, message and button label. It uses either
 * string resource ids or text that is built from Resources when it is shown.
 */
package app.retry

import android.content.res.Resources
import androidx.annotation.StringRes

sealed class RetryInformation {

    abstract class RetryInformationRes: RetryInformation() {

        @get:StringRes
        abstract val titleRes: Int

        @get:StringRes
        abstract val messageRes: Int

        @get:StringRes
        abstract val buttonTextRes: Int
    }

    abstract class RetryInformationText: RetryInformation() {
        abstract fun getTitle(resources: Resources): CharSequence
        abstract fun getMessage(resources: Resources): CharSequence
        abstract fun getButtonText(resources: Resources): CharSequence
    }
}
