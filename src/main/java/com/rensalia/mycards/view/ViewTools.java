/*
 * Links Card objects to the user interface. fillCardData copies a card's name, code and photos
 * into a list item's child views. saveObject and getObject work as a pair, passing a card between
 * screens as JSON stored in a Bundle under the key card.
 */
package com.rensalia.mycards.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensalia.mycards.R;
import com.rensalia.mycards.model.Card;
import com.rensalia.util.AndroidTools;
import com.google.gson.Gson;

/*
 * Clase para el control de las vistas
 */
public class ViewTools {

  /*
   * Rellena los datos de una vista con los datos del objeto
   */
  public static View fillCardData(Card card, View item) {
    String name = card.getName();
    String cod = card.getCod();
    String front = card.getFront();
    String back = card.getBack();
    
    
    Log.d("ViewTools", "fillCardData");
    TextView nombre = (TextView) item.findViewById(R.id.name);
    nombre.setText(name);
    
    TextView tvCod = (TextView) item.findViewById(R.id.cod);
    tvCod.setText(cod);
    
    
    ImageView ivFront = (ImageView) item.findViewById(R.id.front);
    ImageView ivBack = (ImageView) item.findViewById(R.id.back);
    // An empty path skips loading and keeps the view's current drawable; the requested size comes
    // from that drawable, so the layout must give each image view one.
    if (!front.equals(""))
      AndroidTools.showPhoto(ivFront, front, "landscape", ivFront.getDrawable().getMinimumWidth(), ivFront.getDrawable().getMinimumHeight());
    if (!back.equals(""))
      AndroidTools.showPhoto(ivBack, back, "landscape", ivBack.getDrawable().getMinimumWidth(), ivBack.getDrawable().getMinimumHeight());
    
    return item;
  } // fillCardData
  
  
  /* 
   * Guardar objeto en Bundle 
   */
  public static Bundle saveObject(Card card) {
    Bundle b = new Bundle();
    
    Gson gson = new Gson();
    String json = gson.toJson(card);
    
    // getObject reads this same key, so the two must stay in sync.
    b.putString("card", json);
    
    return b;   
  }
  

  /* 
   * Recoger objeto en Bundle 
   */
  public static Card getObject(Bundle b) {
    Card c = new Card();
    // A null bundle produces a blank Card instead of parsing, so callers always get an object
    // back.
    if (b!=null) {
      Gson gson = new Gson();
      c = gson.fromJson( b.getString("card") , Card.class);
    }
    
    return c;
  }


}
