package app.pega2;

import a40.d_2;

import app.router.ResultMapper;

import b40.o_2;

import java.util.List;

/**
 * Produces a PegaOfferAvailability on each get() call, passing it a mapper from PegaOfferInput to
 * a wrapped list of PegaOffer values.
 */
public final class ActionListFactory implements d_2<PegaOfferAvailability> {
    public final f50.a_2<ResultMapper<PegaOfferInput, o_2<List<PegaOffer>>>> actionsProvider;

    public ActionListFactory(f50.a_2<ResultMapper<PegaOfferInput, o_2<List<PegaOffer>>>> actionsProvider) {
        this.actionsProvider = actionsProvider;
    }

    public static ActionListFactory create(f50.a_2<ResultMapper<PegaOfferInput, o_2<List<PegaOffer>>>> actionsProvider) {
        return new ActionListFactory(actionsProvider);
    }

    public static PegaOfferAvailability newInstance(ResultMapper<PegaOfferInput, o_2<List<PegaOffer>>> actions) {
        return new PegaOfferAvailability(actions);
    }

    @Override
    public PegaOfferAvailability get() {
        return newInstance(actionsProvider.get());
    }
}
