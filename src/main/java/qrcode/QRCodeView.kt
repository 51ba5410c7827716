/*
 * bindViewDetails fills the toolbar and text fields from resource-based details, and accept turns
 * a QR pixel grid into a bitmap sized to the image view. Drawing needs the view's measured size,
 * so accept draws at once when layout is settled and otherwise waits for the next layout change.
 * observeFinishRequests merges the injected back clicks with toolbar navigation clicks into one
 * stream.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.common.BaseView
import app.loading.bindView
import app.payment.request.PixelGrid
import app.transfer2.R
import io.reactivex.Observable
import androidx.core.content.ContextCompat
import h9.navigationClicks
import androidx.core.view.ViewCompat

class QRCodeView(
    private val viewDetails: QrCodeViewDetails,
    private val backClicks: Observable<Unit>,
) : BaseView(), QrCodeEvents {

    private val toolbar: Toolbar by bindView(R.id.component_toolbar)
    private val qrImageView: ImageView by bindView(R.id.image)
    private val instructionView: TextView by bindView(R.id.instruction)

    private val titleView: TextView by bindView(R.id.title)
    private val subtitleView: TextView by bindView(R.id.subtitle)
    private val subtitleExtraView: TextView by bindView(R.id.subtitle_extra)

    private val descriptionView: TextView by bindView(R.id.description)

    /**
     * Each optional text is resolved against the current resources; a missing entry sets that
     * view's text to null, while the screen title is always resolved.
     */
    override fun bindViewDetails() {
        context.resources.also { res ->
            toolbar.title = viewDetails.screenTitle(res)
            instructionView.text = viewDetails.instruction?.invoke(res)

            titleView.text = viewDetails.title?.invoke(res)
            subtitleView.text = viewDetails.subtitle?.invoke(res)
            subtitleExtraView.text = viewDetails.subtitleExtra?.invoke(res)

            descriptionView.text = viewDetails.description?.invoke(res)
        }
    }

    override fun accept(viewState: QRCodeViewState) {
        viewState.qrCodeInfo?.let { qrInfo ->
            val qrImageView = qrImageView

            // Draws only when the view has been laid out and no new layout is pending, so
            // measuredWidth and measuredHeight hold the final size.
            if (ViewCompat.isLaidOut(qrImageView) && qrImageView.isLayoutRequested.not()) {
                qrImageView.createBitmap(qrInfo)
            } else {
                // The image size is only known after the next layout pass
                qrImageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        // Removed first so the grid is drawn once, not again on every later layout
                        // change.
                        v.removeOnLayoutChangeListener(this)
                        this@QRCodeView.qrImageView.createBitmap(qrInfo)
                    }
                })
            }
        }
    }

    override fun observeFinishRequests(): Observable<Unit> {
        return backClicks.mergeWith(toolbar.navigationClicks())
    }

    // Draws the QR grid one pixel per cell, then scales it to the view's measured size
    private fun ImageView.createBitmap(qrInfo: PixelGrid) {
        val context = this@QRCodeView.context
        val width = measuredWidth
        val height = measuredHeight

        val blackColor: Int = ContextCompat.getColor(context, R.color.dark)
        val whiteColor: Int = ContextCompat.getColor(context, R.color.light)

        val qrImageWidth: Int = qrInfo.width

        // Cells are written in iteration order, so the grid is read as width rows of width cells
        // each, giving a square image.
        val pixels = IntArray(qrImageWidth * qrImageWidth)

        var idx = 0
        qrInfo.pixels.forEach { pixel ->
            pixels[idx++] = if (pixel) blackColor else whiteColor
        }

        val mBitmap: Bitmap = Bitmap.createBitmap(qrImageWidth, qrImageWidth, Bitmap.Config.ARGB_8888)
        mBitmap.setPixels(pixels, 0, qrImageWidth, 0, 0, qrImageWidth, qrImageWidth)

        val bWidth = mBitmap.width
        val bHeight = mBitmap.height
        // Scales each cell to fill the view; a 25-cell grid in a 500 by 500 view gives a factor of
        // 20 on both axes.
        val matrix = Matrix().apply { postScale(width / bWidth.toFloat(), height / bHeight.toFloat()) }

        // Filtering is off, so scaled cells keep hard edges instead of being blended.
        val resizedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, bWidth, bHeight, matrix, false)
        mBitmap.recycle()

        setImageBitmap(resizedBitmap)
    }
}
