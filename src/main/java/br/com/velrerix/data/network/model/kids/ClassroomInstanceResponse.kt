package br.com.velrerix.data.network.model.kids

/** One dated occurrence of a classroom. */
data class ClassroomInstanceResponse(
    val resourceUri: String?,
    val datetime: String?,
)
