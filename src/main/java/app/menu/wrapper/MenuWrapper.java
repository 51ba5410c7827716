/*
 * Base class that caches one wrapper object per support menu item or submenu, so that wrapping the
 * same underlying object twice returns the same wrapper until the cache is cleared. wrapMenuItem
 * and wrapSubMenu create their maps lazily on first use, then look up or create a MenuItemWrapper
 * or SubMenuWrapper for each key. Objects that are not support types pass through unchanged.
 * clearWrappers empties both caches, while the two remove methods prune only the item cache.
 */
package app.menu.wrapper;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.SimpleArrayMap;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapper {
    public final Context context;
    /**
     * Both maps stay null until the first support object of their kind is wrapped, so every reader
     * checks for null first.
     */
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemWrappers;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuWrappers;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) menuItem;
            SimpleArrayMap<SupportMenuItem, MenuItem> wrappers = this.menuItemWrappers;
            if (wrappers == null) {
                wrappers = new SimpleArrayMap<>();
                this.menuItemWrappers = wrappers;
            }
            MenuItem wrapper = wrappers.get(menuItem);
            if (wrapper == null) {
                wrapper = new MenuItemWrapper(this.context, supportItem);
                this.menuItemWrappers.put(supportItem, wrapper);
            }
            return wrapper;
        }
        // Plain MenuItems are returned as they are and are never cached.
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportMenu = (SupportSubMenu) subMenu;
            SimpleArrayMap<SupportSubMenu, SubMenu> wrappers = this.subMenuWrappers;
            if (wrappers == null) {
                wrappers = new SimpleArrayMap<>();
                this.subMenuWrappers = wrappers;
            }
            SubMenu wrapper = wrappers.get(supportMenu);
            if (wrapper == null) {
                wrapper = new SubMenuWrapper(this.context, supportMenu);
                this.subMenuWrappers.put(supportMenu, wrapper);
            }
            return wrapper;
        }
        return subMenu;
    }

    public final void clearWrappers() {
        SimpleArrayMap<SupportMenuItem, MenuItem> itemWrappers = this.menuItemWrappers;
        if (itemWrappers != null) {
            itemWrappers.clear();
        }
        SimpleArrayMap<SupportSubMenu, SubMenu> subWrappers = this.subMenuWrappers;
        if (subWrappers != null) {
            subWrappers.clear();
        }
    }

    public final void removeWrappersByGroupId(int groupId) {
        if (this.menuItemWrappers == null) {
            return;
        }
        int index = 0;
        // Each removeAt shifts later entries down by one, so index is stepped back to re-examine
        // the same slot. For example, with group ids [3,3,5] and groupId 3, slot 0 is removed
        // twice and the loop ends with only the entry for 5 left.
        while (index < this.menuItemWrappers.size()) {
            if (this.menuItemWrappers.valueAt(index).getGroupId() == groupId) {
                this.menuItemWrappers.removeAt(index);
                index--;
            }
            index++;
        }
    }

    public final void removeWrappersByItemId(int itemId) {
        if (this.menuItemWrappers == null) {
            return;
        }
        // Removes only the first wrapper with this item id; any further match stays cached.
        for (int index = 0; index < this.menuItemWrappers.size(); index++) {
            if (this.menuItemWrappers.valueAt(index).getItemId() == itemId) {
                this.menuItemWrappers.removeAt(index);
                return;
            }
        }
    }
}
