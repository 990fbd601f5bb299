package com.rensalia.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Clase para el tratamiento de datos
 */

public class dcTools {

  /**
   * stringToDate
   * Recibe una fecha en formato String reconocido automaticamente: dd/mm/yyyy o dd-mm-yyyy
   * Devuelve la fecha en milisegundos, o 0 si no se reconoce
   */
  public static long stringToDate(String strDate) {
    return stringToDate(strDate, null);
  } // stringToDate(1)

  
  /**
   * stringToDate
   * Recibe una fecha en formato String y el formato recibido: ejem. "dd-MM-yyyy"
   * Devuelve la fecha en milisegundos, o 0 si no se reconoce
   */
  public static long stringToDate(String strDate, String format) {
    SimpleDateFormat stringFormat;
    long l = 0;

    // Without a format, a dash selects dd-MM-yyyy, else a slash selects dd/MM/yyyy; any other
    // string returns 0.
    if (format == null)
      if (strDate.indexOf("-")>=0)
        stringFormat = new SimpleDateFormat("dd-MM-yyyy");
      else if (strDate.indexOf("/")>=0)
        stringFormat = new SimpleDateFormat("dd/MM/yyyy");
      else
        return l;
    else
      stringFormat = new SimpleDateFormat(format);
    
    // Strict parsing of the whole string: an impossible date or trailing text returns 0.
    stringFormat.setLenient(false);
    ParsePosition position = new ParsePosition(0);
    Date date = stringFormat.parse(strDate, position);
    if (date == null || position.getIndex() != strDate.length())
      return l;
    
    // Milliseconds of local midnight in the default time zone.
    l = date.getTime();
    return l;
  } // stringToDate(2)
  

  /**
   * dateToString
   * Recibe una fecha en formato long
   * Devuele la fecha en formato String con el formato "dd/MM/yyyy"
   */
  public static String dateToString(long date) {
    return dateToString(date, "dd/MM/yyyy");
  } // dateToString(1)
  

  /**
   * dateToString
   * Recibe una fecha en formato long y el formato a devolver:
   * Devuele la fecha en formato String con el formato recibido
   */
  public static String dateToString(long date, String format) {
    // Uses the default time zone and locale, matching stringToDate.
    SimpleDateFormat stringFormat = new SimpleDateFormat(format);
    return stringFormat.format(new Date(date));    
  } // dateToString(2)

  
}
