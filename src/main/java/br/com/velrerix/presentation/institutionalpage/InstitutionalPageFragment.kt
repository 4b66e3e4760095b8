/*
 * Builds an institutional page's view in code, with no layout file: a padded vertical column
 * inside a ScrollView, with a title and an HTML body for each entry of pagesShown. The page
 * travels as a Serializable argument under ARG_PAGE, written by newInstance and read back on every
 * access to page. Subclasses override pagesShown to list other entries, as the menu fragment does
 * with its sub-pages.
 */
package br.com.velrerix.presentation.institutionalpage

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.velrerix.data.network.model.institutionalpage.InstitutionalPageGroupMenu

/**
 * An institutional page in a tab of the home with drawer: its title and its text
 * (the server's HTML); a menu's sub-pages are shown the same way, one under another.
 */
open class InstitutionalPageFragment : Fragment() {

    /**
     * requireArguments throws without a bundle, and the cast throws when ARG_PAGE is missing, so
     * instances must come from a newInstance.
     */
    protected val page: InstitutionalPageGroupMenu
        get() = requireArguments().getSerializable(ARG_PAGE) as InstitutionalPageGroupMenu

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // 16 dp in pixels: at a density of 2.0 the padding is 32 px on every side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        // An empty list leaves the column empty, and the screen shows only blank padding.
        pagesShown().forEach { shown ->
            column.addView(TextView(requireContext()).apply {
                text = shown.title
                textSize = 18f
            })
            column.addView(TextView(requireContext()).apply {
                // Null content is shown as empty text; this two-argument fromHtml needs API 24.
                text = Html.fromHtml(shown.content.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
            })
        }
        // A ScrollView takes one child, so the column holds every entry.
        return ScrollView(requireContext()).apply { addView(column) }
    }

    /** The page itself. */
    protected open fun pagesShown(): List<InstitutionalPageGroupMenu> = listOf(page)

    companion object {
        const val ARG_PAGE = "ARG_PAGE"

        fun newInstance(page: InstitutionalPageGroupMenu): InstitutionalPageFragment =
            InstitutionalPageFragment().apply { arguments = Bundle().apply { putSerializable(ARG_PAGE, page) } }
    }
}
