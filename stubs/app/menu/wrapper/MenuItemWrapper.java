package app.menu.wrapper;

import android.content.Context;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import menucompat.CompatMenuItem;

/** AppCompat's MenuItemWrapperICS (a framework MenuItem over a support one) under another name. */
public class MenuItemWrapper extends MenuItemWrapperICS {
  public MenuItemWrapper(Context context, CompatMenuItem item) {
    super(context, item);
  }
}
