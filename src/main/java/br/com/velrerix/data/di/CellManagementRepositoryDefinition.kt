/*
 * Builds the cell management repository for Koin: one call wires two remote data sources over the
 * scope's CellService and a tree of response mappers, all created anew on each call. Single
 * results use a bare mapper. Paged results wrap the same mapper type in ListMapper inside
 * PagedListMapper, with MetaMapper for page metadata. Collection results wrap it in
 * CollectionMapper. Each wrapper holds its own instance, so a change to one mapper's constructor
 * arguments must be repeated everywhere it is built here.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.data_sources.cell.CellMeetingRemoteDataSourceImpl
import br.com.velrerix.data.data_sources.cell.CellRemoteDataSourceImpl
import br.com.velrerix.data.network.service.CellService
import br.com.velrerix.data.repository.CellManagementRepositoryImpl
import br.com.velrerix.domain.repository.CellManagementRepository
import data.mapper.cell.CellMaterialFileResponseToCellMaterialFileMapper
import data.mapper.cell.CellMaterialResponseToCellMaterialMapper
import data.mapper.cell.CellMeetingCanceledMapper
import data.mapper.cell.CellMeetingMaterialFileResponseToCellMaterialFileMapper
import data.mapper.cell.CellMeetingReportedMapper
import data.mapper.cell.CellMeetingResponseToCellMeetingMapper
import data.mapper.cell.CellMemberResponseToCellMemberMapper
import data.mapper.cell.CellMembershipMapper
import data.mapper.cell.CellMembershipPhotoMapper
import data.mapper.cell.CellResponseToCellMapper
import data.mapper.cell.SearchMemberCellMembershipResponseToCellMembershipMapper
import mapper.CollectionMapper
import mapper.ListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.MetaMapper
import app.mapper.PagedListMapper

/**
 * Implements the Koin definition function type, so the object itself can be passed where a
 * definition lambda is expected, and its declared result is the CellManagementRepository
 * interface.
 */
internal object CellManagementRepositoryDefinition : (Scope, ParametersHolder) -> CellManagementRepository {
    /**
     * CellService is resolved twice, once per data source; whether both receive the same service
     * depends on how it is registered, and Koin throws if it is not registered at all.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CellManagementRepository {
        // CellMemberResponseToCellMemberMapper sits under ListMapper for cells but under
        // CollectionMapper for meetings. Meeting files use
        // CellMeetingMaterialFileResponseToCellMaterialFileMapper while materials use
        // CellMaterialFileResponseToCellMaterialFileMapper, so an edit to member or file mapping
        // must pick the right variant. Cancel and report mappers are used only bare, and paged
        // membership search uses SearchMemberCellMembershipResponseToCellMembershipMapper rather
        // than CellMembershipMapper.
        return CellManagementRepositoryImpl(
            cellRemoteDataSource = CellRemoteDataSourceImpl(
                cellService = scope.get<CellService>(),
            ),
            cellMeetingRemoteDataSource = CellMeetingRemoteDataSourceImpl(
                cellService = scope.get<CellService>(),
            ),

            cellMapper = CellResponseToCellMapper(
                cellMembersMapper = ListMapper(
                    valueMapper = CellMemberResponseToCellMemberMapper(),
                ),
            ),
            cellCollectionMapper = CollectionMapper(
                valueMapper = CellResponseToCellMapper(
                    cellMembersMapper = ListMapper(
                        valueMapper = CellMemberResponseToCellMemberMapper(),
                    ),
                ),
            ),
            cellMeetingMapper = CellMeetingResponseToCellMeetingMapper(
                cellMaterialFileMapper = CellMeetingMaterialFileResponseToCellMaterialFileMapper(),
                cellMembersResponseToCellMemberMapper = CollectionMapper(
                    valueMapper = CellMemberResponseToCellMemberMapper(),
                ),
            ),
            cellMeetingPagedMapper = PagedListMapper(
                metaMapper = MetaMapper(),
                listMapper = ListMapper(
                    valueMapper = CellMeetingResponseToCellMeetingMapper(
                        cellMaterialFileMapper = CellMeetingMaterialFileResponseToCellMaterialFileMapper(),
                        cellMembersResponseToCellMemberMapper = CollectionMapper(
                            valueMapper = CellMemberResponseToCellMemberMapper(),
                        ),
                    ),
                ),
            ),
            cellMaterialMapper = CellMaterialResponseToCellMaterialMapper(
                cellMaterialFileResponseToCellMaterialFileMapper = CellMaterialFileResponseToCellMaterialFileMapper(),
            ),
            cellMaterialPagedMapper = PagedListMapper(
                metaMapper = MetaMapper(),
                listMapper = ListMapper(
                    valueMapper = CellMaterialResponseToCellMaterialMapper(
                        cellMaterialFileResponseToCellMaterialFileMapper = CellMaterialFileResponseToCellMaterialFileMapper(),
                    ),
                ),
            ),
            cancelMapper = CellMeetingCanceledMapper(),
            reportMapper = CellMeetingReportedMapper(),
            cellMembershipMapper = CellMembershipMapper(
                cellMembershipPhotoMapper = CellMembershipPhotoMapper(),
            ),
            searchMembershipPagedMapper = PagedListMapper(
                metaMapper = MetaMapper(),
                listMapper = ListMapper(
                    valueMapper = SearchMemberCellMembershipResponseToCellMembershipMapper(),
                ),
            ),
        )
    }
}
