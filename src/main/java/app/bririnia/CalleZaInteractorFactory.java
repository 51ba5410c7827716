/*
 * Acts as a Factory for CalleZaInteractorImpl by combining two providers, one for the String
 * passed as pin and one for the MessageView passed as challenge.
 */
package app.bririnia;

import dagger.internal.Factory;

import com.belleto.mobile.business.transfer.payment.calleza.CalleZaInteractorImpl;

import javax.inject.Provider;

/**
 * Each get() creates a new CalleZaInteractorImpl from the current pin string and MessageView.
 * No value is kept between calls.
 */
public final class CalleZaInteractorFactory implements Factory<CalleZaInteractorImpl> {
  /**
   * Whatever String this yields goes to newInstance with no check here.
   */
  public final Provider<String> pinProvider;

  public final Provider<MessageView> challengeProvider;

  public CalleZaInteractorFactory(Provider<String> pinProvider,
      Provider<MessageView> challengeProvider) {
    this.pinProvider = pinProvider;
    this.challengeProvider = challengeProvider;
  }

  public static CalleZaInteractorFactory create(Provider<String> pinProvider,
      Provider<MessageView> challengeProvider) {
    return new CalleZaInteractorFactory(pinProvider, challengeProvider);
  }

  public static CalleZaInteractorImpl newInstance(String pin, MessageView challenge) {
    return new CalleZaInteractorImpl(pin, challenge);
  }

  @Override
  public CalleZaInteractorImpl get() {
    // pinProvider is read before challengeProvider, matching the constructor's argument order. An
    // exception from either provider propagates, and no interactor is built.
    return newInstance(pinProvider.get(), challengeProvider.get());
  }
}
