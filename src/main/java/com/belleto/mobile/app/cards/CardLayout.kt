package com.belleto.mobile.app.cards

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import lv.belleto.mobile.R
import com.belleto.mobile.app.cards.CardState2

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

    /** The id of the card shown (set by setCard), or null before one is. */
    val cardId: String? get() = contentDescription?.toString()

    fun setCard(cardId: String, maskedNumber: String, expiryDate: String, holderName: String, brand: String, isDigitized: Boolean) {
        contentDescription = cardId
        brandView.text = brand
        numberView.text = maskedNumber
        expiryView.text = expiryDate
        holderView.text = holderName
        setBackgroundResource(if (isDigitized) R.color.card_face_digitized else R.color.card_face)
    }

    /**
     * The card's face in its details: its number and holder's name, in the colour of a card on the
     * phone when it is the phone's default card, its text in the card's own colour where it has one
     * (the card's art is not fetched).
     */
    fun setCard(cardId: String, number: String, holderName: String, status: CardState2, artUrl: String, foregroundColor: String?) {
        setCard(cardId, number, "", holderName, "", status == CardState2.DEFAULT_FOR_MOBILE_CONTACTLESS)
        val textColor = foregroundColor?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: 0xFFFFFFFF.toInt()
        listOf(brandView, numberView, expiryView, holderView).forEach { it.setTextColor(textColor) }
    }
}
