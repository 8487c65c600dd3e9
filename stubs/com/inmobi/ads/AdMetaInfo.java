// Stand-in for InMobi's ad meta info, handed to the loaded callbacks.
package com.inmobi.ads;

public class AdMetaInfo {
}
