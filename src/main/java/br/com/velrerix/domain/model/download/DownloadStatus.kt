package br.com.velrerix.domain.model.download

/**
 * Where a downloadable file stands on this device.
 */
enum class DownloadStatus {
    /**
     * NOT_DOWNLOADED is the state before any download starts; DOWNLOADING sits between it and
     * ALREADY_DOWNLOADED.
     */
    NOT_DOWNLOADED,
    DOWNLOADING,
    ALREADY_DOWNLOADED
}
