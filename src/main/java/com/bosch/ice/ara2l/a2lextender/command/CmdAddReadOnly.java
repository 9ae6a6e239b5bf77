/*
 * Marks named AXIS_PTS or CHARACTERISTIC blocks of a parsed A2L module as read-only. Callers queue
 * block names with addA2lBlockName and then call execute. execute resolves every name through
 * obtainBlocks before addReadOnly2A2lBlocks changes anything, so one unknown name aborts the
 * command with no block modified. Both steps switch on getA2LObject, where 4 selects AXIS_PTS and
 * 8 selects CHARACTERISTIC, and execute rejects any other code with an exception. Blocks that are
 * already read-only are left unchanged and only produce a warning.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A2LExtender Command to create a READ-ONLY to specified A2l blocks.
 */
public class CmdAddReadOnly extends Command {

    private static ILogger logger = A2LFactory.getLogger(CmdAddReadOnly.class.getName());

    /** List of A2L Data Blocks */
    private final List a2lBlockNames;
    /** Path of the external file (optional) */
    private String extFilePath;

    /** File type of the external file (optional) */
    private short extFileType;

    /**
     * CmdAddReadOnly constructor.
     * 
     */
    public CmdAddReadOnly() {
        // Names are kept in insertion order and may repeat. A repeated name resolves to the same
        // block twice, so the second pass over it only logs the already-read-only warning.
        a2lBlockNames = new ArrayList();
    }

    /**
     * Execute AddReadOnly.
     *
     * @param a2lDoc The Specified A2LDocument
     * @throws A2LXException
     *             the a2l x exception
     */
    @Override
    public void execute(final A2LDocument a2lDoc) throws A2LXException {

        // 4 = AXIS_PTS, 8 = CHARACTERISTIC
        switch (getA2LObject()) {
        case 4:
        case 8: {
            List addList = new ArrayList();

            // obtainBlocks throws if any name fails to resolve, so addReadOnly2A2lBlocks runs only
            // when every queued name was found.
            addList.addAll(obtainBlocks(a2lDoc));
            addReadOnly2A2lBlocks(a2lDoc, addList);

            // addList.size() counts every resolved name, including blocks that were already
            // read-only and only produced a warning. For example, three names with one already set
            // still report 3.
            logger.sendInfo("Command to Add READ-ONLY " + addList.size() + " "
                    + A2LBlockConstants.getString(getA2LObject())
                    + " blocks executed successfully!!", MESSAGETYPE.A2LEXTD_INFO.name(),
                    CmdAddReadOnly.class.getName(), "");
            return;
        }
        default:
            // Any block type code other than 4 or 8 ends here, before the module is read at all.
            throw new A2LXException("The A2l Block" + A2LBlockConstants.getString(getA2LObject())
                    + "not supported for addition of READ-ONLY");
        }
    }

    /**
     * Resolves each queued name to its component in the module and returns the components in queue
     * order. Code 4 uses the AXIS_PTS lookup and code 8 uses the CHARACTERISTIC lookup. An
     * AOMException from reaching the project or module is rewrapped as A2LXException.
     */
    private List obtainBlocks(final A2LDocument a2lDoc) throws A2LXException {
        List aA2lBlkList = new ArrayList();
        A2LProject prjA2L = null;
        Module modA2L = null;
        boolean errOccured = false;
        try {
            // extract the module from the document
            prjA2L = a2lDoc.getA2LProject();
            modA2L = prjA2L.getModule();

            // extract the blocks from the document
            Iterator itr = getA2lBlockNames().iterator();
            A2LComponent component = null;
            String name = null;
            while (itr.hasNext()) {
                name = (String)itr.next();
                switch (getA2LObject()) {
                case 4:
                    component = modA2L.getAxisPts(name);
                    break;
                case 8:
                    component = modA2L.getCharacteristic(name);
                    break;
                default:
                    break;
                }
                // A null lookup result means the name is not present in this module for the
                // selected block type.
                if (component != null) {
                    aA2lBlkList.add(component);

                } else {
                    logger.sendError("Add READ_ONLY error: "
                            + A2LBlockConstants.getString(getA2LObject()) + " - " + name
                            + " not found!!\n", MESSAGETYPE.A2LEXTD_ERROR.name(),
                            CmdAddReadOnly.class.getName(), Session.getInstance().getInputA2LPath(),
                            0);
                    // The failure is deferred so the loop still checks and logs every remaining
                    // name before the single exception below.
                    errOccured = true;
                }
            }// end of while loop
        } catch (AOMException aomExp) {
            throw new A2LXException(aomExp, aomExp.getMessage());
        }
        if (errOccured) {
            throw new A2LXException("Error occured when adding READ_ONLY");
        }

        return aA2lBlkList;
    }

    /**
     * For each listed component that is not yet read-only, sets the read-only flag and status 1.
     * The casts to AxisPtsImpl or CharacteristicImpl are needed because those setters are used
     * through the implementation classes. The list must hold components of the type matching
     * getA2LObject, as obtainBlocks produces.
     */
    protected void addReadOnly2A2lBlocks(final A2LDocument a2lDoc, final List addList)
            throws A2LXException {
        Iterator addListItr;
        addListItr = addList.iterator();
        A2LComponent abstractlist = null;
        while (addListItr.hasNext()) {
            switch (getA2LObject()) {
            case 4:

                abstractlist = (AxisPts)addListItr.next();
                // Only an unset flag is changed, so status is written only for blocks this command
                // actually alters.
                if (((AxisPts)abstractlist).isReadOnly() == false) {
                    ((AxisPtsImpl)abstractlist).setReadOnly(true);
                    ((AxisPtsImpl)abstractlist).setStatus((short) 1);
                    if (logger.isDebugEnabled()) {
                        logger.sendDebug(
                                "added READ-ONLY to the " + " block "
                                        + ((AxisPts)abstractlist).getName() + " Successfully",
                                MESSAGETYPE.A2LEXTD_DEBUG.name(),
                                CmdAddReadOnly.class.getName(), "");
                    }
                } else {
                    // An already read-only block is not treated as an error. It keeps its current
                    // status and only yields a warning.
                    logger.sendWarning("The Axis_Pts " + ((AxisPts)abstractlist).getName()
                            + " is already set as READ_ONLY", MESSAGETYPE.A2LEXTD_WARN.name(),
                            CmdAddReadOnly.class.getName(), "");
                }
                break;
            case 8:

                // Same handling as the AXIS_PTS case, applied through the characteristic interface
                // and implementation.
                abstractlist = (Characteristic)addListItr.next();
                if (((Characteristic)abstractlist).isReadOnly() == false) {
                    ((CharacteristicImpl)abstractlist).setReadOnly(true);
                    ((CharacteristicImpl)abstractlist).setStatus((short) 1);
                    if (logger.isDebugEnabled()) {
                        logger.sendDebug(
                                "added READ-ONLY to the " + " block "
                                        + ((Characteristic)abstractlist).getName()
                                        + " Successfully", MESSAGETYPE.A2LEXTD_DEBUG.name(),
                                CmdAddReadOnly.class.getName(), "");
                    }
                } else {
                    logger.sendWarning("The characteristic "
                            + ((Characteristic)abstractlist).getName()
                            + " is already set as READ_ONLY", MESSAGETYPE.A2LEXTD_WARN.name(),
                            CmdAddReadOnly.class.getName(), "");
                }
                break;
            }
        }

    }

    /**
     * Adds a new A2l Data block name to the addReadOnly List
     *
     * @param a2lBlockName
     *            the a2l block name
     * @return boolean
     */

    public boolean addA2lBlockName(final String a2lBlockName) {
        // Returns the List.add result. Whether the name exists is not checked until execute runs
        // obtainBlocks.
        return a2lBlockNames.add(a2lBlockName);
    }

    protected List getA2lBlockNames() {
        return a2lBlockNames;
    }

    /**
     * Returns the extFilePath.
     *
     * @return String the path of the ext file
     */
    public String getExtFilePath() {
        return extFilePath;
    }

    /**
     * Sets the extFilePath.
     *
     * @param extFilePath
     *            The extFilePath to set
     */
    public void setExtFilePath(final String extFilePath) {
        this.extFilePath = extFilePath;
    }

    /**
     * @return short the fileType
     */
    public short setExtFileType() {
        return extFileType;
    }

    /**
     * @param fileType
     *            The fileType to set
     */
    public void setExtFileType(final short fileType) {
        this.extFileType = fileType;
    }

    /**
     * Starts false and changes only through setValid. valid() reports it unchanged.
     */
    boolean valid = false;

    @Override
    public boolean valid() {
        return valid;
    }

    @Override
    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
