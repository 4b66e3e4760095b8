package app.home.menu;

import br.com.velrerix.data.network.model.home.menu.MenuItemResponse;
import br.com.velrerix.data.network.model.home.menu.MenusResponse;

/**
 * Each getter returns one response model for a fixed home menu entry.
 */
public interface MenuSource {
    MenuItemResponse getEventsItem();

    MenuItemResponse getGivingItem();

    MenuItemResponse getGroupsItem();

    MenuItemResponse getKidsItem();

    MenuItemResponse getNewsItem();

    MenuItemResponse getPrayerItem();

    MenuItemResponse getProfileItem();

    MenuItemResponse getSettingsItem();

    /**
     * Returns the full menus response rather than a single item.
     */
    MenusResponse getMenus();
}
