/*
 * Builds a new BottomSheetDialogInteractorImpl on every get call from the RestoreCallback provider
 * held in dialogContext; newInstance builds it directly from a callback that is already resolved.
 */
package restore;

import com.belleto.mobile.business.general.confirmation.bottom.BottomSheetDialogInteractorImpl;

public final class BottomSheetDialogInteractorFactory implements dagger.internal.Factory<BottomSheetDialogInteractorImpl> {
  public final javax.inject.Provider<RestoreCallback> dialogContext;

  public BottomSheetDialogInteractorFactory(javax.inject.Provider<RestoreCallback> dialogContext) {
    this.dialogContext = dialogContext;
  }

  public static BottomSheetDialogInteractorFactory create(
      javax.inject.Provider<RestoreCallback> dialogContext) {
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
