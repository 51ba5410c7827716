/*
 * Android screen for signed-out users. It binds its root, toolbar, illustration, title, message
 * and login button by view id and fills them with fixed resources in setupViews. It exposes login
 * button clicks as an observable. There is no view state to render, so accept always throws.
 */
package app.notauth

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.common.BaseView
import app.loading.bindView
import com.jakewharton.rxbinding3.view.clicks
import app.services.ColorIds
import app.services.DrawableIds
import app.services.ResourceIds
import app.services.ViewIds
import io.reactivex.Observable

class NotAuthServicesScreen : BaseView(), NotAuthServicesView {

  /**
   * Each delegated property resolves its view through bindView with the given id when read, so
   * reads belong after the layout exists, as in setupViews.
   */
  private val rootLayout by bindView<View>(ViewIds.ROOT_VIEW)
  private val toolbar by bindView<Toolbar>(ViewIds.TOOLBAR)
  private val illustration by bindView<ImageView>(ViewIds.ILLUSTRATION)
  private val title by bindView<TextView>(ViewIds.TITLE)
  private val message by bindView<TextView>(ViewIds.MESSAGE)
  private val loginBtn by bindView<Button>(ViewIds.LOGIN_BTN)

  override fun setupViews() {
    rootLayout.setBackgroundResource(ColorIds.BACKGROUND)
    toolbar.setTitle(ResourceIds.TOOLBAR_TITLE)
    illustration.setImageResource(DrawableIds.ILLUSTRATION)
    title.setText(ResourceIds.TITLE)
    message.setText(ResourceIds.MESSAGE)
    loginBtn.setText(ResourceIds.LOGIN_BTN_TEXT)
  }

  /**
   * Emits Unit for each login button click; the presenter turns these into login requests.
   */
  override fun observeLoginClicks(): Observable<Unit> =
    loginBtn.clicks()

  /**
   * Declared as Nothing because error always throws IllegalStateException, so no view state may
   * ever be sent to this screen.
   */
  override fun accept(viewState: NotAuthServicesViewState): Nothing {
    error("No view state to render")
  }
}
