/*
 * Builds AppPreferences for Dagger from a String-to-String Kotlin function, a GooglePayRepository
 * and an Optional<String>. Unlike the other two inputs, the function's provider is handed over
 * without being resolved, so AppPreferences receives the Provider object itself rather than a
 * function instance.
 */
package injection.primary;

import functional.util.Optional;

public final class StoreProviderFactory implements dagger.internal.Factory<AppPreferences> {
    public final javax.inject.Provider<kotlin.jvm.functions.Function1<String, String>> provider;
    public final javax.inject.Provider<GooglePayRepository> secondProvider;
    public final javax.inject.Provider<Optional<String>> thirdProvider;

    public StoreProviderFactory(javax.inject.Provider<kotlin.jvm.functions.Function1<String, String>> provider, javax.inject.Provider<GooglePayRepository> provider2, javax.inject.Provider<Optional<String>> provider3) {
        this.provider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public AppPreferences get() {
        // Only secondProvider and thirdProvider are resolved here. The first argument is the
        // stored provider, passed without calling get, to match newInstance's Provider parameter.
        return newInstance(provider, secondProvider.get(), thirdProvider.get());
    }

    public static StoreProviderFactory create(javax.inject.Provider<kotlin.jvm.functions.Function1<String, String>> provider, javax.inject.Provider<GooglePayRepository> provider2, javax.inject.Provider<Optional<String>> provider3) {
        return new StoreProviderFactory(provider, provider2, provider3);
    }

    public static AppPreferences newInstance(javax.inject.Provider<kotlin.jvm.functions.Function1<String, String>> provider, GooglePayRepository googlePayRepository, Optional<String> optional) {
        return new AppPreferences(provider, googlePayRepository, optional);
    }
}
