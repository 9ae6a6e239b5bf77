package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;

/**
 * Represents the Ascii HYTypes RecordLayout. Also inherit from the A2LComponent interface.
 */
public interface RecordLayout extends A2LComponent {

    /**
     * gets name for the RecordLayout.
     *
     * @return name.
     */
    String getName();

    /**
     * gets Function values for RecordLayout.
     *
     * @return functions value.
     */
    FunctionValues getFunctionValues();

    /**
     * Gets identification position.
     * The POSITION of this item in the record layout as 16 bit unsigned integer.
     * Therefore it is possible to assign every record lement an address.
     * The position of the first value in the record is 0, the next is 1, ...
     *
     * @return identification
     */
    int getIdentificationPosition();

    /**
     * Gets identification DataType.
     *
     * @return identification
     */
    String getIdentificationDataType();

    /**
     * Retrieve AxisPointsX for RecordLayout .
     *
     * @return axisPointsX.
     */
    AxisPointsXYZ getAxisPointsX();

    /**
     * Retrieve AxisPointsY for RecordLayout .
     *
     * @return axisPointsY.
     */
    AxisPointsXYZ getAxisPointsY();

    /**
     * Retrieve AxisPointsZ for RecordLayout .
     *
     * @return axisPointsZ.
     */
    AxisPointsXYZ getAxisPointsZ();

    /**
     * Retrieve AxisPoints4 for RecordLayout .
     *
     * @return AxisPoints4.
     */
    AxisPointsXYZ getAxisPoints4();

    /**
     * Retrieve AxisPoints5 for RecordLayout .
     *
     * @return AxisPoints5.
     */
    AxisPointsXYZ getAxisPoints5();

    /**
     * Retrieve axis rescale X for record layout.
     *
     * @return axis rescale x.
     */
    AxisRescaleXYZ getAxisRescaleX();

    /**
     * Retrieve axis rescale y for record layout.
     *
     * @return axis rescale y.
     */
    AxisRescaleXYZ getAxisRescaleY();

    /**
     * Retrieve axis rescale z for record layout.
     *
     * @return axis rescale z.
     */
    AxisRescaleXYZ getAxisRescaleZ();

    /**
     * Retrieve axis rescale 4 for record layout.
     *
     * @return axis rescale 4.
     */
    AxisRescaleXYZ getAxisRescale4();

    /**
     * Retrieve axis rescale 5 for record layout.
     *
     * @return axis rescale 5.
     */
    AxisRescaleXYZ getAxisRescale5();

    //-----------------------------------
    // Axis pts x related properties.
    //-----------------------------------

    /**
     * gets No axis pts X position.
     * The POSITION of this item in the record layout as a 16 bit unsigned integer.
     * Therefore it is possible to assign every record element an address.
     * The position of the first value in the record is 0, the next is 1, ...
     *
     * @return position
     */
    int getNoAxisPtsXPosition();

    /**
     * gets No axis pts X DataType.
     *
     * @return data type
     */
    String getNoAxisPtsXDataType();

    //-----------------------------------
    // Axis pts y related properties.
    //-----------------------------------

    /**
     * gets No axis pts Y position.
     *
     * @return No axis pts Y
     */
    int getNoAxisPtsYPosition();

    /**
     * gets No axis pts Y DataType.
     *
     * @return No axis pts Y
     */
    String getNoAxisPtsYDataType();

    //-----------------------------------
    // Axis pts z related properties.
    //-----------------------------------

    /**
     * gets No axis pts z position.
     *
     * @return No axis pts z
     */
    int getNoAxisPtsZPosition();

    /**
     * gets No axis pts z DataType.
     *
     * @return No axis pts z
     */
    String getNoAxisPtsZDataType();

    //-----------------------------------
    // Axis pts 4  related properties.
    //-----------------------------------

    /**
     * gets no axis pts 4 position.
     *
     * @return no axis pts 4
     */
    int getNoAxisPts4Position();

    /**
     * gets no axis pts 4 DataType.
     *
     * @return no axis pts 4
     */
    String getNoAxisPts4DataType();

    //-----------------------------------
    // Axis pts 5 related properties.
    //-----------------------------------

    /**
     * gets no axis pts 5 position.
     *
     * @return no axis pts 5
     */
    int getNoAxisPts5Position();

    /**
     * gets no axis pts 5 DataType.
     *
     * @return no axis pts 5
     */
    String getNoAxisPts5DataType();

    //-----------------------------------
    // Axis rescale x related properties.
    //-----------------------------------

    /**
     * gets no rescale x position.
     *
     * @return no rescale x
     */
    int getNoRescaleXPosition();

    /**
     * gets no rescale x DataType.
     *
     * @return no rescale x
     */
    String getNoRescaleXDataType();

    //-----------------------------------
    // Axis rescale y related properties.
    //-----------------------------------

    /**
     * gets no rescale y position.
     *
     * @return no rescale y
     */
    int getNoRescaleYPosition();

    /**
     * gets no rescale y DataType.
     *
     * @return no rescale y
     */
    String getNoRescaleYDataType();

    //-----------------------------------
    // Axis rescale z related properties.
    //-----------------------------------

    /**
     * gets no rescale z position.
     *
     * @return no rescale z
     */
    int getNoRescaleZPosition();

    /**
     * gets no rescale z DataType.
     *
     * @return no rescale z
     */
    String getNoRescaleZDataType();

    //-----------------------------------
    // Axis rescale 4 related properties.
    //-----------------------------------

    /**
     * gets no rescale 4 position.
     *
     * @return no rescale 4
     */
    int getNoRescale4Position();

    /**
     * gets no rescale 4 DataType.
     *
     * @return no rescale 4
     */
    String getNoRescale4DataType();

    //-----------------------------------
    // Axis rescale 5 related properties.
    //-----------------------------------

    /**
     * gets no rescale 5 position.
     *
     * @return no rescale 5
     */
    int getNoRescale5Position();

    /**
     * gets no rescale 5 DataType.
     *
     * @return no rescale 5
     */
    String getNoRescale5DataType();

    //-----------------------------------
    // Fix axis  related properties.
    //-----------------------------------

    /**
     * gets fix axis x.
     *
     * @return: positive integer: number, 0: no axis present.
     */
    int getFixNoAxisPtsX();

    /**
     * gets fix axis y.
     *
     * @return: positive integer: number, 0: no axis present.
     */
    int getFixNoAxisPtsY();

    /**
     * gets fix axis z.
     *
     * @return: positive integer: number, 0: no axis present.
     */
    int getFixNoAxisPtsZ();

    /**
     * gets fix axis 4.
     *
     * @return: positive integer: number, 0: no axis present.
     */
    int getFixNoAxisPts4();

    /**
     * gets fix axis 5.
     *
     * @return: positive integer: number, 0: no axis present.
     */
    int getFixNoAxisPts5();

    //-----------------------------------
    // Source address related properties.
    //-----------------------------------

    /**
     * gets source address x position.
     *
     * @return src address x
     */
    int getSrcAddressXPosition();

    /**
     * gets source address x DataType.
     *
     * @return src address x
     */
    String getSrcAddressXDataType();

    /**
     * gets source address y position.
     *
     * @return src address Y
     */
    int getSrcAddressYPosition();

    /**
     * gets source address y DataType.
     *
     * @return src address y
     */
    String getSrcAddressYDataType();

    /**
     * gets source address z position.
     *
     * @return src address Z
     */
    int getSrcAddressZPosition();

    /**
     * gets source address Z DataType.
     *
     * @return src address z
     */
    String getSrcAddressZDataType();

    /**
     * gets src address 4 position.
     *
     * @return src address 4
     */
    int getSrcAddress4Position();

    /**
     * gets src address 4 DataType.
     *
     * @return src address 4
     */
    String getSrcAddress4DataType();

    /**
     * gets source address 5 position.
     *
     * @return src address 5
     */
    int getSrcAddress5Position();

    /**
     * gets source address 5 DataType.
     *
     * @return src address 5
     */
    String getSrcAddress5DataType();

    //-----------------------------------
    // RIP address related properties.
    //-----------------------------------


    /**
     * gets RIP address x position.
     *
     * @return RIP address x
     */
    int getRIPAddressXPosition();

    /**
     * gets RIP address x DataType.
     *
     * @return RIP address x
     */
    String getRIPAddressXDataType();

    /**
     * gets RIP address y position.
     *
     * @return RIP address Y
     */
    int getRIPAddressYPosition();

    /**
     * gets RIP address y DataType.
     *
     * @return RIP address y
     */
    String getRIPAddressYDataType();

    /**
     * gets RIP address z position.
     *
     * @return RIP address Z
     */
    int getRIPAddressZPosition();

    /**
     * gets RIP address Z DataType.
     *
     * @return RIP address z
     */
    String getRIPAddressZDataType();

    /**
     * gets RIP address W position.
     *
     * @return RIP address W
     */
    int getRIPAddressWPosition();

    /**
     * gets RIP address W DataType.
     *
     * @return RIP address W
     */
    String getRIPAddressWDataType();

    /**
     * gets RIP address 4 position.
     *
     * @return RIP address 4
     */
    int getRIPAddress4Position();

    /**
     * gets RIP address 4 DataType.
     *
     * @return RIP address 4
     */
    String getRIPAddress4DataType();

    /**
     * gets RIP address 5 position.
     *
     * @return RIP address 5
     */
    int getRIPAddress5Position();

    /**
     * gets RIP address 5 DataType.
     *
     * @return RIP address 5
     */
    String getRIPAddress5DataType();

    //-----------------------------------
    // Shift operation x related properties.
    //-----------------------------------

    /**
     * gets shift operation x position.
     *
     * @return Shift operation x
     */
    int getShiftOpXPosition();

    /**
     * gets shift operation x DataType.
     *
     * @return shift operation x
     */
    String getShiftOpXDataType();

    /**
     * gets shift operation y position.
     *
     * @return shift operation y
     */
    int getShiftOpYPosition();

    /**
     * gets shift operation y DataType.
     *
     * @return shift operation Y
     */
    String getShiftOpYDataType();

    /**
     * gets shift operation z position.
     *
     * @return shift operation Z
     */
    int getShiftOpZPosition();

    /**
     * gets shift operation Z DataType.
     *
     * @return shift operation z
     */
    String getShiftOpZDataType();

    /**
     * gets shift operation 4 position.
     *
     * @return shift operation 4
     */
    int getShiftOp4Position();

    /**
     * gets shift operation 4 DataType.
     *
     * @return shift operation 4
     */
    String getShiftOp4DataType();

    /**
     * gets shift operation 5 position.
     *
     * @return shift operation 5
     */
    int getShiftOp5Position();

    /**
     * gets shift operation 5 DataType.
     *
     * @return shift operation 5
     */
    String getShiftOp5DataType();

    //-----------------------------------
    // offset related properties.
    //-----------------------------------

    /**
     * gets offset x position.
     *
     * @return position.
     */
    int getOffsetXPosition();

    /**
     * gets offset x DataType.
     *
     * @return Offset X
     */
    String getOffsetXDataType();

    /**
     * gets offset y position.
     *
     * @return position.
     */
    int getOffsetYPosition();

    /**
     * gets offset y DataType.
     *
     * @return Offset y
     */
    String getOffsetYDataType();

    /**
     * gets offset z position.
     *
     * @return Offset z
     */
    int getOffsetZPosition();

    /**
     * gets offset z DataType.
     *
     * @return Offset z
     */
    String getOffsetZDataType();

    /**
     * gets offset 4 position.
     *
     * @return Offset 4
     */
    int getOffset4Position();

    /**
     * gets offset 4 DataType.
     *
     * @return Offset 4
     */
    String getOffset4DataType();

    /**
     * gets offset 5 position.
     *
     * @return Offset 5
     */
    int getOffset5Position();

    /**
     * gets offset 5 DataType.
     *
     * @return Offset 5
     */
    String getOffset5DataType();

    //-----------------------------------
    // Distribution operand related properties.
    //-----------------------------------

    /**
     * gets Distribution operand x position.
     *
     * @return operand x
     */
    int getDistOpXPosition();

    /**
     * gets Distribution operand x DataType.
     *
     * @return operand x
     */
    String getDistOpXDataType();

    /**
     * gets Distribution operand y position.
     *
     * @return operand y
     */
    int getDistOpYPosition();

    /**
     * gets Distribution operand y DataType.
     *
     * @return operand Y
     */
    String getDistOpYDataType();

    /**
     * gets Distribution operand z position.
     *
     * @return operand Z
     */
    int getDistOpZPosition();

    /**
     * gets operand z DataType.
     *
     * @return operand z
     */
    String getDistOpZDataType();

    /**
     * gets operand 4 position.
     *
     * @return operand 4
     */
    int getDistOp4Position();

    /**
     * gets Distribution operand 4 DataType.
     *
     * @return operand 4
     */
    String getDistOp4DataType();

    /**
     * gets Distribution operand 5 position.
     *
     * @return operand 5
     */
    int getDistOp5Position();

    /**
     * gets Distribution operand 5 DataType.
     *
     * @return operand 5
     */
    String getDistOp5DataType();

    //-----------------------------------
    // Alignment related properties.
    //-----------------------------------
    /**
     * gets alignmentByte.
     *
     * @return 1, 2, or 4 bytes
     */
    int getAlignmentByte();

    /**
     * gets alignmentWord.
     *
     * @return 1, 2, or 4 bytes
     */
    int getAlignmentWord();

    /**
     * gets alignmentLong.
     *
     * @return 1, 2, or 4 bytes
     */
    int getAlignmentLong();

    /**
     * gets alignmentFLOAT32_IEEE.
     *
     * @return 1, 2, or 4 bytes
     */
    int getAlignmentFLOAT32IEEE();

    /**
     * gets alignmentFLOAT64_IEEE.
     *
     * @return 1, 2, or 4 bytes
     */
    int getAlignmentFLOAT64IEEE();

    /**
     * gets alignmentINT64.
     * alignmentFLOAT64_IEEE alignmentINT64 can be 1, 2, 4, or 8 bytes
     *
     * @return 1, 2, or 4 bytes
     */
    int getAlignmentINT64();


    /**
     * gets the reserved elements.
     * @return The EList of reserved values.
     */
    Collection getReserved();

    /**
     * Returns a primitive boolean, so an implementation cannot report "not set" separately from
     * false. Callers get a plain yes or no for every record layout, including one parsed without
     * any related keyword. The name keeps the "getIs" prefix, unlike isStaticAddressOffsets below.
     */
    boolean getIsStaticRecordLayout();

    /**
     * Also a primitive boolean with no "unknown" state, so an absent setting and an explicit false
     * look the same to callers. It is queried on its own and does not depend on
     * getIsStaticRecordLayout.
     */
    boolean isStaticAddressOffsets();

}
