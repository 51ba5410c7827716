package app.loading

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.common.BaseView
import java.math.BigDecimal
import kotlin.properties.ReadOnlyProperty

/** The views with [ids] under the view's root, looked up on first access, as bindView does one. */
fun <V : View> BaseView.bindViews(vararg ids: Int): ReadOnlyProperty<BaseView, List<V>> =
    LazyImpl { view, property ->
        ids.map { id -> view.rootView.findViewById<V>(id) ?: throw IllegalStateException("View ID $id for '${property.name}' not found.") }
    }

/** Hides the soft keyboard that this view's window shows. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** A field in error is tinted; one without is drawn as it was. */
fun EditText.showErrorState(error: Boolean) = setEditTextTint(error)

/** The indicator drawn at the end of a field; null removes it. */
fun TextView.setIndicator(indicator: Drawable?) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], indicator, drawables[3])
}

/** formatDecimal under the name the payment form calls it by. */
fun BigDecimal.formatAmount(
    includeInsignificantDecimalPlaces: Boolean = true,
    separateThousandGroups: Boolean = true
): String = formatDecimal(includeInsignificantDecimalPlaces, separateThousandGroups)
