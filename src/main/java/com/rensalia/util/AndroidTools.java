package com.rensalia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Utilidades comunes de Android para las pantallas
 */
public class AndroidTools {

  /**
   * Indica si alguna actividad atiende un Intent con esa accion
   */
  public static boolean isIntentAvailable(Context context, String action) {
    Intent intent = new Intent(action);
    return !context.getPackageManager()
        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
  } // isIntentAvailable

  public static void putToast(Context context, String text) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  } // putToast

  /**
   * Comparte un texto con la aplicacion que elija el usuario
   */
  public static void share(Context context, String subject, String body, String title) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    intent.putExtra(Intent.EXTRA_TEXT, body);
    context.startActivity(Intent.createChooser(intent, title));
  } // share

  /**
   * Dialogo con un titulo, un mensaje y un boton que lo cierra
   */
  public static void alert(Context context, String title, String message, String button) {
    new AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(button, null)
        .show();
  } // alert

  /**
   * Carga la foto reducida a width x height y la gira si su forma no es la de orientation
   * ("landscape": mas ancha que alta; "portrail": mas alta que ancha)
   */
  public static void showPhoto(ImageView view, String path, String orientation, int width, int height) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    if (options.outWidth <= 0 || options.outHeight <= 0)
      return;

    options.inJustDecodeBounds = false;
    // The photo is laid on its side when turned, so it is measured against the turned box too.
    boolean turn = orientation.equals("landscape") ? options.outHeight > options.outWidth
        : options.outWidth > options.outHeight;
    int w = turn ? height : width;
    int h = turn ? width : height;
    if (w > 0 && h > 0)
      options.inSampleSize = Math.max(1, Math.min(options.outWidth / w, options.outHeight / h));
    Bitmap bm = BitmapFactory.decodeFile(path, options);
    if (bm == null)
      return;

    if (turn) {
      Matrix matrix = new Matrix();
      matrix.postRotate(90);
      bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }
    view.setImageBitmap(bm);
  } // showPhoto

}
