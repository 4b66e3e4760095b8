package br.com.velrerix.presentation.home.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.presentation.download.pages.home.DownloadHomeTestSupport;
import br.com.velrerix.presentation.news.detail.NewsDetailActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import menu.action.FeaturedMenu;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home with drawer and the nomenclatures: a member of a church on the starter plan gets, from the launcher, the home with
 * drawer: the home grid of the menu file, the institutional pages' tabs, and the drawer's menu
 * with the items the feature flags add and the live item named by the church's nomenclature
 * (synced when the splash asks for the sync). A drawer that could not load shows its error row,
 * whose tap loads it again. A news item of the home opens its detail with its page and groups; the
 * church's radio is listed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    private static final Duration WAIT = Duration.ofSeconds(20);

    private final Locale locale = Locale.getDefault();
    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // Pins pt-BR so the Portuguese texts asserted below are the ones loaded; tearDown restores
        // the previous locale.
        Locale.setDefault(new Locale("pt", "BR"));
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        AppDriver.freshPreferences().clearSession();
        startFirebase();
    }

    /**
     * Firebase as the app's merged manifest would start it (the home names the member to
     * Crashlytics): the libraries' component registrars and a stand-in project (no Google
     * services file here; Crashlytics' own calls to its servers fail and are dropped).
     */
    private static void startFirebase() {
        Context context = AppDriver.context();
        // FirebaseApp is per process, and initializing the default app a second time throws, so a
        // test run after the first skips this.
        if (!FirebaseApp.getApps(context).isEmpty()) return;
        // Firebase reads its registrars from this service's metadata, as the merged manifest would
        // declare them; only Crashlytics and Installations are listed.
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = context.getPackageName();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.applicationInfo = context.getApplicationInfo();
        discovery.metaData = new Bundle();
        for (String registrar : new String[]{"crashlytics.CrashlyticsRegistrar", "installations.FirebaseInstallationsRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:com.google.firebase." + registrar,
                    "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(context.getPackageManager()).addOrUpdateService(discovery);
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId("1:1234567890:android:0a1b2c3d4e5f6a7b")
                .setApiKey("AIzaStandInKeyForTestsOnly00000000000000").setProjectId("velrerix-standin").build());
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        AppPreferences.getInstance().clearSession();
    }

    @Test
    public void theStarterPlanOpensTheHomeWithDrawerWhoseMenuRetriesAfterAnError() throws Exception {
        // The plan is set before sign-in, so the splash routes this member to the home with
        // drawer.
        standIn.setTertiaryGroupPlan(1, "starter");
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        AppPreferences preferences = AppPreferences.getInstance();
        // The valid token is kept for the retry; the replacement makes the drawer's first load
        // fail.
        String session = preferences.getString(AppDriver.AUTHORIZATION, null);
        preferences.setString(AppDriver.AUTHORIZATION, "Token expired");

        Activity splash = AppDriver.launch();
        Intent next = AppDriver.nextStarted(splash, WAIT);
        assertNotNull("the splash opened no screen", next);
        assertEquals("br.com.velrerix.activities.HomeDrawerActivity", next.getComponent().getClassName());
        Activity home = AppDriver.open(next);

        AppDriver.waitForText(home, home.getWindow().getDecorView(), "Bíblia", WAIT);
        GridView grid = home.findViewById(R.id.home_menu_list);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("Ao vivo", ((FeaturedMenu) grid.getAdapter().getItem(3)).getTitle());

        Menu drawer = ((NavigationView) home.findViewById(R.id.home_navigation_drawer_options)).getMenu();
        // The error row is looked up by id -2; its presence means the first load failed.
        waitFor(() -> drawer.findItem(-2) != null);
        assertEquals("the error row alone", 1, drawer.size());
        // The failed load read the nomenclature once.
        assertEquals(1, standIn.nomenclatureReads());

        // The valid token is restored before tapping the error row, so the retry can succeed.
        preferences.setString(AppDriver.AUTHORIZATION, session);
        // Runs the error row's action as a tap would.
        drawer.performIdentifierAction(-2, 0);
        waitFor(() -> drawer.size() > 1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < drawer.size(); i++) titles.add(String.valueOf(drawer.getItem(i).getTitle()));
        // The whole order is asserted, the flag-added items and the live item under the church's
        // nomenclature included.
        assertEquals(List.of("Jornada", "Kids", "Meu perfil", "Cultos online", "Grupos", "Fale conosco", "Compartilhar",
                "Política de privacidade", "Sair"), titles);
        drawer.performIdentifierAction(drawer.getItem(titles.indexOf("Política de privacidade")).getItemId(), 0);
        // With no privacy page to open, the item only shows a toast.
        assertEquals("no page to open", "Política de privacidade indisponível.", ShadowToast.getTextOfLatestToast());

        TabLayout tabs = home.findViewById(R.id.tabs);
        // The institutional pages' tabs arrive after the home shows, so their count is polled.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("Quem somos", String.valueOf(tabs.getTabAt(1).getText()));

        ((View) home.findViewById(R.id.tv_error_message).getParent()).performClick(); // the home met the expired session: retry
        View news = AppDriver.waitForText(home, home.findViewById(R.id.home_news_recycler), "Missão urbana", WAIT);
        DownloadHomeTestSupport.clickable(news).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        // The news detail receives its page's URL and the groups it belongs to.
        assertEquals("https://www.vivendonovodeus.example/noticias/14", detail.getStringExtra(NewsDetailActivity.EXTRA_URL));
        assertEquals("Células Centro", detail.getStringExtra(NewsDetailActivity.EXTRA_GROUPS));
        AppDriver.waitForText(home, home.findViewById(R.id.home_radio_fragment_view), "Rádio Vivendo o Novo", WAIT);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppDriver.waitFor(condition, WAIT);
    }
}
