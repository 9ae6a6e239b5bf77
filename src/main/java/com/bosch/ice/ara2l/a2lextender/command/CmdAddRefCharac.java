/*
 * Adds REF_CHARACTERISTIC entries to one named GROUP (type code 22) or FUNCTION (type code 20) in
 * a parsed A2L module. Callers set the target with setA2lBlockName and queue labels with
 * addRefName before calling execute. Each label is resolved first as a CHARACTERISTIC and then as
 * an AXIS_PTS. Labels already referenced are skipped, and resolved ones are added to the target,
 * which is then flagged as modified. Unresolved labels are gathered into one error log entry and
 * one A2LXException at the end.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LUtil;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FunctionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.GroupImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A2LExtender Command to Add reference Characteristics to FUNCTION and GROUP
 * Blocks.
 */
public class CmdAddRefCharac extends Command {

    private static ILogger logger = A2LFactory.getLogger(CmdAddRefCharac.class.getName());

    private String a2lBlockName;

    private final List refNames;

    /** Program File */
    private String filepath;

    /** File type of the external File */
    private short fileType;

    /**
     * CmdAddRefCharac constructor.
     * 
     */
    public CmdAddRefCharac() {
        refNames = new ArrayList();
    }

    /**
     * Execute method
     *
     * @param a2lDoc The Specified A2LDocument
     * 
     */
    @Override
    public void execute(A2LDocument a2lDoc) throws A2LXException {

        Module modA2L = null;
        GroupImpl group = null;
        FunctionImpl function = null;
        A2LUtil.checkNull(a2lDoc);
        A2LProject prjA2L = a2lDoc.getA2LProject();
        try {
            modA2L = prjA2L.getModule();
        } catch (AOMException e) {
            throw new A2LXException(e, "cannot find the reference of module");
        }

        // Checked before any lookup, because without a name the target block cannot be identified.
        if (getA2lBlockName() == null) {
            throw new A2LXException(
                    "identifier of the block " + A2LBlockConstants.getString(getA2LObject())
                            + " is not set for Add Ref-Charac command");
        }

        // 22 = GROUP, 20 = FUNCTION
        if (getA2LObject() == 22) {
            // The result is cast to the implementation class, whose status and modified-flag
            // setters are used in the loop.
            group = (GroupImpl)modA2L.getGroup(getA2lBlockName());
        } else if (getA2LObject() == 20) {
            function = (FunctionImpl)modA2L.getFunction(getA2lBlockName());
        }

        // Reached when the name is unknown or when the type code is neither 22 nor 20, since in
        // that case neither lookup runs.
        if ((group == null) && (function == null)) {
            throw new A2LXException("A2LDocument do not contain the reference of "
                    + A2LBlockConstants.getString(getA2LObject()) + " with name " + getA2lBlockName());
        }
        Iterator charNameItr = refNames.iterator();
        String label;
        A2LComponent a2lComp;
        boolean errOccured = false;
        List labelsWithNoRef = new ArrayList();
        while (charNameItr.hasNext()) {
            label = (String)charNameItr.next();
            a2lComp = modA2L.getCharacteristic(label);
            // A characteristic with this label takes precedence. AXIS_PTS is tried only when no
            // characteristic matches.
            if (a2lComp == null) {
                a2lComp = modA2L.getAxisPts(label);
            }
            if (a2lComp == null) {
                labelsWithNoRef.add(label);
                // errOccured is never reset, so once one label fails, no later label is added,
                // though every unresolved label is still collected. For example, labels A, missing
                // B, then C adds only A, skips C and reports only B.
                errOccured = true;
            }
            if (getA2LObject() == 22) {
                // An AOMException here is swallowed, so that label is simply not added and the
                // loop continues.
                try {
                    if ((group != null) && !errOccured) {
                        // Labels already in the group's reference map are skipped, so a repeated
                        // label or a repeated run does not add a duplicate.
                        if (!(group.getRefCharacteristics().containsKey(label))) {
                            group.addRefCharacteristic(a2lComp);
                            group.setStatus((short) 1);
                            group.setRefCharacteristicModified(true);
                        }
                    }
                } catch (AOMException e) {

                }

            } else if ((getA2LObject() == 20) && (function != null)
                    && (!errOccured)) {
                try {
                    // Same duplicate check and swallowed AOMException as the GROUP branch, applied
                    // to the function's reference map.
                    if (!(function.getRefCharacteristics().containsKey(label))) {
                        function.addRefCharacteristics(a2lComp);
                        function.setStatus((short) 1);
                        function.setRefCharacteristicModified(true);
                    }
                } catch (AOMException e) {
                    // Do Nothing
                }

            }

        }
        // The command fails after the loop, but references added before the first failure remain
        // on the target.
        if (errOccured) {
            String nonCharLabels = Utilities.fiveWordsInLine(labelsWithNoRef);
            logger.sendError(getCommandErrString()
                    + "could not find reference for the following identifiers in AOM "
                    + nonCharLabels, MESSAGETYPE.A2LEXTD_ERROR.name(),
                    CmdAddRefCharac.class.getName(), Session.getInstance().getInputA2LPath(), 0);
            throw new A2LXException(getCommandErrString()
                    + "Cannot find reference of the following identifiers in AOM: " + nonCharLabels);
        } else {
            // The count is refNames.size(), which also includes labels skipped as already
            // referenced.
            logger.sendInfo("Command to add " + refNames.size() + " REF_CHARACTERISTIC/s to "
                    + A2LBlockConstants.getString(getA2LObject()) + ": " + a2lBlockName
                    + " executed successfully!!", MESSAGETYPE.A2LEXTD_INFO.name(),
                    CmdAddRefCharac.class.getName(), "");
        }
    }

    public void addRefName(String refName) {
        refNames.add(refName);
    }

    public List getRefNames() {
        return refNames;
    }

    public String getExtFilePath() {
        return filepath;
    }

    public short getExtFileType() {
        return fileType;
    }

    public String getA2lBlockName() {
        return a2lBlockName;
    }

    public void setA2lBlockName(String blockName) {
        a2lBlockName = blockName;
    }

    public void setExtFilePath(String filepath) {
        this.filepath = filepath;
    }

    public void setExtFileType(short extFileType) {
        this.fileType = extFileType;
    }

    /**
     * Shared prefix for both the error log entry and the exception, naming the target type from
     * its code.
     */
    private String getCommandErrString() {
        return "Command to add REF-CHARACTERISTIC to " + A2LBlockConstants.getString(getA2LObject())
                + " failed.\n" + "Reason(s)\n";
    }

    /**
     * Starts false and changes only through setValid.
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
