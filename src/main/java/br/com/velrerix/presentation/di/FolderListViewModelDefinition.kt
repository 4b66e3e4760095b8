/*
 * Builds a FolderListViewModel with no dependencies, so both the scope and any caller parameters
 * are ignored.
 */
package br.com.velrerix.presentation.di

import br.com.velrerix.presentation.download.fragments.folder_list.FolderListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FolderListViewModelDefinition : (Scope, ParametersHolder) -> FolderListViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FolderListViewModel()
}
