package reservation

import br.com.velrerix.domain.model.kids.Classroom

// one kid's classrooms on the chosen date: those it may book and those it has
// booked. [selected] is the flag the view model's hasSelectedKids reads (nothing in the first
// commit sets it).
data class KidClassrooms(
    val available: List<Classroom>,
    val booked: List<Classroom>,
) {
    /**
     * It is declared outside the constructor, so copy() resets it to false and equals ignores it.
     */
    var selected: Boolean = false

    fun isSelected(): Boolean = selected
}
