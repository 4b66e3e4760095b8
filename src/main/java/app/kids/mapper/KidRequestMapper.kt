/*
 * Builds the request body for saving a kid from the domain Kid. A photo, when present, is treated
 * as a URI string and encoded through ImageEncoder with the held Android context. Relatives go
 * through the injected guardian list mapper. Other fields are copied, and the kid's id is sent as
 * kidCode.
 */
package app.kids.mapper

import android.content.Context
import android.net.Uri
import mapper.CellMemberListMapper
import app.mapper.Mapper
import media.ImageEncoder
import br.com.velrerix.data.network.model.kids.GuardianRequest
import br.com.velrerix.data.network.model.kids.KidRequest
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kid

class KidRequestMapper(
    private val guardiansEntityToRequestMapper: CellMemberListMapper<List<Guardian>, List<GuardianRequest>>,
    private val context: Context
) : Mapper<Kid, KidRequest> {
    override fun map(input: Kid): KidRequest {
        // Gender is sent as its value, or as null when it is unset.
        val gender = input.gender

        val photo = input.photo
        // Null relatives become an empty list, so the guardian list mapper always receives a list.
        val relatives = input.relatives.orEmpty()
        return KidRequest(
            kidCode = input.id,
            fullName = input.fullName,
            nickname = input.nickname,
            photo = when {
                // A photo that is null, empty or whitespace-only, such as "  ", is sent as null
                // and never reaches the encoder.
                photo.isNullOrBlank() -> null
                else -> {
                    val uri = Uri.parse(photo)

                    ImageEncoder.encode(uri, context)
                }
            },
            birthdate = input.birthdate,
            gender = gender?.value,
            email = input.email,
            relatives = guardiansEntityToRequestMapper.map(relatives),
            allergies = input.allergies,
            foodRestrictions = input.foodRestrictions,
            specialNeeds = input.specialNeeds,
            observations = input.observations,
            hasSpecialNeeds = input.hasSpecialNeeds,
            hasAllergies = input.hasAllergies,
            hasFoodRestrictions = input.hasFoodRestrictions,
            showPhoto = input.showPhoto,
            canGoAlone = input.canGoAlone
        )
    }
}
