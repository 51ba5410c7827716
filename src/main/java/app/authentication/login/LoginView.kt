/*
 * Renders LoginViewState onto a tab strip and a pager that listeners in both directions keep in
 * step. onViewCreated must run before accept: it sets up snackbars, hides the forms of unlisted
 * methods and adds the tabs. Each accept may move the pager and report it through observeRender.
 * It then locks or unlocks page changes and sets the explanation.
 */
package app.authentication.login

import android.view.View
import android.widget.TextView
import app.common.BaseView
import app.common2.ViewStateHelper
import app.factories.authentication.AuthenticationStatusLabel
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.bindView
import com.belleto.mobile.business.authentication.login.LoginMethod
import com.belleto.mobile.core.ui.widget.ToggleableSwipingViewPager
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import lv.belleto.mobile.R

/**
 * The login screen's view (view_login): one tab and one pager page a login method, in the order
 * of [loginMethods]; the pages are the method forms of the layout, which their own views bind.
 * The state's login method is shown until the first render is reported, after which the user
 * chooses; while a login runs the pages can't be changed. Messages show as snackbars.
 */
open class LoginView(
    private val loginMethods: List<LoginMethod>,
    private val backClicks: Observable<Unit>
) : BaseView(), LoginViewContract, SnackbarHost {

    private val tabs: TabLayout by bindView(R.id.login_method_tabs)
    private val pager: ToggleableSwipingViewPager by bindView(R.id.login_methods_pager)
    private val explanationView: TextView by bindView(R.id.login_explanation)

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var snackbarRenderer: SnackbarController

    private val renders = PublishRelay.create<Unit>()
    private val messageDismissClicks = PublishRelay.create<Unit>()

    override fun onViewCreated() {
        // The dismiss action is registered with the view's disposables, so the snackbar is
        // dismissed when those are disposed. Action clicks are forwarded to messageDismissClicks.
        SnackbarController(rootView).also {
            addDisposable(Disposables.fromAction(it::dismissSnackbar))
            addDisposable(it.observeActionClicks().subscribe(messageDismissClicks))
            snackbarRenderer = it
        }

        // Only the forms of the listed methods take part; the others stay out of the pager.
        for (index in 0 until pager.childCount) {
            val page = pager.getChildAt(index)
            // Pages are matched by view id. For example, methods [PIN, SMART_ID] leave the
            // biometric, Mobile-ID and calculator forms GONE.
            page.visibility = if (loginMethods.any { pageId(it) == page.id }) View.VISIBLE else View.GONE
        }
        // With three methods the limit is 3. An empty list still gets 1, because the limit can't
        // be 0.
        pager.offscreenPageLimit = maxOf(1, loginMethods.size)
        pager.adapter = LoginMethodsPagerAdapter(loginMethods)
        // tabTitle throws for UNKNOWN, so loginMethods must not contain it when the view is
        // created.
        loginMethods.forEach { tabs.addTab(tabs.newTab().setText(tabTitle(it))) }
        // A selected tab moves the pager, and the page listener below selects the matching tab
        // back.
        tabs.addOnTabSelectedListener(TabSelectionListener(pager))
        pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        // Tabs are still added for a single method, but the strip is hidden because there is no
        // choice to make.
        tabs.visibility = if (loginMethods.size > 1) View.VISIBLE else View.GONE
    }

    override fun accept(viewState: LoginViewState) {
        // indexOf gives -1 for a method that isn't listed; the pager then stays where it is and no
        // render is reported.
        val index = loginMethods.indexOf(viewState.loginMethod)
        if (viewState.isLoginMethodChangingEnabled && index >= 0) {
            pager.setCurrentItem(index, false)
            renders.accept(Unit)
        }
        pager.swipingEnabled = viewState.isPageChangingAllowed
        // Tab clicks are locked together with swiping, so neither route can change the page when
        // isPageChangingAllowed is false.
        for (tabIndex in 0 until tabs.tabCount) {
            tabs.getTabAt(tabIndex)?.view?.isClickable = viewState.isPageChangingAllowed
        }

        // The state's explanation wins. With none, or an empty Optional, the subclass default is
        // shown, such as LoginState's status label.
        showExplanation(viewState.explanation?.getOrNull() ?: defaultExplanation())

        ViewStateHelper.showViewState(this, context, viewState)
    }

    /** What the explanation shows while the login gives none of its own. */
    protected open fun defaultExplanation(): AuthenticationStatusLabel? = null

    protected fun showExplanation(label: AuthenticationStatusLabel?) {
        // TextLabel prefers its message and falls back to its title; IconAndTitleLabel shows only
        // its title text.
        val explanation = when (label) {
            is AuthenticationStatusLabel.TextLabel -> label.getMessage(context.resources) ?: label.getTitle(context.resources)
            is AuthenticationStatusLabel.IconAndTitleLabel -> label.titleRes?.let(context::getString)
            null -> null
        }
        explanationView.text = explanation
        // Null or empty text hides the view so it takes no space.
        explanationView.visibility = if (explanation.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * This view's forgot-password, login and cancel streams never emit.
     */
    override fun observeForgotPassword(): Observable<Unit> = Observable.never()

    override fun observeLoginClicks(): Observable<Unit> = Observable.never()

    override fun observeCancelClicks(): Observable<Unit> = Observable.never()

    override fun observeRender(): Observable<Unit> = renders

    override fun observeMessageDismissClicks(): Observable<Unit> = messageDismissClicks

    override fun observeBackClicks(): Observable<Unit> = backClicks

    /**
     * Maps each method to its form's id in view_login. The when is exhaustive, so a new
     * LoginMethod won't compile until it is mapped here and in tabTitle.
     */
    private fun pageId(loginMethod: LoginMethod): Int = when (loginMethod) {
        LoginMethod.BIOMETRICS -> R.id.login_biometric_layout
        LoginMethod.PIN -> R.id.login_pin_layout
        LoginMethod.SMART_ID -> R.id.login_smart_id_layout
        LoginMethod.MOBILE_ID -> R.id.login_mobile_id_layout
        LoginMethod.PIN_CALCULATOR -> R.id.login_pin_calculator_layout
        LoginMethod.UNKNOWN -> View.NO_ID
    }

    private fun tabTitle(loginMethod: LoginMethod): Int = when (loginMethod) {
        LoginMethod.BIOMETRICS -> R.string.login_method_biometrics
        LoginMethod.PIN -> R.string.login_method_pin
        LoginMethod.SMART_ID -> R.string.login_method_smart_id
        LoginMethod.MOBILE_ID -> R.string.login_method_mobile_id
        LoginMethod.PIN_CALCULATOR -> R.string.login_method_pin_calculator
        LoginMethod.UNKNOWN -> throw IllegalStateException("No tab for login method ${loginMethod.name}")
    }
}
