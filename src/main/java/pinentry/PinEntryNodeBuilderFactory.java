package pinentry;

import a40.d_2;

import app.biometric.pinentry.PinEntryNodeBuilder;
import app.injection.PinEntryComponent;

/**
 * Each get() reads source once and constructs a new PinEntryNodeBuilder. No instance is cached
 * here.
 */
public final class PinEntryNodeBuilderFactory implements d_2<PinEntryNodeBuilder> {
  public final f50.a_2<PinEntryComponent.Builder> source;

  public PinEntryNodeBuilderFactory(final f50.a_2<PinEntryComponent.Builder> source) {
    this.source = source;
  }

  public static PinEntryNodeBuilderFactory create(final f50.a_2<PinEntryComponent.Builder> source) {
    return new PinEntryNodeBuilderFactory(source);
  }

  /**
   * Needs no factory instance, and get() routes through here.
   */
  public static PinEntryNodeBuilder newInstance(final PinEntryComponent.Builder builder) {
    return new PinEntryNodeBuilder(builder);
  }

  @Override
  public PinEntryNodeBuilder get() {
    return newInstance(source.get());
  }
}
