// Stand-in for the ad SDK's ad description (the ad service is not rebuilt here).
package com.ultrafun.lib.ads.model;

public class AdBase {
}
