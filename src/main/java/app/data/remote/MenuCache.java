package app.data.remote;

import br.com.velrerix.domain.model.home.menu.Menu;
import menu.action.FeaturedMenu;

/**
 * Plain getters return Menu, while the observe methods return FeaturedMenu.
 */
public interface MenuCache {
    Menu getFooterMenu();

    Menu getHomeMenu();

    FeaturedMenu observeHomeMenu();

    Menu getSideMenu();

    Menu getTopMenu();

    FeaturedMenu observeTopMenu();
}
