/*
 * Builds NotAuthenticatedInteractorImpl objects from a FeatureRepository, a
 * CustomerProfileRepository, a StreamProvider of o_2<PreferredLoginMethod> and a PluginRegistry.
 * The constructor or create() keeps the four providers as given. They are only resolved when get()
 * runs, after which newInstance() passes the results in the same order to the interactor's
 * constructor. A new interactor is constructed on each get() call.
 */
package app.di.notauth;

import dagger.internal.Factory;

import com.belleto.mobile.business.authentication.login.PreferredLoginMethod;
import com.belleto.mobile.business.authentication.notauth.NotAuthenticatedInteractorImpl;

import javax.inject.Provider;

import app.feature3.FeatureRepository;

import app.factories.core3.CustomerProfileRepository;

import app.router.StreamProvider;

import b40.o_2;

import prilaren.PluginRegistry;

public final class NotAuthenticatedInteractorFactory implements Factory<NotAuthenticatedInteractorImpl> {
  public final Provider<FeatureRepository> firstProvider;

  public final Provider<CustomerProfileRepository> secondProvider;

  /**
   * The nested generic type has to match exactly, because Java generics are invariant: a
   * StreamProvider with any other type argument cannot be supplied through this field.
   */
  public final Provider<StreamProvider<o_2<PreferredLoginMethod>>> thirdProvider;

  public final Provider<PluginRegistry> fourthProvider;

  public NotAuthenticatedInteractorFactory(Provider<FeatureRepository> firstProvider,
      Provider<CustomerProfileRepository> secondProvider,
      Provider<StreamProvider<o_2<PreferredLoginMethod>>> thirdProvider,
      Provider<PluginRegistry> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static NotAuthenticatedInteractorFactory create(Provider<FeatureRepository> firstProvider,
      Provider<CustomerProfileRepository> secondProvider,
      Provider<StreamProvider<o_2<PreferredLoginMethod>>> thirdProvider,
      Provider<PluginRegistry> fourthProvider) {
    return new NotAuthenticatedInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static NotAuthenticatedInteractorImpl newInstance(
      FeatureRepository featureRepository, CustomerProfileRepository customerProfileRepository,
      StreamProvider<o_2<PreferredLoginMethod>> streamProvider,
      PluginRegistry pluginRegistry) {
    return new NotAuthenticatedInteractorImpl(featureRepository, customerProfileRepository, streamProvider, pluginRegistry);
  }

  @Override
  public NotAuthenticatedInteractorImpl get() {
    // Resolution runs left to right. If any provider throws, the remaining ones are skipped and no
    // interactor is built.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
