/*
 * Calls the source's fetchNomenclatures and discards whatever it returns.
 */
package br.com.velrerix.domain.usecase.nomenclature

import app.data.remote.NomenclatureSource

class SyncNomenclatureUseCase(private val repository: NomenclatureSource) {

    suspend operator fun invoke() {
        repository.fetchNomenclatures()
    }
}
