/*
 * Assembles the domain MemberProfile from a MemberProfileResponse. Most fields are copied straight
 * across, often under a new name. The nested city, regions, pending alteration, tertiary group,
 * documents and profile type are each handed to one of the six injected mappers. Those mappers are
 * typed with nullable input and output, so an absent nested object reaches its mapper as null, and
 * whatever the mapper returns is stored unchanged. The only value computed here rather than copied
 * or delegated is hasCell.
 */
package member.profile.mapping

import br.com.velrerix.data.network.model.address.CityResponse
import br.com.velrerix.data.network.model.address.RegionResponse
import br.com.velrerix.data.network.model.church.TertiaryGroupResponse
import br.com.velrerix.data.network.model.member_profile.DocumentResponse
import br.com.velrerix.data.network.model.member_profile.MemberProfileResponse
import br.com.velrerix.data.network.model.member_profile.ProfilePendencyResponse
import br.com.velrerix.data.network.model.member_profile.ProfileTypeResponse
import br.com.velrerix.domain.model.church.TertiaryGroup
import br.com.velrerix.domain.model.member_profile.MemberProfile
import br.com.velrerix.domain.model.member_profile.ProfilePendency
import app.core.CellMembersMapper
import app.mapper.EntityMapper
import app.mapper.Mapper
import model.City
import model.Region
import profile.Document
import profile.ProfileType

/**
 * Each injected mapper converts one kind of nested response object. stateResponseToEntityMapper
 * serves both the address region and the document region. The documents mapper is a
 * CellMembersMapper rather than an EntityMapper and receives the whole documents field in one
 * call.
 */
class MemberProfileMapper(
    val cityResponseToEntityMapper: EntityMapper<CityResponse?, City?>,
    val stateResponseToEntityMapper: EntityMapper<RegionResponse?, Region?>,
    val pendingAlterationResponseToEntityMapper: EntityMapper<ProfilePendencyResponse?, ProfilePendency?>,
    val tertiaryGroupResponseToEntityMapper: EntityMapper<TertiaryGroupResponse?, TertiaryGroup?>,
    val documentResponseToEntityMapper: CellMembersMapper<DocumentResponse?, Document?>,
    val profileTypeResponseToEntityMapper: EntityMapper<ProfileTypeResponse?, ProfileType?>
) : Mapper<MemberProfileResponse, MemberProfile> {
    /**
     * Builds the profile in a single constructor call. The nested mappers run in the order their
     * arguments appear. An exception from any of them propagates out of this method, so no partial
     * profile is produced.
     */
    fun toMemberProfile(input: MemberProfileResponse): MemberProfile {
        // Several response keys are renamed on the way. cep becomes addressZipCode, uf and rg_uf
        // become region and documentRegion, international_state becomes internationalRegion,
        // full_name becomes name, entry_date becomes memberSince, joining_type becomes entryType
        // and baptized becomes isBaptized. Because of these renames, searching by the response key
        // alone can miss the domain field. Arguments are passed by name, so reordering them
        // changes only the order in which the nested mappers run.
        return MemberProfile(
            id = input.id,
            photo = input.photo,
            age = input.age,
            acceptedJesus = input.accepted_jesus,
            acceptedJesusDate = input.accepted_jesus_date,
            acceptedJesusFrom = input.accepted_jesus_from,
            baptismTypeDisplay = input.baptism_type_display,
            pendency = pendingAlterationResponseToEntityMapper.map(input = input.pending_alteration),
            hasWhatsapp = input.hasWhatsapp,
            address = input.address,
            addressNumber = input.address_number,
            addressZipCode = input.cep,
            city = cityResponseToEntityMapper.map(input = input.city),
            addressComplement = input.complement,
            region = stateResponseToEntityMapper.map(input = input.uf),
            fullAddress = input.full_address,
            daysUntilBaptismBirthday = input.days_until_baptism_birthday,
            daysUntilBirthday = input.days_until_birthday,
            daysUntilMarriageBirthday = input.days_until_marriage_birthday,
            deathDate = input.death_date,
            identificationDocument = input.identification_document,
            internationalCity = input.international_city,
            internationalRegion = input.international_state,
            internationalZipCode = input.international_zip_code,
            isActive = input.is_active,
            isRecentlyConverted = input.is_recently_converted,
            marriageBirthday = input.marriage_birthday,
            memberType = input.member_type,
            membershipId = input.membership_id,
            membershipIdChar = input.membership_id_char,
            neighborhood = input.neighborhood,
            reason = input.reason,
            reasonDisplay = input.reason_display,
            resourceURI = input.resource_uri,
            documentIssuer = input.document_issuer,
            documentRegion = stateResponseToEntityMapper.map(input = input.rg_uf),
            group = tertiaryGroupResponseToEntityMapper.map(input = input.tertiaryGroup),
            documents = documentResponseToEntityMapper.map(input = input.documents),
            groupOrigin = input.tertiarygroup_origin,
            name = input.full_name,
            gender = input.gender,
            birthday = input.birthday,
            civilState = input.civil_state,
            cpf = input.cpf,
            email = input.email,
            cellphone = input.cellphone,
            phone = input.phone,
            memberSince = input.entry_date,
            entryType = input.joining_type,
            isBaptized = input.baptized,
            baptismType = input.baptism_type,
            baptismBirthday = input.baptism_birthday,
            isLeader = input.is_leader,
            lastLeaderStatusChanged = input.last_leader_status_change,
            isPreacher = input.is_preacher,
            lastPreacherStatusChanged = input.last_preacher_status_change,
            rg = input.rg,
            educationLevel = input.educational_level,
            nationality = input.nationality,
            occupation = input.occupation,
            placeOfBirth = input.place_of_birth,
            profileType = profileTypeResponseToEntityMapper.map(input = input.profileType),
            // A member belongs to a cell whenever cell info is present
            hasCell = input.cellInfo != null
        )
    }

    /**
     * Mapper entry point; it forwards to toMemberProfile, so the two always agree.
     */
    override fun map(input: MemberProfileResponse): MemberProfile {
        return toMemberProfile(input = input)
    }
}
