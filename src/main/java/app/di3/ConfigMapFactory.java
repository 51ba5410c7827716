/*
 * Dagger factory that assembles a String-to-String function on each get() from three providers. It
 * passes their values to the static configMap, which forwards them to
 * AppProviders.provideTranslator and rejects a null result. Unlike the sibling factories, the
 * static builder here is named configMap rather than newInstance, so direct callers must use that
 * name.
 */
package app.di3;

import dagger.internal.Factory;

import app.locale.LanguageRepository;

import app.wiring.media.SibilantSuffixRemover;

import app.wiring.media.SuffixReplacer;

/**
 * Supplies the kotlin.jvm.functions.Function1<String, String> produced by AppProviders.provideTranslator. The fields
 * named source, reader and writer carry the language repository and the two suffix transforms.
 */
public final class ConfigMapFactory implements Factory<kotlin.jvm.functions.Function1<String, String>> {
  public final javax.inject.Provider<LanguageRepository> sourceProvider;

  public final javax.inject.Provider<SuffixReplacer> readerProvider;

  public final javax.inject.Provider<SibilantSuffixRemover> writerProvider;

  public ConfigMapFactory(javax.inject.Provider<LanguageRepository> sourceProvider,
      javax.inject.Provider<SuffixReplacer> readerProvider,
      javax.inject.Provider<SibilantSuffixRemover> writerProvider) {
    this.sourceProvider = sourceProvider;
    this.readerProvider = readerProvider;
    this.writerProvider = writerProvider;
  }

  /**
   * Arguments go in the order source, reader, writer. reader and writer have distinct types, so
   * swapping them fails to compile.
   */
  public static kotlin.jvm.functions.Function1<String, String> configMap(LanguageRepository source,
      SuffixReplacer reader, SibilantSuffixRemover writer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppProviders.provideTranslator(source, reader, writer));
  }

  public static ConfigMapFactory create(javax.inject.Provider<LanguageRepository> sourceProvider,
      javax.inject.Provider<SuffixReplacer> readerProvider,
      javax.inject.Provider<SibilantSuffixRemover> writerProvider) {
    return new ConfigMapFactory(sourceProvider, readerProvider, writerProvider);
  }

  @Override
  public kotlin.jvm.functions.Function1<String, String> get() {
    // The providers are read in field order, once each, every time get() runs.
    return configMap(sourceProvider.get(), readerProvider.get(), writerProvider.get());
  }
}
