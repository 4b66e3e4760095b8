package br.com.velrerix.domain.model.smallgroup

/**
 * The kinds of content that can be listed by small group (the preach series list asks for the
 * church's preach series).
 */
enum class SmallGroupContentOf {
    VELRERIX_PREACH_SERIES
}
