package obnetor;

import dagger.internal.Factory;

import obnetor.ObneTorPreferenceInteractor;
import app.overview.obnetor.ObneTorPresenter;

import app.listplugin.ListPluginViewStateStore;

/**
 * Builds a new ObneTorPresenter on every get() from a preference interactor and a view
 * state store.
 */
public final class ObneTorPresenterFactory implements Factory<ObneTorPresenter> {
  public final javax.inject.Provider<ObneTorPreferenceInteractor> source;

  public final javax.inject.Provider<ListPluginViewStateStore> secondSource;

  public ObneTorPresenterFactory(final javax.inject.Provider<ObneTorPreferenceInteractor> source,
      final javax.inject.Provider<ListPluginViewStateStore> secondSource) {
    this.source = source;
    this.secondSource = secondSource;
  }

  public static ObneTorPresenterFactory create(
      final javax.inject.Provider<ObneTorPreferenceInteractor> source,
      final javax.inject.Provider<ListPluginViewStateStore> secondSource) {
    return new ObneTorPresenterFactory(source, secondSource);
  }

  public static ObneTorPresenter newInstance(
      final ObneTorPreferenceInteractor preferenceInteractor,
      final ListPluginViewStateStore viewStateStore) {
    return new ObneTorPresenter(preferenceInteractor, viewStateStore);
  }

  @Override
  public ObneTorPresenter get() {
    // Arguments are evaluated left to right, so the preference interactor is fetched before the
    // store.
    return newInstance(source.get(), secondSource.get());
  }
}
