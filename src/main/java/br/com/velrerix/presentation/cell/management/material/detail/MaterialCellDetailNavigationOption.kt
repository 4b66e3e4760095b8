package br.com.velrerix.presentation.cell.management.material.detail

/**
 * Where the material detail screen goes next: nowhere yet, back, or through the steps of
 * downloading the material's file.
 */
enum class MaterialCellDetailNavigationOption {
    IDLE,
    BACK,
    MATERIAL_DOWNLOAD_PROCESSING,
    MATERIAL_DOWNLOAD_PROCESSED,
    MATERIAL_DOWNLOAD_ERROR
}
