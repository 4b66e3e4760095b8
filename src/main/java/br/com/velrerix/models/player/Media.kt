package br.com.velrerix.models.player

/**
 * Something a player can play: the address of its stream or file, and the authorization sent
 * with its requests (none unless the media needs one).
 */
interface Media {
    val resource: String

    /**
     * Radio keeps this default, while Audio overrides it with its own token.
     */
    val token: String
        get() = ""
}
