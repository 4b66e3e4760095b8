package br.com.velrerix.presentation.base.extensions

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/**
 * Resolves through the application context, so no activity is needed.
 */
fun AndroidViewModel.getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
    getApplication<Application>().getString(resId, *formatArgs)
