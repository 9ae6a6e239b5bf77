/*
 * String keys for four skip switches: CHARACTERISTIC, MEASUREMENT, MOD_PAR and MOD_COMMON.
 * FeatureMap uses each one as a key and starts it at false.
 */
package com.bosch.ice.ara2l.a2lparser.sapparser;

public final class FeatureConstant {

  public static final String SKIP_CHARACTERISTIC =
      "http://www.bosch.com/ds/esq/calcomp/sapparser/skipCHARACTERISTIC";

  public static final String SKIP_MEASUREMENT =
      "http://www.bosch.com/ds/esq/calcomp/sapparser/skipMEASUREMENT";

  public static final String SKIP_MOD_PAR =
      "http://www.bosch.com/ds/esq/calcomp/sapparser/skipMOD_PAR";

  public static final String SKIP_MOD_COMMON =
      "http://www.bosch.com/ds/esq/calcomp/sapparser/skipMOD_COMMON";
}
