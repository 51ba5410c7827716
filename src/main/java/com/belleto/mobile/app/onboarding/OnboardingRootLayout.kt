package com.belleto.mobile.app.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import lv.belleto.mobile.R

/**
 * The onboarding screen's root: while the onboarding is being finished it shows its progress
 * indicator and takes no clicks of its buttons.
 */
class OnboardingRootLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun setLoading(loading: Boolean) {
        findViewById<View>(R.id.onboarding_progress)?.visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<View>(R.id.DONE_BTN)?.isEnabled = !loading
        findViewById<View>(R.id.CANCEL_BTN)?.isEnabled = !loading
    }
}
