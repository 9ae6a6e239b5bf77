/*
 * Shared map from FeatureConstant keys to Boolean switches, built once by getInstance with all
 * four keys false. A separate flag, true on creation, tells callers whether settings may still
 * change.
 */
package com.bosch.ice.ara2l.a2lparser.sapparser;

import java.util.HashMap;

public class FeatureMap extends HashMap<String, Boolean> {
  private static FeatureMap featureMap;
  private boolean isSettingPossible = true;

  private FeatureMap() {
    this.put(FeatureConstant.SKIP_CHARACTERISTIC, Boolean.valueOf("false"));
    this.put(FeatureConstant.SKIP_MEASUREMENT, Boolean.valueOf("false"));
    this.put(FeatureConstant.SKIP_MOD_COMMON, Boolean.valueOf("false"));
    this.put(FeatureConstant.SKIP_MOD_PAR, Boolean.valueOf("false"));
  }

  /**
   * Singleton method for accessing Feature Map
   * @return Feature map instance
   */
  public static synchronized FeatureMap getInstance() {
    // Created on first call; the synchronized method keeps two concurrent first calls from
    // building two instances.
    if (featureMap == null) {
      featureMap = new FeatureMap();
    }
    return featureMap;
  }

  public boolean isFeatureSettingEnabled() {
    return isSettingPossible;
  }

  public void setFeatureSettingEnabled(boolean isSettingPossible) {
    this.isSettingPossible = isSettingPossible;
  }

}
