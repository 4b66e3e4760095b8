package br.com.velrerix.presentation.profile.flow.custom_views.address.model

import br.com.velrerix.presentation.profile.flow.custom_views.CustomThrowable
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The CEP typed is not the one whose address was looked up.
 */
class CEPNotValidThrowable : CustomThrowable(R.string.profile_error_cep_invalid, "CEP inválido")
