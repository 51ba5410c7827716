package loading

import android.view.View
import android.widget.EditText
import android.view.animation.Interpolator
import app.loading.contextColorWithAlpha as colorWithAlpha
import app.loading.editorActions
import app.loading.hasStringTag
import app.loading.setTextAndMoveCursorToEnd
import app.common.BaseView
import app.loading.bindView as viewBinding
import kotlin.properties.ReadOnlyProperty
import io.reactivex.Observable

/**
 * app.loading's helpers under the package name that the fade transition imports them from.
 */
fun getDecelerateInterpolator(): Interpolator = app.loading.getDecelerateInterpolator()

/**
 * True when the view's tag is the string of the given resource.
 */
fun View?.matchesTagString(tagResId: Int): Boolean = hasStringTag(tagResId)

/** Any keyboard action of the field ([editorActions]), as the input dialog confirms by. */
fun EditText.keyboardActionClicks(): Observable<Unit> = editorActions

/** app.loading's setTextAndMoveCursorToEnd, in the form that the input dialog calls it. */
fun setTextAndMoveCursorToEnd(editText: EditText, text: CharSequence?) = editText.setTextAndMoveCursorToEnd(text)

/** app.loading's contextColorWithAlpha under the package name that the category chip imports it from. */
fun android.content.Context.contextColorWithAlpha(colorId: Int, alpha: Float): Int = colorWithAlpha(colorId, alpha)

/** app.loading's bindView, under the package name that the alias invitation's view imports it from. */
fun <V : View> BaseView.bindView(id: Int): ReadOnlyProperty<BaseView, V> = viewBinding(id)
