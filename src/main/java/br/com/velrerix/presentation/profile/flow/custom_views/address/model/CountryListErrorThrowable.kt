package br.com.velrerix.presentation.profile.flow.custom_views.address.model

import br.com.velrerix.presentation.profile.flow.custom_views.CustomThrowable
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The list of countries is missing or failed to load.
 */
class CountryListErrorThrowable :
    CustomThrowable(R.string.profile_error_countries_retrieve_error, "Lista de países não carregada")
