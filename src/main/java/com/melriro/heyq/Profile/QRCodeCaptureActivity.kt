/*
 * Reuses the barcode scanner's CaptureActivity, unchanged, as this app's own activity class.
 */
package com.melriro.heyq.Profile

import com.journeyapps.barcodescanner.CaptureActivity

class QRCodeCaptureActivity: CaptureActivity() {
}
