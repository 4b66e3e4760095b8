package app.data.remote;

import br.com.velrerix.domain.model.home.menu.Menu;
import menu.action.FeaturedMenu;

/**
 * The menu getters return Menu, while getJourneyItem and getKidsItem return FeaturedMenu.
 */
public interface MenuCache {
    Menu getFooterMenu();

    Menu getHomeMenu();

    FeaturedMenu getJourneyItem();

    Menu getSideMenu();

    Menu getTopMenu();

    FeaturedMenu getKidsItem();
}
