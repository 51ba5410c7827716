package coreui

import androidx.appcompat.widget.SwitchCompat

/** Sets the switch's state without its toggle animation (the first state a settings row shows). */
fun SwitchCompat.setCheckedImmediately(checked: Boolean) {
    isChecked = checked
    jumpDrawablesToCurrentState()
}
