/*
 * Acts as the overview view by keeping one child attached at a time: a loading screen, the
 * overview content or a retry screen. Each show method attaches its child as the only child, and
 * only when no current child matches the type that method checks for. Content children are pushed
 * through a relay, and observeOverviewFlow yields the first one the relay passes on after
 * subscription.
 */
package overview

import android.app.Application
import app.architect.Router
import app.common.ViewManager
import app.common2.toFatalError
import app.history.OverviewViewBuilder
import app.overview.loading.ComposedView
import app.overview4.OverviewCombinedInteractor as OverviewNode
import app.overview4.OverviewView
import app.torbetro.OverviewRetryNodeBuilder
import app.pubsub.EventRelay
import io.reactivex.Maybe as OptionalElement
import app.retry3.Retryable
import app.retry3.RetryableView
import app.router.RouterInteractor
import functional.util.Either
import intro.IntroView
import simpleScreen.SimpleNodeBuilder

class OverviewRootNode(
    private val app: Application,
    private val combinedBuilder: OverviewViewBuilder,
    private val loadingBuilder: SimpleNodeBuilder,
    private val retryBuilder: OverviewRetryNodeBuilder,
    private val retryListener: Retryable,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), OverviewView {

    private val overviewNodeStream: EventRelay<OverviewNode> = EventRelay.create()

    override fun showNoAccounts() {
        withInspectingChildren {
            // showNoAccounts and showError both check for RetryableView, so a later call while a
            // retry screen is present leaves that screen in place, even when its text would
            // differ.
            if (none { it is RetryableView }) {
                attachOnlyChildNow(
                    retryBuilder
                        .setInformation(OverviewRetryButtonConfig)
                        .setRetryListener(retryListener)
                        .router
                )
            }
        }
    }

    override fun showLoading() {
        withInspectingChildren {
            if (none { it is ComposedView }) {
                attachOnlyChildNow(loadingBuilder.router)
            }
        }
    }

    override fun observeOverviewFlow(): OptionalElement<OverviewNode> {
        return overviewNodeStream.firstElement()
    }

    override fun showContent() {
        withInspectingChildren {
            if (none { it is IntroView }) {
                // The child is cast and emitted only after it is attached, so observers receive a
                // node that is already in place.
                val attachOnlyChildAndGet = this@OverviewRootNode.attachOnlyChildAndGet<OverviewNode>(combinedBuilder.router)
                attachOnlyChildAndGet as OverviewNode
                overviewNodeStream.accept(attachOnlyChildAndGet)
            }
        }
    }

    override fun showError(error: Either<out Throwable, List<String>>) {
        withInspectingChildren {
            if (none { it is RetryableView }) {
                // A Left error becomes the fatal error's user message resource. A Right list is
                // joined line by line, so ["A","B"] gives "A\nB". An empty or blank list falls
                // back to the general error string.
                val errorMessage = when (error) {
                    is Either.Left -> app.getString(error.value.toFatalError().userDisplayedMessage)
                    is Either.Right -> {
                        val string = error.value.joinToString("\n")
                        when {
                            string.isBlank() -> app.getString(StringResources.error_general_error)
                            else -> string
                        }
                    }
                }

                attachOnlyChildNow(
                    retryBuilder
                        .setInformation(
                            ErrorRetryText(errorMessage),
                        )
                        .setRetryListener(retryListener)
                        .router
                )
            }
        }
    }
}
