/*
 * View for the not-authenticated overview screen: it binds five widgets by resource id, fills them
 * with fixed background, title, image and text resources in setupViews, and reports login-button
 * clicks as a stream to its presenter.
 */
package factories.epsilon

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.bindView
import b40.o_2
import overview.R

class NotAuthOverviewScreen : BaseView(), NotAuthOverviewView {

    val toolbar: Toolbar by bindView(R.id.V1)
    val illustration: ImageView by bindView(R.id.h0)
    val title: TextView by bindView(R.id.k0)
    val message: TextView by bindView(R.id.j0)
    val loginBtn: Button by bindView(R.id.i0)

    override fun setupViews() {
        rootView.setBackgroundResource(overview.ColorResources.a)
        toolbar.setTitle(overview.StringResources.C)
        illustration.setImageResource(overview.DrawableResources.v)
        title.setText(overview.StringResources.B)
        message.setText(overview.StringResources.A)
        loginBtn.setText(overview.StringResources.z)
    }

    /**
     * The screen has nothing to draw, so any view state it receives throws IllegalStateException;
     * the presenter's only action is declared to emit no state.
     */
    override fun accept(viewState: NotAuthOverviewViewState): Nothing =
        throw IllegalStateException("No view state to render")

    override fun observeLoginClicks(): o_2<Unit> = ViewClickObservable(loginBtn)

}
