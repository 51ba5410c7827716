package app.promotion;

import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.feature3.FeatureRepository;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.overview.promotion.DraleZoInteractorFactory;
import app.router.ResultMapper;
import com.belleto.mobile.business.overview.plugins.promotion.DraleZoInteractorImpl;
import dagger.internal.DoubleCheck;
import dralezo.FeaturePromotionController;
import dralezo.FeaturePromotionPresenter;
import dralezo.FeaturePromotionViewState;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import prilaren.Plugin;
import prilaren.PluginRegistry;
import zendano.FeaturePromotionStream;

/**
 * The overview's feature promotion card ({@link PromotionFeature}: FeaturePromotionBuilder builds it for
 * the overview's list), written by hand in the form that Dagger generates for a subcomponent of
 * the overview: DraleZoInteractorImpl over the app's promotion requests (FeaturePromotionStream), its
 * router FeaturePromotionController and FeaturePromotionPresenter, whose card (FeaturePromotionViewImpl) shows the oldest
 * request until it is acted on or dismissed.
 */
public final class PromotionFeatureImpl implements PromotionFeature {
  private final Provider<DraleZoInteractorImpl> interactorProvider;

  private final Provider<FeaturePromotionController> routerProvider;

  private final Provider<FeaturePromotionPresenter> presenterProvider;

  private PromotionFeatureImpl(Builder builder) {
    Parent parent = builder.parent;
    this.interactorProvider = DoubleCheck.provider(() -> DraleZoInteractorFactory.newInstance(
        parent.featureRepository.get(), parent.featurePromotionStream.get(),
        new PluginRegistry(parent.promotions.get()), parent.selectedCustomer.get(),
        parent.pegaOffersAvailable.get()));
    this.routerProvider = DoubleCheck.provider(
        () -> new FeaturePromotionController(interactorProvider.get(), parent.viewManager.get()));
    this.presenterProvider = DoubleCheck.provider(
        () -> new FeaturePromotionPresenter(interactorProvider.get(), builder.store));
  }

  @Override
  public FeaturePromotionController getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(
        FeaturePromotionViewState.class, PromotionModule.INSTANCE.createPromotionCard());
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * What the card takes from the customer's scope: the features already promoted, the app's
   * promotion requests, the selected customer, whether the bank's own offers take the overview's
   * place for that customer, the view manager, and the promotions that ask for the card (the
   * interactor's plug-ins).
   */
  public static final class Parent {
    final Provider<FeatureRepository> featureRepository;

    final Provider<? extends FeaturePromotionStream> featurePromotionStream;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<ResultMapper<String, Observable<Boolean>>> pegaOffersAvailable;

    final Provider<ViewManager> viewManager;

    final Provider<Set<Plugin>> promotions;

    public Parent(Provider<FeatureRepository> featureRepository,
        Provider<? extends FeaturePromotionStream> featurePromotionStream, Provider<SelectedCustomer> selectedCustomer,
        Provider<ResultMapper<String, Observable<Boolean>>> pegaOffersAvailable,
        Provider<ViewManager> viewManager, Provider<Set<Plugin>> promotions) {
      this.featureRepository = featureRepository;
      this.featurePromotionStream = featurePromotionStream;
      this.selectedCustomer = selectedCustomer;
      this.pegaOffersAvailable = pegaOffersAvailable;
      this.viewManager = viewManager;
      this.promotions = promotions;
    }
  }

  public static final class Builder implements PromotionFeature.PromotionFeatureBuilder {
    private final Parent parent;

    private ListPluginViewStateStore store;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public PromotionFeature.PromotionFeatureBuilder withConfig(ListPluginViewStateStore config) {
      this.store = config;
      return this;
    }

    @Override
    public PromotionFeature build() {
      return new PromotionFeatureImpl(this);
    }
  }
}
