package br.com.velrerix.data.network.model.acceptjesus

/**
 * Body sent when someone watching a transmission tells they accepted Jesus.
 */
data class AcceptJesusRequest(
    val name: String,
    val birthday: String,
    val cellphone: String,
    val hasWhatsapp: Boolean,
    val email: String,
    val transmission: String
)
