package categories;

import app.architect.Router;
import app.common.ViewManager;
import app.locale.LanguageRepository;
import app.zenrivia.PfmCategoriesInteractorFactory;
import app.zenrivia.SplitCategoriesSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prilaren.PluginHost;

/**
 * The implementation of {@link CategoriesNodeComponent}, written by hand in the form that Dagger
 * generates for a subcomponent: PfmCategoriesInteractorImpl (through PfmCategoriesInteractorFactory)
 * over the app's language and the PFM categories' repository, which fetches the categories of each
 * language that has none stored, and the node with no view that it routes.
 */
public final class CategoriesNodeComponentImpl implements CategoriesNodeComponent {
  private final Router router;

  private CategoriesNodeComponentImpl(Builder builder) {
    this.router = new CategoriesNode(PfmCategoriesInteractorFactory.newInstance(
        builder.languageRepository.get(), builder.categories.get()), builder.viewManager.get());
  }

  @Override
  public Router getRouter() {
    return router;
  }

  public static final class Builder implements CategoriesNodeComponent.Builder {
    private final Provider<LanguageRepository> languageRepository;

    private final Provider<SplitCategoriesSource> categories;

    private final Provider<ViewManager> viewManager;

    private PluginHost listener;

    public Builder(Provider<LanguageRepository> languageRepository,
        Provider<SplitCategoriesSource> categories, Provider<ViewManager> viewManager) {
      this.languageRepository = languageRepository;
      this.categories = categories;
      this.viewManager = viewManager;
    }

    @Override
    public Builder listener(PluginHost listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public CategoriesNodeComponent build() {
      Preconditions.checkBuilderRequirement(listener, PluginHost.class);
      return new CategoriesNodeComponentImpl(this);
    }
  }
}
