package androidx.appcompat.view.menu;

import android.content.Context;
import androidx.core.internal.view.SupportSubMenu;

/**
 * Opens AppCompat's SubMenuWrapperICS, whose class and constructor are package-private, to
 * app.menu.wrapper.SubMenuWrapper (written in AppCompat's package for that reason).
 */
public final class SubMenuWrappers {
  private SubMenuWrappers() {
  }

  /** SubMenuWrapperICS with a public constructor. */
  public static class Public extends SubMenuWrapperICS {
    public Public(Context context, SupportSubMenu subMenu) {
      super(context, subMenu);
    }
  }
}
