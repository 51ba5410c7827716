package obnetor;

import a40.d_2;

import obnetor.ObneTorPreferenceInteractor;
import app.overview.obnetor.ObneTorPresenter;

import app.listplugin.ListPluginViewStateStore;

/**
 * Builds a new ObneTorPresenter on every get() from a preference interactor and a view
 * state store.
 */
public final class ObneTorPresenterFactory implements d_2<ObneTorPresenter> {
  public final f50.a_2<ObneTorPreferenceInteractor> source;

  public final f50.a_2<ListPluginViewStateStore> secondSource;

  public ObneTorPresenterFactory(final f50.a_2<ObneTorPreferenceInteractor> source,
      final f50.a_2<ListPluginViewStateStore> secondSource) {
    this.source = source;
    this.secondSource = secondSource;
  }

  public static ObneTorPresenterFactory create(
      final f50.a_2<ObneTorPreferenceInteractor> source,
      final f50.a_2<ListPluginViewStateStore> secondSource) {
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
