package br.com.velrerix.domain.model.preach

/**
 * The kinds of media a preaching is played in (a preaching has an audio, a video and a text).
 */
enum class PreachPlayMedia {
    /**
     * There is one constant per media, and PreachMediaProgress keeps the viewer's percent for
     * each.
     */
    AUDIO,
    VIDEO,
    TEXT
}
