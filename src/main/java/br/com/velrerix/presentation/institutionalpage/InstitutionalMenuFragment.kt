package br.com.velrerix.presentation.institutionalpage

import android.os.Bundle
import br.com.velrerix.data.network.model.institutionalpage.InstitutionalPageGroupMenu

/**
 * An institutional menu in a tab of the home with drawer: its sub-pages, each with
 * its title and text.
 */
class InstitutionalMenuFragment : InstitutionalPageFragment() {

    /**
     * A menu shows only its sub-pages, not its own text; with none (null), the column is empty.
     */
    override fun pagesShown(): List<InstitutionalPageGroupMenu> = page.pages.orEmpty()

    companion object {
        fun newInstance(menu: InstitutionalPageGroupMenu): InstitutionalMenuFragment =
            InstitutionalMenuFragment().apply { arguments = Bundle().apply { putSerializable(ARG_PAGE, menu) } }
    }
}
