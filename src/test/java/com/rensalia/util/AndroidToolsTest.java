/*
 * Checks that showPhoto leaves an ImageView's drawable unchanged when the path holds no image,
 * both for an empty file and for a missing one.
 */
package com.rensalia.util;

import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class AndroidToolsTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void showPhotoLeavesViewForPathThatDoesNotDecode() throws Exception {
    // Makes Robolectric's BitmapFactory fail on bad data as Android's does, so the empty file
    // decodes no size and showPhoto returns early.
    ShadowBitmapFactory.setAllowInvalidImageData(false);
    ImageView view = new ImageView(RuntimeEnvironment.getApplication());
    Drawable before = view.getDrawable();
    AndroidTools.showPhoto(view, folder.newFile("empty.jpg").getPath(), "landscape", 120, 76);
    AndroidTools.showPhoto(view, new File(folder.getRoot(), "missing.jpg").getPath(), "landscape", 120, 76);
    assertSame(before, view.getDrawable());
  }
}
