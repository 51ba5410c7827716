package app.settings3;

import history.search.SearchHistoryComponent;

public final class SettingsFactory implements dagger.internal.Factory<SearchHistoryBuilder> {
    public final javax.inject.Provider<SearchHistoryComponent.Builder> builderProvider;

    public SettingsFactory(javax.inject.Provider<SearchHistoryComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static SettingsFactory create(javax.inject.Provider<SearchHistoryComponent.Builder> builderProvider) {
        return new SettingsFactory(builderProvider);
    }

    public static SearchHistoryBuilder newInstance(SearchHistoryComponent.Builder builder) {
        return new SearchHistoryBuilder(builder);
    }

    @Override
    public SearchHistoryBuilder get() {
        // Each call fetches a SearchHistoryComponent.Builder anew and wraps it in a new
        // SearchHistoryBuilder. No instance is retained between calls.
        return newInstance(this.builderProvider.get());
    }
}
