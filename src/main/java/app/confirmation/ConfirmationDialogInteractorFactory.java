/*
 * Creates a ConfirmationDialogInteractorImpl on each get() from a Flow provider and a String
 * provider, passing resources and then message through newInstance to the constructor.
 */
package app.confirmation;

import dagger.internal.Factory;

import com.belleto.mobile.business.general.confirmation.ConfirmationDialogInteractorImpl;

import javax.inject.Provider;

public final class ConfirmationDialogInteractorFactory implements Factory<ConfirmationDialogInteractorImpl> {
  public final Provider<Flow> resources;

  public final Provider<String> message;

  public ConfirmationDialogInteractorFactory(Provider<Flow> resources,
      Provider<String> message) {
    this.resources = resources;
    this.message = message;
  }

  public static ConfirmationDialogInteractorFactory create(Provider<Flow> resources,
      Provider<String> message) {
    return new ConfirmationDialogInteractorFactory(resources, message);
  }

   /**
    * Can be called directly when both values are at hand. The two arguments go straight to the
    * constructor in the same order.
    */
   public static ConfirmationDialogInteractorImpl newInstance(Flow resources, String message) {
    return new ConfirmationDialogInteractorImpl(resources, message);
  }

  @Override
  public ConfirmationDialogInteractorImpl get() {
    return newInstance(resources.get(), message.get());
  }
}
