/*
 * Holds one conversion method record: name, identifiers, format and unit strings, optional formula
 * and coefficient objects, and references to a conversion table, a status-string table and a unit
 * object. The setters store values as given, except the two table references, which are
 * type-checked and rejected with an AOMException. changeFormat and str2LongId rebuild the format
 * or long identifier from the current value, then set the status to 1 unless it is 0. The
 * constructor starts the status at 2, and most accessors are final, so subclasses cannot change
 * how values are stored or read.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparser.ChangeLongId;
import com.bosch.ice.ara2l.a2lparser.FormatString;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.CompuMethodModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Coeff;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange;
import com.bosch.ice.ara2l.a2lparserapi.aom.Formula;
import com.bosch.ice.ara2l.a2lparserapi.aom.Unit;

public class CompuMethodImpl implements CompuMethod, CompuMethodModifier {
    public CompuMethodImpl() {
        // Only the status gets a start value; every other field keeps its Java default of null or
        // false until a setter runs.
        this.status = 2;
    }

    private String name;
    private String longIdentifier;
    private String conversionType;
    private String format;
    private String unit;
    private Formula formula;
    private Coeff coeff;
    private A2LComponent compuTabRef;
    private Unit refUnit;
    private short status;
    private A2LComponent statusStringRef;

    /**
     * A flag with its own getter and setter; no other method here reads or writes it.
     */
    private boolean isLongNameAdded = false;


    /**
     * Sets the boolean isLongNameAdded which tells whether long name is added.
     *
     * @param isLongNameAdded The isLongNameAdded to set.
     */
    public void setLongNameAdded(boolean isLongNameAdded) {
        this.isLongNameAdded = isLongNameAdded;
    }

    /**
     * returns the boolean isLongNameAdded which tells whether long name is added.
     *
     * @return Returns the isLongNameAdded.
     */
    public boolean isLongNameAdded() {
        return isLongNameAdded;
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod#getName()
     */
    public final String getName() {
        return name;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod#getLongIdentifier()
     */
    public final String getLongIdentifier() {
        return longIdentifier;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod#getConversionType()
     */
    public final String getConversionType() {
        return conversionType;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod#getFormat()
     */
    public final String getFormat() {
        return format;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod#getUnit()
     */
    public final String getUnit() {
        return unit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod#getFormula()
     */
    public final Formula getFormula() {
        return formula;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod#getCoeff()
     */
    public final Coeff getCoeff() {
        return coeff;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod#getCompuTabRef()
     */
    public final A2LComponent getCompuTabRef() {
        return compuTabRef;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod#getStatusStringRef()
     */
    public final A2LComponent getStatusStringRef() {
        return statusStringRef;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod#getRefUnit()
     */
    public final Unit getRefUnit() {
        return refUnit;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setLongIdentifier(String longIdentifier) {
        this.longIdentifier = longIdentifier;
    }

    public final void setConversionType(String conversionType) {
        this.conversionType = conversionType;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final void setFormula(Formula formula) {
        this.formula = formula;
    }

    public final void setCoeff(Coeff coeff) {
        this.coeff = coeff;
    }

    public final void setCompuTabRef(A2LComponent compuTabRef) throws AOMException {
        // Only CompuTab, CompuVTab or CompuVTabRange instances are stored. Anything else throws
        // and keeps the previous reference, and that includes null, because instanceof is false
        // for null.
        if (compuTabRef instanceof CompuTab || compuTabRef instanceof CompuVTab || compuTabRef instanceof CompuVTabRange) {
            this.compuTabRef = compuTabRef;
        } else {
            throw new AOMException("the reference that can be added are only of the type CompuTab, CompuVTab or CompuVTAbRange");
        }
    }

    public final void setStatusStringRef(A2LComponent compuVTabRef) throws AOMException {
        // Narrower than setCompuTabRef: a CompuTab is rejected here, and so is null, with the old
        // value kept.
        if (compuVTabRef instanceof CompuVTab || compuVTabRef instanceof CompuVTabRange) {
            this.statusStringRef = compuVTabRef;
        } else {
            throw new AOMException("the reference that can be added are only of the type CompuVTab or CompuVTAbRange");
        }
    }

    public final void setRefUnit(Unit refUnit) {
        this.refUnit = refUnit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CompuMethodModifier#setStatus(short)
     */
    public final void setStatus(short state) {
        // Overwrites the status with any short, with no range check; a 0 set here survives later
        // calls to changeFormat and str2LongId.
        this.status = state;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod#getStatus()
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent#getStatus()
     */
    public final short getStatus() {
        return this.status;
    }

    /**
     * Modifies the format string according to the formatShift
     *
     * @param formatShift Change the decimal format not the format string.
     */

    public final void changeFormat(int formatShift)
            throws AAMException {
        String oldformat = this.getFormat();
        // If FormatString.shiftDecimal throws, the format and status stay unchanged because the
        // setter runs only after it returns.
        String newFormat = FormatString.shiftDecimal(oldformat, formatShift);
        this.setFormat(newFormat);
        if (status != 0) {
            setStatus((short) 1);
        }
    }

    /**
     * Replaces the long identifier with the one built from the given string
     * at the given position.
     */

    public void str2LongId(String str, short position) throws AAMException {
        // Reads the current identifier from the field and replaces it with
        // ChangeLongId.getNewLongId's result as a whole.
        String newStr = ChangeLongId.getNewLongId(longIdentifier, str, position);
        setLongIdentifier(newStr);
        if (status != 0) {
            setStatus((short) 1);
        }
    }


}
