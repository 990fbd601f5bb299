/*
 * Stores Card records in a SQLite table named cards through one writable database kept in a static
 * field and opened lazily on first use. get reads every row into a Card array, remove deletes by
 * id, and save first queries for the card's id to decide between update and insert. The whole
 * class is static, so the database opened by the first call is reused by every later call.
 */
package com.rensalia.mycards.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 * Clase de encapsulamiento del acceso a datos de SQLITE
 */
public class DbTools extends SQLiteOpenHelper {

  /**
   * Shared by all static methods; getDb sets it once and nothing here closes or resets it, so the
   * context passed on the first call is the one used to open the database.
   */
  private static SQLiteDatabase db = null;
  
  public DbTools(Context context) {
    super(context, "mycards", null, 1);
  }

  /**
   * SQLiteOpenHelper calls this only when the database file does not exist yet, so the table is
   * created once per install.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    // Tabla de tarjetas
    String sqlCreate =
        "CREATE TABLE IF NOT EXISTS cards (id INTEGER PRIMARY KEY, name TEXT, cod TEXT, barcodetype TEXT, front TEXT, back TEXT);";
    db.execSQL(sqlCreate);
  } // onCreate

  /**
   * With the version fixed at 1 in the constructor, this hook is never reached.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {

  } // onUpgrade

  private static SQLiteDatabase getDb(Context context) {
    if (db == null) {
      // coger la base de datos
      DbTools dbTools = new DbTools(context);
      db = dbTools.getWritableDatabase();
    }
    return db;
  } // getDb

  
  public static Card[] get(Context context) {
    SQLiteDatabase db = getDb(context);

    String[] fields = new String[] {"id", "name", "cod", "barcodetype", "front", "back"};
    // With no selection, grouping or ordering, every row is returned in the order SQLite yields
    // them.
    Cursor c = db.query("cards", fields, null, null, null, null, null, null);

    int n = c.getCount();
    Card[] cards = new Card[n];
    if (n > 0) {
      // A fresh cursor sits before the first row, so it must be moved before reading; when n is 0
      // the loop is skipped and an empty array is returned.
      c.moveToFirst();
      for (int i = 0; i < n; i++) {
        Card card = new Card();
        // The column indexes follow the order of the fields array, so both must change together.
        card.setId(c.getInt(0));
        card.setName(c.getString(1));
        card.setCod(c.getString(2));
        card.setBarcodeType(c.getString(3));
        card.setFront(c.getString(4));
        card.setBack(c.getString(5));

        cards[i] = card;
        c.moveToNext();
      }
    }
    c.close();

    return cards;
  } // get

  
  private static void insert(Context context, Card card) {
    SQLiteDatabase db = getDb(context);

    // Creamos el registro a insertar como objeto ContentValues
    ContentValues newReg = fillRegValues(card);

    // Insertamos el registro en la base de datos
    db.insert("cards", null, newReg);
  } // insert

  
  private static ContentValues fillRegValues(Card card) {
    // Creamos el registro como objeto ContentValues
    ContentValues regVal = new ContentValues();
    
    regVal.put("name", card.getName());
    regVal.put("cod", card.getCod());
    regVal.put("barcodetype", card.getBarcodeType());
    regVal.put("front", card.getFront());
    regVal.put("back", card.getBack());
    
    // An id of 0 means the card is not stored yet, so id is left out and SQLite assigns the next
    // INTEGER PRIMARY KEY value on insert.
    if (card.getId()!=0)
      regVal.put("id", card.getId());
    
    return regVal;
  } // fillRegValues

  
  public static void remove(Context context, Card card) {
    SQLiteDatabase db = getDb(context);
    
    // Deletes every row whose id matches; if none match, nothing changes.
    db.delete("cards", "id = "+ card.getId(), null);
  } // remove

  
  private static void update(Context context, Card card) {
    SQLiteDatabase db = getDb(context);
    
    // Creamos el registro a actualizar como objeto ContentValues
    ContentValues regVal = fillRegValues(card);
    
    // Actualizamos el registro en la base de datos
    db.update("cards", regVal, "id = "+ card.getId(), null);
  } // update


  public static void save(Context context, Card card) {
    try {
      SQLiteDatabase db = getDb(context);
      String[] campos = new String[] {"cod"};
      // A card with id 0 usually matches no row, so count is 0 and it is inserted; a card loaded
      // by get matches its row and is updated.
      Cursor c = db.query("cards", campos, "id = "+ card.getId(), null, null, null, null);
      int count = c.getCount();
      c.close();
      if (count!=0)
        update(context, card);
      else
        insert(context, card);

    } catch (Exception e) {
      // Any failure is only printed, so callers cannot tell whether the save happened.
      e.printStackTrace();
    }
    
  }


}
