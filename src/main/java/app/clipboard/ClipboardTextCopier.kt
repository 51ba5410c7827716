/*
 * Puts plain text on the system clipboard and, when a string resource id is given, shows a short
 * toast with that string.
 */
package app.clipboard

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast

internal class ClipboardTextCopier(private val application: Application,
                                   private val clipboardManager: ClipboardManager) :
        TextCopier {

    override fun copyText(textToCopy: String, messageRes: Int?) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, textToCopy))

        // A null id copies without any message.
        messageRes?.let {
            Toast.makeText(application, application.getString(it), Toast.LENGTH_SHORT).show()
        }
    }
}
