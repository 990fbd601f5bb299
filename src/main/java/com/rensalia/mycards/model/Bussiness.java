package com.rensalia.mycards.model;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/*
 * Capa intermedia para el encapsulamiento de la lógica de negocio y el acceso a datos
 */
public class Bussiness {

  /**
   * Reads every stored card; save and remove just forward to DbTools.
   */
  public static Card[] getCards(Context context) {
    Log.d("Bussiness", "getCards");
    
    return DbTools.get(context);
  }

  public static void save(Activity context, Card card) {
    DbTools.save(context, card);
  }

  public static void remove(Activity context, Card card) {
    DbTools.remove(context, card);
  }


}
