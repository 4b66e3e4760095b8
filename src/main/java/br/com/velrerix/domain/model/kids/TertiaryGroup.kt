package br.com.velrerix.domain.model.kids

/**
 * The church unit (tertiary group) a kid is registered in.
 */
data class TertiaryGroup(
    val id: Int? = null,
    val name: String,
    val resourceUri: String,
) : java.io.Serializable // kept in a back stack entry's saved state
