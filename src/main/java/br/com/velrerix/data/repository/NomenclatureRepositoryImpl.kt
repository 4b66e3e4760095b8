/*
 * Keeps a local table of nomenclature entries in sync with the remote source, refreshing it at
 * most once per 12-hour window, and reads single entries back by type. fetchNomenclatures checks
 * the stored refresh time, fetches and maps the remote objects into entities, maps those into
 * table rows for the DAO, and only then records the new refresh time. fetchNomenclatureByType
 * reads only from the DAO, so it returns null until a fetch has stored a matching row.
 */
package br.com.velrerix.data.repository

import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.nomenclature.NomenclatureLocalDataSource
import br.com.velrerix.data.data_sources.nomenclature.NomenclatureRemoteDataSource
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.domain.model.nomeclature.NomenclatureType
import data.dao.NomenclatureDao
import mapper.CellMemberListMapper
import app.mapper.Mapper
import nomenclature.Nomenclature
import app.data.remote.NomenclatureSource
import table.NomenclatureTable
import java.util.Calendar
import java.util.Date

class NomenclatureRepositoryImpl(
    private val nomenclatureRemoteDataSource: NomenclatureRemoteDataSource,
    private val nomenclatureLocalDataSource: NomenclatureLocalDataSource,
    private val nomenclatureDao: NomenclatureDao,
    private val nomenclatureResponseToEntityPagedListMapper: CellMemberListMapper<List<br.com.velrerix.data.network.model.nomenclature.NomenclatureResponse>?, List<Nomenclature>>,
    private val nomenclatureTableToEntityMapper: Mapper<Any, Nomenclature>,
    private val nomenclatureEntityToTableMapper: CellMemberListMapper<List<Nomenclature>, List<NomenclatureTable>>,
) : NomenclatureSource {

    override suspend fun fetchNomenclatures() {
        // A cache that is still fresh means no network call and no write at all.
        if (!shouldRefreshCache()) return

        getNomenclaturesFromRemote().run {
            // On any non-Success result the refresh time is left untouched, so the next call tries
            // the remote fetch again.
            if (this !is Result.Success) return@run

            saveNomenclatures(data as List<Nomenclature>)
            // This runs after the insert, so if insertAll throws, no refresh time is saved and the
            // next fetch retries.
            nomenclatureLocalDataSource.saveRefreshTime(Date().time)
        }
    }

    override suspend fun fetchNomenclatureByType(type: NomenclatureType): Nomenclature? {
        // The lookup key is the enum constant's name lowercased, so a constant named FOO is looked
        // up as "foo". A missing row gives null.
        return nomenclatureDao.findByField(type.name.lowercase())?.let { nomenclatureTableToEntityMapper.map(it) }
    }

    // The cache stays valid for 12 hours after the last refresh
    private fun shouldRefreshCache(): Boolean {
        val lastUpdatedTimeMillis = nomenclatureLocalDataSource.getLastRefreshTime()

        // Zero means no refresh time has been stored yet, so the first call always fetches.
        if (lastUpdatedTimeMillis == 0L) return true

        val cal: Calendar = Calendar.getInstance()
        cal.timeInMillis = lastUpdatedTimeMillis
        cal.add(Calendar.HOUR_OF_DAY, 12)
        // With a last refresh at 08:00, the cutoff is 20:00. At 19:59 the cutoff is still ahead
        // and the result is false, while from 20:00 on the result is true and a refresh happens.
        return !cal.after(Calendar.getInstance())
    }

    private suspend fun saveNomenclatures(nomenclatures: List<Nomenclature>) {
        nomenclatureDao.insertAll(nomenclatureEntityToTableMapper.map(nomenclatures).toTypedArray())
    }

    private suspend fun getNomenclaturesFromRemote(): Result<Any?> {
        return safeApiCall {
            // The response's objects list goes through the paged-list mapper to become
            // Nomenclature entities before being wrapped in Success.
            Result.Success(
                nomenclatureResponseToEntityPagedListMapper.map(
                    nomenclatureRemoteDataSource.getNomenclatures().objects
                )
            )
        }
    }
}
