/*
 * Counts OnboardingTourDetails entries: get() resolves the list at call time, passes it to
 * HandlerModule.count and boxes the int result.
 */
package app.di.handlers;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

import onboarding2.OnboardingTourDetails;

public final class ItemCountFactory implements Factory<Integer> {
    public final Provider<List<OnboardingTourDetails>> itemsProvider;

    public ItemCountFactory(Provider<List<OnboardingTourDetails>> itemsProvider) {
        this.itemsProvider = itemsProvider;
    }

    public static ItemCountFactory create(Provider<List<OnboardingTourDetails>> itemsProvider) {
        return new ItemCountFactory(itemsProvider);
    }

    public static int countItems(List<OnboardingTourDetails> items) {
        return HandlerModule.count(items);
    }

    /**
     * The int from countItems is autoboxed; a primitive cannot be null, so no null check applies
     * here.
     */
    @Override
    public Integer get() {
        return countItems(this.itemsProvider.get());
    }
}
