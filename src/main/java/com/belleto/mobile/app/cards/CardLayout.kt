package com.belleto.mobile.app.cards

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import lv.belleto.mobile.R

/**
 * One card's face in the cards list: its brand, masked number, expiry and holder's name, in the
 * card's colour (another colour once the card is on the phone).
 */
class CardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val brandView = TextView(context)
    private val numberView = TextView(context)
    private val expiryView = TextView(context)
    private val holderView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        listOf(brandView, numberView, expiryView, holderView).forEach {
            it.setTextColor(0xFFFFFFFF.toInt())
            addView(it)
        }
        setBackgroundResource(R.color.card_face)
    }

    fun setCard(cardId: String, maskedNumber: String, expiryDate: String, holderName: String, brand: String, isDigitized: Boolean) {
        contentDescription = cardId
        brandView.text = brand
        numberView.text = maskedNumber
        expiryView.text = expiryDate
        holderView.text = holderName
        setBackgroundResource(if (isDigitized) R.color.card_face_digitized else R.color.card_face)
    }
}
