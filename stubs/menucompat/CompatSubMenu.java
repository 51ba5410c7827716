package menucompat;

import androidx.core.internal.view.SupportSubMenu;

/** AndroidX core's SupportSubMenu under the name that AppCompat's menu wrapper base gives it. */
public interface CompatSubMenu extends SupportSubMenu {
}
