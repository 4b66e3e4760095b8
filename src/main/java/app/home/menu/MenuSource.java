/*
 * Supplies network menu responses. Eight getters each return one MenuItemResponse for a single
 * entry, such as login, logout, kids or journey, and getMenus returns the whole MenusResponse.
 */
package app.home.menu;

import br.com.velrerix.data.network.model.home.menu.MenuItemResponse;
import br.com.velrerix.data.network.model.home.menu.MenusResponse;

public interface MenuSource {
    MenuItemResponse getCellsItem();

    MenuItemResponse getDeleteAccountItem();

    MenuItemResponse getJourneyItem();

    MenuItemResponse getKidsItem();

    MenuItemResponse getLoginItem();

    MenuItemResponse getLogoutItem();

    MenuItemResponse getProfileItem();

    MenuItemResponse getPrivacyPolicyItem();

    MenusResponse getMenus();
}
