package br.com.velrerix.data.repository

import android.content.Context
import app.data.remote.AssetSource
import app.mapper.Mapper
import app.mapper.MetaMapper
import app.model.AssetQuery
import app.model.DeleteAccountReason
import app.model.SettingsMenuItem
import br.com.velrerix.data.data_sources.settings.SettingsRemoteDataSourceImpl
import br.com.velrerix.data.network.model.settings.DeleteAccountPayloadRequest
import br.com.velrerix.data.network.model.settings.DeleteAccountReasonResponse
import br.com.velrerix.data.network.model.settings.SettingsMenuItemResponse
import br.com.velrerix.domain.model.base.PagedList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The account settings: the reasons offered for deleting the account to a group
 * (observeDeleteAccountReasons, one page), the deletion request (deleteAccount, emitting the
 * server's answer) and the settings menu the app bundles in its assets (loadFromAssets).
 */
class SettingsRepositoryImpl(
    private val remote: SettingsRemoteDataSourceImpl,
    private val reasonMapper: Mapper<DeleteAccountReasonResponse, DeleteAccountReason>,
    private val payloadMapper: Mapper<AssetQuery, DeleteAccountPayloadRequest>,
    private val menuItemMapper: (Context) -> Mapper<SettingsMenuItemResponse, SettingsMenuItem>,
) : AssetSource {

    /**
     * Each collection makes one call, off the collector's thread on Dispatchers.IO. A page with no
     * objects emits an empty list with its meta.
     */
    override fun observeDeleteAccountReasons(groupId: Int): Flow<PagedList<DeleteAccountReason>> = flow {
        val page = remote.deleteAccountReasons(groupId)
        emit(PagedList(MetaMapper().toPageMeta(page.meta), page.objects.orEmpty().map(reasonMapper::map)))
    }.flowOn(Dispatchers.IO)

    override fun deleteAccount(payload: AssetQuery): Flow<Any?> = flow {
        // The server's answer is emitted as the data source returns it, unmapped.
        emit(remote.deleteAccount(payloadMapper.map(payload)))
    }.flowOn(Dispatchers.IO)

    /** The items of assets/settings_menu.json; none when the app bundles no such file. */
    override fun loadFromAssets(ctx: Context): List<SettingsMenuItem> {
        // Any failure to open or read the file gives an empty list. The use block closes the
        // reader in both cases.
        val json = runCatching { ctx.assets.open(MENU_FILE).bufferedReader().use { it.readText() } }.getOrNull()
            ?: return emptyList()
        // TypeToken keeps the element type, so Gson builds SettingsMenuItemResponse objects rather
        // than maps. A parse error is not caught here and leaves this function.
        val items: List<SettingsMenuItemResponse> =
            Gson().fromJson(json, object : TypeToken<List<SettingsMenuItemResponse>>() {}.type)
        // A mapper is made per call from this call's context, so each load uses the caller's
        // resources.
        val mapper = menuItemMapper(ctx)
        return items.map(mapper::map)
    }

    private companion object {
        const val MENU_FILE = "settings_menu.json"
    }
}
