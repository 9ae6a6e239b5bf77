package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPointsXYZ;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisRescaleXYZ;
import com.bosch.ice.ara2l.a2lparserapi.aom.FunctionValues;
import com.bosch.ice.ara2l.a2lparserapi.aom.RecordLayout;
import com.bosch.ice.ara2l.a2lparserapi.aom.Reserved;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Mutable holder for one RecordLayout. Every property has its own setter, and none of them
 * validates, so the object reflects exactly what was set, in whatever order. Int fields read 0 and
 * reference fields read null until they are set. For the int fields, a caller therefore cannot
 * tell an explicit 0 from a value that was never supplied.
 */
public class RecordLayoutImpl implements RecordLayout {

    /**
     * All alignments read 0 until set. Setters store any int, including 0 or negative values,
     * without a range check.
     */
    private int alignmentFLOAT64IEEE;
    private int alignmentFLOAT32IEEE;
    private int alignmentLong;
    private int alignmentWord;
    private int alignmentByte;
    private int alignmentINT64;

    /**
     * Each entry is a pair: a data type string and an int position. A pair that was never set
     * reads as a null data type and position 0, so a null data type is the only reliable sign that
     * the entry is absent.
     */
    private String distOp4DataType;
    private int distOp4Position;
    private String distOp5DataType;
    private int distOp5Position;
    private String distOpZDataType;
    private int distOpZPosition;
    private String distOpYDataType;
    private int distOpYPosition;
    private String distOpXDataType;
    private int distOpXPosition;

    private String offset4DataType;
    private int offset4Position;
    private String offset5DataType;
    private int offset5Position;
    private String offsetZDataType;
    private int offsetZPosition;
    private String offsetYDataType;
    private int offsetYPosition;
    private String offsetXDataType;
    private int offsetXPosition;

    private String shiftOp4DataType;
    private int shiftOp4Position;
    private String shiftOp5DataType;
    private int shiftOp5Position;
    private String shiftOpZDataType;
    private int shiftOpZPosition;
    private String shiftOpYDataType;
    private int shiftOpYPosition;
    private String shiftOpXDataType;
    private int shiftOpXPosition;

    /**
     * Only the RIP address group has a W slot. All other groups stop at the X, Y, Z, 4 and 5
     * suffixes.
     */
    private String ripAddress4DataType;
    private int ripAddress4Position;
    private String ripAddress5DataType;
    private int ripAddress5Position;
    private String ripAddressWDataType;
    private int ripAddressWPosition;
    private String ripAddressZDataType;
    private int ripAddressZPosition;
    private String ripAddressYDataType;
    private int ripAddressYPosition;
    private String ripAddressXDataType;
    private int ripAddressXPosition;

    /**
     * Data type and position are paired by name, not by declaration order. srcAddressZDataType
     * sits above the 4 and 5 fields, and its partner srcAddressZPosition comes after them. Keep
     * that in mind when reordering or adding fields.
     */
    private String srcAddressZDataType;
    private int srcAddress4Position;
    private String srcAddress4DataType;
    private int srcAddress5Position;
    private String srcAddress5DataType;

    private int srcAddressZPosition;
    private String srcAddressYDataType;
    private int srcAddressYPosition;
    private String srcAddressXDataType;
    private int srcAddressXPosition;

    /**
     * 0 doubles as "not set". The X, Y and Z getters document 0 as the value for a missing entry,
     * and the 4 and 5 variants behave the same way.
     */
    private int fixNoAxisPts4;
    private int fixNoAxisPts5;
    private int fixNoAxisPtsZ;
    private int fixNoAxisPtsY;
    private int fixNoAxisPtsX;

    private String noRescale4DataType;
    private int noRescale4Position;
    private String noRescale5DataType;
    private int noRescale5Position;
    private String noRescaleZDataType;
    private int noRescaleZPosition;
    private String noRescaleYDataType;
    private int noRescaleYPosition;
    private String noRescaleXDataType;
    private int noRescaleXPosition;

    private String noAxisPts4DataType;
    private int noAxisPts4Position;
    private String noAxisPts5DataType;
    private int noAxisPts5Position;
    private String noAxisPtsZDataType;
    private int noAxisPtsZPosition;
    private String noAxisPtsYDataType;
    private int noAxisPtsYPosition;
    private String noAxisPtsXDataType;
    private int noAxisPtsXPosition;

    /**
     * Stored by reference as given by the setters. The AxisRescaleXYZ and AxisPointsXYZ objects
     * are shared with whoever passed them in, and each slot stays null until its setter runs.
     */
    private AxisRescaleXYZ axisRescale4;
    private AxisRescaleXYZ axisRescale5;
    private AxisRescaleXYZ axisRescaleZ;
    private AxisRescaleXYZ axisRescaleY;
    private AxisRescaleXYZ axisRescaleX;

    private AxisPointsXYZ axisPoints4;
    private AxisPointsXYZ axisPoints5;
    private AxisPointsXYZ axisPointsZ;
    private AxisPointsXYZ axisPointsY;
    private AxisPointsXYZ axisPointsX;

    private String identificationDataType;
    private int identificationPosition;

    private FunctionValues functionValues;
    private String name;

    /**
     * Created once and never replaced, so it is never null and every caller sees the same list. It
     * is a raw Collection, so the compiler does not check element types. Only addReserved
     * restricts entries to Reserved.
     */
    private final Collection reserves =
            new ArrayList();

    /**
     * Both flags start as false and are set independently. Setting one never changes the other.
     */
    private boolean isStaticRecordLayout;
    private boolean staticAddressOffsets;
    /**
     * Final and assigned only in the constructor, so every instance carries the same value for its
     * whole life. No setter exists for it.
     */
    private final short status;

    /**
     * set the attribute to indicate whether it is a static Record Layout
     *
     * @param isStatic
     */
    public void setStaticRecordLayout(boolean isStatic) {
        // Only this flag changes. staticAddressOffsets is kept separately and is unaffected.
        this.isStaticRecordLayout = isStatic;
    }

    /**
     * Using default constructor
     */
    public RecordLayoutImpl() {
        // This is the only assignment to the final status field. Any constructor added later must
        // assign it too, or the class will not compile.
        status = 2;
    }

    /**
     * Returns the Name in this
     *
     * @return String
     */
    @Override
    public String getName() {
        // null until setName is called. setName accepts null or an empty string as given.
        return this.name;
    }

    /**
     * Returns the FunctionValues in this
     *
     * @return FunctionValues
     */
    public FunctionValues getFunctionValues() {
        // null until setFunctionValues is called. The returned object is the same instance that
        // was passed in.
        return this.functionValues;
    }

    /**
     * Returns the Identification Position in this
     *
     * @return identificationPosition
     */
    public int getIdentificationPosition() {
        // 0 both when never set and when set to 0; check getIdentificationDataType for null to
        // tell the two apart.
        return this.identificationPosition;
    }

    /**
     * Returns the Identification DataType in this
     *
     * @return identificationDataType
     */
    public String getIdentificationDataType() {
        return identificationDataType;
    }


    /**
     * Returns the AxisPointsX in this
     *
     * @return axisPointsX
     */
    public AxisPointsXYZ getAxisPointsX() {
        return this.axisPointsX;
    }

    /**
     * Returns the AxisPointsY in this
     *
     * @return AxisPoints
     */
    public AxisPointsXYZ getAxisPointsY() {
        return this.axisPointsY;
    }

    /**
     * Returns the AxisPointsZ in this
     *
     * @return axisPointsZ
     */
    public AxisPointsXYZ getAxisPointsZ() {
        return this.axisPointsZ;
    }

    /**
     * Returns the AxisRescaleX in this
     *
     * @return axisRescaleX
     */
    public AxisRescaleXYZ getAxisRescaleX() {
        return this.axisRescaleX;
    }

    /**
     * Returns the AxisRescaleY in this
     *
     * @return AxisRescaleY
     */
    public AxisRescaleXYZ getAxisRescaleY() {
        return this.axisRescaleY;
    }

    /**
     * Returns the AxisRescaleZ in this
     *
     * @return axisRescaleZ
     */
    public AxisRescaleXYZ getAxisRescaleZ() {
        return this.axisRescaleZ;
    }

    /**
     * Returns the No. of AxisPointsX in this
     *
     * @return noAxisPtsXPosition
     */
    public int getNoAxisPtsXPosition() {
        // Reads 0 until setNoAxisPtsXPosition is called. Pair it with getNoAxisPtsXDataType, which
        // is null in that case.
        return this.noAxisPtsXPosition;
    }


    /**
     * Returns the No. of AxisPointsX in this
     *
     * @return noAxisPtsXDataType
     */
    public String getNoAxisPtsXDataType() {
        return this.noAxisPtsXDataType;
    }

    /**
     * Returns the No. of AxisPointsY in this
     *
     * @return noAxisPtsYPosition
     */
    public int getNoAxisPtsYPosition() {
        return this.noAxisPtsYPosition;
    }


    /**
     * Returns the No. of AxisPointsY in this
     *
     * @return noAxisPtsYDataType
     */
    public String getNoAxisPtsYDataType() {
        return this.noAxisPtsYDataType;
    }

    /**
     * Returns the No. of AxisPointsZ in this
     *
     * @return noAxisPtsZPosition
     */
    public int getNoAxisPtsZPosition() {
        return this.noAxisPtsZPosition;
    }

    /**
     * Returns the No. of AxisPointsZ in this
     *
     * @return noAxisPtsZDataType
     */
    public String getNoAxisPtsZDataType() {
        return this.noAxisPtsZDataType;
    }

    /**
     * Returns the No. of AxisRescaleX in this
     *
     * @return noRescaleXPosition
     */
    public int getNoRescaleXPosition() {
        // Reads 0 until set. A null getNoRescaleXDataType marks the entry as absent.
        return this.noRescaleXPosition;
    }

    /**
     * Returns the No. of AxisRescaleX in this
     *
     * @return noRescaleXDataType
     */
    public String getNoRescaleXDataType() {
        return this.noRescaleXDataType;
    }

    /**
     * Returns the No. of AxisRescaleY in this
     *
     * @return noRescaleYPosition
     */
    public int getNoRescaleYPosition() {
        return this.noRescaleYPosition;
    }

    /**
     * Returns the No. of AxisRescaleY in this
     *
     * @return noRescaleYDataType
     */
    public String getNoRescaleYDataType() {
        return this.noRescaleYDataType;
    }

    /**
     * Returns the No. of AxisRescaleZ in this
     *
     * @return noRescaleZPosition
     */
    public int getNoRescaleZPosition() {
        return this.noRescaleZPosition;
    }

    /**
     * Returns the No. of AxisRescaleZ in this
     *
     * @return noRescaleZDataType
     */
    public String getNoRescaleZDataType() {
        return this.noRescaleZDataType;
    }

    /**
     * Returns the Fix No of AxisPointsX in this
     *
     * @return 0 if value is missing
     */
    public int getFixNoAxisPtsX() {
        // Reads 0 both when the value is missing and when 0 was set explicitly. The getter cannot
        // distinguish the two.
        return this.fixNoAxisPtsX;
    }

    /**
     * Returns the Fix No of AxisPointsY in this
     *
     * @return 0 if value is missing
     */
    public int getFixNoAxisPtsY() {
        return this.fixNoAxisPtsY;
    }

    /**
     * Returns the Fix No of AxisPointsZ in this
     *
     * @return 0 if value is missing
     */
    public int getFixNoAxisPtsZ() {
        return this.fixNoAxisPtsZ;
    }

    /**
     * Returns the Src Address of X in this
     *
     * @return srcAddressXPosition
     */
    public int getSrcAddressXPosition() {
        return this.srcAddressXPosition;
    }

    /**
     * Returns the DataType of Src Address of X in this
     *
     * @return srcAddressXDataType
     */
    public String getSrcAddressXDataType() {
        return srcAddressXDataType;
    }

    /**
     * Returns the Src Address of Y in this
     *
     * @return srcAddressYPosition
     */
    public int getSrcAddressYPosition() {
        return this.srcAddressYPosition;
    }

    /**
     * returns the DataType of Src Address of Y in this
     *
     * @return the srcAddressYDataType
     */
    public String getSrcAddressYDataType() {
        return srcAddressYDataType;
    }

    /**
     * @return the srcAddressZ
     */
    public int getSrcAddressZPosition() {
        // Reads 0 until setSrcAddressZPosition is called. The matching data type is held in
        // srcAddressZDataType.
        return srcAddressZPosition;
    }

    /**
     * returns the DataType of Src Address of Z in this
     *
     * @return the srcAddressZDataType
     */
    public String getSrcAddressZDataType() {
        return srcAddressZDataType;
    }

    /**
     * @return the rIPAddressX
     */
    public int getRIPAddressXPosition() {
        return ripAddressXPosition;
    }

    /**
     * @return the rIPAddressXDataType
     */
    public String getRIPAddressXDataType() {
        return ripAddressXDataType;
    }

    /**
     * @return the rIPAddressY
     */
    public int getRIPAddressYPosition() {
        return ripAddressYPosition;
    }

    /**
     * @return the rIPAddressYDataType
     */
    public String getRIPAddressYDataType() {
        return ripAddressYDataType;
    }

    /**
     * @return the ripAddressZ
     */
    public int getRIPAddressZPosition() {
        return ripAddressZPosition;
    }

    /**
     * returns the DataType of RIPAddress Z
     *
     * @return the rIPAddressZDataType
     */
    public String getRIPAddressZDataType() {
        return ripAddressZDataType;
    }

    /**
     * @return the rIPAddressW
     */
    public int getRIPAddressWPosition() {
        // W exists only for RIP addresses. Like the other positions, it reads 0 until set.
        return ripAddressWPosition;
    }

    /**
     * @return the dataType RIPAddressW
     */
    public String getRIPAddressWDataType() {
        return ripAddressWDataType;
    }

    /**
     * @return the alignmentINT64 Returns zero if not happened
     */
    public int getAlignmentINT64() {
        // Reads 0 until setAlignmentINT64 is called, which matches the "zero if not happened"
        // note.
        return alignmentINT64;
    }

    /**
     * @param alignmentINT64 the alignmentINT64 to set
     */
    public void setAlignmentINT64(int alignmentINT64) {
        // Stores the value unchanged. No range or sign check is applied.
        this.alignmentINT64 = alignmentINT64;
    }

    /**
     * @return the distOp4DataType
     */
    public String getDistOp4DataType() {
        return distOp4DataType;
    }


    /**
     * Stores the string as given. null resets the entry to its unset state.
     */
    public void setDistOp4DataType(String distOp4DataType) {
        this.distOp4DataType = distOp4DataType;
    }

    /**
     * @return the distOp4Position
     */
    public int getDistOp4Position() {
        return distOp4Position;
    }

    /**
     * @param distOp4Position the distOp4Position to set
     */
    public void setDistOp4Position(int distOp4Position) {
        this.distOp4Position = distOp4Position;
    }

    /**
     * @return the dataType DistOp5
     */
    public String getDistOp5DataType() {
        return distOp5DataType;
    }

    /**
     * @param distOp5DataType sets the dataType of DistOp5
     */
    public void setDistOp5DataType(String distOp5DataType) {
        this.distOp5DataType = distOp5DataType;
    }

    /**
     * @return the position of DistOp5
     */
    public int getDistOp5Position() {
        return distOp5Position;
    }

    /**
     * @param distOp5Position sets the position of DistOp5
     */
    public void setDistOp5Position(int distOp5Position) {
        this.distOp5Position = distOp5Position;
    }

    /**
     * @return the offset4DataType
     */
    public String getOffset4DataType() {
        return offset4DataType;
    }

    /**
     * @param offset4DataType the offset4DataType to set
     */
    public void setOffset4DataType(String offset4DataType) {
        this.offset4DataType = offset4DataType;
    }

    /**
     * @return the offset4Position
     */
    public int getOffset4Position() {
        return offset4Position;
    }

    /**
     * @param offset4Position the offset4Position to set
     */
    public void setOffset4Position(int offset4Position) {
        this.offset4Position = offset4Position;
    }

    /**
     * @return the offset5DataType
     */
    public String getOffset5DataType() {
        return offset5DataType;
    }

    /**
     * @param offset5DataType the offset5DataType to set
     */
    public void setOffset5DataType(String offset5DataType) {
        this.offset5DataType = offset5DataType;
    }

    /**
     * @return the offset5Position
     */
    public int getOffset5Position() {
        return offset5Position;
    }

    /**
     * @param offset5Position the offset5Position to set
     */
    public void setOffset5Position(int offset5Position) {
        this.offset5Position = offset5Position;
    }

    /**
     * @return the shiftOp4DataType
     */
    public String getShiftOp4DataType() {
        return shiftOp4DataType;
    }

    /**
     * @param shiftOp4DataType the shiftOp4DataType to set
     */
    public void setShiftOp4DataType(String shiftOp4DataType) {
        this.shiftOp4DataType = shiftOp4DataType;
    }

    /**
     * @return the shiftOp4Position
     */
    public int getShiftOp4Position() {
        return shiftOp4Position;
    }

    /**
     * @param shiftOp4Position the shiftOp4Position to set
     */
    public void setShiftOp4Position(int shiftOp4Position) {
        this.shiftOp4Position = shiftOp4Position;
    }

    /**
     * @return the shiftOp5DataType
     */
    public String getShiftOp5DataType() {
        return shiftOp5DataType;
    }

    /**
     * @param shiftOp5DataType the shiftOp5DataType to set
     */
    public void setShiftOp5DataType(String shiftOp5DataType) {
        this.shiftOp5DataType = shiftOp5DataType;
    }

    /**
     * @return the shiftOp5Position
     */
    public int getShiftOp5Position() {
        return shiftOp5Position;
    }

    /**
     * @param shiftOp5Position the shiftOp5Position to set
     */
    public void setShiftOp5Position(int shiftOp5Position) {
        this.shiftOp5Position = shiftOp5Position;
    }

    /**
     * @return the ripAddress4DataType
     */
    public String getRIPAddress4DataType() {
        return ripAddress4DataType;
    }

    /**
     * @param ripAddress4DataType the ripAddress4DataType to set
     */
    public void setRIPAddress4DataType(String ripAddress4DataType) {
        this.ripAddress4DataType = ripAddress4DataType;
    }

    /**
     * @return the ripAddress4Position
     */
    public int getRIPAddress4Position() {
        return ripAddress4Position;
    }

    /**
     * @param ripAddress4Position the ripAddress4Position to set
     */
    public void setRIPAddress4Position(int ripAddress4Position) {
        this.ripAddress4Position = ripAddress4Position;
    }

    /**
     * @return the ripAddress5DataType
     */
    public String getRIPAddress5DataType() {
        return ripAddress5DataType;
    }

    /**
     * @param ripAddress5DataType the ripAddress5DataType to set
     */
    public void setRIPAddress5DataType(String ripAddress5DataType) {
        this.ripAddress5DataType = ripAddress5DataType;
    }

    /**
     * @return the ripAddress5Position
     */
    public int getRIPAddress5Position() {
        return ripAddress5Position;
    }

    /**
     * @param ripAddress5Position the ripAddress5Position to set
     */
    public void setRIPAddress5Position(int ripAddress5Position) {
        this.ripAddress5Position = ripAddress5Position;
    }

    /**
     * @return the srcAddress4Position
     */
    public int getSrcAddress4Position() {
        return srcAddress4Position;
    }

    /**
     * @param srcAddress4Position the srcAddress4Position to set
     */
    public void setSrcAddress4Position(int srcAddress4Position) {
        this.srcAddress4Position = srcAddress4Position;
    }

    /**
     * @return the srcAddress4DataType
     */
    public String getSrcAddress4DataType() {
        return srcAddress4DataType;
    }

    /**
     * @param srcAddress4DataType the srcAddress4DataType to set
     */
    public void setSrcAddress4DataType(String srcAddress4DataType) {
        this.srcAddress4DataType = srcAddress4DataType;
    }

    /**
     * @return the srcAddress5Position
     */
    public int getSrcAddress5Position() {
        return srcAddress5Position;
    }

    /**
     * @param srcAddress5Position the srcAddress5Position to set
     */
    public void setSrcAddress5Position(int srcAddress5Position) {
        this.srcAddress5Position = srcAddress5Position;
    }

    /**
     * @return the srcAddress5DataType
     */
    public String getSrcAddress5DataType() {
        return srcAddress5DataType;
    }

    /**
     * @param srcAddress5DataType the srcAddress5DataType to set
     */
    public void setSrcAddress5DataType(String srcAddress5DataType) {
        this.srcAddress5DataType = srcAddress5DataType;
    }

    /**
     * @return the fixNoAxisPts4
     */
    public int getFixNoAxisPts4() {
        // Reads 0 when never set, the same convention as getFixNoAxisPtsX, Y and Z.
        return fixNoAxisPts4;
    }

    /**
     * @param fixNoAxisPts4 the fixNoAxisPts4 to set
     */
    public void setFixNoAxisPts4(int fixNoAxisPts4) {
        this.fixNoAxisPts4 = fixNoAxisPts4;
    }

    /**
     * @return the fixNoAxisPts5
     */
    public int getFixNoAxisPts5() {
        return fixNoAxisPts5;
    }

    /**
     * @param fixNoAxisPts5 the fixNoAxisPts5 to set
     */
    public void setFixNoAxisPts5(int fixNoAxisPts5) {
        this.fixNoAxisPts5 = fixNoAxisPts5;
    }

    /**
     * @return the noRescale4DataType
     */
    public String getNoRescale4DataType() {
        return noRescale4DataType;
    }

    /**
     * @param noRescale4DataType the noRescale4DataType to set
     */
    public void setNoRescale4DataType(String noRescale4DataType) {
        this.noRescale4DataType = noRescale4DataType;
    }

    /**
     * @return the noRescale4Position
     */
    public int getNoRescale4Position() {
        return noRescale4Position;
    }

    /**
     * @param noRescale4Position the noRescale4Position to set
     */
    public void setNoRescale4Position(int noRescale4Position) {
        this.noRescale4Position = noRescale4Position;
    }

    /**
     * @return the noRescale5DataType
     */
    public String getNoRescale5DataType() {
        return noRescale5DataType;
    }

    /**
     * @param noRescale5DataType the noRescale5DataType to set
     */
    public void setNoRescale5DataType(String noRescale5DataType) {
        this.noRescale5DataType = noRescale5DataType;
    }

    /**
     * @return the noRescale5Position
     */
    public int getNoRescale5Position() {
        return noRescale5Position;
    }

    /**
     * @param noRescale5Position the noRescale5Position to set
     */
    public void setNoRescale5Position(int noRescale5Position) {
        this.noRescale5Position = noRescale5Position;
    }

    /**
     * @return the noAxisPts4DataType
     */
    public String getNoAxisPts4DataType() {
        return noAxisPts4DataType;
    }

    /**
     * @param noAxisPts4DataType the noAxisPts4DataType to set
     */
    public void setNoAxisPts4DataType(String noAxisPts4DataType) {
        this.noAxisPts4DataType = noAxisPts4DataType;
    }

    /**
     * @return the noAxisPts4Position
     */
    public int getNoAxisPts4Position() {
        return noAxisPts4Position;
    }

    /**
     * @param noAxisPts4Position the noAxisPts4Position to set
     */
    public void setNoAxisPts4Position(int noAxisPts4Position) {
        this.noAxisPts4Position = noAxisPts4Position;
    }

    /**
     * @return the noAxisPts5DataType
     */
    public String getNoAxisPts5DataType() {
        return noAxisPts5DataType;
    }

    /**
     * @param noAxisPts5DataType the noAxisPts5DataType to set
     */
    public void setNoAxisPts5DataType(String noAxisPts5DataType) {
        this.noAxisPts5DataType = noAxisPts5DataType;
    }

    /**
     * @return the noAxisPts5Position
     */
    public int getNoAxisPts5Position() {
        return noAxisPts5Position;
    }

    /**
     * @param noAxisPts5Position the noAxisPts5Position to set
     */
    public void setNoAxisPts5Position(int noAxisPts5Position) {
        this.noAxisPts5Position = noAxisPts5Position;
    }

    /**
     * @return the axisRescale4
     */
    public AxisRescaleXYZ getAxisRescale4() {
        // null until setAxisRescale4 is called.
        return axisRescale4;
    }

    /**
     * @param axisRescale4 the axisRescale4 to set
     */
    public void setAxisRescale4(AxisRescaleXYZ axisRescale4) {
        this.axisRescale4 = axisRescale4;
    }

    /**
     * @return the axisRescale5
     */
    public AxisRescaleXYZ getAxisRescale5() {
        return axisRescale5;
    }

    /**
     * @param axisRescale5 the axisRescale5 to set
     */
    public void setAxisRescale5(AxisRescaleXYZ axisRescale5) {
        this.axisRescale5 = axisRescale5;
    }

    /**
     * @return the axisPoints4
     */
    public AxisPointsXYZ getAxisPoints4() {
        // null until setAxisPoints4 is called.
        return axisPoints4;
    }

    /**
     * @param axisPoints4 the axisPoints4 to set
     */
    public void setAxisPoints4(AxisPointsXYZ axisPoints4) {
        this.axisPoints4 = axisPoints4;
    }

    /**
     * @return the axisPoints5
     */
    public AxisPointsXYZ getAxisPoints5() {
        return axisPoints5;
    }

    /**
     * @param axisPoints5 the axisPoints5 to set
     */
    public void setAxisPoints5(AxisPointsXYZ axisPoints5) {
        this.axisPoints5 = axisPoints5;
    }

    /**
     * @return the Shift Op X Position
     */
    public int getShiftOpXPosition() {
        return shiftOpXPosition;
    }

    /**
     * @return the DataType Shift Op X
     */
    public String getShiftOpXDataType() {
        return shiftOpXDataType;
    }

    /**
     * @return the Shift Op Y Position
     */
    public int getShiftOpYPosition() {
        return shiftOpYPosition;
    }

    /**
     * @return the DataType Shift Op Y
     */
    public String getShiftOpYDataType() {
        return shiftOpYDataType;
    }

    /**
     * @return the Shift Op Z Position
     */
    public int getShiftOpZPosition() {
        return shiftOpZPosition;
    }

    /**
     * @return the DataType Shift Op Z
     */
    public String getShiftOpZDataType() {
        return shiftOpZDataType;
    }


    /**
     * @return the Offset X Position
     */
    public int getOffsetXPosition() {
        return offsetXPosition;
    }

    /**
     * @return the DataType Offset X
     */
    public String getOffsetXDataType() {
        return offsetXDataType;
    }

    /**
     * @return the Offset Y Position
     */
    public int getOffsetYPosition() {
        return offsetYPosition;
    }

    /**
     * @return the DataType Offset Y
     */
    public String getOffsetYDataType() {
        return offsetYDataType;
    }

    /**
     * @return the Offset Z Position
     */
    public int getOffsetZPosition() {
        return offsetZPosition;
    }

    /**
     * @return the DataType Offset Z
     */
    public String getOffsetZDataType() {
        return offsetZDataType;
    }

    /**
     * @return the DistOp X Position
     */
    public int getDistOpXPosition() {
        return distOpXPosition;
    }

    /**
     * @return the DataType DistOp X
     */
    public String getDistOpXDataType() {
        return distOpXDataType;
    }

    /**
     * @return the DistOp Y Position
     */
    public int getDistOpYPosition() {
        return distOpYPosition;
    }

    /**
     * @return the DataType DistOp Y
     */
    public String getDistOpYDataType() {
        return distOpYDataType;
    }

    /**
     * @return the DistOp Z Position
     */
    public int getDistOpZPosition() {
        return distOpZPosition;
    }

    /**
     * @return the DataType DistOp Z
     */
    public String getDistOpZDataType() {
        return distOpZDataType;
    }

    /**
     * @return The Alignement Byte for this RecordLayout
     */
    public int getAlignmentByte() {
        // Reads 0 until setAlignmentByte is called.
        return this.alignmentByte;
    }

    /**
     * @return The Alignement Word for this RecordLayout
     */
    public int getAlignmentWord() {
        return this.alignmentWord;
    }

    /**
     * @return The Alignement Long for this RecordLayout
     */
    public int getAlignmentLong() {
        return this.alignmentLong;
    }

    /**
     * @return The Alignement Float32Ieee for this RecordLayout
     */
    public int getAlignmentFLOAT32IEEE() {
        return this.alignmentFLOAT32IEEE;
    }

    /**
     * @return The Alignement Float64Ieee for this RecordLayout
     */
    public int getAlignmentFLOAT64IEEE() {
        return this.alignmentFLOAT64IEEE;
    }

    /**
     * @return the reserves from a RecordLayout
     */
    public Collection getReserved() {
        // Returns the internal list itself, not a copy. Anything a caller adds or removes here
        // changes this RecordLayout directly, bypassing addReserved. Iteration follows insertion
        // order because the backing list is an ArrayList.
        return this.reserves;
    }

    /**
     * @param name of the RecordLayout
     */
    public void setName(String name) {
        // No check for null or empty names. The value is stored as given and returned by getName.
        this.name = name;
    }

    /**
     * @param values
     */
    public void setFunctionValues(FunctionValues values) {
        // Stores the caller's reference, so later changes to that FunctionValues object are
        // visible through getFunctionValues.
        this.functionValues = values;
    }

    /**
     * @param identificationPosition
     */
    public void setIdentificationPosition(int identificationPosition) {
        // Any int is accepted, including negative values and 0, which is also the unset default.
        this.identificationPosition = identificationPosition;
    }

    /**
     * @param identificationDataType
     */
    public void setIdentificationDataType(String identificationDataType) {
        this.identificationDataType = identificationDataType;
    }

    /**
     * @param axisPointsX
     */
    public void setAxisPointsX(AxisPointsXYZ axisPointsX) {
        // Stores the reference as given. Passing null clears the X axis points.
        this.axisPointsX = axisPointsX;
    }

    /**
     * @param axisPointsY
     */
    public void setAxisPointsY(AxisPointsXYZ axisPointsY) {
        this.axisPointsY = axisPointsY;
    }

    /**
     * @param axisPointsZ
     */
    public void setAxisPointsZ(AxisPointsXYZ axisPointsZ) {
        this.axisPointsZ = axisPointsZ;
    }

    /**
     * @param axisRescaleX
     */
    public void setAxisRescaleX(AxisRescaleXYZ axisRescaleX) {
        // Stores the reference as given. Passing null clears the X axis rescale.
        this.axisRescaleX = axisRescaleX;
    }

    /**
     * @param axisRescaleY
     */
    public void setAxisRescaleY(AxisRescaleXYZ axisRescaleY) {
        this.axisRescaleY = axisRescaleY;
    }

    /**
     * @param axisRescaleZ
     */
    public void setAxisRescaleZ(AxisRescaleXYZ axisRescaleZ) {
        this.axisRescaleZ = axisRescaleZ;
    }

    /**
     * @param noAxisPtsXPosition
     */
    public void setNoAxisPtsXPosition(int noAxisPtsXPosition) {
        // Any int is accepted. Setting 0 cannot be told apart from never calling this method.
        this.noAxisPtsXPosition = noAxisPtsXPosition;
    }

    /**
     * @param noAxisPtsXDataType
     */
    public void setNoAxisPtsXDataType(String noAxisPtsXDataType) {
        this.noAxisPtsXDataType = noAxisPtsXDataType;
    }

    /**
     * @param noAxisPtsYPosition
     */
    public void setNoAxisPtsYPosition(int noAxisPtsYPosition) {
        this.noAxisPtsYPosition = noAxisPtsYPosition;
    }

    /**
     * @param noAxisPtsYDataType
     */
    public void setNoAxisPtsYDataType(String noAxisPtsYDataType) {
        this.noAxisPtsYDataType = noAxisPtsYDataType;
    }

    /**
     * @param noAxisPtsZPosition
     */
    public void setNoAxisPtsZPosition(int noAxisPtsZPosition) {
        this.noAxisPtsZPosition = noAxisPtsZPosition;
    }

    /**
     * @param noAxisPtsZDataType
     */
    public void setNoAxisPtsZDataType(String noAxisPtsZDataType) {
        this.noAxisPtsZDataType = noAxisPtsZDataType;
    }

    /**
     * @param noRescaleXPosition
     */
    public void setNoRescaleXPosition(int noRescaleXPosition) {
        this.noRescaleXPosition = noRescaleXPosition;
    }

    /**
     * @param noRescaleXDataType
     */
    public void setNoRescaleXDataType(String noRescaleXDataType) {
        this.noRescaleXDataType = noRescaleXDataType;
    }

    /**
     * @param noRescaleYPosition
     */
    public void setNoRescaleYPosition(int noRescaleYPosition) {
        this.noRescaleYPosition = noRescaleYPosition;
    }

    /**
     * @param noRescaleYDataType
     */
    public void setNoRescaleYDataType(String noRescaleYDataType) {
        this.noRescaleYDataType = noRescaleYDataType;
    }

    /**
     * @param noRescaleZPosition
     */
    public void setNoRescaleZPosition(int noRescaleZPosition) {
        this.noRescaleZPosition = noRescaleZPosition;
    }

    /**
     * @param noRescaleZDataType
     */
    public void setNoRescaleZDataType(String noRescaleZDataType) {
        this.noRescaleZDataType = noRescaleZDataType;
    }

    /**
     * @param fixNoAxisPtsX
     */
    public void setFixNoAxisPtsX(int fixNoAxisPtsX) {
        // Setting 0 makes the value indistinguishable from a missing one, because getFixNoAxisPtsX
        // reports 0 for both.
        this.fixNoAxisPtsX = fixNoAxisPtsX;
    }

    /**
     * @param fixNoAxisPtsY
     */
    public void setFixNoAxisPtsY(int fixNoAxisPtsY) {
        this.fixNoAxisPtsY = fixNoAxisPtsY;
    }

    /**
     * @param fixNoAxisPtsZ
     */
    public void setFixNoAxisPtsZ(int fixNoAxisPtsZ) {
        this.fixNoAxisPtsZ = fixNoAxisPtsZ;
    }

    /**
     * @param srcAddressXPosition
     */
    public void setSrcAddressXPosition(int srcAddressXPosition) {
        // Any int is accepted without checking against other positions. Two entries may end up
        // with the same position.
        this.srcAddressXPosition = srcAddressXPosition;
    }

    /**
     * @param srcAddressXDataType
     */
    public void setSrcAddressXDataType(String srcAddressXDataType) {
        this.srcAddressXDataType = srcAddressXDataType;
    }

    /**
     * @param srcAddressYPosition
     */
    public void setSrcAddressYPosition(int srcAddressYPosition) {
        this.srcAddressYPosition = srcAddressYPosition;
    }

    /**
     * @param srcAddressYDataType
     */
    public void setSrcAddressYDataType(String srcAddressYDataType) {
        this.srcAddressYDataType = srcAddressYDataType;
    }

    /**
     * @param srcAddressZPosition
     */
    public void setSrcAddressZPosition(int srcAddressZPosition) {
        this.srcAddressZPosition = srcAddressZPosition;
    }

    /**
     * @param srcAddressZDataType
     */
    public void setSrcAddressZDataType(String srcAddressZDataType) {
        this.srcAddressZDataType = srcAddressZDataType;
    }

    /**
     * @param ripAddressXPosition
     */
    public void setRIPAddressXPosition(int ripAddressXPosition) {
        // As with the other positions, no uniqueness or range check is made against the rest of
        // the layout.
        this.ripAddressXPosition = ripAddressXPosition;
    }

    /**
     * @param ripAddressXDataType
     */
    public void setRIPAddressXDataType(String ripAddressXDataType) {
        this.ripAddressXDataType = ripAddressXDataType;
    }

    /**
     * @param ripAddressYPosition
     */
    public void setRIPAddressYPosition(int ripAddressYPosition) {
        this.ripAddressYPosition = ripAddressYPosition;
    }

    /**
     * @param ripAddressYDataType
     */
    public void setRIPAddressYDataType(String ripAddressYDataType) {
        this.ripAddressYDataType = ripAddressYDataType;
    }

    /**
     * @param ripAddressZPosition
     */
    public void setRIPAddressZPosition(int ripAddressZPosition) {
        this.ripAddressZPosition = ripAddressZPosition;
    }

    /**
     * @param ripAddressZDataType
     */
    public void setRIPAddressZDataType(String ripAddressZDataType) {
        this.ripAddressZDataType = ripAddressZDataType;
    }

    /**
     * @param ripAddressWPosition
     */
    public void setRIPAddressWPosition(int ripAddressWPosition) {
        this.ripAddressWPosition = ripAddressWPosition;
    }

    /**
     * @param ripAddressWDataType
     */
    public void setRIPAddressWDataType(String ripAddressWDataType) {
        this.ripAddressWDataType = ripAddressWDataType;
    }

    /**
     * @param shiftOpXPosition
     */
    public void setShiftOpXPosition(int shiftOpXPosition) {
        // Stores the value unchanged. The paired data type is set separately through
        // setShiftOpXDataType, so the two may be set in any order or only one of them.
        this.shiftOpXPosition = shiftOpXPosition;
    }

    /**
     * @param shiftOpXDataType
     */
    public void setShiftOpXDataType(String shiftOpXDataType) {
        this.shiftOpXDataType = shiftOpXDataType;
    }

    /**
     * @param shiftOpYPosition
     */
    public void setShiftOpYPosition(int shiftOpYPosition) {
        this.shiftOpYPosition = shiftOpYPosition;
    }

    /**
     * @param shiftOpYDataType
     */
    public void setShiftOpYDataType(String shiftOpYDataType) {
        this.shiftOpYDataType = shiftOpYDataType;
    }

    /**
     * @param shiftOpZPosition
     */
    public void setShiftOpZPosition(int shiftOpZPosition) {
        this.shiftOpZPosition = shiftOpZPosition;
    }

    /**
     * @param shiftOpZDataType
     */
    public void setShiftOpZDataType(String shiftOpZDataType) {
        this.shiftOpZDataType = shiftOpZDataType;
    }

    /**
     * @param offsetXPosition
     */
    public void setOffsetXPosition(int offsetXPosition) {
        // Independent of setOffsetXDataType. Either may be set without the other.
        this.offsetXPosition = offsetXPosition;
    }

    /**
     * @param offsetXDataType
     */
    public void setOffsetXDataType(String offsetXDataType) {
        this.offsetXDataType = offsetXDataType;
    }

    /**
     * @param offsetYPosition
     */
    public void setOffsetYPosition(int offsetYPosition) {
        this.offsetYPosition = offsetYPosition;
    }

    /**
     * @param offsetYDataType
     */
    public void setOffsetYDataType(String offsetYDataType) {
        this.offsetYDataType = offsetYDataType;
    }

    /**
     * @param offsetZPosition
     */
    public void setOffsetZPosition(int offsetZPosition) {
        this.offsetZPosition = offsetZPosition;
    }

    /**
     * @param offsetZDataType
     */
    public void setOffsetZDataType(String offsetZDataType) {
        this.offsetZDataType = offsetZDataType;
    }

    /**
     * @param distOpXPosition
     */
    public void setDistOpXPosition(int distOpXPosition) {
        // Independent of setDistOpXDataType. Either may be set without the other.
        this.distOpXPosition = distOpXPosition;
    }

    /**
     * @param distOpXDataType
     */
    public void setDistOpXDataType(String distOpXDataType) {
        this.distOpXDataType = distOpXDataType;
    }

    /**
     * @param distOpYPosition
     */
    public void setDistOpYPosition(int distOpYPosition) {
        this.distOpYPosition = distOpYPosition;
    }

    /**
     * @param distOpYDataType
     */
    public void setDistOpYDataType(String distOpYDataType) {
        this.distOpYDataType = distOpYDataType;
    }

    /**
     * @param distOpZPosition
     */
    public void setDistOpZPosition(int distOpZPosition) {
        this.distOpZPosition = distOpZPosition;
    }

    /**
     * @param distOpZDataType
     */
    public void setDistOpZDataType(String distOpZDataType) {
        this.distOpZDataType = distOpZDataType;
    }

    /**
     * @param alignmentByte
     */
    public void setAlignmentByte(int alignmentByte) {
        // Stores the value unchanged. No check that it is positive.
        this.alignmentByte = alignmentByte;
    }

    /**
     * @param alignmentWord
     */
    public void setAlignmentWord(int alignmentWord) {
        this.alignmentWord = alignmentWord;
    }

    /**
     * @param alignmentLong
     */
    public void setAlignmentLong(int alignmentLong) {
        this.alignmentLong = alignmentLong;
    }

    /**
     * @param alignmentFLOAT32IEEE
     */
    public void setAlignmentFLOAT32IEEE(int alignmentFLOAT32IEEE) {
        this.alignmentFLOAT32IEEE = alignmentFLOAT32IEEE;
    }

    /**
     * @param alignmentFLOAT64IEEE
     */
    public void setAlignmentFLOAT64IEEE(int alignmentFLOAT64IEEE) {
        // Stores the value unchanged. No check that it is positive.
        this.alignmentFLOAT64IEEE = alignmentFLOAT64IEEE;
    }

    /**
     * Method to add a Reserved entry to this object
     *
     * @param reserved which need to be added
     * @exception AOMException
     */
    public void addReserved(Reserved reserved) throws AOMException {
        try {
            // ArrayList.add appends at the end and keeps duplicates and nulls. Adding the same
            // Reserved twice stores it twice, and a null argument is stored as a null element.
            reserves.add(reserved);
        } catch (UnsupportedOperationException e) {
            // Turns the unchecked UnsupportedOperationException into the checked AOMException that
            // this method declares, so callers only deal with AOMException. The original exception
            // is not passed to the new one.
            AOMException err = new AOMException("Error while adding to Collection");
            throw err;
        }
    }

    /**
     * returns the true value if is a static Record Layout
     *
     * @return the isStaticRecordLayout
     */
    @Override
    public boolean getIsStaticRecordLayout() {
        // The name follows the RecordLayout interface that this method overrides, so renaming it
        // breaks that contract. Returns false until setStaticRecordLayout(true) is called.
        return isStaticRecordLayout;
    }

    /**
     * configures the static address offsets parameter of the RecordLayout
     *
     * @param staticAddressOffsets true if this RecordLayout has static address offset
     */
    public void setStaticAddressOffsets(boolean staticAddressOffsets) {
        // Changes only this flag. isStaticRecordLayout is not affected.
        this.staticAddressOffsets = staticAddressOffsets;
    }

    /**
     * @return the staticAddressOffsets
     */
    @Override
    public boolean isStaticAddressOffsets() {
        // Overrides RecordLayout. Returns false until setStaticAddressOffsets(true) is called.
        return staticAddressOffsets;
    }
}
