/*
 * Describes how the retry screen shows its title and button: either as text computed from
 * Resources or as string resource IDs.
 */
package app.torbetro

import android.content.res.Resources

sealed class OverviewRetryInformation {
    abstract class TextInformation : OverviewRetryInformation() {
        abstract fun title(resources: Resources): CharSequence
        abstract fun buttonText(resources: Resources): CharSequence
    }

    abstract class ResourceInformation : OverviewRetryInformation() {
        abstract fun titleResId(): Int

        abstract fun buttonResId(): Int
    }
}
