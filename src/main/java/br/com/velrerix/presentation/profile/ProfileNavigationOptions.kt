package br.com.velrerix.presentation.profile

/**
 * Where the profile menu sends the member: editing the profile, choosing a new photo, or running
 * the action of a menu item.
 */
enum class ProfileNavigationOptions {
    EDIT_PROFILE,
    PHOTO_PICKER,
    /**
     * Runs the tapped item's own action instead of opening a screen.
     */
    EXECUTE_MENU_ACTION
}
