/*
 * Supplies the DecoratorSink set from ValidatorModule.provideSinks, which takes no arguments, so
 * the factory has no fields. create() returns the single InstanceHolder instance, built lazily,
 * and each get() calls the module again and rejects a null result.
 */
package app.factory.validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.analytics2.DecoratorSink;

import java.util.Set;

public final class ValidatorSetFactory implements Factory<Set<DecoratorSink>> {
  @Override
  public Set<DecoratorSink> get() {
    return provideValidators();
  }

  public static ValidatorSetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Set<DecoratorSink> provideValidators() {
    return Preconditions.checkNotNullFromProvides(ValidatorModule.provideSinks());
  }

  public static final class InstanceHolder {
    public static final ValidatorSetFactory INSTANCE = new ValidatorSetFactory();

    public static ValidatorSetFactory getInstance() {
      return INSTANCE;
    }
  }
}
