/*
 * Shows the challenge code and status messages in a cancelable alert dialog and reports
 * cancellation as decline clicks. While dialog is null, a view state inflates the layout, keeps
 * both text views and shows the dialog; otherwise it only updates the kept text views.
 * ChallengeCancelListener pushes into cancelStream, which observeDeclineClicks hands to the
 * presenter.
 */
package challenge

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.BaseView
import app.loading.DialogView
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import m9.c_2 as PublishRelay
import resources.R
import io.reactivex.Observable

class ChallengeDialogView : BaseView(), ChallengeInteractor, DialogView {

  override var dialog: Dialog? = null

  /**
   * Gets one Unit per dialog cancel and doubles as the decline-click stream.
   */
  val cancelStream: PublishRelay<Unit> = PublishRelay.create()
  override var disposable: Disposable = Disposables.disposed()
  private var statusView: TextView? = null
  private var challengeView: TextView? = null

  override fun accept(viewState: ChallengeViewState) {
    val challenge = viewState.challenge
    val status = viewState.status
    if (dialog == null) {

      val context = context()

      val inflater = LayoutInflater.from(context)
      val view = inflater.inflate(R.layout.view_challenge, null, false)
      val viewGroup = view as ViewGroup
      statusView =
          viewGroup.findViewById(R.id.challenge_status)
      challengeView =
          viewGroup.findViewById(R.id.challenge_info)
      challengeView?.setText(challenge)
      statusView?.setText(status)
      val builder = AlertDialog.Builder(context)
          .setView(viewGroup)
          .setOnCancelListener(ChallengeCancelListener(this))
          .setCancelable(true)
      // Touching outside also cancels, so it reaches cancelStream through the cancel listener too.
      builder.showWithinViewLifecycle().setCanceledOnTouchOutside(true)
    } else {
      challengeView?.setText(challenge)
      statusView?.setText(status)
    }
  }

  override fun observeDeclineClicks(): Observable<Unit> {

    return cancelStream
  }
}
