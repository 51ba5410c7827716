/*
 * Text producers for the QR screen, resolved from Resources when shown; only the screen title is
 * required.
 */
package qrcode

import android.content.res.Resources

data class QrCodeViewDetails(
    val screenTitle: (Resources) -> CharSequence,
    val instruction: ((Resources) -> CharSequence)?,
    val title: ((Resources) -> CharSequence)?,
    val subtitle: ((Resources) -> CharSequence)?,
    val subtitleExtra: ((Resources) -> CharSequence)?,
    val description: ((Resources) -> CharSequence)?
)
