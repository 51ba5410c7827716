package app.loading

import android.app.Dialog

/**
 * This is a simple wrapper around a dialog.
 */
@Suppress("RedundantVisibilityModifier")
open class DialogHolder internal constructor(public val dialog: Dialog)
