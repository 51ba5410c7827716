/*
 * Renders the not-authenticated transfer screen. setupViews fills the bound toolbar, illustration,
 * texts and login button from resources, and login clicks are exposed as an Observable built on
 * the button. No state is ever rendered.
 */
package feature.notauthtransfer

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.R
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.bindView
import io.reactivex.Observable

class NotAuthTransferViewImpl : BaseView(),
    NotAuthTransferView {

    val toolbar: Toolbar by bindView(R.id.toolbar)
    val illustration: ImageView by bindView(R.id.not_auth_transfer_illustration)
    val title: TextView by bindView(R.id.not_auth_transfer_title)
    val message: TextView by bindView(R.id.not_auth_transfer_message)
    val loginBtn: Button by bindView(R.id.not_auth_transfer_login)

    override fun setupViews() {
        rootView.setBackgroundResource(R.color.not_auth_transfer_background)
        toolbar.setTitle(R.string.not_auth_transfer_toolbar_title)
        illustration.setImageResource(R.drawable.not_auth_transfer_illustration)
        title.setText(R.string.not_auth_transfer_title)
        message.setText(R.string.not_auth_transfer_message)
        loginBtn.setText(R.string.not_auth_transfer_login_button)
    }

    /**
     * Any call throws IllegalStateException. The presenter's stream ignores every element, so it
     * delivers no state here.
     */
    override fun accept(viewState: NotAuthTransferViewState): Nothing = error("No view state to render")

    /**
     * Each call returns a new observable wrapping clicks on loginBtn.
     */
    override fun observeLoginClicks(): Observable<Unit> {
        return ViewClickObservable(loginBtn)
    }
}
