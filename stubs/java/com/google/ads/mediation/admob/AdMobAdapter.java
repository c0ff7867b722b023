// Ad SDK stand-in: AdMob adapter, its name a key.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
