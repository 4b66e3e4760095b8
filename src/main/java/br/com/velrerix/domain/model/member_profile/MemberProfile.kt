package br.com.velrerix.domain.model.member_profile

import br.com.velrerix.domain.model.church.TertiaryGroup
import model.City
import model.Region
import profile.Document
import profile.ProfileType

/**
 * The member's full profile: personal data, address, documents, church life and the review of
 * pending changes. hasCell tells whether the member belongs to a cell.
 */
data class MemberProfile(
    val id: Long?,
    val photo: String?,
    val age: Int?,
    val acceptedJesus: Boolean?,
    val acceptedJesusDate: String?,
    val acceptedJesusFrom: String?,
    val baptismTypeDisplay: String?,
    val pendency: ProfilePendency?,
    val hasWhatsapp: Boolean?,
    val address: String?,
    val addressNumber: String?,
    val addressZipCode: String?,
    val city: City?,
    val addressComplement: String?,
    val region: Region?,
    val fullAddress: String?,
    val daysUntilBaptismBirthday: Int?,
    val daysUntilBirthday: Int?,
    val daysUntilMarriageBirthday: Int?,
    val deathDate: String?,
    val identificationDocument: String?,
    val internationalCity: String?,
    val internationalRegion: String?,
    val internationalZipCode: String?,
    val isActive: Boolean?,
    val isRecentlyConverted: Boolean?,
    val marriageBirthday: String?,
    val memberType: String?,
    val membershipId: Long?,
    val membershipIdChar: String?,
    val neighborhood: String?,
    val reason: String?,
    val reasonDisplay: String?,
    val resourceURI: String?,
    val documentIssuer: String?,
    val documentRegion: Region?,
    val group: TertiaryGroup?,
    val documents: List<Document?>?,
    val groupOrigin: String?,
    val name: String?,
    val gender: String?,
    val birthday: String?,
    val civilState: String?,
    val cpf: String?,
    val email: String?,
    val cellphone: String?,
    val phone: String?,
    val memberSince: String?,
    val entryType: String?,
    val isBaptized: Boolean?,
    val baptismType: String?,
    val baptismBirthday: String?,
    val isLeader: Boolean?,
    val lastLeaderStatusChanged: String?,
    val isPreacher: Boolean?,
    val lastPreacherStatusChanged: String?,
    val rg: String?,
    val educationLevel: String?,
    val nationality: String?,
    val occupation: String?,
    val placeOfBirth: String?,
    val profileType: ProfileType?,
    val hasCell: Boolean
) {
    /**
     * The value of one field by the server's name for it (the name a profile step's key gives,
     * such as "full_name" or "cep"); a name the profile does not hold gives null.
     */
    fun getValueFrom(key: String): Any? = when (key) {
        "id" -> id
        "photo" -> photo
        "age" -> age
        "accepted_jesus" -> acceptedJesus
        "accepted_jesus_date" -> acceptedJesusDate
        "accepted_jesus_from" -> acceptedJesusFrom
        "baptism_type_display" -> baptismTypeDisplay
        "pending_alteration" -> pendency
        "hasWhatsapp" -> hasWhatsapp
        "address" -> address
        "address_number" -> addressNumber
        "cep" -> addressZipCode
        "city" -> city
        "complement" -> addressComplement
        "uf" -> region
        "full_address" -> fullAddress
        "days_until_baptism_birthday" -> daysUntilBaptismBirthday
        "days_until_birthday" -> daysUntilBirthday
        "days_until_marriage_birthday" -> daysUntilMarriageBirthday
        "death_date" -> deathDate
        "identification_document" -> identificationDocument
        "international_city" -> internationalCity
        "international_state" -> internationalRegion
        "international_zip_code" -> internationalZipCode
        "is_active" -> isActive
        "is_recently_converted" -> isRecentlyConverted
        "marriage_birthday" -> marriageBirthday
        "member_type" -> memberType
        "membership_id" -> membershipId
        "membership_id_char" -> membershipIdChar
        "neighborhood" -> neighborhood
        "reason" -> reason
        "reason_display" -> reasonDisplay
        "resource_uri" -> resourceURI
        "document_issuer" -> documentIssuer
        "rg_uf" -> documentRegion
        "tertiaryGroup" -> group
        "documents" -> documents
        "tertiarygroup_origin" -> groupOrigin
        "full_name" -> name
        "gender" -> gender
        "birthday" -> birthday
        "civil_state" -> civilState
        "cpf" -> cpf
        "email" -> email
        "cellphone" -> cellphone
        "phone" -> phone
        "entry_date" -> memberSince
        "joining_type" -> entryType
        "baptized" -> isBaptized
        "baptism_type" -> baptismType
        "baptism_birthday" -> baptismBirthday
        "is_leader" -> isLeader
        "last_leader_status_change" -> lastLeaderStatusChanged
        "is_preacher" -> isPreacher
        "last_preacher_status_change" -> lastPreacherStatusChanged
        "rg" -> rg
        "educational_level" -> educationLevel
        "nationality" -> nationality
        "occupation" -> occupation
        "place_of_birth" -> placeOfBirth
        "profileType" -> profileType
        else -> null
    }
}
