/*
 * Turns a CardsView from its provider into a new ChangeLanguagePresenter on every get call. The
 * constructor or create stores the provider without checks, and newInstance builds a presenter
 * directly from a given CardsView.
 */
package app.accounts.factory;

import dagger.internal.Factory;

import app.factories.language.CardsView;

import javax.inject.Provider;

public final class SummaryFactory implements Factory<ChangeLanguagePresenter> {
    public final Provider<CardsView> provider;

    public SummaryFactory(Provider<CardsView> provider2) {
        this.provider = provider2;
    }

    public static SummaryFactory create(Provider<CardsView> provider2) {
        return new SummaryFactory(provider2);
    }

    public static ChangeLanguagePresenter newInstance(CardsView cardsView) {
        return new ChangeLanguagePresenter(cardsView);
    }

    @Override
    public ChangeLanguagePresenter get() {
        return newInstance(this.provider.get());
    }
}
