// Stand-in for the AdMob ad SDK (com.google.ads), which no registry serves.
package com.google.ads;

public class AdRequest {
}
