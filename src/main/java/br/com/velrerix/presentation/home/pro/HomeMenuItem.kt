package br.com.velrerix.presentation.home.pro

import app.home.HomeRadio

/** One of the drawer home's featured items: a radio the church streams. */
data class HomeMenuItem(val radio: HomeRadio)
