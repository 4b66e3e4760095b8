package br.com.velrerix.presentation.profile.flow.custom_views.cpf.model

import br.com.velrerix.presentation.profile.flow.custom_views.CustomThrowable
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The state (UF) given for the RG is not a valid one.
 */
class InvalidRgUfThrowable : CustomThrowable(R.string.profile_error_invalid_uf, "UF do RG inválida")
