package app.authentication.login;

import b40.o_2;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import a40.d_2;
import app.factories.authentication.AuthenticationStatusLabel;
import f50.a_2;
import kotlin.Unit;
import functional.util.Optional;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Builds a new LoginState on each get().
 */
public final class LoginStateFactory implements d_2<LoginState> {
    public final a_2<Optional<String>> methodsProvider;
    public final a_2<List<LoginMethod>> resultProvider;
    public final a_2<Optional<AuthenticationStatusLabel>> stateProvider;
    public final a_2<Function1<String, String>> stringProvider;
    public final a_2<o_2<Unit>> pairProvider;

    /**
     * Constructor parameter order differs from field declaration order. get() and create() rely on
     * the constructor order.
     */
    public LoginStateFactory(a_2<o_2<Unit>> provider, a_2<Function1<String, String>> provider2, a_2<Optional<String>> provider3, a_2<List<LoginMethod>> provider4, a_2<Optional<AuthenticationStatusLabel>> provider5) {
        this.pairProvider = provider;
        this.stringProvider = provider2;
        this.methodsProvider = provider3;
        this.resultProvider = provider4;
        this.stateProvider = provider5;
    }

    public static LoginStateFactory create(a_2<o_2<Unit>> provider, a_2<Function1<String, String>> provider2, a_2<Optional<String>> provider3, a_2<List<LoginMethod>> provider4, a_2<Optional<AuthenticationStatusLabel>> provider5) {
        return new LoginStateFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The second parameter takes the provider itself rather than a resolved value, unlike the
     * other four.
     */
    public static LoginState newInstance(o_2<Unit> pair, a_2<Function1<String, String>> authViewModel, Optional<String> emitterList, List<LoginMethod> optional, Optional<AuthenticationStatusLabel> payloadRef) {
        return new LoginState(pair, authViewModel, emitterList, optional, payloadRef);
    }

    @Override
    public LoginState get() {
        // stringProvider is passed unresolved, matching newInstance's signature. The other four
        // providers are resolved here.
        return newInstance(this.pairProvider.get(), this.stringProvider, this.methodsProvider.get(), this.resultProvider.get(), this.stateProvider.get());
    }
}
