/*
 * Exposes seven integer exponents, one per SI base quantity, from length and mass through luminous
 * intensity.
 */
package com.bosch.ice.ara2l.a2lparserapi.aom;

public interface SIExponent {

    int getLength();

    int getMass();

    int getTime();

    int getElectricCurrent();

    int getTemperature();

    int AmountOfSubstance();

    int LuminousIntensity();
}
