/*
 * Shows one chapter of the Bible at a time, using the book, chapter and verse kept in
 * BibleSettings. The reader can page through chapters, pick a book or chapter in
 * BibleFilterActivity, switch day and night colours, and act on selected verses. When BibleStorage
 * reports the Bible is not ready, a dialog offers a download, which is requested by posting
 * BibleReloadEvent on EventBus; the fragment then reacts to BibleSelectedEvent or
 * BibleDownloadErrorEvent. Each route that changes position writes BibleSettings first and then
 * calls updateVerses, which reloads the book when needed and feeds the chapter to one
 * VerseTextAdapter. Selection reported through VerseSelectionListener swaps the menu between copy,
 * share and notes actions and the day/night toggle, and a back press clears it.
 */
package br.com.velrerix.presentation.bible

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.BibleStorage
import br.com.velrerix.models.Book
import br.com.velrerix.presentation.home.pro.HomeProActivity
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.notes.NotesEditActivity
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.BibleFragmentBinding as FragmentBibleNewBinding
import de.greenrobot.event.EventBus
import event.BibleDownloadErrorEvent
import event.BibleReloadEvent
import event.BibleSelectedEvent
import org.apache.commons.lang.StringUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import share.ShareHandler as ShareBuilder
import br.com.velrerix.domain.model.share.ShareContent
import app.ui.AlertDialogFactory
import app.ui.ContextDrawables
import app.ui.SnackbarHelper
import app.ui.SnackbarHelper2
import app.util.BibleSettings

/**
 * Serves as a home navigation tab or, when standalone is set in its arguments, as a screen of its
 * own, where the toolbar shows an up arrow and declining the download closes the activity.
 */
@Suppress("TooManyFunctions")
open class BibleFragmentNew(
    standalone: Boolean = false,
) : Fragment(), HomeProActivity.HomeNavigationFragment, VerseSelectionListener {
    // Read from the arguments, which the system hands back to an instance it recreates.
    private val standalone get() = arguments?.getBoolean(ARG_STANDALONE) ?: false
    /**
     * Assigned in onCreateView; as a lateinit property, reading it before then throws.
     */
    private lateinit var binding: FragmentBibleNewBinding
    /**
     * Stays null until updateVerses loads the first chapter; after that the same instance is kept
     * and only its verses are replaced. The colour methods return early while it is null.
     */
    private var adapter: VerseTextAdapter? = null
    /**
     * Cached book; updateVerses reloads it from BibleStorage only when it is null or its abbrev no
     * longer matches the book name stored in BibleSettings.
     */
    private var book: Book? = null
    /**
     * Kept from onCreateOptionsMenu so item visibility can be changed later; until then it is null
     * and every toggle is skipped.
     */
    private var menu: Menu? = null
    /**
     * True while verses are highlighted; consumeBackPress uses it to clear the selection instead
     * of leaving.
     */
    private var isSelectionActive = false
    /**
     * Records the current colour scheme so hideSelectionActions can restore the matching day/night
     * item; starts as light.
     */
    private var isLightBackground = true

    /**
     * Supplies share() and formatReference; injected by Koin.
     */
    private val viewModel by viewModel<BibleFragmentViewModel>()

    override val title get() = getString(R.string.option_bible)

    override val toolbar get() = binding.toolbarDefault.toolbar

    override fun onFragmentShown() {
        // no-op
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBibleNewBinding.inflate(inflater)
        // Lets data-bound expressions in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Keeps the display awake while reading; the flag is set on the activity's window.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The layout manager is set here, before updateVerses can attach the adapter.
        setupChapterNavigation()

        // While the Bible is not ready, the loading view stays up behind the dialog until the user
        // accepts or declines.
        if (!BibleStorage.isBibleReady()) {
            showDownloadLoading()

            val downloadTitle = getString(R.string.bible_dialog_download_title)
            val downloadMessage = getString(R.string.bible_dialog_download_message)
            val positiveText = getString(R.string.bible_dialog_download_positive_btn)
            val negativeText = getString(R.string.bible_dialog_download_negative_btn)

            showDownloadDialog(downloadTitle, downloadMessage, positiveText, negativeText)
        } else {
            updateVerses()
        }

        setupClickListeners()
        observeShareResponse()
    }

    override fun onStart() {
        super.onStart()

        // onStart runs again after every stop, but unregistering happens only in onDestroy, so the
        // check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)

        // Stored before inflating; after this, the selection and colour methods control which
        // items are visible.
        this.menu = menu
        inflater.inflate(R.menu.menu_bible, menu)
    }

    /**
     * Returns true to swallow the back press while a selection exists, clearing the highlights and
     * restoring the normal menu; otherwise it lets the host handle the press.
     */
    override fun consumeBackPress(): Boolean {
        if (isSelectionActive) {
            adapter!!.clearHighlights()
            hideSelectionActions()
            return true
        }

        return false
    }

    /**
     * Called by the adapter through VerseSelectionListener; the flag decides which set of menu
     * items is shown.
     */
    override fun onSelectionChanged(hasSelection: Boolean) {
        if (hasSelection) {
            showSelectionActions()
        } else {
            hideSelectionActions()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_bible_day -> {
                applyLightBackground()
                true
            }

            R.id.menu_bible_night -> {
                applyDarkBackground()
                true
            }

            R.id.action_copy -> {
                copyReference()
                true
            }

            R.id.action_share -> {
                // The result arrives through viewModel.shareResponse and is handled in
                // observeShareResponse.
                viewModel.share()
                true
            }

            R.id.action_save_on_notes -> {
                saveToNotes()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both BibleFilterActivity launches use request code 1. The result code is not checked, so
        // any return clears the selection and reloads the chapter from BibleSettings.
        if (requestCode == 1) {
            adapter?.clearHighlights()
            hideSelectionActions()
            updateVerses()
        }
    }

    /**
     * The up arrow is enabled only in standalone mode.
     */
    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarDefault.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
            standalone,
        )
        requireActivity().title = title
    }

    private fun observeShareResponse() {
        // Observed with the view lifecycle, so delivery stops when the view is destroyed and
        // resumes for a new view.
        viewModel.shareResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // On success the payload is cast to ShareContent and paired with the formatted
                    // highlighted verses; a null reference becomes an empty string.
                    ShareBuilder(requireContext(), it.data as ShareContent)
                        .setText(
                            viewModel.formatReference(
                                adapter?.highlightedVerses ?: emptyList(),
                                book,
                            ) ?: "",
                        )
                }

                // Other statuses, such as a pending one, fall through to the else branch and
                // change nothing.
                Status.ERROR -> {
                    SnackbarHelper.showError(requireContext(), binding.root, R.string.share_error)
                }

                else -> Unit
            }
        }
    }

    private fun setupChapterNavigation() {
        binding.versesList.layoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false,
            )

        with(binding) {
            previousChapterButton.setOnClickListener {
                // Chapters are numbered from 1 here. The buttons do no range check;
                // updateChapterHeader hides them at chapter 1 and at the last chapter, which keeps
                // the value within 1..chapters.size.
                BibleSettings.setBibleChapter(BibleSettings.getBibleChapter() - 1)
                // Each move starts at verse 1, which updateVerses turns into scroll position 0.
                BibleSettings.setBibleVerse(1)
                // Highlights belong to the old chapter, so they are dropped and the menu restored
                // before reloading.
                adapter?.clearHighlights()
                hideSelectionActions()
                updateVerses()
            }

            nextChapterButton.setOnClickListener {
                BibleSettings.setBibleChapter(BibleSettings.getBibleChapter() + 1)
                BibleSettings.setBibleVerse(1)
                adapter?.clearHighlights()
                hideSelectionActions()
                updateVerses()
            }
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            // Made visible by showNotDownloaded; tapping it hides it and retries the download.
            downloadOverlay.setOnClickListener {
                downloadOverlay.visibility = View.INVISIBLE
                startDownload()
            }

            bookName.setOnClickListener {
                // Request code 1 routes the return to onActivityResult.
                startActivityForResult(Intent(requireContext(), BibleFilterActivity::class.java), 1)
            }

            chapterNumber.setOnClickListener {
                val intent =
                    Intent(requireContext(), BibleFilterActivity::class.java).apply {
                        // Opens the same screen as tapping the book name, differing only by the
                        // pageItem extra set to 1.
                        putExtra("pageItem", 1)
                    }

                startActivityForResult(intent, 1)
            }
        }
    }

    /**
     * Progress stays visible until one of the two onEventMainThread handlers hides it; the
     * download itself is left to whatever subscribes to BibleReloadEvent.
     */
    private fun startDownload() {
        binding.downloadLoading.visibility = View.VISIBLE
        showProgress()
        EventBus.getDefault().post(BibleReloadEvent())
    }

    /**
     * Used for both the first download prompt and the retry after an error: yes starts the
     * download, no dismisses the dialog and shows the not-downloaded state.
     */
    private fun showDownloadDialog(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
    ) {
        val dialog =
            AlertDialogFactory.create(
                context = requireContext(),
                title = title,
                message = message,
                labYes = positiveText,
                labNo = negativeText,
                onYesListener = { _, _ -> startDownload() },
                onNoListener = { dialog, _ ->
                    dialog?.dismiss()
                    showNotDownloaded()
                },
            )

        dialog.show()
    }

    /**
     * EventBus of this package calls methods named onEventMainThread on the main thread, so views
     * can be touched directly. The event's book is taken, but updateVerses still replaces it if
     * its abbrev differs from the book stored in BibleSettings.
     */
    fun onEventMainThread(event: BibleSelectedEvent) {
        this.book = event.book
        hideProgress()
        updateVerses()
    }

    /**
     * Brings back the loading view and replaces the progress indicator with an error dialog whose
     * positive button retries.
     */
    fun onEventMainThread(event: BibleDownloadErrorEvent) {
        showDownloadLoading()
        hideProgress()

        val errorTitle = getString(R.string.bible_dialog_download_error_title)
        val errorMessage = getString(R.string.bible_dialog_download_error_message)
        val errorPositive = getString(R.string.bible_dialog_download_error_positive_btn)
        val errorNegative = getString(R.string.bible_dialog_download_error_negative_btn)

        showDownloadDialog(errorTitle, errorMessage, errorPositive, errorNegative)
    }

    /**
     * In standalone mode, declining closes the whole activity; otherwise an overlay explains the
     * state and tapping it retries.
     */
    private fun showNotDownloaded() {
        if (standalone) {
            requireActivity().finish()
        } else {
            with(binding) {
                downloadOverlay.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.background),
                )
                downloadMessageText.text = getString(R.string.bible_not_downloaded_message)
                downloadAuxiliaryText.text =
                    getString(R.string.bible_touch_to_download_auxiliary_message)
                downloadIcon.setImageDrawable(
                    ContextDrawables.getDrawable(requireContext(), R.drawable.ic_menu_bible)?.apply {
                        // Drawable alpha runs from 0 to 255, so 80 draws the icon at roughly a
                        // third of full opacity.
                        alpha = 80
                    },
                )

                downloadOverlay.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reads the position from BibleSettings. For example, chapter 3 and verse 5 load chapter index
     * 2 and scroll to position 4. If the book or the chapter is not found, the list and header
     * stay as they were and only the download loading view is hidden.
     */
    private fun updateVerses() {
        val bookName = BibleSettings.getBibleBook()

        // StringUtils.equals accepts a null abbrev or name without throwing and treats two nulls
        // as equal.
        if (book == null || !StringUtils.equals(book?.abbrev, bookName)) {
            book = BibleStorage.getBook(bookName)
        }

        // getChapter takes a 0-based index, one below the stored chapter number.
        book?.getChapter(BibleSettings.getBibleChapter() - 1)?.let { chapter ->
            adapter?.let { adapter ->
                adapter.replaceVerses(chapter.verses)
            } ?: kotlin.run {
                // The first load creates the adapter with two colours and this fragment as its
                // selection listener; later loads reuse it.
                adapter =
                    VerseTextAdapter(
                        chapter.verses,
                        ContextCompat.getColor(requireContext(), android.R.color.black),

                            ContextCompat.getColor(
                                requireContext(),
                                R.color.bible_on_background_light,
                            ),
                        this,
                    )
            }

            binding.versesList.adapter = adapter
            // The stored verse counts from 1, while list positions count from 0.
            binding.versesList.scrollToPosition(BibleSettings.getBibleVerse() - 1)

            updateChapterHeader()
        }

        // Runs even when no chapter was found, so the download loading view is always hidden after
        // this call.
        hideDownloadLoading()
    }

    /**
     * Uses book!!, so it must only run after book has been loaded, as updateVerses ensures.
     */
    private fun updateChapterHeader() {
        binding.bookName.text = book!!.book
        binding.chapterNumber.text = BibleSettings.getBibleChapter().toString()

        // For example, a book with 50 chapters hides previous at chapter 1 and next at chapter 50;
        // a one-chapter book hides both.
        if (BibleSettings.getBibleChapter() == 1) {
            binding.previousChapterButton.hide()
        } else {
            binding.previousChapterButton.show()
        }

        if (BibleSettings.getBibleChapter() == book!!.chapters.size) {
            binding.nextChapterButton.hide()
        } else {
            binding.nextChapterButton.show()
        }
    }

    /**
     * Does nothing before a chapter is shown. The chapter buttons get the dark fill with an
     * on-dark icon, so they stand out against the light page.
     */
    private fun applyLightBackground() {
        if (adapter == null) return

        menu?.apply {
            // Only the item that switches to the other scheme stays visible.
            findItem(R.id.menu_bible_day).isVisible = false
            findItem(R.id.menu_bible_night).isVisible = true
        }

        isLightBackground = true

        binding.bookName.apply {
            setBackgroundResource(R.drawable.bible_border_rounded_on_background_light)
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.bible_on_background_light,
                ),
            )
        }

        binding.chapterNumber.apply {
            setBackgroundResource(R.drawable.bible_border_rounded_on_background_light)
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.bible_on_background_light,
                ),
            )
        }

        binding.previousChapterButton.apply {
            backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.bible_background_dark),
                )
        }

        binding.nextChapterButton.apply {
            backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.bible_background_dark),
                )
        }

        val onDarkColor = ContextCompat.getColor(requireContext(), R.color.bible_on_background_dark)

        binding.previousChapterButton.setColorFilter(onDarkColor)
        binding.nextChapterButton.setColorFilter(onDarkColor)

        // Inside apply, setTextColor and highlightColor act on the adapter, while the container
        // background is set through the binding.
        adapter?.apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.bible_on_background_light))
            binding.bibleContainerView.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.bible_background_light),
            )
            highlightColor =
                ContextCompat.getColor(requireContext(), R.color.bible_on_background_light)
        }
    }

    /**
     * Mirrors applyLightBackground with light and dark swapped; here the highlight uses the light
     * background colour.
     */
    private fun applyDarkBackground() {
        if (adapter == null) return

        menu?.apply {
            findItem(R.id.menu_bible_night).isVisible = false
            findItem(R.id.menu_bible_day).isVisible = true
        }

        isLightBackground = false

        binding.bookName.apply {
            setBackgroundResource(R.drawable.bible_border_rounded_on_background_dark)
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.bible_on_background_dark,
                ),
            )
        }

        binding.chapterNumber.apply {
            setBackgroundResource(R.drawable.bible_border_rounded_on_background_dark)
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.bible_on_background_dark,
                ),
            )
        }

        binding.previousChapterButton.apply {
            backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.bible_background_light),
                )
        }

        binding.nextChapterButton.apply {
            backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.bible_background_light),
                )
        }

        val onLightColor =
            ContextCompat.getColor(requireContext(), R.color.bible_on_background_light)

        binding.previousChapterButton.setColorFilter(onLightColor)
        binding.nextChapterButton.setColorFilter(onLightColor)

        adapter?.apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.bible_on_background_dark))
            binding.bibleContainerView.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.bible_background_dark),
            )
            highlightColor =
                ContextCompat.getColor(requireContext(), R.color.bible_background_light)
        }
    }

    /**
     * Both day/night items are hidden during selection, and the up indicator becomes a close icon
     * tinted on_primary.
     */
    private fun showSelectionActions() {
        menu?.apply {
            findItem(R.id.action_copy).isVisible = true
            findItem(R.id.action_share).isVisible = true
            findItem(R.id.action_save_on_notes).isVisible = true
            findItem(R.id.menu_bible_day).isVisible = false
            findItem(R.id.menu_bible_night).isVisible = false
        }

        (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(
            ContextDrawables.tint(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_svg),
                ContextCompat.getColor(requireContext(), R.color.on_primary),
            ),
        )

        isSelectionActive = true
    }

    private fun hideSelectionActions() {
        menu?.apply {
            findItem(R.id.action_copy).isVisible = false
            findItem(R.id.action_share).isVisible = false
            findItem(R.id.action_save_on_notes).isVisible = false
            // Restores the toggle for the current scheme: a light page shows the night item, a
            // dark page the day item.
            findItem(R.id.menu_bible_day).isVisible = !isLightBackground
            findItem(R.id.menu_bible_night).isVisible = isLightBackground
        }

        (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(
            ContextDrawables.tint(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_left),
                ContextCompat.getColor(requireContext(), R.color.on_primary),
            ),
        )

        isSelectionActive = false
    }

    /**
     * formatReference receives an empty list when no adapter exists; whatever it returns goes onto
     * the clipboard as plain text.
     */
    private fun copyReference() {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text =
            viewModel.formatReference(adapter?.highlightedVerses ?: emptyList(), book)

        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                "label",
                text,
            ),
        )

        SnackbarHelper.showInfo(
            requireContext(),
            binding.bibleContainerView,
            R.string.words_detail_copy_reference_text_to_clipboard_alt,
        )
    }

    /**
     * Opens the notes editor with the formatted reference of the highlighted verses, then shows a
     * confirmation message.
     */
    private fun saveToNotes() {
        val text =
            viewModel.formatReference(adapter?.highlightedVerses ?: emptyList(), book)

        NotesEditActivity.start(requireActivity(), text)
        SnackbarHelper2.show(
            requireActivity(),
            R.string.words_detail_copy_reference_to_notes_complement,
        )
    }

    /**
     * Open, so a subclass may override it; here it only toggles progressContainer.
     */
    open fun showProgress() {
        binding.progressContainer.visibility = View.VISIBLE
    }

    open fun hideProgress() {
        binding.progressContainer.visibility = View.GONE
    }

    /**
     * Shown while no chapter is on screen; updateVerses hides it again.
     */
    private fun showDownloadLoading() {
        binding.downloadLoading.visibility = View.VISIBLE
    }

    private fun hideDownloadLoading() {
        binding.downloadLoading.visibility = View.GONE
    }

    companion object {
        /**
         * Key under which newInstance stores the flag and the standalone getter reads it.
         */
        private const val ARG_STANDALONE = "standalone"

        /**
         * The standalone flag travels in the arguments Bundle, so a system-recreated instance
         * keeps it.
         */
        fun newInstance(standalone: Boolean): Fragment =
            BibleFragmentNew(
                standalone = standalone,
            ).apply {
                arguments = Bundle().apply { putBoolean(ARG_STANDALONE, standalone) }
            }
    }
}
