/*
 * Finds, under a view, the view whose transition name equals the tag_expand_transition_target
 * string resource; the result may be null.
 */
package app.transition

import android.view.View
import app.loading.R
import app.loading.findViewByTransitionName

fun View.getExpandTransitionTarget() = findExpandTransitionTarget(view = this)

private fun findExpandTransitionTarget(view: View): View? {
  val targetName = view.resources.getString(R.string.tag_expand_transition_target)

  return view.findViewByTransitionName<View>(targetName)
}
