/*
 * Holds one parsed calibration characteristic as a mutable record: the parser fills it through the
 * modifier setters and add methods, and readers get the same values back through the
 * Characteristic getters. Most members just store or return a field, and the three collections are
 * created once, kept in insertion order and handed out live. The change methods changeLimits,
 * changeExtLimits, changeFormat and str2LongId work the same way: they compute a new value from
 * the stored one and write it back through the setters. They then set the status to 1 unless it is
 * 0. The status starts at 2, so the first successful change moves it to 1, while a status of 0 is
 * left alone by all four.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.ChangeLongId;
import com.bosch.ice.ara2l.a2lparser.FormatString;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.DependentCharacteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.MapList;
import com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension;
import com.bosch.ice.ara2l.a2lparserapi.aom.MaxRefresh;
import com.bosch.ice.ara2l.a2lparserapi.aom.MemorySegment;
import com.bosch.ice.ara2l.a2lparserapi.aom.RecordLayout;
import com.bosch.ice.ara2l.a2lparserapi.aom.SymbolLink;
import com.bosch.ice.ara2l.a2lparserapi.aom.VirtualCharacteristic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CharacteristicImpl implements Characteristic, CharacteristicModifier {
    /**
     * Package-private, so classes in this package can read or write it directly as well as through
     * setDDSpecific; it is false until set.
     */
    boolean isDDSpecific = false;
    /**
     * Null until setDDSpecificNames is called, and getDDSpecificNames returns it as is, so callers
     * must be ready for null.
     */
    private List ddSpecificNames;
    /**
     * One static logger shared by every instance; only the two limit-change methods send warnings
     * through it.
     */
    private static ILogger logger = A2LFactory.getLogger(CharacteristicImpl.class.getName());
    private String name;
    private String longIdentifier;
    private String type;
    private long address;
    private RecordLayout deposit;
    /**
     * Kept as a float, unlike the double limits, so values passed through setMaxDiff and
     * getMaxDiff carry float precision only.
     */
    private float maxDiff;
    private CompuMethod conversion;
    /**
     * Written directly by setLowerLimit and setUpperLimit with no order check; only changeLimits
     * enforces that lower is not above upper.
     */
    private double lowerLimit;

    private double upperLimit;
    private String displayIdentifier;
    private String format;
    private String byteOrder;
    private String bitMask;
    private int number;
    /**
     * The extended limits start at 0.0. When both are positive zero, changeLimits skips its
     * extended-limit warnings and changeExtLimits does nothing.
     */
    private double extLowerLimit;
    private double extUpperLimit;
    private SymbolLink symbolLink;
    private String physUnit;
    private String encodingType;

    public void setPhysUnit(String physUnit) {
        this.physUnit = physUnit;
    }

    public void setSymbolLink(SymbolLink symbolLink) {
        this.symbolLink = symbolLink;
    }

    /**
     * The three flags start false and are only changed through their setters.
     */
    private boolean isReadOnly = false;
    private boolean hasGaurdRails = false;
    private boolean discrete = false;
    private double stepSize;
    private MapList mapList;
    private MaxRefresh maxRefresh;
    private DependentCharacteristic dependentChar;
    private VirtualCharacteristic virtualChar;
    private MemorySegment refMemorySegment;

    /**
     * Only this setter writes stepSize; getStepSize reads it back and no calculation here uses it.
     */
    public void setStepSize(double stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * Holds Annotation objects in the order they were added, duplicates included. getAnnotations
     * hands out this same collection, so changes made through it show here.
     */
    private final Collection annotations = new ArrayList();

    /**
     * Holds the strings passed to addIfdata in order; getIfdatas returns this same collection, not
     * a copy.
     */
    private final Collection ifdatas = new ArrayList();

    private String compareQty;

    /**
     * Holds axis descriptors in the order of addAxisDescrs calls; getAxisDescrs returns this live
     * collection.
     */
    private final Collection axisDescrs = new ArrayList();

    private String calibAccess;

    private MatrixDimension matrixDim;

    /**
     * The numeric extension and its string form are stored separately, and neither setter updates
     * the other. A caller that sets only one leaves the other at its default of 0 or null.
     */
    private int ecuAddrExt;

    private String ecuAddrExtStr;

    /**
     * Starts at 2. setStatus overwrites it with any value, while the change methods only move a
     * non-zero value to 1.
     */
    private short status = 2;

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setName(String)
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setLongIdentifier(java.lang.String)
     */
    public void setLongIdentifier(String longIdentifier) {
        this.longIdentifier = longIdentifier;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setType(java.lang.String)
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setAddress(long)
     */
    public void setAddress(long address) {
        this.address = address;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setDeposit(RecordLayout)
     */
    public void setDeposit(RecordLayout deposit) {
        this.deposit = deposit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setMaxDiff(float)
     */
    public void setMaxDiff(float maxDiff) {
        this.maxDiff = maxDiff;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setConversion(CompuMethod)
     */
    public void setConversion(CompuMethod conversion) {
        this.conversion = conversion;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setLowerLimit(double)
     */
    public void setLowerLimit(double lowerLimit) {

        this.lowerLimit = lowerLimit;

    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setUpperLimit(double)
     */
    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;

    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setDisplayIdentifier(java.lang.String)
     */
    public void setDisplayIdentifier(String displayIdentifier) {
        this.displayIdentifier = displayIdentifier;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setFormat(String)
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setByteOrder(String)
     */
    public void setByteOrder(String byteOrder) {
        this.byteOrder = byteOrder;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setBitMask(String)
     */
    public void setBitMask(String bitMask) {
        this.bitMask = bitMask;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setNumber(int)
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setExtLowerLimit(double)
     */
    public void setExtLowerLimit(double extLowerLimit) {
        this.extLowerLimit = extLowerLimit;

    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setExtUpperLimit(double)
     */
    public void setExtUpperLimit(double extUpperLimit) {
        this.extUpperLimit = extUpperLimit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setReadOnly(boolean)
     */
    public void setReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setGuardRails(boolean)
     */
    public void setGuardRails(boolean hasGaurdRails) {
        this.hasGaurdRails = hasGaurdRails;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setMapList(MapList)
     */
    public void setMapList(MapList mapList) {
        this.mapList = mapList;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setMaxRefresh(MaxRefresh)
     */
    public void setMaxRefresh(MaxRefresh maxRefresh) {
        this.maxRefresh = maxRefresh;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setDependentCharacteristic(DependentCharacteristic)
     */
    public void setDependentCharacteristic(DependentCharacteristic dependentChar) {
        this.dependentChar = dependentChar;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setVirtualCharacteristic(VirtualCharacteristic)
     */
    public void setVirtualCharacteristic(VirtualCharacteristic virtualChar) {
        this.virtualChar = virtualChar;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setMemorySegment(MemorySegment)
     */
    public void setMemorySegment(MemorySegment refMemorySegment) {
        this.refMemorySegment = refMemorySegment;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#addAnnotations(Annotation)
     */
    public void addAnnotations(Annotation annotation) throws AOMException {
        // Appends to the end; null and repeated annotations are kept as separate entries.
        this.annotations.add(annotation);
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#addIfdata(java.lang.String)
     */
    public void addIfdata(String ifdata) throws AOMException {
        this.ifdatas.add(ifdata);
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setComparisonQuantity(String)
     */
    public void setComparisonQuantity(String compareQty) {
        this.compareQty = compareQty;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#addAxisDescrs(AxisDescr)
     */
    public void addAxisDescrs(AxisDescr axisDescr) {
        // Appends without checks, so the same descriptor can appear more than once.
        this.axisDescrs.add(axisDescr);
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setCalibrationAccess(String)
     */
    public void setCalibrationAccess(String calibAccess) {
        this.calibAccess = calibAccess;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setMatrixDim(MatrixDimension)
     */
    public void setMatrixDim(MatrixDimension matrixDim) {
        this.matrixDim = matrixDim;
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setECUAddressExtension(int)
     */
    public void setECUAddressExtension(int ecuAddrExt) {
        // Sets only the int form; getECUAddressExtensionStr still returns whatever
        // setEcuAddrExtStr stored.
        this.ecuAddrExt = ecuAddrExt;
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getName()
     */
    public String getName() {
        return this.name;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getLongIdentifier()
     */
    public String getLongIdentifier() {
        return this.longIdentifier;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getType()
     */
    public String getType() {
        return this.type;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getAddress()
     */
    public long getAddress() {
        return this.address;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getDeposit()
     */
    public RecordLayout getDeposit() {
        return this.deposit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getMaxDiff()
     */
    public float getMaxDiff() {
        return this.maxDiff;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getConversion()
     */
    public CompuMethod getConversion() {
        return this.conversion;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getLowerLimit()
     */
    public double getLowerLimit() {
        return this.lowerLimit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getUpperLimit()
     */
    public double getUpperLimit() {
        return this.upperLimit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getDisplayIdentifier()
     */
    public String getDisplayIdentifier() {
        return this.displayIdentifier;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getFormat()
     */
    public String getFormat() {
        return this.format;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getByteOrder()
     */
    public String getByteOrder() {
        return this.byteOrder;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getBitMask()
     */
    public String getBitMask() {
        return this.bitMask;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getNumber()
     */
    public int getNumber() {
        return this.number;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getExtLowerLimit()
     */
    public double getExtLowerLimit() {
        return this.extLowerLimit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getExtUpperLimit()
     */
    public double getExtUpperLimit() {
        return this.extUpperLimit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#isReadOnly()
     */
    public boolean isReadOnly() {
        return this.isReadOnly;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#hasGuardRails()
     */
    public boolean hasGuardRails() {
        return this.hasGaurdRails;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getMapList()
     */
    public MapList getMapList() {
        return this.mapList;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getMaxRefresh()
     */
    public MaxRefresh getMaxRefresh() {
        return this.maxRefresh;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getDependentCharacteristic()
     */
    public DependentCharacteristic getDependentCharacteristic() {
        return this.dependentChar;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getVirtualCharacteristic()
     */
    public VirtualCharacteristic getVirtualCharacteristic() {
        return this.virtualChar;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getAnnotations()
     */
    public Collection getAnnotations() {
        return this.annotations;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getIfdatas()
     */
    public Collection getIfdatas() {
        return this.ifdatas;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getComparisonQuantity()
     */
    public String getComparisonQuantity() {
        return this.compareQty;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getAxisDescrs()
     */
    public Collection getAxisDescrs() {
        return this.axisDescrs;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getCalibrationAccess()
     */
    public String getCalibrationAccess() {
        return this.calibAccess;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getMatrixDim()
     */
    public MatrixDimension getMatrixDim() {
        return this.matrixDim;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getECUAddressExtension()
     */
    public int getECUAddressExtension() {
        return this.ecuAddrExt;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getRefMemorySegment()
     */
    public MemorySegment getRefMemorySegment() {
        return this.refMemorySegment;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setStatus(short)
     */
    public void setStatus(short state) {
        // Any short is accepted; setting 0 here keeps all later change methods from moving the
        // status to 1.
        this.status = state;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getStatus()
     */
    public short getStatus() {
        return this.status;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#changeLimits(double, double)
     */
    public void changeLimits(double factor, double offset) throws AAMException {
        // Both new limits are computed from the current ones before anything is stored, as offset
        // + factor * limit; limits 0 and 100 with factor 2 and offset 5 give 5 and 205.
        double llt, ult;
        llt = offset + factor * (getLowerLimit());
        ult = offset + factor * (getUpperLimit());
        // The test is less or equal. A lower result above the upper one (0 and 100 with factor -1
        // give 0 and -100) or NaN takes the else branch and throws. The old limits stay
        // untouched because nothing is stored before this check.
        if (llt <= ult) {
            setLowerLimit(llt);
            setUpperLimit(ult);
            // A status of 0 is left as it is; any other value, including the initial 2, becomes 1.
            if (getStatus() != 0) {
                setStatus((short) 1);
            }

            // Comparing raw bits means only positive zero counts as empty. If both extended limits
            // are +0.0 the warnings are skipped, while -0.0 or any other value in either one turns
            // them on.
            if (Double.doubleToRawLongBits(getExtLowerLimit()) != 0 ||
                    Double.doubleToRawLongBits(getExtUpperLimit()) != 0) {
                double extllt = getExtLowerLimit();
                double extult = getExtUpperLimit();
                // These checks only log warnings, and the new limits are already stored by then.
                // With new limits 5 and 205 against extended limits 0 and 200, only the
                // upper-limit warning is sent.
                if (llt < extllt)

                    logger.sendWarning(
						new StringBuilder("The lower limit: ")
							.append(llt)
							.append(" is less than")
                            .append(" Extended Lower Limit : ")
							.append(extllt)
							.append(" for the Characteristic label: ")
                            .append(getName())
							.toString(),
						MESSAGETYPE.A2LEXTD_WARN.name(),
						CharacteristicImpl.class.getName(),
						"");
                if (ult > extult)
                    logger.sendWarning(
						new StringBuilder("The upper limit: ")
							.append(ult)
							.append(" is greater than")
                            .append(" Extended Upper Limit : ")
							.append(extult)
							.append(" for the Characteristic label: ")
                            .append(getName())
							.toString(),
						MESSAGETYPE.A2LEXTD_WARN.name(),
						CharacteristicImpl.class.getName(),
						"");
            }
        } else {
            // The message carries both computed values and the characteristic name; the status is
            // not touched on this path either.
            throw new AAMException(
                    new StringBuilder("the lower limit: ")
						.append(llt)
						.append(" cannot be greater than upper Limit : ")
                        .append(ult)
						.append(" for Characteristic label ")
                        .append(getName())
						.toString());
        }

    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#changeExtLimits(double, double)
     */
    public void changeExtLimits(double factor, double offset) throws AAMException {

        // Same raw-bit test as in changeLimits: when both extended limits are +0.0 the method
        // returns without changing anything, the status included.
        if (Double.doubleToRawLongBits(getExtLowerLimit()) != 0 ||
                Double.doubleToRawLongBits(getExtUpperLimit()) != 0) {
            double extLLT, extULT;
            // Unlike changeLimits, the results are stored before any check, so a reversed pair is
            // kept; extended limits -10 and 50 with factor -2 and offset 10 become 30 and -90.
            extLLT = offset + factor * (getExtLowerLimit());
            extULT = offset + factor * (getExtUpperLimit());
            setExtLowerLimit(extLLT);
            setExtUpperLimit(extULT);
            if (getStatus() != 0) {
                setStatus((short) 1);
            }
            // A reversed pair only causes a warning, never an exception; the normal limits are
            // neither compared nor changed here.
            if (extLLT > extULT)

                logger.sendWarning(
					new StringBuilder("The Extended lower limit: ")
						.append(extLLT)
						.append(" is greater than")
                        .append("upper Limit : ")
						.append(extULT)
						.append(" for the Characteristic label: ")
                        .append(getName())
						.toString(),
					MESSAGETYPE.A2LEXTD_WARN.name(),
					CharacteristicImpl.class.getName(),
					"");
        }
    }

    /**
     * Modifies the format string according to the formatShift
     *
     * @param formatShift Change the decimal format not the format string.
     */

    public final void changeFormat(int formatShift) throws AAMException {
        String oldformat = this.getFormat();
        // The new format comes from FormatString.shiftDecimal. If that call throws, setFormat and
        // the status update are not reached, so the object keeps its old format and status.
        String newFormat = FormatString.shiftDecimal(oldformat, formatShift);
        this.setFormat(newFormat);
        // Same status rule as in changeLimits: 0 stays, anything else becomes 1.
        if (getStatus() != 0) {
            setStatus((short) 1);
        }

    }

    /**
     * Replaces the long identifier with the one built from the given string
     * at the given position.
     */
    public void str2LongId(String str, short position) throws AAMException {
        // Reads the field directly and passes the current identifier, the given text and the
        // position to ChangeLongId.getNewLongId. The returned string replaces the whole
        // identifier, and the status is then updated under the usual 0-stays rule.
        String newStr = ChangeLongId.getNewLongId(longIdentifier, str, position);
        setLongIdentifier(newStr);
        if (status != 0) {
            setStatus((short) 1);
        }

    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#isDDSpecific()
     */

    public boolean isDDSpecific() {
        return isDDSpecific;
    }

    /**
     * Sets the flag isDDSpecific which indiciates if this Characteristic is deviceDriver specific.
     */

    public void setDDSpecific(boolean isDDSpecific) {
        this.isDDSpecific = isDDSpecific;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getDDSpecificNames()
     */

    public List getDDSpecificNames() {
        // Returns the stored copy itself, so edits made through it do show here; it is null before
        // the first setDDSpecificNames call.
        return ddSpecificNames;
    }

    /**
     * Sets the list ddSpecificNames which indiciates the device specific Characteristics.
     */

    public void setDDSpecificNames(List characteristicsNew) {
        // Copies the given list into a new ArrayList, so later changes to the caller's list do not
        // reach this object. A null argument makes addAll throw NullPointerException before the
        // field is replaced, so the old list stays.
        List dest = new ArrayList();
        dest.addAll(characteristicsNew);
        this.ddSpecificNames = dest;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#isDiscrete()
     */

    public boolean isDiscrete() {
        return discrete;
    }

    /**
     * A plain flag with no effect on any other member; only isDiscrete reads it.
     */
    public void setDiscrete(boolean discrete) {
        this.discrete = discrete;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getStepSize()
     */
    public double getStepSize() {
        return stepSize;
    }


    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getSymbolLink()
     */
    public SymbolLink getSymbolLink() {
        return symbolLink;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getPhysUnit()
     */
    public String getPhysUnit() {
        return physUnit;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setEcuAddrExtStr(String)
     */
    public void setEcuAddrExtStr(String ecuAddrExtStr) {
        // Sets only the string form; getECUAddressExtension keeps returning the int stored by
        // setECUAddressExtension.
        this.ecuAddrExtStr = ecuAddrExtStr;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getECUAddressExtensionStr()
     */
    public String getECUAddressExtensionStr() {
        return ecuAddrExtStr;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic#getEncodingType()
     */
    public String getEncodingType() {
        // Null until setEncodingType runs; no other method in this class sets or reads it.
        return encodingType;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aam.CharacteristicModifier#setEncodingType(String)
     */
    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }

}
