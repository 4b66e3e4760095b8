package br.com.velrerix.data.network.model.institutionalpage

import java.io.Serializable

/**
 * One of the church's institutional pages as the home with drawer shows it in a tab: a
 * page with its own [content], or a menu of sub-[pages].
 */
data class InstitutionalPageGroupMenu(
    val id: Int,
    val title: String,
    val content: String?,
    val pages: List<InstitutionalPageGroupMenu>?,
) : Serializable {
    /**
     * Both a null and an empty pages list mean no sub-menu; only a list with at least one page
     * counts.
     */
    fun hasSubMenu() = !pages.isNullOrEmpty()
}

/** GET /api/v1/institutional_page/: the church's pages. */
data class InstitutionalPageListResponse(val objects: List<InstitutionalPageGroupMenu>)
