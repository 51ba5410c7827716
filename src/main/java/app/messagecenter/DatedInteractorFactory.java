/*
 * Builds NotificationRepository instances for injection, giving each one a MessageCenterService
 * and a Kotlin Function0 that yields a Date.
 */
package app.messagecenter;

import kotlin.jvm.functions.Function0;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Date;

public final class DatedInteractorFactory implements Factory<NotificationRepository> {
  public final Provider<MessageCenterService> interactorProvider;

  /**
   * This provider supplies the function itself, not a Date. The factory never invokes it, so the
   * repository decides when the time is read.
   */
  public final Provider<Function0<Date>> dateProvider;

  public DatedInteractorFactory(Provider<MessageCenterService> interactorProvider,
      Provider<Function0<Date>> dateProvider) {
    this.interactorProvider = interactorProvider;
    this.dateProvider = dateProvider;
  }

  public static DatedInteractorFactory create(
      Provider<MessageCenterService> interactorProvider,
      Provider<Function0<Date>> dateProvider) {
    return new DatedInteractorFactory(interactorProvider, dateProvider);
  }

  public static NotificationRepository newInstance(MessageCenterService interactor,
      Function0<Date> date) {
    return new NotificationRepository(interactor, date);
  }

  @Override
  public NotificationRepository get() {
    // Both providers are read on each call, the service first.
    return newInstance(interactorProvider.get(), dateProvider.get());
  }
}
