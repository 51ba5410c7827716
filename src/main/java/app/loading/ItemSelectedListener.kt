package app.loading

import android.widget.AdapterView

/**
 * Item selection listener with an empty default [onNothingSelected]
 */
interface ItemSelectedListener : AdapterView.OnItemSelectedListener {
    /**
     * Implementers only need onItemSelected; an empty selection is ignored.
     */
    override fun onNothingSelected(parent: AdapterView<*>) = Unit
}
