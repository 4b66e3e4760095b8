/*
 * Routes a featured menu item to the action registered for its type. A fixed map, built when the
 * dispatcher is created, links each MenuActionType to an action object. Most entries open an
 * activity through ActivityMenuAction, while others open urls, show dialogs, log out or share.
 * dispatch looks up the item's type, fails fast when no action is registered, and passes the
 * item's arguments (or an empty list) and its title to that action.
 */
package menu.action

import android.content.Context
import br.com.velrerix.domain.model.home.menu.MenuActionType
import br.com.velrerix.presentation.bible.BibleActivity
import br.com.velrerix.presentation.cell.management.dashboard.DashboardCellActivity
import br.com.velrerix.presentation.contact.ContactActivity
import br.com.velrerix.presentation.creditcard.ListCreditCardActivity
import br.com.velrerix.presentation.donation.options.DonationsActivity
import br.com.velrerix.presentation.download.pages.home.DownloadHomeActivity
import br.com.velrerix.presentation.event.pages.calendar.EventCalendarActivity
import br.com.velrerix.presentation.event.pages.home.EventHomeActivity
import br.com.velrerix.presentation.hymnal.HymnalActivity
import br.com.velrerix.presentation.institutionalpage.InstitutionalPagesActivity
import br.com.velrerix.presentation.journey.JourneyActivity
import br.com.velrerix.presentation.kids.KidsHomeActivity
import br.com.velrerix.presentation.live.home.LiveHomeActivity
import br.com.velrerix.presentation.membershipcard.MembershipCardListActivity
import br.com.velrerix.presentation.news.list.NewsListActivity
import br.com.velrerix.presentation.notes.NotesActivity
import br.com.velrerix.presentation.notification.NotificationListActivity
import br.com.velrerix.presentation.prayer.PrayerRequestActivity
import br.com.velrerix.presentation.preach.pages.preach_home.PreachHomeActivity
import br.com.velrerix.presentation.reading.ReadingPlanListActivity
import br.com.velrerix.presentation.smallgroup.SmallGroupsActivity
import br.com.velrerix.presentation.user.login.LoginActivity
import br.com.velrerix.presentation.user.profile.PersonalDataActivity

/**
 * Open, as is dispatch, so a subclass can replace how items are dispatched.
 */
open class MenuActionDispatcher {

    /**
     * Each action object is created once with the dispatcher and shared by every later dispatch of
     * its type. Keys are MenuActionType values, so listing a type twice would leave only its last
     * entry. SUBSCRIPTIONS maps to WebsiteMenuAction, which opens the subgroup's website url
     * rather than a subscriptions screen, and the credit card and membership card entries pass
     * isDeepLinkOnly = true by name.
     */
    private val actionsByType = hashMapOf(
        MenuActionType.AGENDA to ActivityMenuAction(EventCalendarActivity::class.java),
        MenuActionType.BIBLE to ActivityMenuAction(BibleActivity::class.java),
        MenuActionType.BONUS_URL to BonusUrlMenuAction(),
        MenuActionType.BROWSER to BrowserMenuAction(),
        MenuActionType.CELLS to ActivityMenuAction(DashboardCellActivity::class.java),
        MenuActionType.CONTACT to ActivityMenuAction(ContactActivity::class.java),
        MenuActionType.CREDIT_CARDS to ActivityMenuAction(
            ListCreditCardActivity::class.java,
            isDeepLinkOnly = true
        ),
        MenuActionType.DELETE_ACCOUNT to DeleteAccountMenuAction(),
        MenuActionType.DONATIONS to ActivityMenuAction(DonationsActivity::class.java),
        MenuActionType.DOWNLOADS to ActivityMenuAction(DownloadHomeActivity::class.java),
        MenuActionType.EVENTS to ActivityMenuAction(EventHomeActivity::class.java),
        MenuActionType.HYMNAL to ActivityMenuAction(HymnalActivity::class.java),
        MenuActionType.GROUPS to ActivityMenuAction(SmallGroupsActivity::class.java, true),
        MenuActionType.INSTITUTIONAL_PAGES to ActivityMenuAction(InstitutionalPagesActivity::class.java),
        MenuActionType.JOURNEY to ActivityMenuAction(JourneyActivity::class.java, true),
        MenuActionType.MY_KIDS to MyKidsMenuAction(),
        MenuActionType.KIDS to ActivityMenuAction(KidsHomeActivity::class.java),
        MenuActionType.LIVES to ActivityMenuAction(LiveHomeActivity::class.java),
        MenuActionType.LOGIN to ActivityMenuAction(LoginActivity::class.java),
        MenuActionType.LOGOUT to LogoutMenuAction(),
        MenuActionType.MEMBERSHIP_CARDS to ActivityMenuAction(
            MembershipCardListActivity::class.java,
            isDeepLinkOnly = true
        ),
        MenuActionType.NEWS to ActivityMenuAction(NewsListActivity::class.java),
        MenuActionType.NOTES to ActivityMenuAction(NotesActivity::class.java),
        MenuActionType.NOTIFICATION to ActivityMenuAction(NotificationListActivity::class.java),
        MenuActionType.PRAYER_REQUEST to ActivityMenuAction(PrayerRequestActivity::class.java),
        MenuActionType.PREACHES to ActivityMenuAction(PreachHomeActivity::class.java),
        MenuActionType.PRIVACY_POLICY to PrivacyPolicyMenuAction(),
        MenuActionType.PROFILE to ActivityMenuAction(PersonalDataActivity::class.java),
        MenuActionType.READINGS to ActivityMenuAction(ReadingPlanListActivity::class.java),
        MenuActionType.SHARE to ShareMenuAction(),
        MenuActionType.SUBSCRIPTIONS to WebsiteMenuAction()
    )

    /**
     * Finds the action for menuItem.type and runs it with the given context. Nothing is returned,
     * so any effect comes from the action itself.
     */
    open fun dispatch(menuItem: FeaturedMenu, context: Context) {
        val action = actionsByType[menuItem.type]

        // A type with no entry in the map throws IllegalArgumentException, with the type named in
        // the message.
        require(action != null) { "MenuAction [${menuItem.type}] not implemented yet." }

        // A null argument list becomes an empty one, so actions can search it without a null
        // check. The title is passed as it is and may be null.
        return action.execute(context, menuItem.arguments ?: emptyList(), menuItem.title)
    }
}
