package com.rensalia.mycards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.rensalia.mycards.model.Card;
import com.rensalia.mycards.model.DbTools;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app as the launcher does and follows it from screen to screen. */
class Screens {
  static final String SCANNER = "com.google.zxing.client.android";

  /** A new process: no open database, and BitmapFactory fails on what is not an image, as Android's does. */
  static void newProcess() {
    ReflectionHelpers.setStaticField(DbTools.class, "db", null);
    ShadowBitmapFactory.setAllowInvalidImageData(false);
  }

  static ActivityController<Main> launch() {
    Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.rensalia.mycards");
    assertEquals(Main.class.getName(), launcher.getComponent().getClassName());
    return Robolectric.buildActivity(Main.class, launcher).setup();
  }

  /** The next Intent that the app started, with or without a request code. */
  static IntentForResult started(Activity from) {
    return shadowOf(from).getNextStartedActivityForResult();
  }

  /** The screen that from started, opened with the Intent it used. */
  static <T extends Activity> T next(Activity from, Class<T> screen) {
    Intent intent = started(from).intent;
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  static ViewCard openRow(Main main, int row) {
    ListView list = main.findViewById(R.id.cards);
    shadowOf(list).populateItems();
    shadowOf(list).performItemClick(row);
    return next(main, ViewCard.class);
  }

  static Card card(String name, String cod, String barcodeType, String front, String back) {
    Card card = new Card();
    card.setName(name);
    card.setCod(cod);
    card.setBarcodeType(barcodeType);
    card.setFront(front);
    card.setBack(back);
    return card;
  }

  /** Installs another app whose activity takes this action, as its manifest would declare it. */
  static void install(String action, String packageName) {
    ComponentName activity = new ComponentName(packageName, packageName + ".Handler");
    IntentFilter filter = new IntentFilter(action);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    packages.addActivityIfNotPresent(activity);
    packages.addIntentFilterForActivity(activity, filter);
  }

  /** A camera app, and Android's media store, which scans the file that the camera is to write. */
  static void installCamera() {
    install(MediaStore.ACTION_IMAGE_CAPTURE, "com.example.camera");
    Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
  }

  /** Answers MediaStore.scanFile with the scanned file's own Uri. */
  public static class MediaProvider extends ContentProvider {
    @Override
    public Bundle call(String method, String path, Bundle extras) {
      Bundle out = new Bundle();
      out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
      return out;
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  static String photo(File file, int width, int height) throws Exception {
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    return file.getPath();
  }

  /** The bitmap an ImageView shows. */
  static Bitmap shown(View image) {
    return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
  }
}
