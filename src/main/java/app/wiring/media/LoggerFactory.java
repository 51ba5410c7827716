/*
 * Factory for SibilantSuffixRemover with no dependencies: create() returns the single factory held
 * by LoggerHolder, initialized when that holder class is first used, and get() constructs a fresh
 * remover on each call.
 */
package app.wiring.media;

import dagger.internal.Factory;

public final class LoggerFactory implements Factory<SibilantSuffixRemover> {
  public static LoggerFactory create() {
    return LoggerHolder.getInstance();
  }

  public static SibilantSuffixRemover newInstance() {
    return new SibilantSuffixRemover();
  }

  @Override
  public SibilantSuffixRemover get() {
    return newInstance();
  }

  public static final class LoggerHolder {
    public static final LoggerFactory INSTANCE = new LoggerFactory();

    public static LoggerFactory getInstance() {
      return INSTANCE;
    }
  }
}
