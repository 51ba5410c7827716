package app.settings3;

import history.search.SearchHistoryComponent;

public final class SettingsFactory implements a40.d_2<SearchHistoryBuilder> {
    public final f50.a_2<SearchHistoryComponent.Builder> builderProvider;

    public SettingsFactory(f50.a_2<SearchHistoryComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static SettingsFactory create(f50.a_2<SearchHistoryComponent.Builder> builderProvider) {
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
