package br.com.velrerix.domain.model.nomeclature

/**
 * Grammatical gender of a church's term, choosing the male or female form of texts around it.
 */
enum class NomenclatureGender {
    /**
     * This picks between the male and female wording of texts around the church's term.
     */
    MALE,
    FEMALE
}
