/*
 * Maps each FeelingTypePresentation case to a fixed lowercase text label.
 */
package app.mapper.feeling

import app.mapper.Mapper
import br.com.velrerix.presentation.feeling.entities.FeelingTypePresentation

/**
 * Mapeia tipo de sentimento para texto.
 */
class FeelingTypeLabelMapper : Mapper<FeelingTypePresentation, String> {
    override fun map(input: FeelingTypePresentation) = input.toLabel()

    /**
     * The `when` is used as a value and has no else branch. Every new FeelingTypePresentation case
     * therefore needs a branch here or the code won't compile. Each label is the constant's name
     * in lowercase.
     */
    internal fun FeelingTypePresentation.toLabel() = when (this) {
        FeelingTypePresentation.ALONE -> "alone"
        FeelingTypePresentation.BLESSED -> "blessed"
        FeelingTypePresentation.CAREFUL -> "careful"
        FeelingTypePresentation.DISTRESSED -> "distressed"
        FeelingTypePresentation.FAITHLESSNESS -> "faithlessness"
        FeelingTypePresentation.HAPPY -> "happy"
        FeelingTypePresentation.SAD -> "sad"
        FeelingTypePresentation.SICK -> "sick"
        FeelingTypePresentation.THANKFUL -> "thankful"
    }
}
