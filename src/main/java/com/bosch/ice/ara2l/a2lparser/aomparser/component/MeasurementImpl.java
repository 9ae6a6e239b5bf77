/*
 * Holds the parsed properties of one measurement and lets them be edited afterwards. Most state is
 * plain fields with matching getters and setters. Annotations, virtual measurements and functions
 * build up through add methods that reject null, and the list getters hand out copies. A status
 * short starts at 2. The editing operations changeLimits, changeFormat and str2LongId set it to 1
 * unless it is 0, and each one first computes its new value and stores it only if that step
 * succeeds. A static helper maps an A2L data type name to its size in bytes.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparser.ChangeLongId;
import com.bosch.ice.ara2l.a2lparser.FormatString;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.MeasurementModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.BitOperation;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension;
import com.bosch.ice.ara2l.a2lparserapi.aom.MaxRefresh;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.MemorySegment;
import com.bosch.ice.ara2l.a2lparserapi.aom.SymbolLink;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeasurementImpl implements Measurement, MeasurementModifier {

    private String name;

    private String longIdentifier;

    private String datatype;

    private CompuMethod conversion;

    private int resolution;

    private float accuracy;

    /**
     * Text form of the accuracy, kept beside the float. setAccuracy and setAccuracyStr each touch
     * only their own field, so nothing keeps the two in step. The limit strings and the
     * address-extension string pair with their numbers in the same loose way.
     */
    private String accuracyStr;

    private double lowerLimit;

    private String lowerLimitStr;

    private double upperLimit;

    private String upperLimitStr;

    private String displayIdentifier;

    private boolean isWritable;

    private String format;

    private int arraySize;

    /**
     * Held as a BigInteger, so a mask wider than 64 bits can be stored.
     */
    private BigInteger bitMask;

    private long ecuAddressExtn;

    private String ecuAddressExtnStr;

    private MatrixDimension matrixDimension;

    /**
     * Final and filled only through addAnnotations, so it keeps insertion order, may hold
     * duplicates and never holds null.
     */
    private final Collection annotations;

    private MemorySegment memorySegment;

    private long ecuAddress;

    private String errorMask;

    /**
     * Filled only through addVirtual, under the same rules as annotations: insertion order,
     * duplicates allowed, no null.
     */
    private final Collection virtuals;

    private MaxRefresh maxRefresh;

    private String byteOrder;

    private BitOperation bitOperation;

    /**
     * Status marker: 2 after construction, and set to 1 by the editing operations unless it is 0.
     * setStatus can write any value.
     */
    private short status;

    private boolean isDDSpecific;

    private boolean isExpandMeasArray;

    /**
     * Null until setDDSpecificNames runs. getDDSpecificNames copies from it with addAll, so
     * calling that getter first throws NullPointerException.
     */
    private List ddSpecificNames;

    private List measArrayBlockNames;

    private boolean discrete;

    private String layout;

    private SymbolLink symbolLink;

    private String physUnit;

    /**
     * Keyed by function name. A LinkedHashMap keeps first-insertion order, and re-adding a name
     * replaces the value without moving its entry.
     */
    private final Map<String, Function> functions = new LinkedHashMap<>();

    public void setPhysUnit(final String physUnit) {
        this.physUnit = physUnit;
    }

    public void setSymbolLink(final SymbolLink symbolLink) {
        this.symbolLink = symbolLink;
    }

    public void setLayout(final String layout) {
        this.layout = layout;
    }

    public void setDiscrete(final boolean discrete) {
        this.discrete = discrete;
    }

    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------

    public MeasurementImpl() {
        this.annotations = new ArrayList();
        this.virtuals = new ArrayList();
        this.status = 2;
    }

    // ------------------------------------------------------------------------
    // Implementation of Measurement interface
    // ------------------------------------------------------------------------

    public String getName() {
        return this.name;
    }

    public String getLongIdentifier() {
        return this.longIdentifier;
    }

    public String getDatatype() {
        return this.datatype;
    }

    public CompuMethod getConversion() {
        return this.conversion;
    }

    public int getResolution() {
        return this.resolution;
    }

    public float getAccuracy() {
        return this.accuracy;
    }

    public String getAccuracyStr() {
        return this.accuracyStr;
    }

    public double getLowerLimit() {
        return this.lowerLimit;
    }

    public String getLowerLimitStr() {
        return this.lowerLimitStr;
    }

    public double getUpperLimit() {
        return this.upperLimit;
    }

    public String getUpperLimitStr() {
        return this.upperLimitStr;
    }

    public String getDisplayIdentifier() {
        return this.displayIdentifier;
    }

    public boolean isWritable() {
        return this.isWritable;
    }

    public String getFormat() {
        return this.format;
    }

    public int getArraySize() {
        return this.arraySize;
    }

    public BigInteger getBitMask() {
        return this.bitMask;
    }

    public BitOperation getBitOperation() {
        return this.bitOperation;
    }

    public String getByteOrder() {
        return this.byteOrder;
    }

    public MaxRefresh getMaxRefresh() {
        return this.maxRefresh;
    }

    public Collection getVirtual() {
        // Returns a fresh list, so callers can change the result without affecting this
        // measurement. The Measurement objects inside are shared, not copied.
        final List dest = new ArrayList();
        dest.addAll(this.virtuals);
        return dest;
    }

    public String getErrorMask() {
        return this.errorMask;
    }

    public long getECUAddress() {
        return this.ecuAddress;
    }

    public MemorySegment getRefMemorySegment() {
        return this.memorySegment;
    }

    public Collection getAnnotations() {
        final List dest = new ArrayList();
        dest.addAll(this.annotations);
        return dest;
    }

    public MatrixDimension getMatrixDim() {
        return this.matrixDimension;
    }

    public long getECUAddressExtension() {
        return this.ecuAddressExtn;
    }

    // ------------------------------------------------------------------------
    // Methods declared by interface MeasurementModifier
    // ------------------------------------------------------------------------

    public void setName(final String name) {
        this.name = name;
    }

    public void setLongIdentifier(final String longIdentifier) {
        this.longIdentifier = longIdentifier;
    }

    public void setDatatype(final String datatype) {
        this.datatype = datatype;
    }

    public void setConversion(final CompuMethod conversion) {
        this.conversion = conversion;
    }

    public void setResolution(final int resolution) {
        this.resolution = resolution;
    }

    public void setAccuracy(final float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAccuracyStr(final String accuracyStr) {
        this.accuracyStr = accuracyStr;
    }

    public void setLowerLimit(final double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setLowerLimitStr(final String lowerLimitStr) {
        this.lowerLimitStr = lowerLimitStr;
    }

    public void setUpperLimitStr(final String upperLimitStr) {
        this.upperLimitStr = upperLimitStr;
    }

    public void setUpperLimit(final double upperLimit) {
        this.upperLimit = upperLimit;
    }

    public void setDisplayIdentifier(final String displayIdentifier) {
        this.displayIdentifier = displayIdentifier;
    }

    public void setWritable(final boolean writable) {
        this.isWritable = writable;
    }

    public void setFormat(final String format) {
        this.format = format;
    }

    public void setArraySize(final int arraySize) {
        this.arraySize = arraySize;
    }

    public void setBitMask(final BigInteger bitMask) {
        this.bitMask = bitMask;
    }

    public void setBitOperation(final BitOperation bitOperation) {
        this.bitOperation = bitOperation;
    }

    public void setByteOrder(final String byteOrder) {
        this.byteOrder = byteOrder;
    }

    public void setMaxRefresh(final MaxRefresh maxRefresh) {
        this.maxRefresh = maxRefresh;
    }

    public void addVirtual(final Measurement virtual) throws AOMException {

        // Null is refused with an AOMException, while the same measurement may be added more than
        // once.
        if (virtual != null) {

            this.virtuals.add(virtual);
        } else {
            throw new AOMException("Virtual object should not be null");
        }
    }

    public void setErrorMask(final String errorMask) {
        this.errorMask = errorMask;
    }

    public void setECUAddress(final long ecuAddress) {
        this.ecuAddress = ecuAddress;
    }

    public void setRefMemorySegment(final MemorySegment memorySegment) {
        this.memorySegment = memorySegment;
    }

    public void addAnnotations(final Annotation annotation) throws AOMException {

        // Same rule as addVirtual: null raises AOMException and duplicates are kept.
        if (annotation != null) {

            this.annotations.add(annotation);
        } else {
            throw new AOMException("The annotation object should not be null");
        }
    }

    public void setMatrixDim(final MatrixDimension matrixDimension) {
        this.matrixDimension = matrixDimension;
    }

    public void setECUAddressExtension(final long ecuAddressExtn) {
        this.ecuAddressExtn = ecuAddressExtn;
    }

    public final void setStatus(final short status) {
        this.status = status;
    }

    public final short getStatus() {
        return this.status;
    }

    public final void changeLimits(final double factor, final double offset) throws AAMException {

        // Both limits go through the same linear map. For example, limits 0 and 100 with factor
        // 0.1 and offset -5 become -5 and 5.
        final double llt = getLowerLimit() * factor + offset;
        final double ult = getUpperLimit() * factor + offset;

        // Equal limits pass. A negative factor reverses the order: 0 and 100 with factor -1 give
        // -0.0 and -100, which fails this test.
        if (llt <= ult) {

            setLowerLimit(llt);
            setUpperLimit(ult);
            if (this.status != 0) {

                setStatus((short) 1);
            }
        } else {
            // Thrown before either setter runs, so a rejected change leaves both limits and the
            // status as they were.
            throw new AAMException(
                    ("the lower limit: " + llt + " cannot be greater than " + "upper Limit : " + ult
                            + " for " + "Measurement label " + getName()));
        }
    }

    public final void changeFormat(final int formatShift) throws AAMException {

        final String oldformat = getFormat();
        // The new string comes from FormatString.shiftDecimal. If that call throws, the format and
        // status stay unchanged.
        final String newFormat = FormatString.shiftDecimal(oldformat, formatShift);

        setFormat(newFormat);

        // Same status rule as changeLimits, applied only after the new format is stored.
        if (getStatus() != 0) {

            setStatus((short) 1);
        }
    }

    public void str2LongId(final String str, final short position) throws AAMException {

        // Reads the field directly. If getNewLongId throws, neither the long identifier nor the
        // status changes.
        final String newStr = ChangeLongId.getNewLongId(this.longIdentifier, str, position);
        setLongIdentifier(newStr);

        if (getStatus() != 0) {

            setStatus((short) 1);
        }
    }

    public boolean isDDSpecific() {
        return this.isDDSpecific;
    }

    public void setDDSpecific(final boolean isDDSpecific) {
        this.isDDSpecific = isDDSpecific;
    }

    public boolean isExpandMeasArray() {
        return this.isExpandMeasArray;
    }

    public void setExpandMeasArray(final boolean isExpandMeasArray) {
        this.isExpandMeasArray = isExpandMeasArray;
    }

    public List getDDSpecificNames() {
        final List dest = new ArrayList();
        dest.addAll(this.ddSpecificNames);
        return dest;
    }

    public void setDDSpecificNames(final List characteristicsNew) {
        final List dest = new ArrayList();
        // Copies the caller's list, so later changes to it do not reach this object. A null
        // argument throws NullPointerException from addAll.
        dest.addAll(characteristicsNew);
        this.ddSpecificNames = dest;
    }

    public List getExpandMeasArrayBlocks() {
        final List dest = new ArrayList();
        // Needs setExpandMeasArrayBlocks to have run first, because the field starts null. Each
        // call returns a new copy.
        dest.addAll(this.measArrayBlockNames);
        return dest;
    }

    public void setExpandMeasArrayBlocks(final List measurementsNames) {
        final List dest = new ArrayList();
        dest.addAll(measurementsNames);
        // Stores a private copy, for the same reason as setDDSpecificNames.
        this.measArrayBlockNames = dest;
    }

    public boolean isDiscrete() {
        return this.discrete;
    }

    public String getLayout() {
        return this.layout;
    }

    public SymbolLink getSymbolLink() {
        return this.symbolLink;
    }

    public String getPhysUnit() {
        return this.physUnit;
    }

    public Map getMeasNameEcuaddressMap() {

        return null;
    }

    public void setMeasNameEcuaddressMap(final String measName, final String ecuAddress) {

    }

    /**
     * Convenience method to get the memory size required for a data type.
     *
     * @param dataType the A2L data type name
     *
     * @return int , the number of bytes allocated to the data type, 0 if the type is unknown.
     */
    static public int getSizeForDataType(final String dataType) {
        int size = 0;
        // Matching is exact and case-sensitive. 'SWORD' gives 2, while 'sword' or null gives 0,
        // because equals is called on the literal and returns false for null.
        if (("UBYTE".equals(dataType)) || ("SBYTE".equals(dataType))) {
            // 1 byte - 8 bits
            size = 1;
        } else if (("UWORD".equals(dataType)) || ("SWORD".equals(dataType))) {
            // 2 bytes - 16 bits
            size = 2;
        } else if (("ULONG".equals(dataType)) || ("SLONG".equals(dataType))
                   || ("FLOAT32_IEEE".equals(dataType))) {
            // 4 bytes - 32 bits
            size = 4;
        } else if (("A_UINT64".equals(dataType)) || ("A_INT64".equals(dataType))
                   || ("FLOAT64_IEEE".equals(dataType))) {
            // 8 bytes - 64 bits
            size = 8;
        }

        return size;
    }

    public void addFunction(final Function function) throws AOMException {
        if (function != null) {
            // The key is read from getName, so of two functions with the same name only the later
            // one is kept.
            this.functions.put(function.getName(), function);
        } else {
            throw new AOMException("null function object cannot be added to Functionlist");
        }
    }

    public void setEcuAddressExtnStr(final String ecuAddressExtnStr) {
        // Only stores the text. The numeric extension set by setECUAddressExtension is neither
        // derived from it nor changed by it.
        this.ecuAddressExtnStr = ecuAddressExtnStr;

    }

    public String getECUAddressExtensionStr() {
        return this.ecuAddressExtnStr;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        // Object.clone copies fields shallowly, so the clone shares the annotations, virtuals and
        // functions collections, and every referenced object, with this instance. It throws
        // CloneNotSupportedException unless the runtime class is Cloneable.
        return super.clone();
    }

}
