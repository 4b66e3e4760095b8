/*
 * Assembles the full domain Kid from a kid response. Plain fields are copied, except that birthday
 * is renamed to birthdate and gender is resolved through Gender.fromValue. Each nested part goes
 * to one of five injected mappers, so the rules for guardians, the tertiary group, history,
 * classrooms and check-ins all live in those mappers.
 */
package app.kids.mapper

import app.core.CellMembersMapper
import app.mapper.EntityMapper
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.ClassroomHistoryResponse
import br.com.velrerix.data.network.model.kids.ClassroomResponse
import br.com.velrerix.data.network.model.kids.GuardianResponse
import br.com.velrerix.data.network.model.kids.KidCheckInResponse
import br.com.velrerix.data.network.model.kids.KidResponse
import br.com.velrerix.data.network.model.kids.TertiaryGroupResponse
import br.com.velrerix.domain.model.kids.Classroom
import br.com.velrerix.domain.model.kids.ClassroomHistory
import br.com.velrerix.domain.model.kids.Gender
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.domain.model.kids.KidCheckIn
import br.com.velrerix.domain.model.kids.TertiaryGroup

/**
 * One check-in mapper serves both checkInPending and checkInActive. One classroom list mapper
 * serves both availableClassrooms and bookedClassrooms. Swapping either mapper therefore changes
 * two fields at once.
 */
class KidResponseMapper(
    private val guardianResponseToEntityMapper: CellMembersMapper<GuardianResponse, Guardian>,
    private val tertiaryGroupResponseToEntityMapper: EntityMapper<TertiaryGroupResponse, TertiaryGroup>,
    private val classroomHistoryResponseToEntityMapper: CellMembersMapper<ClassroomHistoryResponse, ClassroomHistory>,
    private val kidCheckInResponseToEntityMapper: EntityMapper<KidCheckInResponse, KidCheckIn>,
    private val classRoomResponseListToEntityListMapper: CellMembersMapper<ClassroomResponse, Classroom>
) : Mapper<KidResponse, Kid> {
    /**
     * Arguments are evaluated top to bottom, so relatives are mapped first, then the group,
     * history, available classrooms, the pending and then active check-in, and last the booked
     * classrooms. No nulls are defaulted here, so null handling for nested parts rests on each
     * delegate.
     */
    override fun map(input: KidResponse): Kid {
        return Kid(
            id = input.id,
            fullName = input.fullName,
            nickname = input.nickname,
            birthdate = input.birthday,
            age = input.age,
            email = input.email,
            gender = Gender.fromValue(input.gender),
            hasAllergies = input.hasAllergies,
            allergies = input.allergies,
            hasFoodRestrictions = input.hasFoodRestrictions,
            foodRestrictions = input.foodRestrictions,
            hasSpecialNeeds = input.hasSpecialNeeds,
            specialNeeds = input.specialNeeds,
            observations = input.observations,
            photo = input.photo,
            showPhoto = input.showPhoto,
            relatives = guardianResponseToEntityMapper.map(input.relatives),
            resourceUri = input.resourceUri,
            tertiaryGroup = tertiaryGroupResponseToEntityMapper.map(input.tertiaryGroup),
            classroomHistory = classroomHistoryResponseToEntityMapper.map(input.classroomHistory),
            availableClassrooms = classRoomResponseListToEntityListMapper.map(input.availableClassrooms),
            checkInPending = kidCheckInResponseToEntityMapper.map(input.checkInPending),
            checkInActive = kidCheckInResponseToEntityMapper.map(input.checkInActive),
            membershipId = input.membershipId,
            className = input.className,
            bookedClassrooms = classRoomResponseListToEntityListMapper.map(input.bookedClassrooms),
            canGoAlone = input.canGoAlone
        )
    }
}
