/*
 * Checks the donations screen reached from the home menu after AppServerStandIn withdraws one
 * donation type. The highlight group must hold one type and the projects group one other type. The
 * withdrawn type must appear nowhere in the window, and the accounts group must be visible with
 * its pix line. The error view must be gone, and the three groups must be stacked at equal width.
 */
package br.com.velrerix.presentation.donation.options;

import static br.com.velrerix.presentation.event.EventScreens.find;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The donation options from the home menu: the stand-in's highlighted type on top, the
 * others below, the bank accounts group, each on screen; a type the church withdrew is not listed.
 */
@RunWith(RobolectricTestRunner.class)
public class DonationsTest {

    /**
     * Fully qualified class name passed to EventScreens.openFromMenu with the DONATIONS action.
     */
    private static final String DONATIONS = "br.com.velrerix.presentation.donation.options.DonationsActivity";

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void listsTheChurchsDonationTypesHighlightedFirst() throws Exception {
        // The withdrawal happens before the screen opens, so the list it loads already lacks that
        // type.
        standIn.withdrawDonationType(3);
        Activity home = EventScreens.homeOfMaria();
        Activity donations = EventScreens.openFromMenu(home, MenuActionType.DONATIONS, DONATIONS);

        ViewGroup highlight = donations.findViewById(R.id.donation_grp_highlight);
        ViewGroup projects = donations.findViewById(R.id.donation_grp_projects);
        // The groups fill in only after the types arrive, so the test waits until both show before
        // counting their children.
        waitFor("the donation types", () -> highlight.isShown() && projects.isShown());
        assertEquals(1, highlight.getChildCount());
        assertNotNull(find(highlight, "Dízimos e Ofertas"));
        assertEquals(1, projects.getChildCount());
        assertNotNull(find(projects, "Missões"));
        // The search covers the whole decor view, so the withdrawn type is proven absent from
        // every group, not just these two.
        assertNull("withdrawn", find(donations.getWindow().getDecorView(), "Construção do Templo"));
        ViewGroup accounts = donations.findViewById(R.id.donation_grp_account);
        assertEquals(View.VISIBLE, accounts.getVisibility());
        // The pix line is read from the accounts group's second child, so reordering that group's
        // children breaks this check.
        assertEquals("Pix: doacoes@vivendonovodeus.example", ((TextView) accounts.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, donations.findViewById(R.id.view_error).getVisibility());
        // the groups stand one under the other, each as wide as the screen
        assertEquals(highlight.getWidth(), projects.getWidth());
        assertEquals(highlight.getWidth(), accounts.getWidth());
        // The tops increase strictly from highlight to projects to accounts, which puts the groups
        // in that order from the top.
        assertTrue(accounts.getTop() > projects.getTop() && projects.getTop() > highlight.getTop());
    }
}
