package app.di3;

import a40.d_2;

import app.locale.LanguageRepository;

import app.wiring.media.SibilantSuffixRemover;

import app.wiring.media.SuffixReplacer;

/**
 * Supplies the kotlin.jvm.functions.Function1<String, String> produced by AppProviders.provideTranslator. The fields
 * named source, reader and writer carry the language repository and the two suffix transforms.
 */
public final class ConfigMapFactory implements d_2<kotlin.jvm.functions.Function1<String, String>> {
  public final f50.a_2<LanguageRepository> sourceProvider;

  public final f50.a_2<SuffixReplacer> readerProvider;

  public final f50.a_2<SibilantSuffixRemover> writerProvider;

  public ConfigMapFactory(f50.a_2<LanguageRepository> sourceProvider,
      f50.a_2<SuffixReplacer> readerProvider,
      f50.a_2<SibilantSuffixRemover> writerProvider) {
    this.sourceProvider = sourceProvider;
    this.readerProvider = readerProvider;
    this.writerProvider = writerProvider;
  }

  /**
   * get() calls this with fresh provider values each time. It can also be called directly when all
   * three inputs are already at hand.
   */
  public static kotlin.jvm.functions.Function1<String, String> configMap(LanguageRepository source,
      SuffixReplacer reader, SibilantSuffixRemover writer) {
    return a40.h_2.d(AppProviders.provideTranslator(source, reader, writer));
  }

  public static ConfigMapFactory create(f50.a_2<LanguageRepository> sourceProvider,
      f50.a_2<SuffixReplacer> readerProvider,
      f50.a_2<SibilantSuffixRemover> writerProvider) {
    return new ConfigMapFactory(sourceProvider, readerProvider, writerProvider);
  }

  @Override
  public kotlin.jvm.functions.Function1<String, String> get() {
    return configMap(sourceProvider.get(), readerProvider.get(), writerProvider.get());
  }
}
