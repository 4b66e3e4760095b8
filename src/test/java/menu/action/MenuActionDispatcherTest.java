/*
 * Covers MenuActionDispatcher from the app's screens and type by type. The first test signs in,
 * marks the member as registered, and launches the app. It follows the splash to the home and the
 * home's photo to the profile menu, then taps rows by their text. It checks the started intent,
 * the toast or the dialog fragment each row produces. The second test dispatches FeaturedMenu
 * items straight at a bare AppCompatActivity and reads each started intent from its shadow.
 * Screens are checked by class and extras, link types by their data URL, share by its chooser's
 * inner intent, and items without a page by an IllegalArgumentException.
 */
package menu.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.vndvivendonovodeus.R;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A menu item opens what its type's action opens. From the app's start: the home's photo
 * opens the profile menu, whose items (the bundled menu file's side menu) open the personal data,
 * the delete-account dialog, or, for the privacy policy without its page, the action's notice as
 * a toast. Then every type of the dispatcher against its target.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActionDispatcherTest {

    /**
     * Compared as a string against started intents' component names.
     */
    private static final String HOME = "br.com.velrerix.activities.HomeActivity";
    /**
     * Package prefix of the screen classes checked here; each expected name in the map is appended
     * to it.
     */
    private static final String P = "br.com.velrerix.presentation.";
    /**
     * Real-time bound for each wait on the splash and the menu list.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theProfileMenusItemsOpenWhatTheirActionsOpen() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // Set before launch, so the splash's path leads to the home, as the next assertion checks.
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity splash = AppDriver.launch();
        // The splash starts the home only after its own work, so the test polls for the next
        // started activity.
        Intent toHome = AppDriver.nextStarted(splash, WAIT);
        assertEquals(HOME, toHome.getComponent().getClassName());
        Activity home = AppDriver.open(toHome);

        home.findViewById(R.id.home_toolbar_photo).performClick();
        Intent toMenu = shadowOf(home).getNextStartedActivity();
        assertEquals(P + "profile.menu.ProfileMenuActivity", toMenu.getComponent().getClassName());
        Activity menu = AppDriver.open(toMenu);
        View list = menu.findViewById(R.id.profile_menu_fragment_menu_recycler_view);
        // The list fills after the screen opens, so the test lays the window out repeatedly until
        // the profile row is shown.
        View profile = AppDriver.waitForText(menu, list, "Meu perfil", WAIT);
        assertNotNull(AppDriver.findText(list, "Excluir conta"));
        assertNotNull(AppDriver.findText(list, "Sair"));

        // Clicks through the nearest clickable parent, since the row's text view itself has no
        // listener.
        clickRow(profile);
        Intent personalData = shadowOf(menu).getNextStartedActivity();
        assertEquals(P + "user.profile.PersonalDataActivity", personalData.getComponent().getClassName());
        // The row's label is passed on as the screen's title.
        assertEquals("Meu perfil", personalData.getStringExtra("EXTRA_TITLE"));

        clickRow(AppDriver.findText(list, "Política de privacidade"));

        assertEquals("the menu file gives the policy no page", "Política de privacidade indisponível.",
                ShadowToast.getTextOfLatestToast());
        // The refused policy row started nothing; only the toast appeared.
        assertNull(shadowOf(menu).getNextStartedActivity());

        clickRow(AppDriver.findText(list, "Excluir conta"));
        // The dialog fragment is added through the main looper, so the looper runs before the
        // lookup by tag.
        AppDriver.idle(Duration.ofMillis(50));
        assertNotNull(((FragmentActivity) menu).getSupportFragmentManager().findFragmentByTag("delete_account"));
    }

    @Test
    public void eachTypeOpensItsScreenOrPageAndAMissingPageIsRefused() throws Exception {
        // The member's church as the app keeps it (its site and bonus page): no bonus page.
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // A plain activity, so every intent the dispatcher starts is read from this one shadow.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MenuActionDispatcher dispatcher = new MenuActionDispatcher();
        // One argument, category 7, given to every screen item below.
        List<MenuArgument> args = List.of(new MenuArgument("category", "7"));

        // Each type is mapped to its expected class, relative to P; insertion order keeps the
        // loop's order fixed.
        Map<MenuActionType, String> screens = new LinkedHashMap<>();
        screens.put(MenuActionType.AGENDA, "event.pages.calendar.EventCalendarActivity");
        screens.put(MenuActionType.BIBLE, "bible.BibleActivity");
        screens.put(MenuActionType.CELLS, "cell.management.dashboard.DashboardCellActivity");
        screens.put(MenuActionType.CONTACT, "contact.ContactActivity");
        screens.put(MenuActionType.CREDIT_CARDS, "creditcard.ListCreditCardActivity");
        screens.put(MenuActionType.DONATIONS, "donation.options.DonationsActivity");
        screens.put(MenuActionType.DOWNLOADS, "download.pages.home.DownloadHomeActivity");
        screens.put(MenuActionType.EVENTS, "event.pages.home.EventHomeActivity");
        screens.put(MenuActionType.GROUPS, "smallgroup.SmallGroupsActivity");
        screens.put(MenuActionType.HYMNAL, "hymnal.HymnalActivity");
        screens.put(MenuActionType.INSTITUTIONAL_PAGES, "institutionalpage.InstitutionalPagesActivity");
        screens.put(MenuActionType.JOURNEY, "journey.JourneyActivity");
        screens.put(MenuActionType.KIDS, "kids.KidsHomeActivity");
        screens.put(MenuActionType.LIVES, "live.home.LiveHomeActivity");
        screens.put(MenuActionType.LOGIN, "user.login.LoginActivity");
        screens.put(MenuActionType.MEMBERSHIP_CARDS, "membershipcard.MembershipCardListActivity");
        screens.put(MenuActionType.NEWS, "news.list.NewsListActivity");
        screens.put(MenuActionType.NOTES, "notes.NotesActivity");
        screens.put(MenuActionType.NOTIFICATION, "notification.NotificationListActivity");
        screens.put(MenuActionType.PRAYER_REQUEST, "prayer.PrayerRequestActivity");
        screens.put(MenuActionType.PREACHES, "preach.pages.preach_home.PreachHomeActivity");
        screens.put(MenuActionType.PROFILE, "user.profile.PersonalDataActivity");
        screens.put(MenuActionType.READINGS, "reading.ReadingPlanListActivity");
        for (Map.Entry<MenuActionType, String> screen : screens.entrySet()) {
            dispatcher.dispatch(new FeaturedMenu(screen.getKey(), "Título", 0, args), activity);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getKey().name(), P + screen.getValue(), opened.getComponent().getClassName());
            assertEquals("Título", opened.getStringExtra("EXTRA_TITLE"));
            // These four types drop the menu's arguments, so their intents carry no category
            // extra.
            boolean deepLinkOnly = screen.getKey() == MenuActionType.CREDIT_CARDS || screen.getKey() == MenuActionType.GROUPS
                    || screen.getKey() == MenuActionType.JOURNEY || screen.getKey() == MenuActionType.MEMBERSHIP_CARDS;
            assertEquals(screen.getKey() + "'s arguments", deepLinkOnly ? null : "7", opened.getStringExtra("category"));
        }

        // BROWSER opens its url argument as the intent's data.
        dispatcher.dispatch(new FeaturedMenu(MenuActionType.BROWSER, "Site", 0,
                List.of(new MenuArgument("url", "https://www.vivendonovodeus.example/agenda"))), activity);
        assertEquals("https://www.vivendonovodeus.example/agenda", shadowOf(activity).getNextStartedActivity().getDataString());
        // SUBSCRIPTIONS has no arguments here, and it opens the site kept for the signed-in
        // member's church.
        dispatcher.dispatch(new FeaturedMenu(MenuActionType.SUBSCRIPTIONS, "Assinaturas", 0, null), activity);
        assertEquals("the church's site", "https://www.vivendonovodeus.example", shadowOf(activity).getNextStartedActivity().getDataString());
        dispatcher.dispatch(new FeaturedMenu(MenuActionType.MY_KIDS, "Kids", 0, null), activity);
        assertEquals("the kids app's store page (it is not installed)",
                "https://play.google.com/store/apps/details?id=br.com.gileade.kidsfamilia",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // SHARE starts a chooser. The text of the intent inside it must carry the store link built
        // from this app's package name.
        dispatcher.dispatch(new FeaturedMenu(MenuActionType.SHARE, null, 0, null), activity);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));

        // BROWSER without a url, and BONUS_URL when the church has no bonus page, both throw
        // before anything is started.
        refused(dispatcher, new FeaturedMenu(MenuActionType.BROWSER, "Site", 0, null), activity);
        refused(dispatcher, new FeaturedMenu(MenuActionType.BONUS_URL, "Bônus", 0, null), activity);
        assertNull("nothing opens for a refused item", shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Fails the test if dispatch returns normally; only an IllegalArgumentException counts as the
     * refusal.
     */
    private static void refused(MenuActionDispatcher dispatcher, FeaturedMenu item, Activity activity) {
        try {
            dispatcher.dispatch(item, activity);
            fail(item.getType() + " without its page opened something");
        } catch (IllegalArgumentException expected) {
            // the error the profile menus show as a toast
        }
    }

    /** Taps the row holding [view] (the clickable view nearest above it). */
    private static void clickRow(View view) {
        View clicked = view;
        while (!clicked.hasOnClickListeners() && clicked.getParent() instanceof View) clicked = (View) clicked.getParent();
        clicked.performClick();
        // Runs the looper, so the click's toast, started activity or fragment is in place for the
        // checks that follow.
        AppDriver.idle(Duration.ofMillis(50));
    }
}
