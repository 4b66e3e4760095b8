package br.com.velrerix.presentation.profile.flow.custom_views.church

/**
 * The church step's view, told by its list which tertiary group the member tapped; it keeps the
 * selection, which the list asks for again when new items arrive.
 */
interface ProfileStepChurchViewAdapterListener {
    /**
     * Nullable: the view may hold no selection yet.
     */
    fun getSelectedItem(): ProfileStepTertiaryGroupItemModel?

    fun onItemSelected(item: ProfileStepTertiaryGroupItemModel)
}
