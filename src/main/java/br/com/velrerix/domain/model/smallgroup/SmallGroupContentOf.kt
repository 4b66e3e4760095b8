package br.com.velrerix.domain.model.smallgroup

/**
<<<<<<< HEAD
 * The kinds of content that can be listed by small group (the preach series list asks for the
 * church's preach series).
=======
 * The kind of content whose small groups are listed.
>>>>>>> main
 */
enum class SmallGroupContentOf {
    VELRERIX_PREACH_SERIES
}
