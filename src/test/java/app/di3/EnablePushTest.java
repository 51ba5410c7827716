package app.di3;

import static org.junit.Assert.assertEquals;

import app.di.providers3.ComposedModuleFactory;
import app.di.providers3.PageCacheFactory;
import app.di.providers3.ServiceOrderingApi;
import app.di.providers3.ServiceOrderingRepository;
import app.factories.authentication.BankSession;
import app.factories.core3.ProfileInteractorFactory;
import app.factories.search.PushRepository;
import app.factories.search.SearchInteractorFactory;
import app.factories.search.SearchStateFactory;
import app.router.StreamProvider;
import com.belleto.mobile.business.push.PushNotificationStatus;
import functional.util.QueryResult;
import io.reactivex.Single;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2, the push onboarding's activation: on a device registered at the bank, enabling push
 * sends the device's new push key to the bank and, once the bank has activated it, stores the
 * push service as enabled; disabling it at the bank stores it as disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class EnablePushTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void enablingOrdersPushAtTheBankAndStoresItAndDisablingStoresItDisabled() {
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        PushRepository push = component.pushRepositoryProvider.get();
        ServiceOrderingRepository ordering = ComposedModuleFactory.newInstance(
                BankSession.signIn().api(ServiceOrderingApi.class), component.systemPushMessageRepositoryProvider.get(),
                component.cryptoServiceProvider.get(), component.deviceRepositoryProvider.get(),
                component.moshiProvider.get(), PageCacheFactory.newInstance(component.appPreferencesProvider.get()));
        ProfileInteractorFactory.newInstance(ordering, push, component.deviceRepositoryProvider.get())
                .execute().blockingGet();

        StreamProvider<Single<String>> mobileAppId = new StreamProvider<>() {
            @Override public Single<String> invoke() {
                return ordering.observeMobileAppId().J();
            }
        };
        QueryResult enabled = SearchInteractorFactory.newInstance(push, component.cryptoServiceProvider.get(), ordering,
                mobileAppId).invoke().blockingGet();
        assertEquals(QueryResult.QuerySuccess.INSTANCE, enabled);
        assertEquals(PushNotificationStatus.ENABLED, push.getPushServiceState().blockingGet());

        SearchStateFactory.newInstance(push, ordering, mobileAppId).invoke().blockingGet();
        assertEquals(PushNotificationStatus.DISABLED, push.getPushServiceState().blockingGet());
    }
}
