/*
 * Carries one person's details, with the birthday held as a BirthDate.
 */
package accept.jesus

import date.BirthDate as Birthday

data class AcceptJesus(
    val name: String,
    val birthday: Birthday,
    val cellphone: String,
    val hasWhatsapp: Boolean,
    val email: String,
    val transmission: String
)
