package br.com.velrerix.domain.model.live

/**
 * Where a live transmission is streamed from.
 */
enum class LiveType {
    MULTIPLIER,
    YOUTUBE,
    /**
     * UNKNOWN stands for a source that is neither of the two above.
     */
    UNKNOWN
}
