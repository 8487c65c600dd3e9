// Stand-in for InMobi's interstitial listener: b (loaded), l (failed), h (dismissed) and
// p (not displayed).
package com.inmobi.ads.f;

import com.inmobi.ads.a_2;
import com.inmobi.ads.c_2;

public abstract class b_2 {
    public void b(c_2 ad, a_2 info) {
    }

    public void l(c_2 ad, com.inmobi.ads.b_2 status) {
    }

    public void h(c_2 ad) {
    }

    public void p(c_2 ad) {
    }
}
