/*
 * Drives the card editing screen as a user would, with Robolectric. Each test reaches Edition in
 * one of two ways: from Main's add button, or by storing a card and going from Main to ViewCard to
 * edit. It then clicks views and feeds camera or scanner answers back with receiveResult. Results
 * are read from the text fields, from the bitmaps the image views show, and from the cards DbTools
 * returns.
 */
package com.rensalia.mycards;

import static com.rensalia.mycards.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;
import com.rensalia.mycards.model.Card;
import com.rensalia.mycards.model.DbTools;
import java.io.File;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditionTest {
  /**
   * Holds the png files that photo writes; JUnit deletes them after each test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Before
  public void start() {
    // Clears DbTools' static db field and makes undecodable image data fail, so no database handle
    // from an earlier test is reused.
    newProcess();
  }

  /** Edition for a new card, opened from Main's add button. */
  private Edition add() {
    Main main = launch().get();
    main.findViewById(R.id.add).performClick();
    return next(main, Edition.class);
  }

  /** Edition for a stored card, opened from Main through ViewCard. */
  private Edition edit(Card card) {
    DbTools.save(RuntimeEnvironment.getApplication(), card);
    // Row 0 is the card just saved, as the test starts with no stored cards.
    ViewCard viewCard = openRow(launch().get(), 0);
    viewCard.findViewById(R.id.edit).performClick();
    return next(viewCard, Edition.class);
  }

  private static String text(Activity screen, int id) {
    return ((EditText) screen.findViewById(id)).getText().toString();
  }

  private static Card[] stored() {
    return DbTools.get(RuntimeEnvironment.getApplication());
  }

  @Test
  public void editsStoredCard() throws Exception {
    Edition edition = edit(card("Shop", "123", "", photo(folder.newFile("f.png"), 60, 30), ""));
    assertEquals("Shop", text(edition, R.id.name));
    assertEquals("123", text(edition, R.id.cod));
    assertEquals(60, shown(edition.findViewById(R.id.front)).getWidth());
    assertTrue(edition.findViewById(R.id.delete).isEnabled());
  }

  @Test
  public void scanFillsCodeAndFormat() {
    // The camera is installed too, because without it the scan button is disabled, as
    // scanIsDisabledWithoutCamera shows.
    installCamera();
    install("com.google.zxing.client.android.SCAN", SCANNER);
    Edition edition = add();
    edition.findViewById(R.id.scan).performClick();
    IntentForResult scan = started(edition);
    assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
    // 0xc0de is IntentIntegrator.REQUEST_CODE, which the result below must carry to be read as a
    // scan.
    assertEquals(0xc0de, scan.requestCode);
    // SCAN_RESULT and SCAN_RESULT_FORMAT are the extras ZXing's parseActivityResult reads for the
    // contents and the format name.
    Intent result = new Intent().putExtra("SCAN_RESULT", "4006381333931").putExtra("SCAN_RESULT_FORMAT", "EAN_13");
    shadowOf(edition).receiveResult(scan.intent, Activity.RESULT_OK, result);
    assertEquals("4006381333931", text(edition, R.id.cod));
    edition.findViewById(R.id.save).performClick();
    // The format has no field on screen, so it is checked on the stored card after saving.
    assertEquals("EAN_13", stored()[0].getBarcodeType());
  }

  @Test
  public void scanIsDisabledWithoutCamera() {
    // No installCamera call, so no activity answers ACTION_IMAGE_CAPTURE.
    assertFalse(add().findViewById(R.id.scan).isEnabled());
  }

  @Test
  public void photoGoesToAppFolderAndIntoTappedView() throws Exception {
    installCamera();
    Edition edition = add();
    edition.findViewById(R.id.back).performClick();
    IntentForResult camera = started(edition);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
    File file = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
    // The photo path comes from the EXTRA_OUTPUT Uri: it sits in a com.rensalia.mycards folder
    // under external storage and is named MyCards-, 8 digits, _, 6 digits, .jpg.
    assertEquals(new File(Environment.getExternalStorageDirectory(), "com.rensalia.mycards"), file.getParentFile());
    assertTrue(file.getName().matches("MyCards-\\d{8}_\\d{6}\\.jpg"));
    // The image is written only after the intent starts, as a camera app would, and the result
    // carries null data. The screen must therefore show the photo from the path it chose, not from
    // the returned Intent.
    photo(file, 60, 30);
    shadowOf(edition).receiveResult(camera.intent, Activity.RESULT_OK, null);
    assertEquals(60, shown(edition.findViewById(R.id.back)).getWidth());
    // The untouched front keeps a bitmap 120 wide, unlike the 60-wide photo, which shows that only
    // the tapped view changed.
    assertEquals(120, shown(edition.findViewById(R.id.front)).getWidth());
    edition.findViewById(R.id.front).performClick();
    shadowOf(edition).receiveResult(started(edition).intent, Activity.RESULT_CANCELED, null);
    edition.findViewById(R.id.save).performClick();
    assertEquals(file.getPath(), stored()[0].getBack());
    assertEquals("", stored()[0].getFront());
  }

  @Test
  public void saveStoresCardAndMainListsIt() {
    Edition edition = add();
    ((EditText) edition.findViewById(R.id.name)).setText("Shop");
    ((EditText) edition.findViewById(R.id.cod)).setText("123");
    edition.findViewById(R.id.save).performClick();
    // Saving closes the screen; a new Main is then launched to see the card in its list.
    assertTrue(edition.isFinishing());
    assertEquals("123", stored()[0].getCod());
    ViewCard viewCard = openRow(launch().get(), 0);
    assertEquals("Shop", ((TextView) viewCard.findViewById(R.id.name)).getText().toString());
  }

  @Test
  public void deleteRemovesStoredCard() {
    Edition edition = edit(card("Shop", "123", "", "", ""));
    edition.findViewById(R.id.delete).performClick();
    // Deleting shows the card_deleted toast, closes the screen and leaves no stored card.
    assertEquals(edition.getString(R.string.card_deleted), ShadowToast.getTextOfLatestToast());
    assertTrue(edition.isFinishing());
    assertEquals(0, stored().length);
  }

  @Test
  public void cancelStoresNothing() {
    Edition edition = add();
    ((EditText) edition.findViewById(R.id.name)).setText("Shop");
    edition.findViewById(R.id.cancel).performClick();
    // Cancel closes the screen without storing the typed name.
    assertTrue(edition.isFinishing());
    assertEquals(0, stored().length);
  }
}
