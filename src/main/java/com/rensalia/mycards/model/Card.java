/*
 * Holds one loyalty card's fields, each read or written by a getter and setter with no checks;
 * every field starts at 0 or the empty string.
 */
package com.rensalia.mycards.model;

/*
 * Tarjeta de fidelidad: una fila de la tabla cards
 */
public class Card {
  /**
   * DbToolsTest saves a fresh Card that keeps this 0 and expects one new row, then saves the
   * stored copy and expects that row to be updated.
   */
  private int id = 0;
  private String name = "";
  private String cod = "";
  private String barcodeType = "";
  private String front = "";
  private String back = "";

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    // Setters store whatever they get, null included, so the empty-string defaults hold only until
    // a setter is called.
    this.name = name;
  }

  public String getCod() {
    return cod;
  }

  public void setCod(String cod) {
    this.cod = cod;
  }

  public String getBarcodeType() {
    return barcodeType;
  }

  public void setBarcodeType(String barcodeType) {
    this.barcodeType = barcodeType;
  }

  public String getFront() {
    return front;
  }

  public void setFront(String front) {
    this.front = front;
  }

  public String getBack() {
    return back;
  }

  public void setBack(String back) {
    this.back = back;
  }
}
