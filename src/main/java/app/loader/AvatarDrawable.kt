/*
 * Draws a customer's badge. The initials extension takes up to two non-blank words split on spaces
 * and joins their upper-cased first letters, so "anna maria berzina" gives "AM" and a blank name
 * gives "". AvatarDrawable fills a circle in a colour chosen by the customer type and centres the
 * initials over it in white.
 */
package app.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import lv.belleto.mobile.R

/** The first letters of a name's first two words, upper-cased: the text of a customer's badge. */
val String.initials: String
    get() = split(' ').filter { it.isNotBlank() }.take(2)
        .joinToString("") { it.first().uppercaseChar().toString() }

/**
 * A customer's initials on a round badge (a company's badge has its own colour), as the profile's
 * menu item shows it.
 */
class AvatarDrawable(
    context: Context,
    private val initials: String,
    isBusinessCustomer: Boolean
) : Drawable() {

    /**
     * 32 dp in pixels, cut to a whole number: at density 2.0 it is 64, and this is the intrinsic
     * width and height.
     */
    private val size = (32 * context.resources.displayMetrics.density).toInt()

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(
            context,
            if (isBusinessCustomer) R.color.brand_orange_text else R.color.brand_turqoise
        )
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE
        textAlign = Paint.Align.CENTER
        // Text size comes from the intrinsic size, not the bounds, so at 64 px it is 25.6 however
        // large the badge is drawn.
        textSize = size * 0.4f
    }

    override fun draw(canvas: Canvas) {
        // The shorter side sets the radius, so bounds that are not square still give a whole
        // circle.
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, badgePaint)
        // Ascent is negative, so taking away half of descent plus ascent moves the baseline down
        // until the glyphs sit centred on the circle's middle.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(initials, bounds.exactCenterX(), baseline, textPaint)
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
        badgePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The filter goes only on the circle, so the white initials stay unfiltered.
        badgePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
