/*
 * Relays interstitial events to InterstitialAds. A failure asks for a fallback load from another
 * network. Every close, whichever network closed, logs and loads a new InMobi interstitial.
 */
package core.engine.app.ads.mediation;

import app.ads.display.InterstitialAds;
import app.ads.model.AdNetwork;
import core.engine.app.Utils;

/**
 * Told by each network when its interstitial fails or closes.
 */
public class InterstitialMediator {

  public static void onInterstitialFailed(AdNetwork adNetwork) {
    InterstitialAds.loadFallback(adNetwork);
  }

  /** InMobi does not reload after a close on its own, so its next interstitial is loaded here. */
  public static void onInterstitialClosed() {
    Utils.log("Ads: Interstitial Closed");
    InterstitialAds.prepareInMobi();
  }
}
