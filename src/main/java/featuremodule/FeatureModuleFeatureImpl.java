package featuremodule;

import account.selection.AccountService;
import android.app.Application;
import app.common.ViewManager;
import app.di.dispatch.RegistryComponent;
import app.di.dispatch.RegistryComponentImpl;
import app.factories.core3.SelectedCustomer;
import app.factory.pipeline.ModuleComponent;
import app.history.HistoryConfigFactory;
import app.overview4.OverviewInteractorFactory;
import app.setup.SetupComponent;
import app.setup.SetupComponentImpl;
import app.torbetro.OverviewRetryNodeBuilder;
import com.belleto.mobile.business.overview.OverviewInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import overview.OverviewRootNode;
import simpleScreen.ClientFactory;

/**
 * The overview feature's component ({@link FeatureModuleFeature}), written by hand in the form
 * that Dagger generates for a subcomponent. Its state is the overview's root
 * ({@link OverviewRootNode}, driven by OverviewInteractorImpl): it fetches the selected customer's
 * accounts when none are stored, and shows the loading screen meanwhile, the retry screen when the
 * fetch fails or finds no account, and the combined overview once accounts are there. The
 * navigation's "feature_overview" item builds it through {@link overview.OverviewNodeBuilder}.
 */
public final class FeatureModuleFeatureImpl implements FeatureModuleFeature {
  private final javax.inject.Provider<OverviewRootNode> overviewRootNodeProvider;

  private FeatureModuleFeatureImpl(Builder builder) {
    javax.inject.Provider<OverviewInteractorImpl> overviewInteractorImplProvider = scoped(
        OverviewInteractorFactory.create(builder.accountServiceProvider::get,
            builder.selectedCustomerProvider::get));
    Application application = builder.application;
    javax.inject.Provider<ViewManager> viewManagerProvider = builder.viewManagerProvider;
    ModuleComponent.Builder combinedBuilder = builder.combinedBuilder;
    SetupComponent.SetupComponentFactory loadingBuilder =
        new SetupComponentImpl.Factory(viewManagerProvider::get);
    RegistryComponent.RegistryComponentBuilder retryBuilder =
        new RegistryComponentImpl.Builder(viewManagerProvider::get);
    this.overviewRootNodeProvider = scoped(() -> new OverviewRootNode(
        application,
        HistoryConfigFactory.newInstance(combinedBuilder),
        ClientFactory.newInstance(loadingBuilder),
        new OverviewRetryNodeBuilder(retryBuilder),
        overviewInteractorImplProvider.get(),
        overviewInteractorImplProvider.get(),
        viewManagerProvider.get()));
  }

  private static <T> javax.inject.Provider<T> scoped(javax.inject.Provider<? extends T> delegate) {
    javax.inject.Provider<? extends T> doubleCheck = DoubleCheck.provider(delegate);
    return doubleCheck::get;
  }

  @Override
  public OverviewRootNode getState() {
    return overviewRootNodeProvider.get();
  }

  /**
   * Takes what the customer's scope provides (the application, the view manager, the account
   * service and the selected customer) and the combined overview's builder; the loading and retry
   * screens are this component's own.
   */
  public static final class Builder implements FeatureModuleFeature.Builder {
    private final Application application;

    private final javax.inject.Provider<ViewManager> viewManagerProvider;

    private final javax.inject.Provider<AccountService> accountServiceProvider;

    private final javax.inject.Provider<SelectedCustomer> selectedCustomerProvider;

    private final ModuleComponent.Builder combinedBuilder;

    public Builder(Application application, javax.inject.Provider<ViewManager> viewManagerProvider,
        javax.inject.Provider<AccountService> accountServiceProvider,
        javax.inject.Provider<SelectedCustomer> selectedCustomerProvider, ModuleComponent.Builder combinedBuilder) {
      this.application = Preconditions.checkNotNull(application);
      this.viewManagerProvider = Preconditions.checkNotNull(viewManagerProvider);
      this.accountServiceProvider = Preconditions.checkNotNull(accountServiceProvider);
      this.selectedCustomerProvider = Preconditions.checkNotNull(selectedCustomerProvider);
      this.combinedBuilder = Preconditions.checkNotNull(combinedBuilder);
    }

    @Override
    public FeatureModuleFeature build() {
      return new FeatureModuleFeatureImpl(this);
    }
  }
}
