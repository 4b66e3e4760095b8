package br.com.velrerix.presentation.kids.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import org.koin.core.context.GlobalContext

/** A view model of the Koin graph, kept by the destination's back stack entry. */
@Composable
inline fun <reified T : ViewModel> kidsViewModel(): T =
    viewModel(factory = viewModelFactory { initializer { GlobalContext.get().get<T>() } })
