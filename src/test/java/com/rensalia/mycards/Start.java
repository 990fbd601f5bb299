/*
 * Launches the app as the launcher would and prints its title and view tree to standard output; it
 * asserts nothing but the launcher check inside Screens.launch. Each view prints on its own line,
 * indented two spaces per level, with its class, id name and what it shows.
 */
package com.rensalia.mycards;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app: opens its launcher activity as Android's launcher would and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void launch() {
    Activity activity = Screens.launch().get();
    System.out.println("== " + activity.getTitle() + " (" + activity.getClass().getSimpleName() + ")");
    print(activity.findViewById(android.R.id.content), "");
  }

  private static void print(View view, String indent) {
    // Views with no id have an id of -1, which has no resource entry name, so they print an empty
    // id.
    String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
    // A ListView shows its row count and a TextView shows its text; so do its subclasses, such as
    // Button and EditText. Any other view shows its content description, if it has one.
    String shows = view instanceof ListView ? " (" + ((ListView) view).getAdapter().getCount() + " rows)"
        : view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
        : view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : "";
    System.out.println(indent + view.getClass().getSimpleName() + " " + id + shows);
    // ListView is tested before ViewGroup, which it also is, so its rows are printed from the
    // adapter and not from its laid-out children.
    if (view instanceof ListView) {
      ListView list = (ListView) view;
      for (int i = 0; i < list.getAdapter().getCount(); i++)
        print(list.getAdapter().getView(i, null, list), indent + "  ");
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
  }
}
