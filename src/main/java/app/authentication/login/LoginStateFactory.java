/*
 * Dagger factory that assembles a new LoginState on each get() from five providers. Four are
 * resolved at call time: the o_2<Unit>, the Optional<String>, the List<LoginMethod> and the
 * Optional<AuthenticationStatusLabel>. The Function1<String, String> provider is passed through
 * unresolved, so any resolving of it happens inside LoginState.
 */
package app.authentication.login;

import b40.o_2;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import dagger.internal.Factory;
import app.factories.authentication.AuthenticationStatusLabel;
import javax.inject.Provider;
import kotlin.Unit;
import functional.util.Optional;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class LoginStateFactory implements Factory<LoginState> {
    public final Provider<Optional<String>> methodsProvider;
    public final Provider<List<LoginMethod>> resultProvider;
    public final Provider<Optional<AuthenticationStatusLabel>> stateProvider;
    public final Provider<Function1<String, String>> stringProvider;
    public final Provider<o_2<Unit>> pairProvider;

    /**
     * Fields are set by position, not by field order: provider fills pairProvider, provider2
     * stringProvider, provider3 methodsProvider, provider4 resultProvider and provider5
     * stateProvider; create() forwards in the same order.
     */
    public LoginStateFactory(Provider<o_2<Unit>> provider, Provider<Function1<String, String>> provider2, Provider<Optional<String>> provider3, Provider<List<LoginMethod>> provider4, Provider<Optional<AuthenticationStatusLabel>> provider5) {
        this.pairProvider = provider;
        this.stringProvider = provider2;
        this.methodsProvider = provider3;
        this.resultProvider = provider4;
        this.stateProvider = provider5;
    }

    public static LoginStateFactory create(Provider<o_2<Unit>> provider, Provider<Function1<String, String>> provider2, Provider<Optional<String>> provider3, Provider<List<LoginMethod>> provider4, Provider<Optional<AuthenticationStatusLabel>> provider5) {
        return new LoginStateFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The second argument is the Provider itself, not a resolved function. The parameter names do
     * not match their types, so go by position and type when changing this signature.
     */
    public static LoginState newInstance(o_2<Unit> pair, Provider<Function1<String, String>> authViewModel, Optional<String> emitterList, List<LoginMethod> optional, Optional<AuthenticationStatusLabel> payloadRef) {
        return new LoginState(pair, authViewModel, emitterList, optional, payloadRef);
    }

    @Override
    public LoginState get() {
        // The argument order must match LoginState's constructor: the o_2 value, the function
        // provider, the Optional<String>, the method list, then the status label.
        return newInstance(this.pairProvider.get(), this.stringProvider, this.methodsProvider.get(), this.resultProvider.get(), this.stateProvider.get());
    }
}
