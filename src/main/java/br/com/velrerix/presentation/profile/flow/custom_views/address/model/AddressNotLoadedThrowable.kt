package br.com.velrerix.presentation.profile.flow.custom_views.address.model

import br.com.velrerix.presentation.profile.flow.custom_views.CustomThrowable
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The address of a valid CEP has not been loaded (yet).
 */
class AddressNotLoadedThrowable :
    CustomThrowable(R.string.profile_error_cep_retrieve_error, "Endereço do CEP não carregado")
