package com.rensalia.util;

/**
 * Resultado de un escaneo de Barcode Scanner: el codigo y su formato
 */
public class IntentResult {
  private final String contents;
  private final String formatName;

  IntentResult(String contents, String formatName) {
    this.contents = contents;
    this.formatName = formatName;
  }

  public String getContents() {
    return contents;
  }

  public String getFormatName() {
    return formatName;
  }
}
