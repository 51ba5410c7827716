/*
 * Builds the user data preference's node once per component. The builder insists on a navigator,
 * then the constructor sets up two lazy, memoised providers: one interactor made from the stored
 * privacy choice, the data clearing stream and that navigator, and one confirmation node that
 * takes that interactor. Nothing is built until getState is first called. From then on every call
 * returns the same node, and the node and its dialog share one interactor. The interactor provider
 * is assigned first because the node's lambda reads it when it runs.
 */
package userdata;

import app.cleardata.ClearDataConfirmationNode;
import app.common.ViewManager;
import app.overview.nodes.NodeView;
import app.privacy2.UserPrivacyPreferenceInteractorFactory;
import app.router.StreamProvider;
import com.belleto.mobile.business.privacy.preference.UserPrivacyPreferenceInteractorImpl;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import privacy.UserPrivacyRepository;

/**
 * The user data saving preference's component, written in the form of Dagger's generated
 * subcomponents: one interactor (the stored choice, the app's data clearing, the preferences'
 * navigator) is both the node's interactor and its confirmation dialog's listener.
 */
public final class UserDataComponentImpl implements UserDataComponent {
  private final Provider<UserPrivacyPreferenceInteractorImpl> interactorProvider;

  private final Provider<ClearDataConfirmationNode> routerProvider;

  private UserDataComponentImpl(final Parent parent, NodeView navigator) {
    // DoubleCheck memoises the interactor for this component, so both interactorProvider.get()
    // calls in the node's lambda return one instance. InstanceFactory wraps the navigator because
    // the factory takes providers only.
    this.interactorProvider = DoubleCheck.provider(UserPrivacyPreferenceInteractorFactory.create(
        parent.userPrivacyRepositoryProvider, parent.clearAppDataProvider, InstanceFactory.create(navigator)));
    // The lambda runs on the first getState only. The dialog builder gets the view manager's
    // provider rather than an instance, so it resolves the view manager itself when a dialog is
    // built.
    this.routerProvider = DoubleCheck.provider(() -> new ClearDataConfirmationNode(
        new ConfirmationDialogBuilder(new ConfirmationDialogComponentImpl.Builder(parent.viewManagerProvider)),
        interactorProvider.get(), interactorProvider.get(), parent.viewManagerProvider.get()));
  }

  @Override
  public ClearDataConfirmationNode getState() {
    return routerProvider.get();
  }

  /** What the component takes from the one that builds it. */
  public static final class Parent {
    final Provider<UserPrivacyRepository> userPrivacyRepositoryProvider;

    final Provider<StreamProvider<b40.b_2>> clearAppDataProvider;

    final Provider<ViewManager> viewManagerProvider;

    public Parent(Provider<UserPrivacyRepository> userPrivacyRepositoryProvider,
        Provider<StreamProvider<b40.b_2>> clearAppDataProvider, Provider<ViewManager> viewManagerProvider) {
      this.userPrivacyRepositoryProvider = userPrivacyRepositoryProvider;
      this.clearAppDataProvider = clearAppDataProvider;
      this.viewManagerProvider = viewManagerProvider;
    }
  }

  public static final class Builder implements UserDataComponent.Builder {
    private final Parent parent;

    private NodeView navigator;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder withNavigator(NodeView navigator) {
      // A null navigator is rejected here at once, so build can fail only when withNavigator was
      // never called.
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public UserDataComponent build() {
      // Throws IllegalStateException naming NodeView when the navigator was never set.
      Preconditions.checkBuilderRequirement(navigator, NodeView.class);
      return new UserDataComponentImpl(parent, navigator);
    }
  }
}
