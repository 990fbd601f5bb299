// Stand-in for the AdMob ad SDK (com.google.ads), which no registry serves: an empty banner view.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
  public AdView(Activity activity, AdSize size, String adUnitId) {
    super(activity);
  }

  public void loadAd(AdRequest request) {
  }

  public void destroy() {
  }
}
