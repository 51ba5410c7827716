/*
 * Supplies an AgreementsNodeBuilder to Dagger by wrapping the MPosAgreementsComponentFactory from
 * its single provider. get() resolves that provider on every call and passes the result to
 * newInstance, so each call returns a new builder.
 */
package agreements;

import dagger.internal.Factory;

import javax.inject.Provider;

import feature.briraro.MPosAgreementsComponent;

public final class CoreServiceFactory implements Factory<AgreementsNodeBuilder> {
  public final Provider<MPosAgreementsComponent.MPosAgreementsComponentFactory> provider;

  public CoreServiceFactory(
      Provider<MPosAgreementsComponent.MPosAgreementsComponentFactory> provider) {
    this.provider = provider;
  }

  public static CoreServiceFactory create(
      Provider<MPosAgreementsComponent.MPosAgreementsComponentFactory> provider) {
    return new CoreServiceFactory(provider);
  }

  public static AgreementsNodeBuilder newInstance(
      MPosAgreementsComponent.MPosAgreementsComponentFactory componentFactory) {
    return new AgreementsNodeBuilder(componentFactory);
  }

  @Override
  public AgreementsNodeBuilder get() {
    // The provider is read only here, not at construction, so this factory can be created before
    // the component factory can be produced.
    return newInstance(provider.get());
  }
}
