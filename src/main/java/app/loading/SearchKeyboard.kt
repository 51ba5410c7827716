package app.loading

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.jakewharton.rxbinding3.widget.editorActions
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/** The keyboard's search key pressed in this field. */
fun EditText.keyboardSearchClicks(): Observable<Unit> =
    editorActions { it == EditorInfo.IME_ACTION_SEARCH }
        .filter { it == EditorInfo.IME_ACTION_SEARCH }
        .map { Unit }

/**
 * While the screen of [rootView] is shown, the keyboard resizes the window instead of covering its
 * lower part (a list of results under a search field); disposing restores the window's own mode.
 */
fun setupInAppKeyboardManager(rootView: View): Disposable {
    var context = rootView.context
    while (context !is Activity && context is ContextWrapper) context = context.baseContext
    val window = (context as? Activity)?.window ?: return Disposables.empty()
    val previousMode = window.attributes.softInputMode
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    return Disposables.fromAction { window.setSoftInputMode(previousMode) }
}
