/*
 * Builds, in code, a vertical note with a text line above one button, over a colored background.
 * setInformation fills both views, and actionClicks wraps that same button, so its label is the
 * only part that changes.
 */
package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.loading.ViewClickObservable
import lv.belleto.mobile.R

/**
 * An information note laid over a screen: its text and a footer with one action button, whose
 * clicks actionClicks gives.
 */
class OverlayInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val informationView = TextView(context)
    private val actionButton = Button(context)

    /**
     * Vertical orientation puts the text, which is added first, above the button.
     */
    init {
        orientation = VERTICAL
        setBackgroundResource(R.color.overlay_information_background)
        addView(informationView)
        addView(actionButton)
    }

    fun setInformation(informationText: CharSequence, action: Footer.Action) {
        informationView.text = informationText
        actionButton.text = action.text
    }

    /**
     * Each call makes a new wrapper around the one button.
     */
    fun actionClicks(): b40.o_2<Unit> = ViewClickObservable(actionButton)

    sealed class Footer {
        class Action(val text: CharSequence) : Footer()
    }
}
