/*
 * An edit text that handles paste and paste-as-plain-text in three steps. It swaps the clipboard
 * for the first clip item's text with every comma turned into a dot, lets the base class paste
 * from it, then puts the earlier clip back. Every other menu action goes straight to the base
 * class.
 */
package com.belleto.mobile.core.ui.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

class MonetaryInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // Pastes the clipboard text with commas replaced by dots, then puts the original clip back.
    override fun onTextContextMenuItem(id: Int): Boolean {
        return when (id) {
            android.R.id.pasteAsPlainText, android.R.id.paste -> {
                val clipboard: ClipboardManager? = ContextCompat.getSystemService(
                    context,
                    ClipboardManager::class.java
                )

                val clip = clipboard?.primaryClip
                // Only the first item is read; a missing or empty clip gives null, and the paste
                // then runs on the clipboard as it is.
                val clipItem = if (clip != null && clip.itemCount > 0) clip.getItemAt(0) else null
                val clipText = clipItem?.text

                var replacedClip: ClipData? = null
                // Blank or missing text leaves the clipboard alone and replacedClip null, so
                // nothing is restored afterwards.
                if (clipText != null && clipText.isNotBlank()) {
                    // For example "1,250,00" becomes "1.250.00"; every comma is replaced, not only
                    // the last one.
                    clipboard?.setPrimaryClip(
                        ClipData.newPlainText(null, clipText.toString().replace(",", "."))
                    )
                    replacedClip = clip
                }

                // The base paste reads the clipboard, so the swap must happen before this call and
                // the restore after it.
                val result = super.onTextContextMenuItem(id)

                if (replacedClip != null) {
                    try {
                        clipboard?.setPrimaryClip(replacedClip)
                    } catch (e: Throwable) {
                        // Failure to restore the original clip is ignored.
                    }
                }

                result
            }

            else -> super.onTextContextMenuItem(id)
        }
    }
}
