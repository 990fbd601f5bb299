/*
 * Tests dcTools, which converts day/month/year text to milliseconds and back. Separators or a
 * given format pattern pick the layout, and any text that does not parse exactly gives 0.
 */
package com.rensalia.util;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;
import org.junit.Test;

public class dcToolsTest {
  /**
   * GregorianCalendar months count from 0, so 11 is December; the time is midnight in the default
   * time zone.
   */
  private static final long CHRISTMAS = new GregorianCalendar(2020, 11, 25).getTimeInMillis();

  @Test
  public void readsAndWritesDayMonthYear() {
    assertEquals(CHRISTMAS, dcTools.stringToDate("25/12/2020"));
    assertEquals("25/12/2020", dcTools.dateToString(CHRISTMAS));
    assertEquals("2020.12.25", dcTools.dateToString(CHRISTMAS, "yyyy.MM.dd"));
  }

  @Test
  public void choosesFormatFromSeparatorOrGivenFormat() {
    assertEquals(CHRISTMAS, dcTools.stringToDate("25-12-2020"));
    assertEquals(CHRISTMAS, dcTools.stringToDate("2020.12.25", "yyyy.MM.dd"));
  }

  @Test
  public void unrecognizedTextIsZero() {
    assertEquals(0, dcTools.stringToDate("25122020"));
    assertEquals(0, dcTools.stringToDate("Christmas/2020"));
    assertEquals(0, dcTools.stringToDate("25/12/2020", "yyyy-MM-dd"));
    // February has no 31st, so this is 0 rather than a rolled-over date.
    assertEquals(0, dcTools.stringToDate("31/02/2020"));
    // Trailing text after a valid date also gives 0.
    assertEquals(0, dcTools.stringToDate("25/12/2020x"));
  }
}
