/*
 * Registers DonationFacade and CellFacade as Koin singletons. Each get() resolves one constructor
 * argument by type from the Koin graph.
 */
package br.com.velrerix.domain.di

import facade.CellFacade
import facade.DonationFacade
import org.koin.dsl.module

val facadeModules = module {
    single {
        DonationFacade(
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        CellFacade(
            get(),
            get(),
            get()
        )
    }
}
