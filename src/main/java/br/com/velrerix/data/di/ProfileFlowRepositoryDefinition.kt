/*
 * Creates the profile flow repository for Koin on top of a remote source over
 * MemberDocumentService. Flow responses pass through a nested mapper tree: CollectionMapper over
 * ProfileFlowMapper, whose fields go through ListMapper into ProfileFieldsMapper.
 * ProfileFieldsMapper hands custom field, option and member parts to NullableMapper-wrapped
 * mappers and request entries to a ListMapper. Outgoing documents use ProfileDocumentRequestMapper
 * with a file mapper, and incoming documents use ProfileDocumentMapper.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.data_sources.profile.ProfileFlowRemoteDataSourceImpl
import br.com.velrerix.data.network.service.MemberDocumentService
import br.com.velrerix.data.repository.ProfileFlowRepositoryImpl
import mapper.CollectionMapper
import mapper.ListMapper
import mapper.NullableMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.MetaMapper
import app.mapper.PagedListMapper
import profileflow.ProfileCustomFieldMapper
import profileflow.ProfileDocumentFileMapper
import profileflow.ProfileDocumentMapper
import profileflow.ProfileDocumentRequestMapper
import profileflow.ProfileFieldsMapper
import profileflow.ProfileFlowMapper
import profileflow.ProfileFlowMemberMapper
import profileflow.ProfileFlowRequestMapper
import profileflow.ProfileOptionMapper
import app.data.remote.DocumentRemote

internal object ProfileFlowRepositoryDefinition : (Scope, ParametersHolder) -> DocumentRemote {
    override fun invoke(scope: Scope, params: ParametersHolder): DocumentRemote {
        // ProfileDocumentMapper is built twice: once for a single document response, and once per
        // item of a paged list with MetaMapper. A change to its constructor must therefore be made
        // in both places. The inner requestMapper of ProfileFieldsMapper is a different mapper
        // from the top-level requestMapper argument, despite the shared name.
        return ProfileFlowRepositoryImpl(
            dataSource = ProfileFlowRemoteDataSourceImpl(
                service = scope.get<MemberDocumentService>(),
            ),
            flowMapper = CollectionMapper(
                valueMapper = ProfileFlowMapper(
                    fieldsMapper = ListMapper(
                        valueMapper = ProfileFieldsMapper(
                            customFieldMapper = NullableMapper(
                                valueMapper = ProfileCustomFieldMapper(),
                            ),
                            optionMapper = NullableMapper(
                                valueMapper = ProfileOptionMapper(),
                            ),
                            requestMapper = ListMapper(
                                valueMapper = ProfileFlowRequestMapper(),
                            ),
                            memberMapper = NullableMapper(
                                valueMapper = ProfileFlowMemberMapper(),
                            ),
                        ),
                    ),
                ),
            ),
            requestMapper = ProfileDocumentRequestMapper(
                documentFileMapper = ProfileDocumentFileMapper(),
            ),
            response = ProfileDocumentMapper(),
            pagedListMapper = PagedListMapper(
                metaMapper = MetaMapper(),
                listMapper = ListMapper(
                    ProfileDocumentMapper(),
                ),
            ),
        )
    }
}
