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
)
