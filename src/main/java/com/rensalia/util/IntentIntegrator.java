package com.rensalia.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Llamadas a Barcode Scanner a traves de la integracion de ZXing (com.google.zxing:android-integration)
 */
public class IntentIntegrator {
  public static final int REQUEST_CODE = com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE;

  private final com.google.zxing.integration.android.IntentIntegrator integrator;

  public IntentIntegrator(Activity activity) {
    integrator = new com.google.zxing.integration.android.IntentIntegrator(activity);
  }

  /**
   * Starts the SCAN intent for a result with request code REQUEST_CODE (0xc0de).
   */
  public void initiateScan() {
    integrator.initiateScan();
  }

  /**
   * Asks Barcode Scanner to show text as a barcode of the given format (ENCODE_FORMAT).
   */
  public void shareText(String text, String type, String format) {
    integrator.addExtra("ENCODE_FORMAT", format);
    integrator.shareText(text, type);
  }

  /**
   * The scan's contents and format, or null when the result is not a scan's.
   */
  public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
    com.google.zxing.integration.android.IntentResult result =
        com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
    if (result == null)
      return null;
    return new IntentResult(result.getContents(), result.getFormatName());
  }
}
