/*
 * Produces a PegaOfferAvailability from a ResultMapper typed on PegaOfferInput and an o_2 of a
 * PegaOffer list. get() reads the stored provider once per call, and newInstance passes that
 * mapper to the constructor, giving a new object each time.
 */
package app.pega2;

import dagger.internal.Factory;

import app.router.ResultMapper;

import b40.o_2;

import java.util.List;

public final class ActionListFactory implements Factory<PegaOfferAvailability> {
    public final javax.inject.Provider<ResultMapper<PegaOfferInput, o_2<List<PegaOffer>>>> actionsProvider;

    public ActionListFactory(javax.inject.Provider<ResultMapper<PegaOfferInput, o_2<List<PegaOffer>>>> actionsProvider) {
        this.actionsProvider = actionsProvider;
    }

    public static ActionListFactory create(javax.inject.Provider<ResultMapper<PegaOfferInput, o_2<List<PegaOffer>>>> actionsProvider) {
        return new ActionListFactory(actionsProvider);
    }

    public static PegaOfferAvailability newInstance(ResultMapper<PegaOfferInput, o_2<List<PegaOffer>>> actions) {
        return new PegaOfferAvailability(actions);
    }

    @Override
    public PegaOfferAvailability get() {
        // The mapper is fetched on every call, so each availability object receives whatever
        // instance the provider returns at that moment.
        return newInstance(actionsProvider.get());
    }
}
