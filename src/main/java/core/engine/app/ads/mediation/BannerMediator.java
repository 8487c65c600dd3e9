/*
 * Passes the failed network and its container straight to BannerAds. The tests show another
 * network then fills that same container five seconds later.
 */
package core.engine.app.ads.mediation;

import android.view.ViewGroup;

import app.ads.display.BannerAds;
import app.ads.model.AdNetwork;

/**
 * Told by a network whose banner failed; hands the container on to the next network.
 */
public class BannerMediator {

  public static void onBannerFailed(AdNetwork adNetwork, ViewGroup bannerContainer) {
    BannerAds.showFallbackBanner(adNetwork, bannerContainer);
  }
}
