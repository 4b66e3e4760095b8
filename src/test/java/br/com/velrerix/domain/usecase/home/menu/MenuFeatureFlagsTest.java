/*
 * Reads the more menu through GetMenuMoreUseCase while the reset AppServerStandIn has the JOURNEY
 * and KIDS flags on, then turns them off one at a time. The menu file's six items keep their
 * order. JOURNEY is inserted at index 0 and KIDS at index 1 while their flags are on. Expected
 * lists are built with the with helper and compared by item type.
 */
package br.com.velrerix.domain.usecase.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.Menu;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import menu.action.FeaturedMenu;
import standin.AppServerStandIn;
import start.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The "more" menu as the app reads it (the menu file through the Koin graph's MenuCache) with the
 * church's feature flags from the stand-in: JOURNEY goes first, KIDS second, each only when on.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuFeatureFlagsTest {

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        preferences = AppDriver.freshPreferences();
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theFlagsThatAreOnAddTheirItemsBeforeTheFilesOwn() throws Exception {
        // These are the six types the menu file lists, in its order, without any flag item.
        List<MenuActionType> file = List.of(MenuActionType.GROUPS, MenuActionType.CELLS, MenuActionType.LIVES,
                MenuActionType.CONTACT, MenuActionType.SHARE, MenuActionType.LOGOUT);

        Menu both = moreMenu();
        assertEquals(Menu.Type.LIST, both.getType());
        // With both flags on there are eight items: JOURNEY, KIDS, then the file's six. That puts
        // LOGOUT at index 7, titled Sair.
        assertEquals(with(file, 0, MenuActionType.JOURNEY, 1, MenuActionType.KIDS), types(both));
        FeaturedMenu kids = both.getItems().get(1);
        assertEquals("the title is the text of the item's string", "Kids", kids.getTitle());
        assertNotEquals("the icon is the drawable the item names", 0, kids.getIcon());
        assertEquals("Sair", both.getItems().get(7).getTitle());

        standIn.setFeatureFlag("JOURNEY", false);
        // With JOURNEY off, inserting KIDS at index 1 of the six gives GROUPS, KIDS, CELLS and so
        // on. KIDS stays second, not first.
        assertEquals(with(file, 1, MenuActionType.KIDS), types(moreMenu()));

        standIn.setFeatureFlag("KIDS", false);
        assertEquals(file, types(moreMenu()));
    }

    /**
     * Takes index and type pairs and inserts them in order, so each index counts the items already
     * inserted. with(file, 0, JOURNEY, 1, KIDS) puts JOURNEY first and KIDS right after it.
     */
    private static List<MenuActionType> with(List<MenuActionType> file, Object... inserts) {
        List<MenuActionType> types = new ArrayList<>(file);
        for (int i = 0; i < inserts.length; i += 2) types.add((Integer) inserts[i], (MenuActionType) inserts[i + 1]);
        return types;
    }

    private static List<MenuActionType> types(Menu menu) {
        List<MenuActionType> types = new ArrayList<>();
        for (FeaturedMenu item : menu.getItems()) types.add(item.getType());
        return types;
    }

    @SuppressWarnings("unchecked")
    private static Menu moreMenu() throws InterruptedException {
        GetMenuMoreUseCase useCase = KoinJavaComponent.get(GetMenuMoreUseCase.class);
        Flow<Menu> flow = (Flow<Menu>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> useCase.invoke(continuation));
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
    }
}
