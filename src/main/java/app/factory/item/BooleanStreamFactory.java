/*
 * Builds a BooleanStream from a BiometricStatusPreferenceNode and a StreamProvider of Boolean
 * observables. get() resolves both providers on every call and produces a new BooleanStream each
 * time. BooleanStream is also the type that ItemSetFactory takes as its input.
 */
package app.factory.item;

import dagger.internal.Factory;

import io.reactivex.Observable;

import biometric.flow.BiometricStatusPreferenceNode;

import app.router.StreamProvider;

import javax.inject.Provider;

public final class BooleanStreamFactory implements Factory<BooleanStream> {
  public final Provider<BiometricStatusPreferenceNode> clockProvider;

  public final Provider<StreamProvider<Observable<Boolean>>> flagProvider;

  public BooleanStreamFactory(Provider<BiometricStatusPreferenceNode> clockProvider,
      Provider<StreamProvider<Observable<Boolean>>> flagProvider) {
    this.clockProvider = clockProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public BooleanStream get() {
    // The StreamProvider itself is passed in, not an Observable obtained from it, so get() creates
    // no stream and subscribes to nothing.
    return newInstance(clockProvider.get(), flagProvider.get());
  }

  public static BooleanStreamFactory create(Provider<BiometricStatusPreferenceNode> clockProvider,
      Provider<StreamProvider<Observable<Boolean>>> flagProvider) {
    return new BooleanStreamFactory(clockProvider, flagProvider);
  }

  public static BooleanStream newInstance(BiometricStatusPreferenceNode clock,
      StreamProvider<Observable<Boolean>> flag) {
    return new BooleanStream(clock, flag);
  }
}
