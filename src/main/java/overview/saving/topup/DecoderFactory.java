/*
 * Creates a RegularTopupPresenter. get() reads StandingOrderOverviewActions from the stored
 * provider and passes it to newInstance, which constructs the presenter with it as the callback.
 */
package overview.saving.topup;

import dagger.internal.Factory;

import app.standingorder2.StandingOrderOverviewActions;

import javax.inject.Provider;

public final class DecoderFactory implements Factory<RegularTopupPresenter> {
    public final Provider<StandingOrderOverviewActions> source;

    public DecoderFactory(Provider<StandingOrderOverviewActions> source) {
        this.source = source;
    }

    public static DecoderFactory create(Provider<StandingOrderOverviewActions> source) {
        return new DecoderFactory(source);
    }

    public static RegularTopupPresenter newInstance(StandingOrderOverviewActions callback) {
        return new RegularTopupPresenter(callback);
    }

    @Override
    public RegularTopupPresenter get() {
        // Each call reads the provider again and returns a new presenter.
        return newInstance(source.get());
    }
}
