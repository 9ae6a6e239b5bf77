package com.bosch.ice.ara2l.a2lparserapi.aam;

/**
 * Extends A2LModifier, so getStatus() reports one of the StatusConstants values.
 */
public interface ModparModifier extends A2LModifier {

    /**
     *
     * @param name - name of system constant will be added
     * @param value - value of given System Constant will be added
     *
     * @throws AAMException - an error occued
     */
    void addSystemConstant(String name, String value) throws AAMException;
}
