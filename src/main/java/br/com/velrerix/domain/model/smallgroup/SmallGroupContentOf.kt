package br.com.velrerix.domain.model.smallgroup

/**
 * The kind of content whose small groups are listed.
 */
enum class SmallGroupContentOf {
    /**
     * This is the only value, so a when over this enum needs just one branch.
     */
    VELRERIX_PREACH_SERIES
}
