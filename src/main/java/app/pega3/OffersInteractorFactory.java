/*
 * Produces OffersInteractorImpl objects for injection from five providers, covering the Pega
 * repository, the selected customer, an offers mapper, a touchpoint and a container type. The
 * class stores only the providers, so each get() resolves all five again and calls the constructor
 * through newInstance. Both create and the constructor yield an independent factory with no shared
 * state.
 */
package app.pega3;

import app.factories.core3.SelectedCustomer;

import app.pega2.PegaOffer;

import app.pega2.PegaOfferInput;

import app.pega2.PegaRepository;

import io.reactivex.Observable;

import com.belleto.mobile.business.pega.PegaContainerType;
import com.belleto.mobile.business.pega.PegaTouchpoint;
import com.belleto.mobile.business.pega.offers.OffersInteractorImpl;

import dagger.internal.Factory;

import app.router.ResultMapper;

import javax.inject.Provider;

import java.util.List;

public final class OffersInteractorFactory implements Factory<OffersInteractorImpl> {
  public final Provider<PegaRepository> sessionProvider;

  public final Provider<SelectedCustomer> balanceProvider;

  /**
   * Supplies the mapper that turns a PegaOfferInput into an Observable of PegaOffer lists. The
   * factory passes the mapper on without calling it or subscribing to anything.
   */
  public final Provider<ResultMapper<PegaOfferInput, Observable<List<PegaOffer>>>> offersProvider;

  public final Provider<PegaTouchpoint> touchpointProvider;

  /**
   * The touchpoint and container type are resolved like every other dependency, once per get()
   * call, and are not fixed when the factory is created.
   */
  public final Provider<PegaContainerType> containerTypeProvider;

  public OffersInteractorFactory(Provider<PegaRepository> sessionProvider,
      Provider<SelectedCustomer> balanceProvider,
      Provider<ResultMapper<PegaOfferInput, Observable<List<PegaOffer>>>> offersProvider,
      Provider<PegaTouchpoint> touchpointProvider,
      Provider<PegaContainerType> containerTypeProvider) {
    this.sessionProvider = sessionProvider;
    this.balanceProvider = balanceProvider;
    this.offersProvider = offersProvider;
    this.touchpointProvider = touchpointProvider;
    this.containerTypeProvider = containerTypeProvider;
  }

  public static OffersInteractorFactory create(
      Provider<PegaRepository> sessionProvider,
      Provider<SelectedCustomer> balanceProvider,
      Provider<ResultMapper<PegaOfferInput, Observable<List<PegaOffer>>>> offersProvider,
      Provider<PegaTouchpoint> touchpointProvider,
      Provider<PegaContainerType> containerTypeProvider) {
    return new OffersInteractorFactory(sessionProvider, balanceProvider, offersProvider, touchpointProvider, containerTypeProvider);
  }

  /**
   * Static, so a caller holding all five values can build the interactor without providers.
   * Arguments go to the constructor in the same positional order as the parameters.
   */
  public static OffersInteractorImpl newInstance(PegaRepository session, SelectedCustomer balance,
      ResultMapper<PegaOfferInput, Observable<List<PegaOffer>>> offers,
      PegaTouchpoint touchpoint, PegaContainerType containerType) {
    return new OffersInteractorImpl(session, balance, offers, touchpoint, containerType);
  }

  @Override
  public OffersInteractorImpl get() {
    // Providers are called in field order. One that throws stops construction before the
    // constructor runs, and the providers after it are never queried.
    return newInstance(sessionProvider.get(), balanceProvider.get(), offersProvider.get(), touchpointProvider.get(), containerTypeProvider.get());
  }
}
