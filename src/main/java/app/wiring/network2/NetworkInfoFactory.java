/*
 * Creates ForceInformPresenter objects around an InformUserPresenter obtained from a provider. The
 * provider is captured at construction but queried only inside get(), which passes the result to
 * newInstance. newInstance can also be called directly with an existing InformUserPresenter.
 */
package app.wiring.network2;

import dagger.internal.Factory;
import app.inform.InformUserPresenter;
import javax.inject.Provider;

public final class NetworkInfoFactory implements Factory<ForceInformPresenter> {
  public final Provider<InformUserPresenter> informUserPresenterProvider;

  public NetworkInfoFactory(Provider<InformUserPresenter> informUserPresenterProvider) {
    this.informUserPresenterProvider = informUserPresenterProvider;
  }

  @Override
  public ForceInformPresenter get() {
    return newInstance(informUserPresenterProvider.get());
  }

  public static NetworkInfoFactory create(Provider<InformUserPresenter> informUserPresenterProvider) {
    return new NetworkInfoFactory(informUserPresenterProvider);
  }

  public static ForceInformPresenter newInstance(InformUserPresenter informUserPresenter) {
    return new ForceInformPresenter(informUserPresenter);
  }
}
