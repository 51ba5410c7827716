/*
 * Produces OverviewStatementNodeBuilder objects. Each get() call takes one
 * StatementComponent.Builder from the stored provider and passes it to the node builder's
 * constructor through newInstance().
 */
package app.overview6;

import dagger.internal.Factory;
import javax.inject.Provider;
import statement.StatementComponent;

public final class ViewModelFactory implements Factory<OverviewStatementNodeBuilder> {
  public final Provider<StatementComponent.Builder> provider;

  public ViewModelFactory(Provider<StatementComponent.Builder> provider) {
    this.provider = provider;
  }

  public static ViewModelFactory create(Provider<StatementComponent.Builder> provider) {
    return new ViewModelFactory(provider);
  }

  public static OverviewStatementNodeBuilder newInstance(StatementComponent.Builder builder) {
    return new OverviewStatementNodeBuilder(builder);
  }

  @Override
  public OverviewStatementNodeBuilder get() {
    // A new node builder on every call; the provider decides whether the component builder is
    // shared.
    return newInstance(provider.get());
  }
}
