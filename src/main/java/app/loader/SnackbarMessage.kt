package app.loader

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.pubsub.PublishSubject
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable

/**
 * One snackbar on screen: its text, its action label and how long it stays. Clicks on the action
 * come out of [clicks].
 */
class SnackbarMessage private constructor(private val snackbar: Snackbar) {

    private val actionClicks = PublishSubject.create<Unit>()

    fun text(): CharSequence =
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text ?: ""

    fun text(text: CharSequence) {
        snackbar.setText(text)
    }

    /**
     * The icon at the start of the text; a snackbar has none until one is set, and null removes it.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(value, null, null, null)
        }

    /**
     * A null label removes the action.
     */
    fun actionLabel(label: CharSequence?) {
        if (label == null) {
            snackbar.setAction(null, null)
        } else {
            snackbar.setAction(label) { actionClicks.accept(Unit) }
        }
    }

    /**
     * Sets how long the snackbar stays and, when the duration names one, its action label.
     */
    fun duration(duration: Duration) {
        snackbar.duration = duration.length
        duration.actionText?.let(::actionLabel)
    }

    fun clicks(): Observable<Unit> = actionClicks

    // The snackbar's text, title, action and view under the names that the cards list sets them by.
    private var messageText: CharSequence = ""

    var message: CharSequence
        get() = messageText
        set(value) {
            messageText = value
            showText()
        }

    /** A title shown on the line above the message; null shows the message alone. */
    var title: CharSequence? = null
        set(value) {
            field = value
            showText()
        }

    /** How long the snackbar stays, with its action's label. */
    var action: Duration? = null
        set(value) {
            field = value
            value?.let(::duration)
        }

    val view: View get() = snackbar.view

    private fun showText() {
        text(title?.let { "$it\n$messageText" } ?: messageText)
    }

    fun show() {
        snackbar.show()
    }

    fun dismiss() {
        snackbar.dismiss()
    }

    /**
     * How long a snackbar stays, with the label of its action if it has one. Those with an error
     * action stay until dismissed.
     */
    sealed class Duration(val length: Int, val actionText: CharSequence?) {
        class SnackbarDefaultAction(actionText: CharSequence? = null) : Duration(Snackbar.LENGTH_LONG, actionText)
        class SnackbarErrorAction(actionText: CharSequence? = null) : Duration(Snackbar.LENGTH_INDEFINITE, actionText)
        class DefaultAction(actionText: CharSequence? = null) : Duration(Snackbar.LENGTH_LONG, actionText)
        class Default(actionText: CharSequence? = null) : Duration(Snackbar.LENGTH_LONG, actionText)
        class Standard(actionText: CharSequence? = null) : Duration(Snackbar.LENGTH_SHORT, actionText)
        object Indefinite : Duration(Snackbar.LENGTH_INDEFINITE, null)
    }

    /**
     * The kinds of message, as durations: an error stays until dismissed.
     */
    class Type private constructor() {
        class Default(actionText: CharSequence? = null) : Duration(Snackbar.LENGTH_LONG, actionText)
        class Error(actionText: CharSequence? = null) : Duration(Snackbar.LENGTH_INDEFINITE, actionText)
    }

    /**
     * Messages named by their action, as durations.
     */
    class Action private constructor() {
        class SnackbarDefaultAction(actionText: CharSequence? = null) : Duration(Snackbar.LENGTH_LONG, actionText)
        class Retry(actionText: CharSequence? = null) : Duration(Snackbar.LENGTH_INDEFINITE, actionText)
        class Dismiss(actionText: CharSequence? = null) : Duration(Snackbar.LENGTH_LONG, actionText)
    }

    companion object {
        fun create(rootView: View): SnackbarMessage =
            SnackbarMessage(Snackbar.make(rootView, "", Snackbar.LENGTH_LONG))
    }
}
