package br.com.velrerix.domain.model.kids

/**
 * The church unit (tertiary group) a kid is registered in.
 */
data class TertiaryGroup(
    val id: Int? = null,
    val name: String,
    val resourceUri: String,
) : java.io.Serializable // kform: kept in the kids graph's saved state (the kid to edit)
