/*
 * Supplies DefaultAccountPresenter instances for injection, pairing the account default state
 * preference interactor with the list plug-in's view state store. Both come from providers that
 * are read only inside get(). The static create and newInstance let hand-written components use
 * the same path.
 */
package obnetor;

import dagger.internal.Factory;

import obnetor.DefaultAccountPreferenceInteractor;
import app.overview.obnetor.DefaultAccountPresenter;

import app.listplugin.ListPluginViewStateStore;

/**
 * Builds a new DefaultAccountPresenter on every get() from a preference interactor and a view
 * state store.
 */
public final class DefaultAccountPresenterFactory implements Factory<DefaultAccountPresenter> {
  public final javax.inject.Provider<DefaultAccountPreferenceInteractor> source;

  public final javax.inject.Provider<ListPluginViewStateStore> secondSource;

  public DefaultAccountPresenterFactory(final javax.inject.Provider<DefaultAccountPreferenceInteractor> source,
      final javax.inject.Provider<ListPluginViewStateStore> secondSource) {
    this.source = source;
    this.secondSource = secondSource;
  }

  public static DefaultAccountPresenterFactory create(
      final javax.inject.Provider<DefaultAccountPreferenceInteractor> source,
      final javax.inject.Provider<ListPluginViewStateStore> secondSource) {
    return new DefaultAccountPresenterFactory(source, secondSource);
  }

  public static DefaultAccountPresenter newInstance(
      final DefaultAccountPreferenceInteractor preferenceInteractor,
      final ListPluginViewStateStore viewStateStore) {
    // The interactor goes first and the store second, and get() passes source and then
    // secondSource in that order.
    return new DefaultAccountPresenter(preferenceInteractor, viewStateStore);
  }

  @Override
  public DefaultAccountPresenter get() {
    return newInstance(source.get(), secondSource.get());
  }
}
