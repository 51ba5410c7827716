/*
 * Builds a UserPropertiesPresenter from a PromotionView. create() stores the provider, and get()
 * resolves it and delegates to of(), which calls the presenter constructor directly.
 */
package app.di.checks;

import dagger.internal.Factory;
import app.obdelin.di.PromotionView;
import javax.inject.Provider;

public final class UserPropertiesPresenterFactory implements Factory<UserPropertiesPresenter> {
    /**
     * The presenter takes a PromotionView, not a UserPropertiesView, and this provider is its only
     * dependency.
     */
    public final Provider<PromotionView> provider;

    public UserPropertiesPresenterFactory(Provider<PromotionView> provider) {
        this.provider = provider;
    }

    public static UserPropertiesPresenterFactory create(Provider<PromotionView> provider) {
        return new UserPropertiesPresenterFactory(provider);
    }

    public static UserPropertiesPresenter of(PromotionView promotionView) {
        return new UserPropertiesPresenter(promotionView);
    }

    @Override
    public UserPropertiesPresenter get() {
        return of(this.provider.get());
    }
}
