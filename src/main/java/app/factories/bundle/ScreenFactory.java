/*
 * Creates SavingMethodsPresenter instances from an OverviewSavingMethodsView and a
 * ListPluginViewStateStore. The two providers are stored at construction and resolved on every
 * get(). newInstance passes the values in that order to the presenter constructor.
 */
package app.factories.bundle;

import dagger.internal.Factory;
import app.listplugin.ListPluginViewStateStore;
import app.overview.savingmethods.OverviewSavingMethodsView;
import javax.inject.Provider;

public final class ScreenFactory implements Factory<SavingMethodsPresenter> {
  public final Provider<OverviewSavingMethodsView> sourceProvider;

  public final Provider<ListPluginViewStateStore> settingsProvider;

  public ScreenFactory(Provider<OverviewSavingMethodsView> sourceProvider,
      Provider<ListPluginViewStateStore> settingsProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SavingMethodsPresenter get() {
    return newInstance(sourceProvider.get(), settingsProvider.get());
  }

  public static ScreenFactory create(Provider<OverviewSavingMethodsView> sourceProvider,
      Provider<ListPluginViewStateStore> settingsProvider) {
    return new ScreenFactory(sourceProvider, settingsProvider);
  }

  /**
   * The store parameter is named displayModeStore here. It is the ListPluginViewStateStore taken
   * from settingsProvider.
   */
  public static SavingMethodsPresenter newInstance(OverviewSavingMethodsView view,
      ListPluginViewStateStore displayModeStore) {
    return new SavingMethodsPresenter(view, displayModeStore);
  }
}
