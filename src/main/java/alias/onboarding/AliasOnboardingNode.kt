/*
 * Routes alias onboarding between four child screens: loading, error options, phone number
 * verification and alias introduction. Each show method first looks at the current children and
 * acts only when none is of the type checked for that screen. In that case it builds the child
 * router from its builder with a fixed listener and hands it to attachOnlyChildNow. So calling the
 * same show method again while its child is present leaves that child as it is.
 */
package alias.onboarding

import app.alias2.AliasOnboardingScreen
import app.architect.Router
import app.common.ViewManager
import app.factories.alias.LifecycleObserver
import app.factories.alias.ScreenView
import app.factory.onboarding.BaseScreen
import app.factory.onboarding.LogOutCallback
import app.notifications.NotificationCallback
import app.notifications.NotificationView
import app.phoneverification.PhoneNumberVerificationNodeBuilder
import app.router.RouterInteractor
import app.settings2.OnboardingLoadingNodeBuilder
import app.wiring.cache.OnboardingErrorNodeBuilder
import alias2.AliasPromotionNodeBuilder
import navigation.BackListener
import navigation.NavigationScreen
import functional.util.Either

class AliasOnboardingNode(
    private val onboardingLoadingBuilder: OnboardingLoadingNodeBuilder,
    private val onboardingErrorHandlerBuilder: OnboardingErrorNodeBuilder,
    private val phoneNumberVerificationBuilder: PhoneNumberVerificationNodeBuilder,
    private val aliasIntroBuilder: AliasPromotionNodeBuilder,
    private val onboardingLoadingListener: LogOutCallback,
    private val onboardingErrorHandlerListener: NotificationCallback,
    private val phoneNumberVerificationListener: BackListener,
    private val aliasIntroListener: LifecycleObserver,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), AliasOnboardingScreen {

    /**
     * Skipped entirely if any child is a NavigationScreen; otherwise the phone number verification
     * router is built with its listener and passed to attachOnlyChildNow.
     */
    override fun showSuccess() = withChildren { childScreens ->
        childScreens
            .takeIf { children -> children.none { child -> child is NavigationScreen} }
            ?.let { attachOnlyChildNow(this@AliasOnboardingNode, phoneNumberVerificationBuilder.withListener(phoneNumberVerificationListener).getRouter()) }
    }

    /**
     * The phone number goes into the builder only when a router is built. A later call with
     * another number, while a ScreenView child exists, does not reach the existing screen.
     */
    override fun showAlias(phoneNumber: String) = withChildren { childScreens ->
        childScreens
            .takeIf { children -> children.none { child -> child is ScreenView} }
            ?.let {
                attachOnlyChildNow(
                    this@AliasOnboardingNode,
                    aliasIntroBuilder
                        .setPhoneNumber(phoneNumber)
                        .setListener(aliasIntroListener)
                        .getRouter()
                )
            }
    }

    /**
     * The loading router is wired to the log-out callback and is attached only when no BaseScreen
     * child is present.
     */
    override fun showLoading() = withChildren { childScreens ->
        childScreens
            .takeIf { children -> children.none { child -> child is BaseScreen} }
            ?.let { attachOnlyChildNow(this@AliasOnboardingNode, onboardingLoadingBuilder.withListener(onboardingLoadingListener).getRouter()) }
    }

    /**
     * The result is wrapped in AliasOnboardingErrorInformation, which turns it into the message
     * text. For example, a Right holding only blank lines still shows the default alias error
     * message.
     */
    override fun showAliasOptions(error: Either<Throwable, List<String>>) = withChildren { childScreens ->
        childScreens
            .takeIf { children -> children.none { child -> child is NotificationView} }
            ?.let {
                attachOnlyChildNow(
                    this@AliasOnboardingNode,
                    onboardingErrorHandlerBuilder
                        .setInformation(AliasOnboardingErrorInformation(error))
                        .setListener(onboardingErrorHandlerListener)
                        .getRouter()
                )
            }
    }
}
