/*
 * Calls the member profile data source inside safeApiCall. Each answer is mapped to the domain
 * profile or contestation before it is wrapped in Result.Success.
 */
package br.com.velrerix.data.repository

import app.data.remote.ProfileSource
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.member_profile.MemberProfileRemoteDataSourceImpl
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.domain.model.member_profile.MemberProfile
import member.profile.mapping.ContestationRequestMapper
import member.profile.mapping.ContestationResponseMapper
import member.profile.mapping.MemberProfileMapper
import profile.Contestation

/**
 * The member's church profile on the server, each call answering a Result: the profile (read or
 * after its fields were updated) or the contestation as stored.
 */
class MemberProfileRepositoryImpl(
    private val dataSource: MemberProfileRemoteDataSourceImpl,
    private val mapper: MemberProfileMapper,
    private val contestationRequestMapper: ContestationRequestMapper,
    private val contestationResponseMapper: ContestationResponseMapper,
) : ProfileSource {

    /**
     * The cast to Result<MemberProfile> is unchecked: only the Result class is tested at runtime,
     * not its type argument.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getMemberProfile(id: String): Result<MemberProfile> = safeApiCall {
        Result.Success(mapper.map(dataSource.getMemberProfile(id)))
    } as Result<MemberProfile>

    override suspend fun submitProfile(contestation: Contestation): Any? = safeApiCall {
        // The contestation goes out as a request, and the stored answer is mapped back, so the
        // Success holds what the server kept.
        val stored = dataSource.sendContestation(contestationRequestMapper.map(contestation))
        Result.Success(contestationResponseMapper.map(stored))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun updateMemberField(id: String, fields: HashMap<Any?, Any?>): Any? = safeApiCall {
        // The map's keys are cast to String unchecked, so a non-String key is not caught here.
        Result.Success(mapper.map(dataSource.updateMemberFields(id, fields as Map<String, Any?>)))
    }
}
