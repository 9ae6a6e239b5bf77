package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.StackTraceUtil;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisDescrImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Represents <CHGFORMULAE> command.
 */
public class cmdChgFormulae extends Command {
    private static ILogger logger = A2LFactory.getLogger(cmdChgFormulae.class.getName());
    private List a2lBlockNames;
    private String extFilePath;
    private short extFileType;
    /**
     * Filled by addA2lBlockObjs and never cleared, so each execute call appends to what earlier
     * calls left here. changeRefForBlocks then walks the whole list.
     */
    private final List a2lBlockObjs;
    private String newCompuMethodName;
    private double lowerLimit;
    private double upperLimit;
    private float maxDiff;
    private String format;
    private double extLowerLimit;
    private boolean isSetExtLimits = false;
    private boolean isFormatSet = false;
    private boolean isSetMaxDiff = false;
    private double extUpperLimit;

    /**
     * Sets name of compu method.
     * 
     * @param newCompuMethodName name of compu method
     */
    public void setCompuName(String newCompuMethodName) {
        // Writes the same field as setNewCompuMethodName; whichever is called last wins.
        this.newCompuMethodName = newCompuMethodName;
    }

    /**
     * Returns list of block objects.
     * 
     * @return list of block objects
     */
    public List getA2lBlockObjs() {
        return this.a2lBlockObjs;
    }

    /**
     * Sets block names.
     * 
     * @param blockObjs block names to use
     */
    public void setA2lBlockObjs(List blockObjs) {
        // Copies the names, so later changes to the caller's list do not reach this command. Any
        // names added earlier through addA2lBlockName are replaced, and a2lBlockObjs itself is
        // left untouched.
        List temp = new ArrayList();
        temp.addAll(blockObjs);
        this.a2lBlockNames = temp;
    }

    /**
     * Constructs <code>cmdChgFormulae</code>.
     */
    public cmdChgFormulae() {
        this.a2lBlockNames = new ArrayList();
        this.a2lBlockObjs = new ArrayList();
    }

    /**
     * Initializes the labels specified, checks the existence of the compu method in the project and executes the
     * chgFormulae.
     * 
     * @throws A2LXException if command execution fails
     */
    @Override
    public void execute(A2LDocument a2lDoc) throws A2LXException {
        // Prepare the A2l objects present in A2l
        addA2lBlockObjs(a2lDoc);

        // Checking whether NewCompuMethod specified exists in A2l
        boolean isCompuPresentInA2l = false;
        // If reading the compu methods fails, the exception is rethrown with its cause. A null
        // compu method name never matches and surfaces as the "not present" error below.
        try {
            Collection compuMethods = a2lDoc.getA2LProject().getModule().getCompuMethods();
            Iterator compuIter = compuMethods.iterator();
            while (compuIter.hasNext()) {
                CompuMethod compuMethod = (CompuMethod) compuIter.next();
                if (compuMethod.getName().equals(getNewCompuMethodName())) {
                    isCompuPresentInA2l = true;
                }
            }
        } catch (AOMException e1) {
            System.out.println(StackTraceUtil.getStackTraceAsString(e1));
            throw new A2LXException(e1, e1.getMessage());
        }
        if (!isCompuPresentInA2l) {
            throw new A2LXException("new compumethod which is entered is not present in the A2l file... ");
        }
        try {
            // change the conversion of the specified blocks; for measurements the axis descriptions referencing them are
            // changed as well
            CompuMethod a2lCompMethod = a2lDoc.getA2LProject().getModule().getCompuMethod(getNewCompuMethodName());
            if (a2lCompMethod == null) {
                throw new A2LXException("Compu Method " + getNewCompuMethodName() + " is not present in AOM ");
            }
            // All labels were already resolved and checked in addA2lBlockObjs, so an unknown label
            // or a missing MaxDiff aborts before any block is changed.
            changeRefForBlocks(a2lDoc, a2lCompMethod);

            // The count is of the requested names, not of the objects actually changed.
            logger.sendInfo("Command to Change Formulae  " + getA2lBlockNames().size() + " " + A2LBlockConstants.getString(getA2LObject()) + " "
                            + "blocks executed successfully!!", MESSAGETYPE.A2LEXTD_INFO.name(), cmdChgFormulae.class.getName(), "");

        } catch (AOMException aomErr) {
            throw new A2LXException("Errror Occured while processing the " + getNewCompuMethodName() + "  CHGFORMULAE block \n"
                            + aomErr.getMessage());
        } catch (AAMException e) {
            // An AAMException is printed and rethrown. Blocks changed before the failure keep
            // their new values.
            System.out.println(StackTraceUtil.getStackTraceAsString(e));
            throw new A2LXException(e, e.getMessage());
        }
    }

    /**
     * Adds specified a2l objects in aom to a2l object list. Values are taken from local a2lBlockNames list variable and then found
     * in a2l aom <code>aom</code> and added to a2l object list <code>a2lBlockObjs</code>.
     * 
     * @param a2lDoc a2lDoc
     * @throws A2LXException if adding one of it's objects A2LXException has occurred.
     */
    private void addA2lBlockObjs(A2LDocument a2lDoc) throws A2LXException {
        try {
            // Declared outside the loop and reassigned only by the three known cases. For any
            // other object type it stays null, and the first name is rejected as an invalid label.
            Object o = null;
            A2LProject prjA2L = a2lDoc.getA2LProject();
            Module modA2L = prjA2L.getModule();
            // An empty name list is an error, not a no-op.
            if (getA2lBlockNames().isEmpty()) {
                throw new A2LXException("No labels are specified for change unit");
            }
            Iterator iter = getA2lBlockNames().iterator();
            while (iter.hasNext()) {
                String name = (String) iter.next();
                // Codes 8, 4 and 28 select characteristics, axis points and measurements here.
                // They must match the cases in changeRefForBlocks.
                switch (getA2LObject()) {
                    case 8:
                        o = modA2L.getCharacteristic(name);
                        // MaxDiff is required for characteristics and axis points only. It is
                        // checked once per name, so the first name already fails when it is
                        // missing.
                        if (!isSetMaxDiff()) {
                            throw new A2LXException(
                                            "MaxDiff is a mandatory parameter for Characteristics , It is missing in the command file given....");
                        }
                        break;
                    case 4:
                        o = modA2L.getAxisPts(name);
                        if (!isSetMaxDiff()) {
                            throw new A2LXException(
                                            "MaxDiff is a mandatory parameter for AxisPoints , It is missing in the command file given....");
                        }
                        break;
                    case 28:
                        o = modA2L.getMeasurement(name);
                        break;
                    default:
                        break;
                }
                // if cannot fined an object in the doc
                if (o == null) {
                    throw new A2LXException("Error occured in CHGFORMULAE. The label name specified is not valid: " + name);
                }

                getA2lBlockObjs().add(o);
            }
        } catch (AOMException aomExp) {
            throw new A2LXException(aomExp, aomExp.getMessage());
        }
    }

    /**
     * Sets all parameters which are entered in the cmd file for each measurement, axispoint and characterisitics.
     * 
     * 
     * @param a2lDoc a2lDoc
     * @param newCompu newCompu
     * @throws AOMException In-case any Problem in setting up the values , an exception is thrown.
     * @throws AAMException if fails.
     * @throws A2LXException if fails.
     */
    private void changeRefForBlocks(A2LDocument a2lDoc, CompuMethod newCompu) throws AOMException, AAMException, A2LXException {
        List a2lObjects = getA2lBlockObjs();
        switch (getA2LObject()) {
            case 4:
                Iterator iter = a2lObjects.iterator();
                while (iter.hasNext()) {
                    // Objects are cast to the parser's implementation classes, so the module must
                    // return those types or the cast fails.
                    AxisPtsImpl axisPts = (AxisPtsImpl) iter.next();
                    if (isSetMaxDiff()) {
                        axisPts.setMaxDiff(getMaxDiff());
                    }
                    axisPts.setConversion(newCompu);
                    // Axis points accept any non-empty format, including whitespace only.
                    // Characteristics below require the format to be non-blank after trimming.
                    if (isFormatSet() && getFormat().length() > 0) {
                        axisPts.setFormat(getFormat());
                    }
                    // Upper and lower limits are always overwritten, with 0.0 if they were never
                    // set. Extended limits change only when isSetExtLimits is true.
                    axisPts.setUpperLimit(getUpperLimit());
                    axisPts.setLowerLimit(getLowerLimit());

                    if (isSetExtLimits()) {
                        axisPts.setExtLowerLimit(getExtLowerLimit());
                        axisPts.setExtUpperLimit(getExtUpperLimit());
                    }
                    axisPts.setStatus((short) 1);
                }
                break;

            case 8:
                iter = a2lObjects.iterator();
                while (iter.hasNext()) {
                    CharacteristicImpl characteristic = (CharacteristicImpl) iter.next();
                    if (isSetMaxDiff()) {
                        characteristic.setMaxDiff(getMaxDiff());
                    }
                    characteristic.setConversion(newCompu);
                    if (isFormatSet() && getFormat().trim().length() > 0) {
                        characteristic.setFormat(getFormat());
                    }
                    characteristic.setUpperLimit(getUpperLimit());
                    characteristic.setLowerLimit(getLowerLimit());

                    if (isSetExtLimits()) {
                        characteristic.setExtLowerLimit(getExtLowerLimit());
                        characteristic.setExtUpperLimit(getExtUpperLimit());
                    }
                    characteristic.setStatus((short) 1);
                }
                break;

            case 28:
                // update conversion of the A2L_OBJ_MEE_MEAS
                iter = a2lObjects.iterator();
                while (iter.hasNext()) {
                    MeasurementImpl measurement = (MeasurementImpl) iter.next();
                    measurement.setConversion(newCompu);
                    // Measurements take the format regardless of isFormatSet, but only when one
                    // is given.
                    if (getFormat() != null) {
                        measurement.setFormat(getFormat());
                    }
                    measurement.setUpperLimit(getUpperLimit());
                    measurement.setLowerLimit(getLowerLimit());

                    // Every characteristic's axis descriptions are scanned once per measurement,
                    // so the cost grows with measurements times characteristics times axes. An
                    // axis matches when its input quantity has the measurement's name.
                    Collection charInA2l = a2lDoc.getA2LProject().getModule().getCharacteristics();
                    Iterator charIterator = charInA2l.iterator();
                    while (charIterator.hasNext()) {
                        CharacteristicImpl chA2l = (CharacteristicImpl) charIterator.next();
                        Collection axisDescrs = chA2l.getAxisDescrs();
                        Iterator axisIterator = axisDescrs.iterator();
                        while (axisIterator.hasNext()) {
                            AxisDescr axisDescr = (AxisDescr) axisIterator.next();
                            AxisDescrImpl axisDescrImpl = (AxisDescrImpl) axisDescr;

                            if (axisDescrImpl.getInputQuantity() != null
                                            && axisDescrImpl.getInputQuantity().getName().equals(measurement.getName())) {
                                axisDescrImpl.setConversion(newCompu);
                                if (isFormatSet() && getFormat().length() > 0) {
                                    axisDescrImpl.setFormat(getFormat());
                                }
                                axisDescrImpl.setUpperLimit(getUpperLimit());
                                axisDescrImpl.setLowerLimit(getLowerLimit());
                                // Here the axis extended limits take the plain upper and lower
                                // limits; extLowerLimit and extUpperLimit are not used for
                                // measurements.
                                axisDescrImpl.setUpperExtLimit(getUpperLimit());
                                axisDescrImpl.setLowerExtLimit(getLowerLimit());

                                axisDescrImpl.setStatus((short) 1);
                                // The owning characteristic also gets status 1 whenever any of its
                                // axes changes, even though it is not in the label list.
                                chA2l.setStatus((short) 1);
                            }
                        }
                    }
                    measurement.setStatus((short) 1);
                }
                break;

            default:
                break;

        }
    }

    /**
     * Getter for a2lBlockNames
     * 
     * @return a2lBlockNames
     */
    public List getA2lBlockNames() {
        return this.a2lBlockNames;
    }

    /**
     * Setter for extFilePath
     * 
     * @param extFilePath extFilePath
     */
    public void setExtFilePath(String extFilePath) {
        this.extFilePath = extFilePath;
    }

    /**
     * Setter for extFileType
     * 
     * @param extFileType extFileType
     */
    public void setExtFileType(short extFileType) {
        this.extFileType = extFileType;
    }

    /**
     * Adds specified block name to the a2l object name list <code>a2lBlockNames</code>.
     * 
     * @param a2lBlockName ablockname
     * @return result of adding the name to the list
     */
    public boolean addA2lBlockName(String a2lBlockName) {
        return this.a2lBlockNames.add(a2lBlockName);
    }

    /**
     * Returns extended lower limit
     * 
     * @return extLowerLimit
     */
    public double getExtLowerLimit() {
        return this.extLowerLimit;
    }

    /**
     * Sets extended lower limit
     * 
     * @param extLowerLimit extLowerLimit
     */
    public void setExtLowerLimit(double extLowerLimit) {
        this.extLowerLimit = extLowerLimit;
    }

    /**
     * Returns extended upper limit
     * 
     * @return extUpperLimit
     */
    public double getExtUpperLimit() {
        return this.extUpperLimit;
    }

    /**
     * Sets extended upper limit
     * 
     * @param extUpperLimit extUpperLimit
     */
    public void setExtUpperLimit(double extUpperLimit) {
        this.extUpperLimit = extUpperLimit;
    }

    /**
     * Getter for format
     * 
     * @return format
     */
    public String getFormat() {
        return this.format;
    }

    /**
     * Setter for format
     * 
     * @param format format
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Getter for lowerLimit
     * 
     * @return lowerLimit
     */
    public double getLowerLimit() {
        return this.lowerLimit;
    }

    /**
     * Setter for lowerLimit
     * 
     * @param lowerLimit lowerLimit
     */
    public void setLowerLimit(double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    /**
     * Getter for newCompuMethodName
     * 
     * @return newCompuMethodName
     */
    public String getNewCompuMethodName() {
        return this.newCompuMethodName;
    }

    /**
     * Setter for newCompuMethodName
     * 
     * @param newCompuMethodName newCompuMethodName
     */
    public void setNewCompuMethodName(String newCompuMethodName) {
        this.newCompuMethodName = newCompuMethodName;
    }

    /**
     * Getter for upperLimit
     * 
     * @return upperLimit
     */
    public double getUpperLimit() {
        return this.upperLimit;
    }

    /**
     * Setter for upperLimit
     * 
     * @param upperLimit upperLimit
     */
    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;
    }

    public boolean isSetExtLimits() {
        return this.isSetExtLimits;
    }

    public void setCheckExtLimits(boolean isSetExtLimits) {
        this.isSetExtLimits = isSetExtLimits;
    }

    public float getMaxDiff() {
        return this.maxDiff;
    }

    public void setMaxDiff(float maxDiff) {
        this.maxDiff = maxDiff;
    }

    public boolean isFormatSet() {
        return this.isFormatSet;
    }

    public void setFormatSet(boolean isFormatSet) {
        this.isFormatSet = isFormatSet;
    }

    public boolean isSetMaxDiff() {
        return this.isSetMaxDiff;
    }

    public void setMaxDiffPresent(boolean isSetMaxDiff) {
        this.isSetMaxDiff = isSetMaxDiff;
    }

    boolean valid = false;

    public boolean valid() {
        return this.valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
