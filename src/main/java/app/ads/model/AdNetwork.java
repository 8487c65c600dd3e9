/*
 * Identifies the network passed to the fallback loaders, which then load from a different network.
 */
package app.ads.model;

public enum AdNetwork {
    AppLovin,
    InMobi,
    Unity
}
