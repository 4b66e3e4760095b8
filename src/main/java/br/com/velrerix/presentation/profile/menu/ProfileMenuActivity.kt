/*
 * Runs the profile menu screen: a menu list from the view model, a profile completion progress
 * bar, and a way to change the profile photo. onCreate wires the binding, toolbar, image picker
 * and loading dialog, then registers LiveData observers for the menu, navigation, photo result and
 * progress. Navigation events are routed to menu action dispatch, profile editing or the photo
 * picker sheet. Camera, gallery and crop results come back through onActivityResult into
 * ImagePickerManagement, which hands the picked path to onImagePicked. The view model's
 * photoResult then drives the loading dialog, the Glide load and the snackbars, and several paths
 * depend on the is_new_profile_enabled flag.
 */
package br.com.velrerix.presentation.profile.menu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.ProfileMenuBinding
import br.com.velrerix.domain.model.home.menu.Menu
import br.com.velrerix.presentation.base.activity.BaseActivity
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.home.model.MenuItemModel
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.profile.ProfileNavigationOptions
import br.com.velrerix.presentation.profile.confirm_profile.ConfirmProfileFragment
import br.com.velrerix.presentation.profile.home.page.ProfileHomeActivity
import br.com.velrerix.presentation.settings.home.SettingsActivity
import br.com.velrerix.presentation.user.profile.PersonalDataActivity
import br.com.velrerix.presentation.utils.management.image_picker.ImagePickerCallback
import br.com.velrerix.presentation.utils.management.image_picker.ImagePickerDialogFragment
import br.com.velrerix.presentation.utils.management.image_picker.ImagePickerManagement
import br.com.velrerix.presentation.utils.management.image_picker.ImagePickerSourceCallback
import br.com.velrerix.vndvivendonovodeus.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import decoration.GridPaddingDecoration
import decoration.GridSpacingDecoration
import decoration.PaddingDecoration
import delegates.activityBinding as viewBinding
import dialog.LoadingDialog
import menu.action.MenuActionDispatcher
import app.ui.progress.HomeMenuAdapter
import app.ui.progress.MenuItemListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppPreferences
import app.ui.SnackbarHelper2
import com.yalantis.ucrop.UCrop

class ProfileMenuActivity : BaseActivity(), ImagePickerCallback, ImagePickerSourceCallback {
    companion object {
        /**
         * Starts the screen with no extras, using the given activity as the context.
         */
        fun openProfileMenu(activity: Activity) {
            activity.startActivity(Intent(activity, ProfileMenuActivity::class.java))
        }
    }

    val binding by viewBinding<ProfileMenuBinding>(R.layout.activity_profile_menu)

    private val viewModel by viewModel<ProfileMenuViewModel>()

    /**
     * One dispatcher per activity instance, used only by handleMenuAction.
     */
    private val actionHandler = MenuActionDispatcher()

    /**
     * Both lateinit fields are assigned in onCreate before any observer is registered; reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mLoadingDialog: LoadingDialog
    private lateinit var imagePickerManagement: ImagePickerManagement

    /**
     * Kept so that onImagePicked and dismissBottomSheet can close the sheet; while it is still
     * null, both dismiss calls do nothing.
     */
    private var bottomSheetFragment: BottomSheetDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a lifecycle owner, layout expressions that read LiveData from the view model
        // would not refresh.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setupToolbar()
        setupImagePicker()
        setupLoadingDialog()

        // Observers are registered after the setup calls because LiveData can deliver a current
        // value at once, and the photo observer uses mLoadingDialog.
        observeViewModel()
    }

    /**
     * The observers stay registered from onCreate, so only the profile reload is requested here.
     */
    override fun onResume() {
        super.onResume()

        viewModel.updateProgress()
    }

    private fun setupToolbar() {
        setupToolbar(binding.toolbarDefault.toolbar)
        title = getString(R.string.profile_home_toolbar_title)
    }

    private fun setupImagePicker() {
        // This activity implements ImagePickerCallback and is passed in, so finished picks arrive
        // in onImagePicked.
        imagePickerManagement = ImagePickerManagement(this, true, true, this)
    }

    private fun setupLoadingDialog() {
        // The dialog is not cancelable, so it stays up during LOADING until the photoResult
        // observer cancels it on any other status.
        mLoadingDialog =
            LoadingDialog.Builder(this)
                .setCancelable(false)
                .setTitleAndMessageRes(R.string.profile_home_update_image_title_request, R.string.profile_home_update_image_subtitle_request)
                .build()
    }

    private fun observeViewModel() {
        bindMenuItems()
        bindNavigation()
        bindUserResponse()
        bindProgressBar()
        setupMenuProvider()
    }

    private fun loadProfileImage(uri: Uri) {
        // With disk caching off, each load decodes the URI again instead of reusing a disk-cached
        // bitmap for the same URI.
        Glide
            .with(this)
            .asBitmap()
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .dontAnimate()
            .into(binding.profileImage)
    }

    /**
     * The sheet is closed first, then the path goes to the view model, whose photoResult emissions
     * drive bindUserResponse.
     */
    override fun onImagePicked(path: String) {
        bottomSheetFragment?.dismiss()
        viewModel.updateUserPhoto(path)
    }

    override fun dismissBottomSheet() {
        bottomSheetFragment?.dismiss()
    }

    private fun bindMenuItems() {
        viewModel.menu.observe(this) { menu ->
            val items = menu.items.map { MenuItemModel(it, this).apply { setOnItemClick(viewModel::onMenuItemClicked) } }

            // GRID menus use a two-column staggered grid; every other type uses a vertical list.
            if (menu.type == Menu.Type.GRID) {
                binding.menuList.apply {
                    val gridAdapter =
                        HomeMenuAdapter(this@ProfileMenuActivity, items)

                    setHasFixedSize(false)
                    layoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)

                    addItemDecoration(
                        GridPaddingDecoration(
                            this@ProfileMenuActivity.resources.getDimension(R.dimen.padding_or_margin_micro).toInt(),
                            this@ProfileMenuActivity.resources.getDimension(R.dimen.padding_or_margin_micro).toInt(),
                            this@ProfileMenuActivity.resources.getDimension(R.dimen.padding_or_margin_micro).toInt(),
                        )
                    )

                    adapter = gridAdapter
                }
            } else {
                binding.menuList.apply {
                    val listAdapter = MenuItemListAdapter(this@ProfileMenuActivity, this@ProfileMenuActivity, items)
                    layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
                    addItemDecoration(
                        PaddingDecoration(
                            this@ProfileMenuActivity.resources.getDimension(R.dimen.padding_or_margin_tiny).toInt(),
                            false,
                        ),
                    )
                    addItemDecoration(GridSpacingDecoration(this@ProfileMenuActivity.resources.getDimension(R.dimen.padding_or_margin_micro).toInt()))
                    adapter = listAdapter
                }
            }
        }
    }

    private fun bindProgressBar() {
        // When the flag is off, the bar is hidden and progress is never observed here.
        if (!resources.getBoolean(R.bool.is_new_profile_enabled)) {
            binding.progress.hide()
            return
        }

        viewModel.progress.observe(this) {
            // Only a Pending error gets the error styling. Any other state, including no error, is
            // drawn as success with the on_surface label color.
            if (it.error == ProfileMenuViewModel.ProgressUiState.ProgressError.Pending) {
                showErrorProgress(it.value)
            } else {
                showSuccessProgress(it.value)
            }
        }
    }

    private fun bindNavigation() {
        viewModel.navigation.observe(this) {
            // Options not listed here are ignored.
            when (it.options) {
                ProfileNavigationOptions.EXECUTE_MENU_ACTION -> handleMenuAction(it.value)
                ProfileNavigationOptions.EDIT_PROFILE -> startEditProfile()
                ProfileNavigationOptions.PHOTO_PICKER -> openPhotoPicker()
                else -> {}
            }
        }
    }

    private fun bindUserResponse() {
        viewModel.photoResult.observe(this) {
            when (it.status) {
                Status.LOADING -> mLoadingDialog.show()

                Status.SUCCESS -> {
                    mLoadingDialog.cancel()
                    // The image shown is the URI kept by the picker manager, not one returned by
                    // the upload. If that URI is null, only the snackbar appears.
                    imagePickerManagement.getSelectedUri()?.let { uri -> loadProfileImage(uri) }
                    SnackbarHelper2.showSuccess(this, R.string.profile_home_update_image_success_label)
                }

                Status.ERROR -> {
                    mLoadingDialog.cancel()
                    SnackbarHelper2.showError(this, it.error?.message)
                }

                else -> {
                    mLoadingDialog.cancel()
                }
            }
        }
    }

    private fun setupMenuProvider() {
        addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: android.view.Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.profile_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.profile_menu_configuration -> {
                            // When there is no stored user or email, settings do not open, but the
                            // item is still reported as handled.
                            AppPreferences.getInstance().user?.email?.let {
                                SettingsActivity.openSettings(this@ProfileMenuActivity, it)
                            }

                            return true
                        }
                    }

                    // Returning false lets other menu handlers process ids this provider does not
                    // know.
                    return false
                }
            },
        )
    }

    private fun handleMenuAction(action: Any?) {
        // Any value that is not a FeaturedMenu, null included, is ignored.
        if (action !is menu.action.FeaturedMenu) return

        try {
            actionHandler.dispatch(action, this)
        } catch (e: IllegalArgumentException) {
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun startEditProfile() {
        // Legacy path: request code 10000 makes onActivityResult refresh progress on RESULT_OK.
        if (!resources.getBoolean(R.bool.is_new_profile_enabled)) {
            val intent = Intent(this, PersonalDataActivity::class.java)
            startActivityForResult(intent, 10000)
            return
        }

        val user = AppPreferences.getInstance().user

        // A null user or an unvalidated one gets the confirmation dialog. A validated user opens
        // ProfileHomeActivity with code 97, which onActivityResult handles.
        if (user?.wasUserValidated == true) {
            startActivityForResult(Intent(this, ProfileHomeActivity::class.java), 97)
            return
        }

        val dialog =
            ConfirmProfileFragment().apply {
                // Not cancelable, so the user must answer the dialog itself.
                isCancelable = false
            }

        dialog.show(supportFragmentManager, "customDialog")
    }

    fun openPhotoPicker() {
        // With the flag off, PHOTO_PICKER events do nothing.
        if (!resources.getBoolean(R.bool.is_new_profile_enabled)) return

        // Each call replaces the stored reference; an earlier sheet is not dismissed here.
        bottomSheetFragment = ImagePickerDialogFragment.newInstance(this)
        bottomSheetFragment?.show(supportFragmentManager, null)
    }

    /**
     * The error state sets the bar status to false and turns the label to the error color.
     */
    private fun showErrorProgress(progress: Float) {
        binding.progress.setProgress(progress)
        binding.progress.setStatus(false)
        binding.progressLabel.setTextColor(ContextCompat.getColor(this, R.color.error))
    }

    private fun showSuccessProgress(progress: Float) {
        binding.progress.setProgress(progress)
        binding.progress.setStatus(true)
        binding.progressLabel.setTextColor(ContextCompat.getColor(this, R.color.on_surface))
    }

    /**
     * Called from the picker sheet; the capture result later returns with request code 99.
     */
    override fun onCameraClick() {
        imagePickerManagement.showCamera()
    }

    /**
     * Called from the picker sheet; the gallery result returns with request code 98.
     */
    override fun onGalleryClick() {
        imagePickerManagement.showGallery()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // The picker request codes 99 and 98 are forwarded only on RESULT_OK, while the crop request is
        // forwarded with any result code.
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            viewModel.updateProgress()
        } else if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            imagePickerManagement.onCameraResult(data)
        } else if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            imagePickerManagement.onGalleryResult(data)
        } else if (requestCode == UCrop.REQUEST_CROP) {
            imagePickerManagement.onActivityResult(resultCode, data)
        } else if (requestCode == 97) {
            // Without result data, nothing happens; a missing extra counts as false.
            data?.let { intentData ->
                val isPendencyResolved = intentData.getBooleanExtra("br.com.velrerix.args_pendency", false)

                if (isPendencyResolved) {
                    // This assumes progress already holds a value; if it has never emitted, the !!
                    // throws.
                    val uiState = viewModel.progress.value!!
                    showSuccessProgress(uiState.value)
                    // The current value is drawn before it is cleared, so the success styling uses
                    // the last progress number.
                    viewModel.clearProgress()
                }
            }
        }
    }
}
