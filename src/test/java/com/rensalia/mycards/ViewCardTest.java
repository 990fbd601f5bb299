/*
 * Checks the card screen. It shows a card's name and code, with its photos or placeholders, in
 * portrait. Tapping a thumbnail puts that side in the large view. The barcode goes to Barcode
 * Scanner's ENCODE action with the stored format, or a toast is shown when the code is empty. Edit
 * closes the screen and opens Edition on the same card.
 */
package com.rensalia.mycards;

import static com.rensalia.mycards.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;
import com.rensalia.mycards.model.Card;
import com.rensalia.mycards.model.DbTools;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewCardTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private String front;

  @Before
  public void start() throws Exception {
    newProcess();
    // Each test gets a fresh 60x30 front photo, wider than tall.
    front = photo(folder.newFile("front.png"), 60, 30);
  }

  private ViewCard open(Card card) {
    DbTools.save(RuntimeEnvironment.getApplication(), card);
    return openRow(launch().get(), 0);
  }

  private static void assertSize(int width, int height, Bitmap bitmap) {
    // Compares sizes as "WxH" text, so a failure shows both sizes at once.
    assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
  }

  @Test
  public void showsCardWithPhotoOrPlaceholdersInPortrait() {
    ViewCard viewCard = open(card("Shop", "123", "EAN_13", front, ""));
    assertEquals("Shop", ((TextView) viewCard.findViewById(R.id.name)).getText().toString());
    assertEquals("123", ((TextView) viewCard.findViewById(R.id.cod)).getText().toString());
    // The 60x30 photo comes back 30x60, turned a quarter to be taller than wide, as showPhoto
    // turns for any orientation but landscape.
    assertSize(30, 60, shown(viewCard.findViewById(R.id.img)));
    assertSize(30, 60, shown(viewCard.findViewById(R.id.front)));
    // The empty back shows a 76x120 placeholder.
    assertSize(76, 120, shown(viewCard.findViewById(R.id.back)));
  }

  @Test
  public void thumbnailsShowTheirSideLarge() {
    ViewCard viewCard = open(card("Shop", "123", "", front, ""));
    viewCard.findViewById(R.id.back).performClick();
    // Tapping the empty back puts a 160x250 placeholder in the large view; tapping the front
    // brings the turned 30x60 photo back.
    assertSize(160, 250, shown(viewCard.findViewById(R.id.img)));
    viewCard.findViewById(R.id.front).performClick();
    assertSize(30, 60, shown(viewCard.findViewById(R.id.img)));
  }

  @Test
  public void barcodeGoesToScannerWithItsFormat() {
    install("com.google.zxing.client.android.ENCODE", SCANNER);
    ViewCard viewCard = open(card("Shop", "123", "EAN_13", "", ""));
    viewCard.findViewById(R.id.barcode).performClick();
    Intent encode = started(viewCard).intent;
    assertEquals("com.google.zxing.client.android.ENCODE", encode.getAction());
    // The intent names the scanner's package, so only Barcode Scanner answers it.
    assertEquals(SCANNER, encode.getPackage());
    assertEquals("123", encode.getStringExtra("ENCODE_DATA"));
    assertEquals("TEXT_TYPE", encode.getStringExtra("ENCODE_TYPE"));
    // The stored barcode type reaches the scanner as ENCODE_FORMAT.
    assertEquals("EAN_13", encode.getStringExtra("ENCODE_FORMAT"));
  }

  @Test
  public void emptyCodeShowsToastInstead() {
    install("com.google.zxing.client.android.ENCODE", SCANNER);
    ViewCard viewCard = open(card("Shop", "", "", "", ""));
    viewCard.findViewById(R.id.barcode).performClick();
    assertEquals(viewCard.getString(R.string.barcode_not_avaliable), ShadowToast.getTextOfLatestToast());
    // started returns null here, so no intent was sent.
    assertNull(started(viewCard));
  }

  @Test
  public void editClosesAndOpensEditionWithTheCard() {
    ViewCard viewCard = open(card("Shop", "123", "", "", ""));
    viewCard.findViewById(R.id.edit).performClick();
    assertTrue(viewCard.isFinishing());
    Edition edition = next(viewCard, Edition.class);
    assertEquals("123", ((EditText) edition.findViewById(R.id.cod)).getText().toString());
  }
}
