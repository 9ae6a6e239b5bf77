/*
 * Plain holder for one block of the dependent-characteristic command: the name and formula read
 * null until their setters run, and parameter names build up in one list that is never replaced.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import java.util.ArrayList;
import java.util.List;

/**
 * One CHARACTERISTIC-NAME / FORMULA / PARAMETERS block of the dependent-characteristic command.
 */
public class DependentCharBlockInfo {
    private String characteristic_name;
    private String formula;
    /**
     * Filled by the reader through getParameterList().add.
     */
    private final List<String> parameterList = new ArrayList<>();

    public String getCharacteristic_name() {
        return characteristic_name;
    }

    public void setCharacteristic_name(String characteristic_name) {
        this.characteristic_name = characteristic_name;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    /**
     * The list itself is returned, not a copy, so entries added through it keep their order and
     * any duplicates.
     */
    public List<String> getParameterList() {
        return parameterList;
    }
}
