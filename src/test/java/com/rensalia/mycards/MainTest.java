/*
 * Checks the list screen. It lists stored cards with their photos or placeholders and reloads
 * after returning to it. It shows an ad banner, shares the app through a chooser, and opens a help
 * dialog that its button closes. It also opens Edition from the add button, and ViewCard from a
 * tapped row.
 */
package com.rensalia.mycards;

import static com.rensalia.mycards.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.google.ads.AdView;
import com.rensalia.mycards.model.DbTools;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Before
  public void start() {
    newProcess();
  }

  @Test
  public void listsEveryCardAndReloadsOnReturn() throws Exception {
    // A 60x30 front photo and an empty back, so the row should show one photo and one placeholder.
    String front = photo(folder.newFile("front.png"), 60, 30);
    DbTools.save(RuntimeEnvironment.getApplication(), card("Shop", "123", "EAN_13", front, ""));
    ActivityController<Main> controller = launch();
    ListView list = controller.get().findViewById(R.id.cards);
    assertEquals(1, list.getAdapter().getCount());
    // A null convertView makes the adapter build a fresh row rather than reuse one.
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("Shop", ((TextView) row.findViewById(R.id.name)).getText().toString());
    assertEquals("123", ((TextView) row.findViewById(R.id.cod)).getText().toString());
    assertEquals(60, shown(row.findViewById(R.id.front)).getWidth());
    // The empty back shows a bitmap 120 wide instead of a photo.
    assertEquals(120, shown(row.findViewById(R.id.back)).getWidth());

    DbTools.save(controller.get(), card("Other", "", "", "", ""));
    // Walks Main through pause, stop, restart, start and resume, as on return from another screen;
    // the second card saved above must then appear.
    controller.pause().stop().restart().start().resume();
    assertEquals(2, ((ListView) controller.get().findViewById(R.id.cards)).getAdapter().getCount());
  }

  @Test
  public void showsAdBanner() {
    LinearLayout ads = launch().get().findViewById(R.id.adLayout);
    // The banner is the first child of adLayout.
    assertTrue(ads.getChildAt(0) instanceof AdView);
  }

  @Test
  public void sharesTheApp() {
    Main main = launch().get();
    main.findViewById(R.id.share).performClick();
    // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT and carries the title in
    // EXTRA_TITLE, as Intent.createChooser builds it.
    Intent chooser = started(main).intent;
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(main.getString(R.string.l_share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("MyCards", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals(main.getString(R.string.l_share), send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void helpDialogClosesWithItsButton() {
    Main main = launch().get();
    main.findViewById(R.id.info).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(main.getString(R.string.l_help), shadowOf(dialog).getTitle().toString());
    assertEquals(main.getString(R.string.h_main), shadowOf(dialog).getMessage().toString());
    // The literal "Close" assumes the default English strings.
    assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Runs the main looper so the dismiss posted by the button click happens before isShowing is
    // checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void addOpensBlankEdition() {
    Main main = launch().get();
    main.findViewById(R.id.add).performClick();
    Edition edition = next(main, Edition.class);
    assertEquals("", ((EditText) edition.findViewById(R.id.name)).getText().toString());
    // A new card has nothing to delete, so delete starts disabled.
    assertFalse(edition.findViewById(R.id.delete).isEnabled());
  }

  @Test
  public void tappingRowOpensThatCard() {
    DbTools.save(RuntimeEnvironment.getApplication(), card("First", "1", "", "", ""));
    DbTools.save(RuntimeEnvironment.getApplication(), card("Second", "2", "", "", ""));
    // Row 1 is expected to be the second card saved.
    ViewCard viewCard = openRow(launch().get(), 1);
    assertEquals("Second", ((TextView) viewCard.findViewById(R.id.name)).getText().toString());
  }
}
