package app.resources.ids

import lv.belleto.mobile.R

/**
 * The backgrounds of the chat's action items, by where the item sits in its list
 * (VirtualAssistantActionItemBackgroundInfo): alone, first, last or between.
 */
object BackgroundResIds {
    const val roundedExceptTopLeft: Int = R.drawable.bg_va_action_rounded_except_top_left
    const val topRightRounded: Int = R.drawable.bg_va_action_top_right_rounded
    const val bottomRounded: Int = R.drawable.bg_va_action_bottom_rounded
    const val rectangle: Int = R.drawable.bg_va_action_rectangle
}
