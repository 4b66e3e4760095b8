/*
 * Acts as the sink for user update results: each non-null Success value is written to
 * AppPreferences as the current user, while null and any other result are dropped.
 */
package br.com.velrerix.presentation.user.widgets.worker

import br.com.velrerix.common.model.Result
import br.com.velrerix.models.BasicUserPerson
import app.util.AppPreferences
import kotlinx.coroutines.flow.FlowCollector

object UserResultCollector : FlowCollector<Result<BasicUserPerson>?> {
    override suspend fun emit(value: Result<BasicUserPerson>?) { saveUser(value) }

    private suspend fun saveUser(result: Result<BasicUserPerson>?) {
        if (result is Result.Success) { AppPreferences.getInstance().setUser(result.data) }
    }
}
