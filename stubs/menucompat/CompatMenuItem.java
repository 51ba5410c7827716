package menucompat;

import androidx.core.internal.view.SupportMenuItem;

/** AndroidX core's SupportMenuItem under the name that AppCompat's menu wrapper base gives it. */
public interface CompatMenuItem extends SupportMenuItem {
}
