/*
 * Holds the text and the drawing settings set by chained calls; build then asks ZXing for a bit
 * matrix of the chosen size and paints each cell dark or light into an ARGB bitmap. size and
 * colors change this instance and return it, so they can come in any order before build.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws a text as a QR code bitmap: QrCodeEncoder.create(text).size(w, h).colors(dark, light).build().
 * By default 512x512, black on white.
 */
class QrCodeEncoder private constructor(private val content: String) {
    private var width = 512
    private var height = 512
    private var darkColor = Color.BLACK
    private var lightColor = Color.WHITE

    fun size(width: Int, height: Int): QrCodeEncoder = apply {
        this.width = width
        this.height = height
    }

    fun colors(darkColor: Int, lightColor: Int): QrCodeEncoder = apply {
        this.darkColor = darkColor
        this.lightColor = lightColor
    }

    fun build(): Bitmap {
        // UTF-8 lets non-ASCII text be encoded; a margin of 1 keeps the quiet zone thinner than
        // the writer's default.
        val matrix = QRCodeWriter().encode(
            content,
            BarcodeFormat.QR_CODE,
            width,
            height,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        )
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Row-major index: with width 512, cell (3, 2) lands at 2 * 512 + 3 = 1027.
                pixels[y * width + x] = if (matrix.get(x, y)) darkColor else lightColor
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        fun create(content: String): QrCodeEncoder = QrCodeEncoder(content)
    }
}
