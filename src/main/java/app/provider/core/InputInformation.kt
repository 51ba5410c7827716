package app.provider.core

import android.content.res.Resources

/**
 * Additional information related to input rendering
 */
sealed class InputInformation {

    /**
     * Signalizes that additional text strings should be obtained from resources
     */
    abstract class ResourceInformation : InputInformation() {
        /**
         * String resource ids. The bottom sheet resolves the hint through Resources and sets the
         * button text by id.
         */
        abstract val hintRes: Int

        abstract val buttonTextRes: Int
    }

    /**
     * Signalizes that additional text information is provided by the caller
     */
    abstract class TextInformation : InputInformation() {
        /**
         * Resources are passed in so the caller can build text from them at render time.
         */
        abstract fun getHint(resources: Resources): CharSequence

        abstract fun getButtonText(resources: Resources): CharSequence
    }
}
