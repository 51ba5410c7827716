package app.loading

import android.view.View

/** DebouncedClickListener under the names that the overview search's rows give it: a click is onViewClick. */
abstract class OnViewClickListener : DebouncedClickListener() {

    final override fun onDebouncedClick(view: View) = onViewClick(view)

    abstract fun onViewClick(v: View)
}
