package br.com.velrerix.presentation.kids.screens.check_in_with_printer.components

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.zxing.client.android.Intents

/**
 * STAND-IN for the QR code scanner: the printer check-in's capture activity,
 * with no camera. It answers the scan at once with [codeToHand] as the scanned text (zxing's
 * SCAN_RESULT), or as cancelled when no code is set (the screen then says the scan failed).
 * Tests and the run command set the code the "camera" sees.
 */
class QRCodeReaderActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once at launch. A later change to codeToHand does not affect this run.
        val code = codeToHand
        if (code == null) setResult(RESULT_CANCELED)
        else setResult(RESULT_OK, Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, code))
        // Finishes at once without showing anything. The caller receives the result set above.
        finish()
    }

    /**
     * A static held for the whole process. It keeps its value across scans until it is set again.
     */
    companion object {
        /** The text the stand-in "reads" from the QR code; null: nothing read. */
        @JvmStatic
        var codeToHand: String? = null
    }
}
