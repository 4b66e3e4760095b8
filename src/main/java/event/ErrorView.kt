package event

import state.DonationState

/**
 * The state of the profile flow's submission (loading, saved, failed) handed once to the screen
 * that observes it, as an [Event]: a screen observing again does not act on the same state twice.
 */
class ErrorView(state: DonationState<Any?>) : Event<DonationState<Any?>>(state)
