/*
 * Creates an AgreementsPresenter for Dagger from a PreferenceStorage and a
 * ListPluginViewStateStore. get() resolves firstProvider, then secondProvider, and passes both to
 * newInstance, which calls the presenter constructor, so every call yields a new presenter.
 */
package agreements;

import dagger.internal.Factory;

import javax.inject.Provider;

import storage.PreferenceStorage;

import app.listplugin.ListPluginViewStateStore;

public final class CoreServiceWithDependenciesFactory implements Factory<AgreementsPresenter> {
  /**
   * firstProvider supplies the PreferenceStorage and secondProvider the ListPluginViewStateStore;
   * neither is resolved until get() runs.
   */
  public final Provider<PreferenceStorage> firstProvider;

  public final Provider<ListPluginViewStateStore> secondProvider;

  public CoreServiceWithDependenciesFactory(Provider<PreferenceStorage> firstProvider,
      Provider<ListPluginViewStateStore> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static CoreServiceWithDependenciesFactory create(Provider<PreferenceStorage> firstProvider,
      Provider<ListPluginViewStateStore> secondProvider) {
    return new CoreServiceWithDependenciesFactory(firstProvider, secondProvider);
  }

  public static AgreementsPresenter newInstance(PreferenceStorage preferenceStorage,
      ListPluginViewStateStore listPluginViewStateStore) {
    return new AgreementsPresenter(preferenceStorage, listPluginViewStateStore);
  }

  @Override
  public AgreementsPresenter get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
