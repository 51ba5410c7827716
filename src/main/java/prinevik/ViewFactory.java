package prinevik;

import a40.d_2;
import data.injection.SavingWithdrawComponent;
import f50.a_2;

/**
 * Each get() fetches the SavingWithdrawComponentBuilder again and returns a new
 * SavingWithdrawBuilder. A null source throws only at that call.
 */
public final class ViewFactory implements d_2<SavingWithdrawBuilder> {
  public final a_2<SavingWithdrawComponent.SavingWithdrawComponentBuilder> source;

  public ViewFactory(
      a_2<SavingWithdrawComponent.SavingWithdrawComponentBuilder> source) {
    this.source = source;
  }

  public static ViewFactory create(
      a_2<SavingWithdrawComponent.SavingWithdrawComponentBuilder> source) {
    return new ViewFactory(source);
  }

  public static SavingWithdrawBuilder newInstance(
      SavingWithdrawComponent.SavingWithdrawComponentBuilder source) {
    return new SavingWithdrawBuilder(source);
  }

  @Override
  public SavingWithdrawBuilder get() {
    return newInstance(source.get());
  }
}
