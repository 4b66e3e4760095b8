/*
 * Lists, in alphabetical order, the actions a menu item can carry; a constant added in the middle
 * shifts the ordinals of every constant after it.
 */
package br.com.velrerix.domain.model.home.menu

/**
 * What a menu item opens or does when tapped.
 */
enum class MenuActionType {
    AGENDA,
    BIBLE,
    BONUS_URL,
    BROWSER,
    CELLS,
    CONTACT,
    CREDIT_CARDS,
    DELETE_ACCOUNT,
    DONATIONS,
    DOWNLOADS,
    EVENTS,
    GROUPS,
    HYMNAL,
    INSTITUTIONAL_PAGES,
    /**
     * JOURNEY and KIDS have the same names as the two FeatureFlagKey constants.
     */
    JOURNEY,
    KIDS,
    LIVES,
    LOGIN,
    LOGOUT,
    MEMBERSHIP_CARDS,
    MY_KIDS,
    NEWS,
    NOTES,
    NOTIFICATION,
    PRAYER_REQUEST,
    PREACHES,
    PRIVACY_POLICY,
    PROFILE,
    READINGS,
    SHARE,
    SUBSCRIPTIONS
}
