/*
 * Answers notify-user requests by reusing or attaching a tagged confirmation dialog child and
 * emitting that child's interactor as a NamedFlow. observeNotifyUser checks the input, and the
 * child lookup runs when the Single is subscribed; showNotifyMessage removes children matching the
 * tag.
 */
package confirmation

import app.architect.Router
import app.common.ViewManager
import app.confirmation.Flow
import app.confirmation.NamedFlow
import app.confirmation.TaggedFlow
import app.notify.NotifyUserInput
import app.notify.NotifyUserView
import app.notify.TextConsumer
import app.router.RouterInteractor
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import confirmation2.ConfirmationDialogBuilder
import confirmation2.ConfirmationRouterFilters

class ConfirmationFlowNode constructor(
  private val confirmationDialogBuilder: ConfirmationDialogBuilder,
  private val childListener: TextConsumer,
  interactor: RouterInteractor<*>,
  viewManager: ViewManager,
) : Router(interactor, viewManager), NotifyUserView {

  override fun observeNotifyUser(input: NotifyUserInput): Maybe<NamedFlow> {

    // Only ConfirmationInput carries a tag and builder setup; other inputs fail at once, before
    // any Maybe is returned.
    if (input !is ConfirmationInput) {
      throw IllegalArgumentException(
          "Notify user flow input must be of type ${ConfirmationInput::class.java.simpleName}"
      )
    }

    return Single.create<NamedFlow> { emitter -> inspectAndEmitDialog(input, emitter) }.toMaybe()
  }

  override fun showNotifyMessage(tag: String) {
    removeChildrenIf(ConfirmationRouterFilters.routerWithTag(tag))
  }

  private fun inspectAndEmitDialog(
    input: ConfirmationInput,
    emitter: SingleEmitter<NamedFlow>
  ) {

    withChildren {
      // Only the first TaggedFlow child is checked; a matching title reuses it instead of
      // attaching another dialog.
      val existing = find { it is TaggedFlow }?.run {
        interactor
      } as NamedFlow?
      if (existing != null && existing.title == input.tag) {
        emitter.onSuccess(existing)
      } else {
        val child = confirmationDialogBuilder.run {

          input.configureNotifyNode(this)
              .setListener(
                  object : Flow {
                    // Pause is handled like resume: both pass the tag to childListener.
                    override fun onPause() {
                      onResume()
                    }

                    override fun onResume() {
                      childListener.accept(input.tag)
                    }
                  }
              )
              .setTag(input.tag)
        }
            .router

        // Emits before attaching, so the subscriber gets the flow before the child is attached.
        emitter.onSuccess(
            child.interactor as NamedFlow
        )
        attachChildNow(child)
      }
    }
  }
}
