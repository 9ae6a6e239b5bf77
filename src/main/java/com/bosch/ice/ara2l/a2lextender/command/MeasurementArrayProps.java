/*
 * Pairs a measurement name with a start index, both stored as strings and null until set. No
 * parsing or checking of the index takes place.
 */
package com.bosch.ice.ara2l.a2lextender.command;

public class MeasurementArrayProps
{
    String measName;
    String startIndex;

    public String getMeasName()
    {
        return measName;
    }

    public void setMeasName(String measName)
    {
        this.measName = measName;
    }

    public String getStartIndex()
    {
        return startIndex;
    }

    public void setStartIndex(String startIndex)
    {
        this.startIndex = startIndex;
    }
}
