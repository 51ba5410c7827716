/*
 * Holds only the newest state until the hooked view is ready. hookInto must run first, because
 * setViewState reads the lateinit renderer whenever it renders.
 */
package app.loading

import app.common.BaseView

/**
 * Keeps the latest view state until the content view is ready, then renders it.
 */
class DeferredStateRenderer : HookableView {
  private lateinit var renderer: StateRenderer<Any>
  private var pendingState: Any? = null
  private var renderReady = false
  private var deferRender = false

  override fun setViewState(viewState: Any) {
    if (renderReady || deferRender) {
      // With deferRender set, the first state renders at once, before readiness, and later ones
      // are held again until ready.
      if (deferRender) deferRender = false
      renderer.render(viewState)
    } else {
      pendingState = viewState
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> hookInto(
      contentView: T,
      deferRender: Boolean
  ) where T : BaseView, T : StateRenderer<*> {
    renderer = contentView as StateRenderer<Any>
    this.deferRender = deferRender
    contentView.doOnViewReady {
      renderReady = true
      pendingState?.let { setViewState(it) }
      pendingState = null
    }
  }

}
