package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * EMF Enumerator whose value, name and literal are passed separately; for both constants the name
 * and the literal are the same text.
 */
public enum UnitType implements Enumerator
{

    /**
     * The '<em><b>EXTENDED SI: 0 (string)</b></em>' literal object.
     */
    EXTENDED_SI(0, "EXTENDED_SI", "EXTENDED_SI"),
    /**
     * The '<em><b>DERIVED: 1 (string)</b></em>' literal object.
     */
    DERIVED(1, "DERIVED", "DERIVED");
    /**
     * The '<em><b>EXTENDED SI: 0 (string)</b></em>' literal object.
     */
    public static final int EXTENDED_SI_VALUE = 0;
    /**
     * The '<em><b>DERIVED: 1 (string)</b></em>' literal object.
     */
    public static final int DERIVED_VALUE = 1;
    /**
     * An array of all the '<em><b>UnitType</b></em>' enumerators.
     */
    private static final UnitType[] VALUES_ARRAY =
            new UnitType[]
                    {
                            EXTENDED_SI, DERIVED
                    };
    /**
     * A public read-only list of all the '<em><b>UnitType</b></em>' enumerators.
     */
    public static final List<UnitType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
    /**
     * The associated value
     */
    private final int value;
    /**
     * The name referring to this type
     */
    private final String name;
    /**
     * The string literal
     */
    private final String literal;

    /**
     * Returns the '<em><b>UnitType</b></em>' literal with the specified literal value.
     */
    public static UnitType get(String literal)
    {
        // Only constants listed in VALUES_ARRAY can be found, so a new constant must be added
        // there too.
        for (UnitType result : VALUES_ARRAY)
        {
            // Matches on toString(), which returns the literal. A null or unknown literal matches
            // nothing and returns null rather than throwing.
            if (result.toString().equals(literal))
            {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>UnitType</b></em>' literal with the specified name.
     */
    public static UnitType getByName(String name)
    {
        for (UnitType result : VALUES_ARRAY)
        {
            // A null or unknown name matches nothing, so the loop falls through to null.
            if (result.getName().equals(name))
            {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>UnitType</b></em>' literal with the specified value.
     */
    public static UnitType get(int value)
    {
        // The case labels are the _VALUE constants, which must stay equal to the ints passed to
        // the constructors. For example, get(1) returns DERIVED.
        switch (value)
        {
            case EXTENDED_SI_VALUE:
                return EXTENDED_SI;
            case DERIVED_VALUE:
                return DERIVED;
        }
        // Any int other than 0 or 1 returns null.
        return null;
    }

    /**
     * Constructor
     */
    UnitType(int value, String name, String literal)
    {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Returns the value/ordinal.
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Return the name referring to this type
     */
    public String getName()
    {
        return name;
    }

    /**
     * Return the literal value
     */
    public String getLiteral()
    {
        return literal;
    }

    /**
     * Returns the literal value of the enumerator, which is its string representation.
     */
    @Override
    public String toString()
    {
        // get(String) relies on this returning the literal, so changing it changes lookups.
        return literal;
    }

}
