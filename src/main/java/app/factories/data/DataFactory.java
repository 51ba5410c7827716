/*
 * Supplies ClearDataPreferenceNodeBuilder instances: get() asks the stored provider for a
 * ClearDataComponent builder and passes it to newInstance, which wraps it in a new node builder;
 * create is a static alias for the constructor.
 */
package app.factories.data;

import cleardata.ClearDataComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataFactory implements Factory<ClearDataPreferenceNodeBuilder> {
  public final Provider<ClearDataComponent.ClearDataComponentBuilder> builderProvider;

  public DataFactory(Provider<ClearDataComponent.ClearDataComponentBuilder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public ClearDataPreferenceNodeBuilder get() {
    return newInstance(builderProvider.get());
  }

  public static DataFactory create(
      Provider<ClearDataComponent.ClearDataComponentBuilder> builderProvider) {
    return new DataFactory(builderProvider);
  }

  /**
   * Usable without a provider when the component builder is already in hand.
   */
  public static ClearDataPreferenceNodeBuilder newInstance(
      ClearDataComponent.ClearDataComponentBuilder builder) {
    return new ClearDataPreferenceNodeBuilder(builder);
  }
}
