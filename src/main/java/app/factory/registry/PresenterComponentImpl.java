package app.factory.registry;

import app.architect.PresenterFactory;
import app.common.ViewListener;
import app.common.ViewManager;
import app.provider.core.EmptyFactory;
import app.provider.core.HandlerFactory;
import app.provider.core.InputDialogScreen;
import app.provider.core.InputDialogView;
import app.provider.core.InputInformation;
import app.provider.core.SessionFactory;
import app.session.MessageView;
import com.belleto.mobile.business.input.InputDialogInteractorImpl;
import functional.util.Optional;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * The input dialog's component ({@link PresenterComponent}: InputDialogBuilder builds it), written
 * by hand in the form that Dagger generates: InputDialogInteractorImpl over the prefilled text,
 * which hands the confirmed text (or the cancel) to the listener; InputDialogPresenter with the
 * dialog's texts and the bottom sheet (InputDialogBottomSheet, layout form_view) that it shows;
 * its router InputDialogScreen. Each build makes a new component.
 */
public final class PresenterComponentImpl implements PresenterComponent {
  private final InputDialogScreen router;

  private PresenterComponentImpl(Builder builder) {
    InputDialogInteractorImpl interactor =
        new InputDialogInteractorImpl(builder.optionalText, builder.messageView);
    Provider<Map<Class<?>, PresenterFactory>> presenters = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(InputDialogView.class,
            SessionFactory.newInstance(interactor, builder.inputInformation));
    Provider<Set<ViewListener>> views =
        () -> Collections.<ViewListener>singleton(EmptyFactory.newInstance());
    this.router = HandlerFactory.newInstance(interactor,
        RegistryFactory.newInstance(presenters.get(), views), builder.viewManager.get());
  }

  @Override
  public InputDialogScreen getState() {
    return router;
  }

  /** The builder that InputDialogBuilder builds through; each build makes a new component. */
  public static final class Builder implements PresenterComponent.Builder {
    private final Provider<ViewManager> viewManager;

    private MessageView messageView;

    private Optional<String> optionalText;

    private InputInformation inputInformation;

    public Builder(Provider<ViewManager> viewManager) {
      this.viewManager = viewManager;
    }

    @Override
    public PresenterComponent.Builder withMessageView(MessageView messageView) {
      this.messageView = messageView;
      return this;
    }

    @Override
    public PresenterComponent.Builder withOptionalText(Optional<String> optionalText) {
      this.optionalText = optionalText;
      return this;
    }

    @Override
    public PresenterComponent.Builder withInputInformation(InputInformation inputInformation) {
      this.inputInformation = inputInformation;
      return this;
    }

    @Override
    public PresenterComponent build() {
      if (messageView == null || optionalText == null || inputInformation == null) {
        throw new IllegalStateException("The listener, the prefilled text and the texts must be set");
      }
      return new PresenterComponentImpl(this);
    }
  }
}
