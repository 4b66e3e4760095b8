package br.com.velrerix.domain.model.share

/**
 * The part of the app a share comes from, with the section name the share request carries.
 */
enum class ShareSection(val value: String) {
    /**
     * Send value, not the constant's name, as the share's section text; the two differ in case.
     */
    APP("app"),
    DONATION("donation"),
    NEWS("news"),
    DOWNLOAD("download")
}
