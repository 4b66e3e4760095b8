package entities

import java.io.Serializable

/**
 * Where an event happens: the name given to it for the event and its description, and the place
 * (venue) it is in, whose name is shown when the event gives none.
 */
data class EventPlaceEntity(
    val name: String?,
    val description: String?,
    val place: Place?,
) : Serializable {

    /**
     * The venue an event place belongs to.
     */
    data class Place(
        val name: String?,
    ) : Serializable
}
