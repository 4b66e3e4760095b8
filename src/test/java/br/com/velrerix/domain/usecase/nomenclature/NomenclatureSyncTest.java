/*
 * Runs SyncNomenclatureUseCase and MenuItemNomenclatureProcessor from the Koin graph against the
 * shared AppServerStandIn and counts the server's nomenclature reads. The default locale is set to
 * pt-BR in setup and restored in teardown, because the processor's titles depend on it. The test
 * syncs, renames the live term, and syncs again within twelve hours. It then moves the stored
 * refresh time back past twelve hours, syncs once more and finally switches to English.
 */
package br.com.velrerix.domain.usecase.nomenclature;

import static org.junit.Assert.assertEquals;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.data.data_sources.nomenclature.NomenclatureLocalDataSource;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.domain.usecase.home.menu.MenuItemNomenclatureProcessor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import menu.action.FeaturedMenu;
import org.koin.core.context.GlobalContext;
import standin.AppServerStandIn;
import start.AppDriver;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The church's nomenclatures synced from the server (SyncNomenclatureUseCase through
 * NomenclatureRepositoryImpl into Room, at most every 12 hours) rename the menus' live item
 * (MenuItemNomenclatureProcessor with GetNomenclatureValueUseCase), in the app's Koin graph. Nothing in
 * the app starts the sync; the test runs it as a start would.
 */
@RunWith(RobolectricTestRunner.class)
public class NomenclatureSyncTest {

    private final Locale locale = Locale.getDefault();
    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.freshPreferences().clearSession();
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // Portuguese is set so the processor applies the synced name to the live item. Under
        // English it keeps the app's own name, as the last check shows.
        Locale.setDefault(new Locale("pt", "BR"));
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        AppPreferences.getInstance().clearSession();
    }

    @Test
    public void theSyncedNameRetitlesTheLiveItemAndIsFetchedAgainOnlyAfterTwelveHours() throws Exception {
        sync();
        assertEquals(1, standIn.nomenclatureReads());
        List<FeaturedMenu> menu = List.of(item(MenuActionType.LIVES, "Transmissões ao vivo"), item(MenuActionType.NEWS, "Notícias"));
        // Only the LIVES item is retitled here, and NEWS keeps its title.
        assertEquals(List.of(item(MenuActionType.LIVES, "Cultos online"), item(MenuActionType.NEWS, "Notícias")), process(menu));

        // The server's live term now has new singular and plural forms, and the menu item takes
        // the plural once it is synced.
        standIn.renameTerm("live", "female", "Celebração", "Celebrações");
        // This sync falls within twelve hours of the first, so the server is not read and the old
        // name stays.
        sync();
        assertEquals("the cache holds for 12 hours", 1, standIn.nomenclatureReads());
        assertEquals("Cultos online", process(menu).get(0).getTitle());

        AppDriver.context().getSharedPreferences(NomenclatureLocalDataSource.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putLong("LAST_REFRESH_TIME", System.currentTimeMillis() - 12 * 3600_000L - 1000).commit();
        sync();
        assertEquals(2, standIn.nomenclatureReads());
        assertEquals("Celebrações", process(menu).get(0).getTitle());

        Locale.setDefault(Locale.ENGLISH);
        assertEquals("the app's default language keeps its own name", "Transmissões ao vivo", process(menu).get(0).getTitle());
    }

    private static FeaturedMenu item(MenuActionType type, String title) {
        // The icon is 0 and the last field is null, so only the type and the title vary between
        // items.
        return new FeaturedMenu(type, title, 0, null);
    }

    private static void sync() throws InterruptedException {
        SyncNomenclatureUseCase useCase = get(SyncNomenclatureUseCase.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> useCase.invoke(c));
    }

    @SuppressWarnings("unchecked")
    private static List<FeaturedMenu> process(List<FeaturedMenu> items) throws InterruptedException {
        MenuItemNomenclatureProcessor processor = get(MenuItemNomenclatureProcessor.class);
        return (List<FeaturedMenu>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> processor.process(items, c));
    }

    private static <T> T get(Class<T> type) {
        // Koin's get takes a KClass, so the Java class is converted first. No qualifier and no
        // parameters are passed.
        return GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type), null, null);
    }
}
