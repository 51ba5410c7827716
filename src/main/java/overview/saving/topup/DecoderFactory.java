package overview.saving.topup;

import a40.d_2;

import app.standingorder2.StandingOrderOverviewActions;

import f50.a_2;

/**
 * Builds a new RegularTopupPresenter on every get(). The actions callback is read from the source
 * at call time.
 */
public final class DecoderFactory implements d_2<RegularTopupPresenter> {
    public final a_2<StandingOrderOverviewActions> source;

    public DecoderFactory(a_2<StandingOrderOverviewActions> source) {
        this.source = source;
    }

    public static DecoderFactory create(a_2<StandingOrderOverviewActions> source) {
        return new DecoderFactory(source);
    }

    public static RegularTopupPresenter newInstance(StandingOrderOverviewActions callback) {
        return new RegularTopupPresenter(callback);
    }

    @Override
    public RegularTopupPresenter get() {
        return newInstance(source.get());
    }
}
