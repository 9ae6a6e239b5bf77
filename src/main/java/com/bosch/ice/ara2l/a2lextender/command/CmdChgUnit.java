/*
 * Implements the CHGUNIT command, which changes the physical unit of the one compu method named by
 * compuMethodName. The setters first fill in the old and new unit, factor, offset and format
 * shift. Execute then checks that the method exists in the module and passes these values to the
 * module's ModuleModifier. CmdChgLabelUnit extends this class and reuses the same fields for its
 * per-label variant.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;

/**
 * Command that changes the physical unit of a compu method.
 *  
 */
public class CmdChgUnit extends Command {
    private static ILogger logger = A2LFactory.getLogger(CmdChgUnit.class
            .getName());

    /**
     * Name of the compu method to change; a null or empty value makes execute do nothing.
     */
    private String compuMethodName;

    private String oldUnit;

    private String newUnit;

    /**
     * factor and offset default to 0.0 and formatShift to 0 unless set; all three are passed
     * unchanged to changePhysicalUnit.
     */
    private double factor;

    private double offset;

    private int formatShift;

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.ice.ara2l.a2lextender.command.Command#execute()
     */
    public void execute(A2LDocument a2lDoc) throws A2LXException {
        try {
            // The module is cast to ModuleModifier because the unit change goes through that
            // interface; the same module also serves the lookup below.
            ModuleModifier moduleModifier = (ModuleModifier) a2lDoc
                    .getA2LProject().getModule();
            try {
                // A missing name is not an error here: execute returns without touching the
                // document or logging anything.
                if (getCompuMethodName() != null
                        && !"".equals(getCompuMethodName())) {
                    CompuMethod compMethod = a2lDoc.getA2LProject().getModule()
                            .getCompuMethod(getCompuMethodName());
                    // Checking existence first means a missing method is reported by name as an
                    // A2LXException before any change is attempted.
                    if (compMethod == null) {
                        throw new A2LXException("Compu Method "+getCompuMethodName()+" is not present in AOM ");
                    }
                    moduleModifier.changePhysicalUnit(getCompuMethodName(),
                            getOldUnit(), getNewUnit(), getFactor(),
                            getOffset(), getFormatShift());
                    logger.sendInfo("Changes the unit of  "
							+ compuMethodName
							 + " Successfully",
							 MESSAGETYPE.A2LEXTD_INFO.name(), CmdChgUnit.class.getName(), "");
                }
            } catch (AAMException aamErr) {
                // AAMException is caught by the inner try and AOMException by the outer one; both
                // are rethrown as A2LXException with the original message appended.
                throw new A2LXException("Error occurred while processing CHG UNIT "
                        + aamErr.getMessage());
            }

        } catch (AOMException aomErr) {
            throw new A2LXException("Errror Occured while processing the "
                    + compuMethodName + "  CHGUNIT block \n"
                    + aomErr.getMessage());
        }
    }

    /**
     * @return Returns the compuMethodName.
     */
    public String getCompuMethodName() {
        return compuMethodName;
    }

    /**
     * @param compuMethodName
     *            The compuMethodName to set.
     */
    public void setCompuMethodName(String compuMethodName) {
        this.compuMethodName = compuMethodName;
    }

    /**
     * @return Returns the factor.
     */
    public double getFactor() {
        return factor;
    }

    /**
     * @param factor
     *            The factor to set.
     */
    public void setFactor(double factor) {
        this.factor = factor;
    }

    /**
     * @return Returns the formatShift.
     */
    public int getFormatShift() {
        return formatShift;
    }

    /**
     * @param formatShift
     *            The formatShift to set.
     */
    public void setFormatShift(int formatShift) {
        this.formatShift = formatShift;
    }

    /**
     * @return Returns the newUnit.
     */
    public String getNewUnit() {
        return newUnit;
    }

    /**
     * @param newUnit
     *            The newUnit to set.
     */
    public void setNewUnit(String newUnit) {
        this.newUnit = newUnit;
    }

    /**
     * @return Returns the offset.
     */
    public double getOffset() {
        return offset;
    }

    /**
     * @param offset
     *            The offset to set.
     */
    public void setOffset(double offset) {
        this.offset = offset;
    }

    /**
     * @return Returns the oldUnit.
     */
    public String getOldUnit() {
        return oldUnit;
    }

    /**
     * @param oldUnit
     *            The oldUnit to set.
     */
    public void setOldUnit(String oldUnit) {
        this.oldUnit = oldUnit;
    }

    /**
     * Package-private and false until setValid is called; CmdChgLabelUnit overrides valid and
     * setValid with its own flag, so this field does not govern that subclass.
     */
    boolean valid = false;

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.ice.ara2l.a2lextender.command.Command#valid()
     */
    public boolean valid() {

        return valid;
    }

    public void setValid(boolean valid) {
        this.valid= valid;

    }
}
