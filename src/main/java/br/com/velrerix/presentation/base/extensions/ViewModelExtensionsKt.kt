package br.com.velrerix.presentation.base.extensions

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/**
 * A string resource, formatted with the given arguments, read through the view model's
 * application.
 */
fun AndroidViewModel.getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
    getApplication<android.app.Application>().getString(resId, *formatArgs)
