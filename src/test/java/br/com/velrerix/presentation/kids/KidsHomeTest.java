/*
 * Checks the kids home reached through the app home's featured kids menu. It also holds
 * openKidsHome, the entry path the other kids tests reuse. openKidsHome signs in, launches the app
 * and expects HomeActivity to be started. It then dispatches the kids menu action on that activity
 * and expects KidsHomeActivity next, with each hop asserted by follow. The first test also waits
 * for the kids module config to be stored in AppPreferences.
 */
package br.com.velrerix.presentation.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import menu.action.FeaturedMenu;
import menu.action.MenuActionDispatcher;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home's kids menu opens the kids home, which lists the member's kids from the stand-in
 * and stores the kids module's config; a member without kids sees the empty text. The kids home is
 * a Compose screen, read through a Compose test rule.
 */
@RunWith(RobolectricTestRunner.class)
public class KidsHomeTest {

    private static final String HOME = "br.com.velrerix.activities.HomeActivity";
    /**
     * Upper bound for each wait for a started screen and for the config poll.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppPreferences preferences;

    @Rule
    public final ComposeTestRule compose = KidsScreens.rule();

    @Before
    public void setUp() throws Exception {
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theKidsMenuListsTheMembersKidsAndStoresTheKidsConfig() throws Exception {
        openKidsHome("maria@vivendonovodeus.example", "senha123");

        int lucas = Period.between(LocalDate.of(2018, 5, 10), LocalDate.now(ZoneId.of("America/Sao_Paulo"))).getYears();
        int sofia = Period.between(LocalDate.of(2023, 2, 3), LocalDate.now(ZoneId.of("America/Sao_Paulo"))).getYears();
        KidsScreens.waitForText(compose, "Lucas Souza (Luquinhas) - " + lucas + " anos");
        // Uses the singular for exactly one year: a 2023-02-03 birthday counted as 1 reads " ano",
        // any other count " anos".
        assertTrue(KidsScreens.shows(compose, "Sofia Souza - " + sofia + (sofia == 1 ? " ano" : " anos")));
        assertTrue(KidsScreens.shows(compose, "Kids"));
        // The config comes in its own call, beside the list's.
        for (long end = System.nanoTime() + WAIT.toNanos(); System.nanoTime() < end
                && !AppPreferences.getInstance().getBoolean("CHECK_IN_CHECK_OUT_AUTHORIZED_CHILDREN", false); ) {
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The default here is false, so this passes only once true has been stored.
        assertTrue(AppPreferences.getInstance().getBoolean("CHECK_IN_CHECK_OUT_AUTHORIZED_CHILDREN", false));
        // The default here is true, so this passes only when false is actually stored, not when
        // the key is missing.
        assertFalse(AppPreferences.getInstance().getBoolean("USE_MODULE_WITH_PRINTER", true));
    }

    @Test
    public void aMemberWithoutKidsSeesTheEmptyText() throws Exception {
        openKidsHome("ana@vivendonovodeus.example", "ana12345");

        KidsScreens.waitForText(compose, "Nenhuma criança cadastrada.");
        assertFalse(KidsScreens.shows(compose, "Lucas Souza (Luquinhas)"));
    }

    static Activity openKidsHome(String email, String password) throws Exception {
        AppDriver.signIn(email, password);
        // Set before launch so the start flow goes to HOME, the screen follow expects.
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity home = follow(AppDriver.launch(), HOME);
        // The kids item is dispatched on the home activity directly instead of being tapped.
        new MenuActionDispatcher().dispatch(new FeaturedMenu(MenuActionType.KIDS, "Kids", 0, null), home);
        return follow(home, KidsHomeActivity.class.getName());
    }

    private static Activity follow(Activity from, String expected) throws InterruptedException {
        // Waits up to WAIT for the screen started from the given activity. A null fails with the
        // source screen's name and a wrong class fails with both names. Otherwise the started
        // screen is opened and returned.
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(expected, next.getComponent().getClassName());
        return AppDriver.open(next);
    }
}
