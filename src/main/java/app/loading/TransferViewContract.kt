package app.loading

import lv.belleto.mobile.R

/**
 * The layout of the slide-to-confirm button (SlideToConfirmButton) and the ids of its views.
 */
object TransferViewContract {
    const val layout: Int = R.layout.view_slide_to_confirm_button
    const val rootContainer: Int = R.id.rootContainer
    const val mainBgView: Int = R.id.mainBgView
    const val endBgView: Int = R.id.endBgView
    const val textView: Int = R.id.textView
    const val innerButtonView: Int = R.id.innerButtonView
    const val innerButtonImageView: Int = R.id.innerButtonImageView
    const val circleBgView: Int = R.id.circleBgView
    const val slideToConfirmIndicatorView: Int = R.id.slideToConfirmIndicatorView
}
