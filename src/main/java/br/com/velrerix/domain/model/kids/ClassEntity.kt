package br.com.velrerix.domain.model.kids

/**
 * The kids' class a classroom belongs to.
 */
data class ClassEntity(
    val id: Int? = null,
    val description: String = "",
    val publishedFor: String = "",
    val resourceUri: String? = null,
) : java.io.Serializable // kept in a back stack entry's saved state
