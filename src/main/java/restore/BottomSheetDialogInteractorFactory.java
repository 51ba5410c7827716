package restore;

import com.belleto.mobile.business.general.confirmation.bottom.BottomSheetDialogInteractorImpl;

/**
 * Creates a new BottomSheetDialogInteractorImpl on every get(), resolving the RestoreCallback
 * provider each time.
 */
public final class BottomSheetDialogInteractorFactory implements a40.Factory<BottomSheetDialogInteractorImpl> {
  public final f50.Provider<RestoreCallback> dialogContext;

  public BottomSheetDialogInteractorFactory(f50.Provider<RestoreCallback> dialogContext) {
    this.dialogContext = dialogContext;
  }

  public static BottomSheetDialogInteractorFactory create(
      f50.Provider<RestoreCallback> dialogContext) {
    return new BottomSheetDialogInteractorFactory(dialogContext);
  }

  public static BottomSheetDialogInteractorImpl newInstance(RestoreCallback dialogContext) {
    return new BottomSheetDialogInteractorImpl(dialogContext);
  }

  @Override
  public BottomSheetDialogInteractorImpl get() {
    return newInstance(dialogContext.get());
  }
}
