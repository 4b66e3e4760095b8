package br.com.velrerix.data.network.model.kids

/** A classroom session; any field may be missing. */
data class ClassroomResponse(
    val id: Int?,
    val title: String?,
    val frequency: String?,
    val weekday: String?,
    val kidsClass: ClassEntityResponse?,
    val participantsLimit: Int?,
    val resourceUri: String?,
    val startDate: String?,
    val endDate: String?,
    val minAge: Int?,
    val maxAge: Int?,
    val status: String?,
)
