/*
 * Saves a new card and reads it back. It then changes the code and saves again, expecting the same
 * id and still only one card, so the second save updates the first row.
 */
package com.rensalia.mycards.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DbToolsTest {

  @Test
  public void saveInsertsNewCardThenUpdatesItsRow() {
    // Clears DbTools' static handle so a database opened by an earlier test is not reused.
    ReflectionHelpers.setStaticField(DbTools.class, "db", null);
    Context context = RuntimeEnvironment.getApplication();
    Card card = new Card();
    card.setName("Shop");
    DbTools.save(context, card);
    Card stored = DbTools.get(context)[0];
    assertEquals("Shop", stored.getName());

    stored.setCod("123");
    DbTools.save(context, stored);
    Card[] cards = DbTools.get(context);
    assertEquals(1, cards.length);
    assertEquals(stored.getId(), cards[0].getId());
    assertEquals("123", cards[0].getCod());
  }
}
