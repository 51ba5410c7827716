/*
 * Creates a SavingWithdrawBuilder from the SavingWithdrawComponent.SavingWithdrawComponentBuilder
 * that the stored provider returns when get() is called.
 */
package prinevik;

import dagger.internal.Factory;
import data.injection.SavingWithdrawComponent;
import javax.inject.Provider;

public final class ViewFactory implements Factory<SavingWithdrawBuilder> {
  public final Provider<SavingWithdrawComponent.SavingWithdrawComponentBuilder> source;

  public ViewFactory(
      Provider<SavingWithdrawComponent.SavingWithdrawComponentBuilder> source) {
    this.source = source;
  }

  public static ViewFactory create(
      Provider<SavingWithdrawComponent.SavingWithdrawComponentBuilder> source) {
    return new ViewFactory(source);
  }

  public static SavingWithdrawBuilder newInstance(
      SavingWithdrawComponent.SavingWithdrawComponentBuilder source) {
    return new SavingWithdrawBuilder(source);
  }

  @Override
  public SavingWithdrawBuilder get() {
    // Each call resolves the component builder again and wraps it in a new SavingWithdrawBuilder,
    // so callers never share one instance through this factory.
    return newInstance(source.get());
  }
}
