/*
 * Builds a NewsDetailModel from the launching intent's extras and hands it to NewsDetailViewModel
 * once. It then renders whatever newsData publishes into the toolbar, title, groups line, cover
 * and embedded page. Sharing runs the other way: the button calls share(), and shareStateData sets
 * the button's enabled state and, on success, opens the system share through ShareHandler. The
 * view model outlives recreation, so the observers show its news again after a rotation without a
 * second showNews call.
 */
package br.com.velrerix.presentation.news.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.NewsDetailFragmentBinding
import app.ui.SnackbarHelper2
import br.com.velrerix.domain.model.share.ShareContent
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.loadImage
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.vndvivendonovodeus.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.koin.androidx.viewmodel.ext.android.viewModel
import share.ShareHandler

/**
 * A news item read in the app: its cover, title, small groups and page; opening it counts a
 * reading at the server, the share button saves a share and opens the share sheet with its link.
 */
class NewsDetailActivity : AppCompatActivity() {

    private val viewModel: NewsDetailViewModel by viewModel()
    private lateinit var binding: NewsDetailFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.news_detail_fragment)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The button only asks; the outcome comes back through shareStateData below.
        binding.newsDetailShare.setOnClickListener { viewModel.share() }

        viewModel.newsData.observe(this) { news ->
            binding.toolbar.title = news.title
            binding.newsDetailTitle.text = news.title
            binding.newsDetailGroups.text = news.groups
            // A null or blank groups string hides its line; otherwise the text just set shows.
            if (news.groups.isNullOrBlank()) binding.newsDetailGroups.hide() else binding.newsDetailGroups.show()
            if (news.image.isNullOrBlank()) {
                binding.newsDetailCover.hide()
            } else {
                // DiskCacheStrategy.DATA keeps the downloaded source bytes on disk, and the news
                // placeholder shows until the image loads.
                binding.newsDetailCover.loadImage(news.image, R.drawable.ic_placeholder_news, DiskCacheStrategy.DATA)
            }
            // A null or blank link leaves the page view as it is, with nothing loaded.
            news.link?.takeIf { it.isNotBlank() }?.let { binding.newsDetailPage.loadUrl(it) }
        }
        viewModel.shareStateData.observe(this) { state ->
            binding.newsDetailShare.isEnabled = state !is Resource.Loading
            when (state) {
                // Only a saved share carries its content.
                is Resource.Success -> (state.data as? ShareContent)?.let { ShareHandler(this, it).share() }
                is Resource.Error -> SnackbarHelper2.showError(this, R.string.share_error)
                else -> {}
            }
        }

        // Only on a fresh start; after recreation the view model already holds the news, so
        // showNews runs once per view model.
        if (savedInstanceState == null) viewModel.showNews(newsFromIntent())
    }

    /**
     * A missing string extra becomes null. The id is read as a Long because start() stores it as
     * one; it defaults to 0 when absent and is then narrowed to the model's Int.
     */
    private fun newsFromIntent() = NewsDetailModel(
        id = intent.getLongExtra(EXTRA_ID, 0L).toInt(),
        title = intent.getStringExtra(EXTRA_TITLE),
        image = intent.getStringExtra(EXTRA_IMAGE),
        link = intent.getStringExtra(EXTRA_URL),
        groups = intent.getStringExtra(EXTRA_GROUPS),
    )

    companion object {
        // These keys are shared by start() and newsFromIntent(), so both sides must use the same
        // names.
        const val EXTRA_ID = "EXTRA_NEWS_ID"
        const val EXTRA_TITLE = "EXTRA_NEWS_TITLE"
        const val EXTRA_IMAGE = "EXTRA_NEWS_IMAGE"
        const val EXTRA_URL = "EXTRA_NEWS_URL"
        const val EXTRA_GROUPS = "EXTRA_NEWS_GROUPS"

        /** Opens the news item [id] with what its card already shows. */
        @JvmStatic
        fun start(activity: Activity, id: Long, title: String?, image: String?, url: String?, groups: String?) {
            // Every argument but id may be null, and a null extra reads back as a null string.
            activity.startActivity(
                Intent(activity, NewsDetailActivity::class.java)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_IMAGE, image)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_GROUPS, groups)
            )
        }
    }
}
