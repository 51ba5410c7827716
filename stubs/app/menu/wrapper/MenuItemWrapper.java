package app.menu.wrapper;

import android.content.Context;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

/** AppCompat's MenuItemWrapperICS (a framework MenuItem over a support one) under another name. */
public class MenuItemWrapper extends MenuItemWrapperICS {
  public MenuItemWrapper(Context context, SupportMenuItem item) {
    super(context, item);
  }
}
