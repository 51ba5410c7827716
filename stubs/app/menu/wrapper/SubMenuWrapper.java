package app.menu.wrapper;

import android.content.Context;
import androidx.appcompat.view.menu.SubMenuWrappers;
import androidx.core.internal.view.SupportSubMenu;

/** AppCompat's SubMenuWrapperICS (a framework SubMenu over a support one) under another name. */
public class SubMenuWrapper extends SubMenuWrappers.Public {
  public SubMenuWrapper(Context context, SupportSubMenu subMenu) {
    super(context, subMenu);
  }
}
