/*
 * Builds a vertical, clickable navigation item from the navigation_item layout and fills its icon
 * and title from resource ids.
 */
package app.factories.core

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.R

class NavigationItemView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This block sits above the icon and text fields because Kotlin runs initializers in source
     * order; if it moved below them, their lookups would find nothing and throw.
     */
    init {
        clipToOutline = false
        orientation = VERTICAL
        setBackgroundResource(R.drawable.navigation_item_background)
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.navigation_item, this, true)
    }

    // Looked up after the layout has been inflated into this view
    private val icon: ImageView = findViewById(R.id.navigation_item_icon)!!
    private val text: TextView = findViewById(R.id.navigation_item_text)!!

    fun bind(iconResId: Int, titleResId: Int) {
        icon.setImageResource(iconResId)
        text.setText(titleResId)
    }
}
