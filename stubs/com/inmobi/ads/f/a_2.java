// Stand-in for InMobi's banner listener: c (failed) and e (loaded).
package com.inmobi.ads.f;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.b_2;

public abstract class a_2 {
    public void c(InMobiBanner banner, b_2 status) {
    }

    public void e(InMobiBanner banner, com.inmobi.ads.a_2 info) {
    }
}
