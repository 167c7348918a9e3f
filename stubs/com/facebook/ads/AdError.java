// Stand-in for the Facebook Audience Network ads SDK, which is not served here: no network, no ads shown.
package com.facebook.ads;

/**
 * Holds no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
