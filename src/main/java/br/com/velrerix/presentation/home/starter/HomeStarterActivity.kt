/*
 * The activity builds the home screen: a toolbar, a navigation drawer whose header shows the
 * logged-in user and whose items come from homeViewModel, and a view pager. The pager starts with
 * one home tab and gains institutional tabs once they are fetched. onCreate wires the views,
 * subscribes to LiveData from both view models, and then handles the launching intent's deep link
 * and feeling flag. Drawer item ids are indexes into the current Success menu list, so
 * onNavigationItemSelected relies on updateDrawerMenu assigning ids that way. onResume refreshes
 * the header and logs out when the user's tertiary group is not active in the app.
 */
package br.com.velrerix.presentation.home.starter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import app.storage.CreditCardStorage
import br.com.velrerix.VelreRixApp
import br.com.velrerix.data.network.model.institutionalpage.InstitutionalPageGroupMenu
import app.databinding.HomeActivityBinding
import br.com.velrerix.domain.model.home.menu.Menu
import br.com.velrerix.domain.model.home.menu.MenuActionType
import br.com.velrerix.domain.model.share.ShareContent
import br.com.velrerix.domain.model.share.ShareSection
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.base.extensions.ViewExtensions
import br.com.velrerix.presentation.creditcard.AddCreditCardActivity
import br.com.velrerix.presentation.creditcard.ListCreditCardActivity
import br.com.velrerix.presentation.feeling.pages.FeelingDialogManager
import br.com.velrerix.presentation.institutionalpage.InstitutionalMenuFragment
import br.com.velrerix.presentation.institutionalpage.InstitutionalPageFragment
import br.com.velrerix.presentation.institutionalpage.InstitutionalPagerAdapter
import br.com.velrerix.presentation.institutionalpage.InstitutionalPageViewModel
import br.com.velrerix.presentation.membershipcard.MembershipCardListActivity
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.notification.NotificationListActivity
import br.com.velrerix.presentation.preach.pages.preach_home.PreachHomeActivity
import br.com.velrerix.presentation.smallgroup.SmallGroupsActivity
import br.com.velrerix.presentation.user.login.LoginActivity
import br.com.velrerix.presentation.user.profile.PersonalDataActivity
import br.com.velrerix.vndvivendonovodeus.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import state.DonationState
import menu.action.MenuActionDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.deeplink.DeepLinkHandler
import app.ui.AlertDialogFactory
import app.ui.ContextDrawables
import app.ui.SnackbarHelper
import app.ui.SnackbarHelper2
import app.ui.ContextDrawables as ImageLoader
import sharing.ShareHelper
import databindingdelegate.ActivityBindingFactory

/**Activity para acesso as principais funcionalidades do app*/
abstract class HomeStarterActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    // region Children
    val binding: HomeActivityBinding by ActivityBindingFactory.create(R.layout.home_activity)
    // endregion

    // region ViewModel
    open val menuActionHandler = MenuActionDispatcher()
    /**
     * Open, so subclasses may supply their own instance. The Koin viewModel() delegate resolves it
     * on first access, which happens during onCreate.
     */
    open val homeViewModel: HomeStarterViewModel by viewModel()
    private val institutionalPageViewModel: InstitutionalPageViewModel by viewModel()
    /**
     * Shared by setupPager, which adds the home tab, and populateInstitutionalMenu, which appends
     * institutional tabs after it.
     */
    private val pagerAdapter: InstitutionalPagerAdapter by lazy { InstitutionalPagerAdapter(supportFragmentManager) }
    // endregion

    // region Views
    private var userPhoto: ImageView? = null
    /**
     * Header views stay null until bindHeaderViews finds them. Null userName and userPhoto are
     * that method's signal that binding has not happened yet.
     */
    private var userName: TextView? = null
    private var userEmail: TextView? = null
    private var userChurch: TextView? = null
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setupPager runs before observeViewModels, so the home tab sits at index 0 before any
        // institutional tab is appended. The logo click and onBackPressed both depend on that
        // index. setupDrawer also fills the header from the view model's user.
        setupToolbar()
        setupClickListeners()
        setupPager()
        setupDrawer()
        loadGroupLogo()

        // Reads the user synchronously from the view model. Nothing is set when there is no user
        // or no email.
        setCrashlyticsUser()

        observeViewModels()
        observeShareResponse()

        // Only the launching intent is handled here. Intents delivered to an existing instance
        // arrive through onNewIntent.
        handleIntent(intent)
    }

    /**Configura os click handlers*/
    private fun setupClickListeners() {
        binding.homeViewContent.ivChurchLogo.setOnClickListener {
            // Tab 0 is always the home tab created by createHomeTab.
            binding.homeViewContent.homeContentPagerContent.currentItem = 0
        }

        binding.homeViewContent.tvCountNotification.setOnClickListener {
            NotificationListActivity.start(this)
        }

        // Exibe a versão do app ao segurar a logo
        binding.homeViewContent.ivChurchLogo.setOnLongClickListener {
            // The dialog text is fixed in code and is not read from the build.
            AlertDialogFactory.create(
                this,
                "Versão App",
                "Nome: 29.14.0\n\nCódigo: 12914000",
                { dialog, _ -> dialog.dismiss() },
                getString(R.string.ok)
            ).show()

            // Returning false leaves the long press unconsumed, so on release the click listener
            // above also runs and resets the pager to tab 0.
            false
        }
    }

    /**Identifica o usuário logado nos relatórios do Crashlytics*/
    private fun setCrashlyticsUser() {
        val user = homeViewModel.getBasicUserPerson()
        if (user != null && user.user != null) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            user.user?.email?.let { crashlytics.setUserId(it) }
        }
    }

    /**Faz as configurações do view pager*/
    private fun setupPager() = with(binding.homeViewContent) {
        // Added first so it becomes position 0.
        pagerAdapter.addItem(createHomeTab())

        homeContentPagerContent.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive, so nearby institutional fragments
        // are not recreated when swiping.
        homeContentPagerContent.offscreenPageLimit = 2
        // The tab strip takes its titles from the adapter items, so later adapter changes show up
        // as new tabs.
        tabs.setupWithViewPager(homeContentPagerContent)
    }

    /**Carrega a logo do grupo do usuário, caso exista*/
    open fun loadGroupLogo() {
        val user = homeViewModel.getBasicUserPerson()

        // Both a non-null and a non-blank logo are required. Otherwise the logo view keeps
        // whatever image the layout gives it.
        if (user?.tertiaryGroup?.logo != null && !user.tertiaryGroup?.logo.isNullOrBlank()) {
            Glide.with(this)
                .load(user.tertiaryGroup?.logo)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.homeViewContent.ivChurchLogo)
        }
    }

    /**Configura o drawer*/
    private fun setupDrawer() {
        // Links the drawer to the toolbar's navigation icon. Registering the toggle as a drawer
        // listener animates the icon, and syncState aligns it with the drawer's current open or
        // closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.homeNavigationDrawer,
            binding.homeViewContent.tbActivity,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.homeNavigationDrawer.addDrawerListener(toggle)
        toggle.syncState()
        // Item taps are handled by onNavigationItemSelected in this class.
        binding.homeNavigationDrawerOptions.setNavigationItemSelectedListener(this)
        bindUserHeader()
    }

    /**Configura o toolbar*/
    private fun setupToolbar() {
        setSupportActionBar(binding.homeViewContent.tbActivity)
        // Clears the title so the toolbar shows no activity label.
        title = null
    }

    // region Observe view models

    /**Configura a observação nas ViewModels*/
    private fun observeViewModels() {
        // Lifecycle
        lifecycle.addObserver(homeViewModel)

        // Handle drawer menu
        homeViewModel.drawerMenu.observe(this) { donationState ->
            when (donationState) {
                is DonationState.Loading -> showLoadingMenuItem()
                is DonationState.Success -> updateDrawerMenu(donationState.data)
                is DonationState.Error -> showErrorMenuItem()
                else -> {}
            }
        }

        // Handle notifs loading
        homeViewModel.getTotalUnread().observe(this) { totalUnread ->
            binding.homeViewContent.tvCountNotification.text = totalUnread.toString()
            // The count text is always written, including "0". The badge is requested only when
            // the count is above zero.
            setUnreadBadge(totalUnread > 0)
        }

        // Request menu institutional
        homeViewModel.getInstitutionalMenuState().observe(this) { menu ->
            if (menu is DonationState.Loading) {
                // The institutional menus are fetched only when the home view model reports
                // Loading for them. The result arrives through getMenus() below.
                institutionalPageViewModel.fetchMenus()
            }
        }

        // Handle memu institutional
        institutionalPageViewModel
            .getMenus()
            .observe(this) { menu ->
                if (menu is DonationState.Success) {
                    // The data is cast unchecked to a list of InstitutionalPageGroupMenu.
                    populateInstitutionalMenu(menu.data as List<InstitutionalPageGroupMenu>)
                }
            }

        // Handle in-app updates
        homeViewModel
            .getAppUpdateResult()
            .observe(this) { updateResult ->
                if (updateResult is AppUpdateResult.Available) {
                    // A flexible update lets the user keep using the app while it downloads. A
                    // later Downloaded result opens the install dialog.
                    updateResult.startFlexibleUpdate(this, 1045)
                } else if (updateResult is AppUpdateResult.Downloaded) {
                    showUpdateFinishedDialog(updateResult)
                }
            }
    }

    /**Mostra um dialogo informando que a atualização foi feita, e que o usuário pode instalar ela*/
    private fun showUpdateFinishedDialog(downloaded: AppUpdateResult.Downloaded) {
        // Cancel only dismisses the dialog. Confirm dismisses it and passes the Downloaded result
        // back to the view model to finish the update.
        AlertDialogFactory.create(
            this,
            getString(R.string.home_dialog_update_finished_title),
            getString(R.string.home_dialog_update_finished_message),
            { dialog, _ -> dialog.dismiss() },
            getString(R.string.home_dialog_update_finished_button_cancel),
            { dialog, _ ->
                dialog.dismiss()
                homeViewModel.onCompleteUpdatePressed(downloaded)
            },
            getString(R.string.home_dialog_update_finished_button_ok)
        ).show()
    }

    /**Atualiza o menu do drawer com os itens recebidos*/
    private fun updateDrawerMenu(menu: Menu) {
        // Only group DEFAULT_GROUP is cleared. That also removes any loading or error placeholder,
        // which share that group.
        val navMenu = binding.homeNavigationDrawerOptions.menu

        // Clear menu
        navMenu.removeGroup(DEFAULT_GROUP)

        // Mount menu
        val specialMenuActionTypeList = arrayListOf(
            MenuActionType.PRIVACY_POLICY,
            MenuActionType.DELETE_ACCOUNT,
            MenuActionType.LOGOUT
        )
        // Privacy policy, delete account and logout go into group DEFAULT_GROUP + 1 and get no
        // icon.
        menu.items.forEachIndexed { index, featuredMenu ->
            // Is this a menu that should be on internal group?
            val groupId = if (specialMenuActionTypeList.contains(featuredMenu.type)) (DEFAULT_GROUP + 1) else DEFAULT_GROUP

            // Both the item id and the order equal the index in menu.items.
            // onNavigationItemSelected uses the id to index back into the list; for example, the
            // third item gets id 2 and maps to items[2].
            navMenu.add(groupId, index, index, featuredMenu.title)
            if (groupId == DEFAULT_GROUP) {
                // getItem works by position. Because items are ordered by index, position index is
                // the item just added, provided no other items remain in the menu.
                navMenu.getItem(index).setIcon(featuredMenu.icon)
            }
        }
    }

    /**Adiciona os itens de conteúdo institucional no view pager*/
    private fun populateInstitutionalMenu(menus: List<InstitutionalPageGroupMenu>) {
        // A menu with sub-menus becomes a tab holding a menu fragment; any other menu becomes a
        // tab holding a single page fragment. Each tab is titled with the menu's title.
        menus.forEach { menu ->
            if (menu.hasSubMenu()) {
                pagerAdapter.addItem(InstitutionalPagerAdapter.Item(menu.title, InstitutionalMenuFragment.newInstance(menu)))
            } else {
                pagerAdapter.addItem(InstitutionalPagerAdapter.Item(menu.title, InstitutionalPageFragment.newInstance(menu)))
            }
        }

        // New tabs are appended after the existing ones and nothing is removed first. This notify
        // lets the pager and the tab strip pick them up.
        pagerAdapter.notifyDataSetChanged()
    }

    /**Atualiza a view de contagem de notificações*/
    open fun setUnreadBadge(show: Boolean) {
        // To be implemented on subclass
    }

    /**Mostra a view de carregamento*/
    private fun showLoadingMenuItem() {
        val navMenu = binding.homeNavigationDrawerOptions.menu

        navMenu.removeGroup(DEFAULT_GROUP)
        // Uses order 0 so getItem(0) returns this placeholder. It has no title because its action
        // view supplies the content.
        navMenu.add(DEFAULT_GROUP, LOAD_MENU_ITEM_ID, 0, null)
        val loadMenuItem = navMenu.getItem(0)
        val view = LayoutInflater
            .from(this)
            .inflate(R.layout.view_load, null, false)
        ViewExtensions.setupStateContainer(view.findViewById<View>(R.id.view_container_load))
        view.findViewById<TextView>(R.id.txt_load).setText(R.string.navigation_drawer_loading)

        loadMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        loadMenuItem.expandActionView()
        // Disabled so the placeholder cannot be selected while the menu loads.
        loadMenuItem.isEnabled = false
        loadMenuItem.actionView = view
    }

    /**Mostra a view de erro*/
    private fun showErrorMenuItem() {
        val navMenu = binding.homeNavigationDrawerOptions.menu

        navMenu.removeGroup(DEFAULT_GROUP)
        // Unlike the loading row, this row stays enabled. Tapping it reaches
        // onNavigationItemSelected, which calls refreshDrawerMenu.
        navMenu.add(DEFAULT_GROUP, ERROR_MENU_ITEM_ID, 0, null)
        val errorMenuItem = navMenu.getItem(0)

        val view = LayoutInflater
            .from(this)
            .inflate(R.layout.view_error, null, false)
        ViewExtensions.setupStateContainer(view.findViewById<View>(R.id.view_container_error))
        view.findViewById<TextView>(R.id.tv_error_message).setText(R.string.navigation_drawer_error)

        errorMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        errorMenuItem.expandActionView()
        errorMenuItem.actionView = view
    }

    /**Configura a observação nas ShareRespones*/
    private fun observeShareResponse(){
        // On SUCCESS the data is cast to ShareContent. Content whose section equals the donation
        // section value uses shareDonation and everything else uses share. ERROR shows an
        // indefinite snackbar, and other statuses are ignored.
        homeViewModel.shareResult.observe(this) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    val shareContent = response.data as ShareContent
                    val shareHelper = ShareHelper(this, shareContent)

                    if (shareContent.section == ShareSection.DONATION.value) {
                        shareHelper.shareDonation()
                    } else {
                        shareHelper.share()
                    }
                }
                Status.ERROR -> SnackbarHelper.makeSnackbar(this, binding.root, R.string.share_error, com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE)
                else -> {}
            }
        }
    }

    // endregion

    // region User header

    /**Mapeia os elementos do cabecalho*/
    private fun bindHeaderViews() {
        // The drawer header is taken as the first header view.
        val headerView = binding.homeNavigationDrawerOptions.getHeaderView(0)

        // Binds only once, the first time the header exists. Later calls from onResume reuse the
        // cached views and listeners.
        if (headerView != null && userName == null && userPhoto == null) {
            userName = headerView.findViewById(R.id.user_name)
            userPhoto = headerView.findViewById(R.id.user_photo)
            userEmail = headerView.findViewById(R.id.user_email)
            userChurch = headerView.findViewById(R.id.user_church)

            // Configura o click nos elementos
            val clickListener = View.OnClickListener {
                // Every header field shares this listener: close the drawer, then open personal
                // data, which asks for login when no user exists.
                binding.homeNavigationDrawer.closeDrawers()
                openPersonalData()
            }

            userPhoto?.setOnClickListener(clickListener)
            userName?.setOnClickListener(clickListener)
            userEmail?.setOnClickListener(clickListener)
            userChurch?.setOnClickListener(clickListener)
        }
    }

    /**Atualiza o cabecalho do drawer com os dados do usuário*/
    private fun bindUserHeader() {
        // Called from setupDrawer and again on each onResume through refreshHeader, so login or
        // logout changes appear when returning to this screen.
        bindHeaderViews()

        val user = homeViewModel.getBasicUserPerson()

        if (user != null) {
            userName?.text = user.fullName
            userEmail?.text = user.user?.email
            userChurch?.text = user.tertiaryGroup?.name

            // Loads the photo as a circle, with a tinted placeholder while it loads or when the
            // photo is missing. The !! throws if the header has no user_photo view.
            Glide.with(this)
                .load(user.photo)
                .placeholder(ContextDrawables.getTintedDrawable(applicationContext, R.drawable.img_placeholder_profile, R.color.on_primary_variant))
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(userPhoto!!)
        } else {
            // Without a user, the text is cleared and the untinted placeholder is shown.
            userName?.text = null
            userEmail?.text = null
            userChurch?.text = null

            userPhoto?.setImageDrawable(ImageLoader.getDrawable(this, R.drawable.img_placeholder_profile))
        }
    }

    // endregion

    /**Abre a tela de dados pessoais do usuário*/
    open fun openPersonalData() {
        // With no user, a login dialog is shown with request code 10004. A RESULT_OK for that code
        // in onActivityResult calls this method again, so the screen opens after a successful
        // login.
        if (homeViewModel.getBasicUserPerson() == null) {
            AlertDialogFactory.createLoginDialog(this, 10004).show()
            return
        }
        val intent = Intent(this@HomeStarterActivity, PersonalDataActivity::class.java)
        startActivity(intent)
    }

    /**
     * Back press first closes an open drawer, then returns to the home tab, and only on the home
     * tab with the drawer closed falls through to the default behaviour.
     */
    override fun onBackPressed() {
        val drawer = binding.homeNavigationDrawer
        val pager = binding.homeViewContent.homeContentPagerContent

        when {
            // Se o nava está aberto, fecha
            drawer.isDrawerOpen(GravityCompat.START) -> drawer.closeDrawer(GravityCompat.START)

            // Se não está na tab home, seta como home
            pager.currentItem > 0 -> pager.currentItem = 0

            else -> super.onBackPressed()
        }
    }

    /**
     * Only RESULT_OK results are handled, and unknown request codes are ignored. Code 10000
     * restarts this activity with its current intent and no transition animation. The other codes
     * resume the action that required login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10000 -> {
                    startActivity(intent)
                    finish()
                    overridePendingTransition(0, 0)
                }

                10004 -> openPersonalData()

                10005 -> openCreditCard()

                10006 -> SmallGroupsActivity.start(this)

                10007 -> MembershipCardListActivity.start(this)
            }
        }
    }

    /**Abre a tela de lista de cartões de crédito do usuário*/
    open fun openCreditCard() {
        // The user id may be null when nobody is logged in. The list screen opens only when
        // storage reports cards for that id; otherwise the add-card screen opens.
        val user = homeViewModel.getBasicUserPerson()

        if (CreditCardStorage.hasCreditCards(user?.id)) {
            ListCreditCardActivity.start(this)
        } else {
            AddCreditCardActivity.startWithList(this)
        }
    }

    /**Cria a tab da home*/
    open fun createHomeTab(): InstitutionalPagerAdapter.Item {
        // Open, so subclasses can supply a different home fragment. Whatever they return still
        // becomes tab 0.
        return InstitutionalPagerAdapter.Item("Principal", HomeMainFragment.newInstance())
    }

    /**
     * Tapping the error row retries loading and leaves the drawer open. Any other tap closes the
     * drawer and dispatches the item only if the current state is Success. Returning true marks
     * the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ERROR_MENU_ITEM_ID) {
            homeViewModel.refreshDrawerMenu()
        } else {
            binding.homeNavigationDrawer.closeDrawer(GravityCompat.START)
            val menuState = homeViewModel.drawerMenu.value
            if (menuState is DonationState.Success) {
                // The item id is the list index set in updateDrawerMenu.
                val featuredMenu = menuState.data.items[item.itemId]
                menuActionHandler.dispatch(featuredMenu, this)
            }
        }

        return true
    }

    /**
     * setIntent is not called, so getIntent() keeps the launching intent, which the 10000 restart
     * in onActivityResult reuses.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {

        // Verifica se possui deep link para processar
        handleDeepLink(intent)

        // Verifica se necessita exibir o feeling
        showFeelingNotification(intent)
    }

    /**Processa o deep link recebido na intent, caso exista*/
    private fun handleDeepLink(intent: Intent?) {
        // The URI is null when the intent carries no data or is null, and it is passed on as is.
        val deepLinkUri = intent?.data

        // headerClickListener is a property initialised when the object is constructed, so it is
        // already set when onCreate reaches this call.
        DeepLinkHandler(
            this,
            deepLinkUri,
            headerClickListener
        ).handle()
    }

    /**Verifica se a activity foi chamada por uma notificação de feeling e, nesse caso, exibe o dialogo de feeling*/
    fun showFeelingNotification(intent: Intent?, updateFeeling: () -> Unit = {}) {
        // A local function passed by reference so the feeling dialog can open the preach module.
        fun openPreachModule() = startActivity(Intent(this, PreachHomeActivity::class.java))

        // Acts only when the boolean extra is present and true; a null intent or a missing extra
        // does nothing. updateFeeling defaults to a no-op, and the method is public so other
        // callers can pass their own callback.
        if (intent?.getBooleanExtra("br.com.velrerix.presentation.feeling.bundle_feeling_notification", false) == true) {
            val fragmentManager = supportFragmentManager
            val dialogManager = FeelingDialogManager(
                fragmentManager,
                updateFeeling,
                ::openPreachModule
            )

            dialogManager.showMainDialog()
        }
    }

    // region Profile Header Click

    private val headerClickListener = View.OnClickListener {
        // Asks the view model to share donation content. The result arrives through shareResult,
        // which observeShareResponse handles.
        homeViewModel.shareDonation()
    }

    // endregion

    /**Atualiza o cabecalho do drawer*/
    open fun refreshHeader() {
        // Open, so subclasses can refresh extra header content.
        bindUserHeader()
    }

    override fun onResume() {
        super.onResume()
        refreshHeader()

        // Runs on every resume, so a group that becomes inactive is detected as soon as this
        // screen returns to the foreground.
        checkChurchActive()
    }

    /**Verifica se a igreja do usuário está ativa no app*/
    private fun checkChurchActive() {
        val user = homeViewModel.getBasicUserPerson()

        if (user?.tertiaryGroup != null) {
            // Nothing happens when the user or the group is missing. An inactive group logs out,
            // shows a message, opens the login screen and finishes this activity.
            val isActive = user.tertiaryGroup!!.isAppActive

            if (!isActive) {
                // Logout
                VelreRixApp.logoutInactiveChurch()
                SnackbarHelper2.show(this, R.string.login_msg_church_inactive_logout)
                LoginActivity.start(this)
                finish()
            }
        }
    }

    // region Static

    companion object {
        /**Grupo dos itens comuns do menu do drawer*/
        private const val DEFAULT_GROUP = 0

        /**Id do item de carregamento do menu do drawer*/
        private const val LOAD_MENU_ITEM_ID = -1

        /**Id do item de erro do menu do drawer*/
        private const val ERROR_MENU_ITEM_ID = -2
    }

    // endregion
}
