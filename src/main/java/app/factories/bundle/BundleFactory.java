/*
 * Builds a SavingMethodsNodeBuilder from a provider of SavingMethodsComponent.Builder. get()
 * resolves the builder, and newInstance passes it to the node builder's constructor.
 */
package app.factories.bundle;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BundleFactory implements Factory<SavingMethodsNodeBuilder> {
  public final Provider<savingmethodscomponent.SavingMethodsComponent.Builder> source;

  public BundleFactory(Provider<savingmethodscomponent.SavingMethodsComponent.Builder> source) {
    this.source = source;
  }

  /**
   * No result is cached. Each call resolves the provider and constructs a new node builder.
   */
  @Override
  public SavingMethodsNodeBuilder get() {
    return newInstance(source.get());
  }

  public static BundleFactory create(Provider<savingmethodscomponent.SavingMethodsComponent.Builder> source) {
    return new BundleFactory(source);
  }

  public static SavingMethodsNodeBuilder newInstance(savingmethodscomponent.SavingMethodsComponent.Builder component) {
    return new SavingMethodsNodeBuilder(component);
  }
}
