package com.bosch.ice.ara2l.a2lparserapi.aom;

/**
 * Represents the Ascii HYTypes Variant Coding.
 */
public interface VariantCoding {


    /*
     * <pre>
     *         /**************************** Variant coding
     *         ******************************
     *
     *         /* GLOBAL constants in VARIANT_CODING
     *
     *         /begin VARIANT_CODING
     *         /begin VAR_SEPARATORS
     *         0x2c
     *         /end VAR_SEPARATORS
     *
     *         /* Variant criterion 'Var1' with the two selectable limits or
     *         /* identifier 'v1_A' and 'v1_B'
     *
     *         /begin VAR_CRITERION Var1
     *         "Description for Var1"
     *         "v1_A" "v1_B"
     *         /end VAR_CRITERION
     *
     *         /* The second variant criterion 'Var2' defines the project or
     *         /* customer-type of one division:
     *         /* I1_A
     *         /* I2_B
     *         /* I2_C
     *         /* I3_D
     *
     *         /begin VAR_CRITERION Var2
     *         "Description for Var2"
     *         "I1_A" "I2_B" "I2_C" "I3_D"
     *         /end VAR_CRITERION
     *
     *         /* The first variant characteristic provides the possible
     *         /* displacements [mm], which depend on the selected variant
     *         /* criterion sets:
     *         /* Var1 Var2 Value
     *         /* v1_A I1_A 6.5
     *         /* * I2_B 7.5
     *         /* v1_B I2_C 8.5
     *         /* * I3_D 9.5
     *         /* I1_B 1.5
     *         /* (parent == mcaEngineDisplacement)
     *         /* Virtual characteristic to access the value
     *
     *         /begin CHARACTERISTIC EngineDisplacement
     *         "description for EngineDisplacement"
     *         VALUE 0x80010010
     *         NoReferenz
     *         0.0 EngineDisplacementConv -1.0E+7 1.0E+7
     *         /begin VAR_CHARACTERISTIC
     *         /* Values are linked with 'or' condition
     *         /* The criterion of one set are linked with 'and' condition
     *         /begin VAR_CRITERION
     *         Var1 v1_A Var2 I1_A
     *         /end VAR_CRITERION
     *         /begin VAR_CRITERION
     *         Var2 I2_B
     *         /end VAR_CRITERION
     *         /begin VAR_CRITERION
     *         Var1 v1_B Var2 I2_C
     *         /end VAR_CRITERION
     *         /begin VAR_CRITERION
     *         Var2 I3_D
     *         /end VAR_CRITERION
     *         /begin VAR_CRITERION
     *         Var1 I1_B
     *         /end VAR_CRITERION
     *         /begin VAR_ADDRESS
     *         0x1000 0x2000 0x3000 0x4000
     *         /end VAR_ADDRESS
     *         /end VAR_CHARACTERISTIC
     *         /begin VAR_FORBIDDEN_COMB
     *         /begin CRITERION_LOCK
     *         Var1 v1_A
     *         /end CRITERION_LOCK
     *         /begin CRITERION_LOCK
     *         Var2 I1_A
     *         /end CRITERION_LOCK
     *         /end VAR_FORBIDDEN_COMB
     *         /begin VAR_FORBIDDEN_COMB
     *         /begin CRITERION_LOCK
     *         Var1 v1_A
     *         /end CRITERION_LOCK
     *         /begin CRITERION_LOCK
     *         Var1 I3_D
     *         /end CRITERION_LOCK
     *         /end VAR_FORBIDDEN_COMB
     *         /* The second characteristic corresponds to 'max. vehicle speed':
     *         /* Var1 Var2 Value
     *         /* v1_A I1_A 220.0
     *         /* * I2_B 250.0
     *         /* v1_B I2_C 255.0
     *         /* * I3_D 255.0
     *         /* I1_B Address 0x5000, no limit
     *         /begin CHARACTERISTIC VehicleSpeed
     *         "description for VehicleSpeed"
     *         VALUE 0x80012000
     *         NoReferenz
     *         0.0 Conv_VehicleSpeed 0 255
     *         /begin VAR_CHARACTERISTIC
     *         /begin VAR_CRITERION
     *         Var1 v1_A Var2 I1_A
     *         /end VAR_CRITERION
     *         /begin VAR_CRITERION
     *         Var2 I2_B
     *         /end VAR_CRITERION
     *         /begin VAR_CRITERION
     *         Var1 v1_B Var2 I2_C
     *         /end VAR_CRITERION
     *         /begin VAR_CRITERION
     *         Var2 I3_D
     *         /end VAR_CRITERION
     *         /begin VAR_CRITERION
     *         Var1 I1_B
     *         /end VAR_CRITERION
     *         /begin VAR_ADDRESS
     *         0x1100 0x2100 0x3100 0x4100
     *         /end VAR_ADDRESS
     *         /end VAR_CHARACTERISTIC
     *         /begin VAR_FORBIDDEN_COMB
     *         /begin CRITERION_LOCK
     *         Var1 v1_A
     *         /end CRITERION_LOCK
     *         /begin CRITERION_LOCK
     *         Var2 I1_A
     *         /end CRITERION_LOCK
     *         /end VAR_FORBIDDEN_COMB
     *         /begin VAR_FORBIDDEN_COMB
     *         /begin CRITERION_LOCK
     *         Var1 v1_A
     *         /end CRITERION_LOCK
     *         /begin CRITERION_LOCK
     *         Var1 I3_D
     *         /end CRITERION_LOCK
     *         /end VAR_FORBIDDEN_COMB
     *         /end VARIANT_CODING
     *         /end A2ML
     * </pre>
     */

}
