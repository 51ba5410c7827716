package app.torbetro

import android.content.res.Resources

/**
 * The title and button text come either from resource ids or from text built against Resources;
 * the view handles each form.
 */
sealed class TorbeTroInformation {
    abstract class TextInformation : TorbeTroInformation() {
        abstract fun title(resources: Resources): CharSequence
        abstract fun buttonText(resources: Resources): CharSequence
    }

    abstract class ResourceInformation : TorbeTroInformation() {
        abstract fun titleResId(): Int

        abstract fun buttonResId(): Int
    }
}
