/*
 * Dagger factory that assembles an OrderCardInteractorImpl from a CardsRepository2, a Reloadable
 * and a SelectedCustomer, pulling one value from each provider per get.
 */
package app.navigation2;

import app.cards.CardsRepository2;
import app.factories.core3.SelectedCustomer;
import dagger.internal.Factory;
import com.belleto.mobile.business.cards.order.OrderCardInteractorImpl;
import javax.inject.Provider;

public final class OrderCardInteractorFactory implements Factory<OrderCardInteractorImpl> {
  public final Provider<CardsRepository2> cardsProvider;

  public final Provider<Reloadable> requestProvider;

  public final Provider<SelectedCustomer> mapperProvider;

  public OrderCardInteractorFactory(Provider<CardsRepository2> cardsProvider,
      Provider<Reloadable> requestProvider, Provider<SelectedCustomer> mapperProvider) {
    this.cardsProvider = cardsProvider;
    this.requestProvider = requestProvider;
    this.mapperProvider = mapperProvider;
  }

  public static OrderCardInteractorFactory create(Provider<CardsRepository2> cardsProvider,
      Provider<Reloadable> requestProvider, Provider<SelectedCustomer> mapperProvider) {
    return new OrderCardInteractorFactory(cardsProvider, requestProvider, mapperProvider);
  }

  /**
   * Builds the interactor directly from ready objects, without any providers; arguments pass
   * through unchanged, with no null checks.
   */
  public static OrderCardInteractorImpl newInstance(CardsRepository2 cards, Reloadable reloadable,
      SelectedCustomer customer) {
    return new OrderCardInteractorImpl(cards, reloadable, customer);
  }

  @Override
  public OrderCardInteractorImpl get() {
    // Java evaluates arguments left to right, so the cards provider is asked first, then the
    // reloadable, then the customer.
    return newInstance(cardsProvider.get(), requestProvider.get(), mapperProvider.get());
  }
}
