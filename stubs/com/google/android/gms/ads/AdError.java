// Stand-in for the ad SDK (not served here): why an ad failed to show.
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain, unlike the SDK's AdError.
 */
public class AdError {
}
