/*
 * Renders the services screen, made of a toolbar, a pull-to-refresh wrapper and a plugin list,
 * from view states pushed into accept. setupView must run before accept or observeMessageActions,
 * because it creates the lateinit snackbar controller that both use. Refresh swipes and snackbar
 * action clicks go out as streams for the presenter. Emissions for the services key scroll the
 * list to the top.
 */
package app.services

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.BaseView
import app.flow.AuthenticationNodeLoader
import app.listplugin.ListPluginHost
import app.listplugin.PluginPresenter
import app.listplugin.SnackbarAction
import app.listplugin.ViewHolderFactory
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import io.reactivex.rxkotlin.subscribeBy
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.belleto.mobile.app.plugins.listplugin.ListPluginRecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import lv.belleto.mobile.R

class ServicesFragment(
  private val navigationItemReselectStream: AuthenticationNodeLoader,
  override val views: Map<Class<*>, ViewHolderFactory<*, *>>,
  override val presenters: List<PluginPresenter>
) : BaseView(), ServicesView, ListPluginHost, SnackbarHost {

  private val toolbar by bindView<Toolbar>(R.id.services_toolbar)

  private val refreshView by bindView<SwipeRefreshLayout>(R.id.services_refresh)

  private val pluginList by bindView<ListPluginRecyclerView>(R.id.services_plugin_list)

  override val recyclerView: ListPluginRecyclerView
    get() = pluginList

  override lateinit var snackbarRenderer: SnackbarController

  override fun setupView() {
    // The controller is created first so later steps can use it; disposing the view's disposables
    // dismisses any open snackbar.
    snackbarRenderer = SnackbarController(requireView()).also {
      addDisposable(Disposables.fromAction(it::dismissSnackbar))
    }

    // toInt truncates the halved offset, so an offset of 75 becomes 37.
    refreshView.apply {
      setColorSchemeResources(R.color.services_refresh_primary, R.color.services_refresh_secondary)
      // Halve the spinner's default start and end offsets
      setProgressViewOffset(
        true,
        (progressViewStartOffset * 0.5F).toInt(),
        (progressViewEndOffset * 0.5F).toInt()
      )
    }

    setupDefaults()

    toolbar.elevateOnRecyclerScroll(pluginList)

    // The key matches ServicesFeature.key, and each emission scrolls the plugin list back to the
    // top.
    addDisposable(
      navigationItemReselectStream
        .loadAuthenticationNode("feature_services")
        .subscribeBy(
          onNext = { pluginList.scrollToTop() }
        )
    )
  }

  /**
   * A null pluginStates leaves the list as last rendered. The refresher is re-enabled on every
   * state. dismissSnackbar runs when there is no message or when showIn yields null.
   */
  override fun accept(viewState: ServicesViewState) {
    with(viewState) {
      pluginStates?.let {
        pluginList.render(it)
      }

      refreshView.apply {
        isRefreshing = loading
        isEnabled = true
      }

      message?.showIn(this@ServicesFragment, context)
        ?: snackbarRenderer.dismissSnackbar()
    }
  }

  override fun observeRefreshRequests(): Observable<Unit> {
    return refreshView.refreshes()
  }

  /**
   * ofType lets only SnackbarAction clicks through and drops every other type.
   */
  override fun observeMessageActions(): Observable<SnackbarAction> {
    return snackbarRenderer.actionClickStream
      .ofType(SnackbarAction::class.java)
  }
}
