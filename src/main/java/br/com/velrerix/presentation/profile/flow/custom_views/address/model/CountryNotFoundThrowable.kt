package br.com.velrerix.presentation.profile.flow.custom_views.address.model

import br.com.velrerix.presentation.profile.flow.custom_views.CustomThrowable
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The country chosen is not in the loaded list of countries.
 */
class CountryNotFoundThrowable :
    CustomThrowable(R.string.profile_error_country_not_found, "País não encontrado")
