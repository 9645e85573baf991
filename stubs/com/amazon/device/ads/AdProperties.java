// Stand-in for the Amazon Mobile Ads SDK: com.amazon.device.ads.AdProperties.
package com.amazon.device.ads;

public class AdProperties {
}
