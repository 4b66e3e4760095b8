/*
 * Creates the member profile repository for Koin from a remote source over MemberProfileService, a
 * profile mapper, and two contestation mappers for request and response. The profile mapper
 * delegates each nested part of the response, such as city, state, pending alteration, church,
 * documents and profile type, to its own sub-mapper, most of them wrapped in NullableMapper.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.data_sources.member_profile.MemberProfileRemoteDataSourceImpl
import br.com.velrerix.data.network.service.MemberProfileService
import br.com.velrerix.data.repository.MemberProfileRepositoryImpl
import church.ChurchMapper
import location.CityResponseMapper
import location.StateResponseMapper
import mapper.ListMapper
import mapper.NullableMapper
import member.profile.mapping.ContestationRequestMapper
import member.profile.mapping.ContestationResponseMapper
import member.profile.mapping.DocumentResponseMapper
import member.profile.mapping.MemberProfileMapper
import member.profile.mapping.ObservationResponseMapper
import member.profile.mapping.ProfilePendencyMapper
import member.profile.mapping.ProfileTypeResponseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.ProfileSource

internal object MemberProfileRepositoryDefinition : (Scope, ParametersHolder) -> ProfileSource {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileSource {
        // Lists of observations and documents wrap NullableMapper inside ListMapper, the reverse
        // of the nesting used for a single field. ObservationResponseMapper is built twice: once
        // bare for the pending alteration's observation, and once per element for its observation
        // list. The tertiary group slot takes ChurchMapper.
        return MemberProfileRepositoryImpl(
            dataSource = MemberProfileRemoteDataSourceImpl(
                service = scope.get<MemberProfileService>(),
            ),
            mapper = MemberProfileMapper(
                cityResponseToEntityMapper = NullableMapper(valueMapper = CityResponseMapper()),
                stateResponseToEntityMapper = NullableMapper(valueMapper = StateResponseMapper()),
                pendingAlterationResponseToEntityMapper = NullableMapper(valueMapper = ProfilePendencyMapper(
                    observationResponseToEntityMapper = ObservationResponseMapper(),
                    observationsListReponseToEntityMapper = ListMapper(valueMapper = NullableMapper(ObservationResponseMapper())),
                )),
                tertiaryGroupResponseToEntityMapper = NullableMapper(valueMapper = ChurchMapper()),
                documentResponseToEntityMapper = ListMapper(valueMapper = NullableMapper(DocumentResponseMapper())),
                profileTypeResponseToEntityMapper = NullableMapper(valueMapper = ProfileTypeResponseMapper()),
            ),
            contestationRequestMapper = ContestationRequestMapper(),
            contestationResponseMapper = ContestationResponseMapper(),
        )
    }
}
