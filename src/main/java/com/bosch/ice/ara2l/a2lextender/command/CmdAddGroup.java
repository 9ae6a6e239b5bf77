package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.GroupImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.ArrayList;
import java.util.List;

/**
 * This command is a subclass of the Command class. The ADDGROUP command
 * creates a new GROUP object and adds it to the module. If a referenced
 * characteristic, axis point, measurement, function or sub group does not
 * exist in the module, the command throws an exception.
 * 
 */
public class CmdAddGroup extends Command {

    // getting A2LFactory instance creation
    private static ILogger logger = A2LFactory
                                              .getLogger(CmdAddGroup.class
                                                                         .getName());
    private String name;
    private String longId;
    private boolean isRoot;
    /**
     * Reference lists hold names only. They are resolved against the module in execute, so an
     * unknown name fails there and not when it is added.
     */
    private final List refCharacteristic = new ArrayList();
    private final List refMeasurement = new ArrayList();
    private final List functionList = new ArrayList();
    private final List subGroup = new ArrayList();
    private short extFileType;
    private String extFilePath;
    private final List ifData = new ArrayList();

    /**
     * The constructor is package-private, so only classes in this package create ADDGROUP
     * commands.
     */
    CmdAddGroup() {
    }

    /**
     * 
     * This method is used to execute the commands.
     * 
     * @param a2lDoc
     * @throws A2LXException
     * 
     */
    @Override
    public void execute(A2LDocument a2lDoc) throws A2LXException {

        Module modA2L = null;
        A2LProject prjA2L = null;
        GroupImpl grpimplObj = null;
        Group grp = null;
        Characteristic charac = null;
        AxisPts axisPtsObj = null;
        Measurement measure = null;
        String functionName = null;
        Function function = null;
        int listsize = 0;

        try {

            if (a2lDoc == null) {
                throw new A2LXException(
                                        "Error occured while executing the ADD group method, A2LDocument is null");
            }
            // Resolve the project and its module from the document
            prjA2L = a2lDoc.getA2LProject();

            if (prjA2L == null) {
                throw new A2LXException(
                                        "Error occured while executing the ADD group method, A2LProject is null");
            }

            modA2L = prjA2L.getModule();

            if (modA2L == null) {
                throw new A2LXException(
                                        "Error occured while executing the ADD group method, Module is null");
            }

            // The group is built completely before it is added to the module. Any unresolved
            // reference throws first, which leaves the module without a partly filled group.
            grpimplObj = new GroupImpl();

            // Create a new group with the set values
            grpimplObj.setName(name);
            grpimplObj.setLongIdentifier(longId);
            grpimplObj.isRoot(isRoot);

            listsize = refCharacteristic.size();
            // Add group references into GROUP
            for (int i = 0; i < listsize; i++) {

                // Each name is looked up as a CHARACTERISTIC first and as an AXIS_PTS only when
                // none is found. If both share a name, the characteristic is referenced.
                charac = modA2L.getCharacteristic(refCharacteristic
                                                                  .get(i).toString());

                if (charac == null) {
                    // Not a characteristic, so look for an axis point of that name
                    axisPtsObj = modA2L.getAxisPts(refCharacteristic
                                                                    .get(i).toString());
                    if (axisPtsObj == null) {
                        // This throw ends the whole command, and references already collected in
                        // grpimplObj are dropped with it.
                        throw new A2LXException(
                                                refCharacteristic.get(i).toString()
                                                    + " should be a valid CHARACTERISTIC or  AXIS_PTS ");
                    } else {
                        grpimplObj.addRefCharacteristic(axisPtsObj);
                    }
                } else {
                    grpimplObj.addRefCharacteristic(charac);
                }

            }

            listsize = refMeasurement.size();
            // Add group measurement into GROUP
            for (int i = 0; i < listsize; i++) {
                measure = modA2L.getMeasurement(refMeasurement
                                                              .get(i).toString());

                // Measurements have no fallback lookup, so the name must match an existing
                // MEASUREMENT.
                if (measure == null) {
                    throw new A2LXException(
                                            "Measurement in ADD GROUP "
                                                + refMeasurement.get(i)
                                                                 .toString()
                                                + " not found ");
                }
                grpimplObj.addRefMeasurement(measure);
            }

            listsize = functionList.size();
            // Add group function list into GROUP
            for (int i = 0; i < listsize; i++) {
                // This cast holds because setFunctionList only ever appends Strings.
                functionName = (String) functionList.get(i);
                function = modA2L.getFunction(functionName);

                if (function == null) {
                    throw new A2LXException("Function  in ADD GROUP "
                                                + functionList.get(i)
                                                                 .toString() + " not found ");
                }
                grpimplObj.addFunction(function);
            }

            // Added subgroup
            listsize = subGroup.size();

            for (int i = 0; i < listsize; i++) {
                // A sub group must already exist in the module. A group that refers to another one
                // must therefore be added after it.
                grp = modA2L.getGroup(subGroup.get(i).toString());
                if (grp == null) {
                    throw new A2LXException("Group in ADD GROUP "
                                                + subGroup.get(i).toString() + " not found ");
                }
                grpimplObj.addSubGroups(grp);
            }

            // Added if data
            for (int i = 0; i < ifData.size(); i++) {
                // IF_DATA entries are passed on as raw strings and are not checked against the
                // module.
                grpimplObj.addIfdata((String) ifData.get(i));

            }

            // adds a group into A2L
            try {
                ((ModuleModifier) modA2L).add(grpimplObj);

                // This is logged only when add returned without an AAMException.
                logger.sendInfo("Added new GROUP -  " + name
                                    + " - Successfully",
                                MESSAGETYPE.A2LEXTD_INFO.name(),
                                CmdAddGroup.class.getName(), "");

            } catch (AAMException aamErr) {
                // The group name is kept in the message so a failing command can be traced. Only
                // the cause's message text is carried over.
                throw new A2LXException(
                                        "Errror Occured while processing the " + name
                                            + "  GROUP  block \n" + aamErr.getMessage());
            }

        }
        catch (AOMException aomErr) {
            // An AOMException raised by any module lookup above surfaces here as an A2LXException
            // that names the group.
            throw new A2LXException(
                                    "Errror Occured while processing the " + name
                                        + "  add GROUP  block \n" + aomErr.getMessage());
        }

    }

    /**
     * @return Returns the extFilePath.
     */
    public String getExtFilePath() {
        return extFilePath;
    }

    /**
     * @param extFilePath The extFilePath to set.
     */
    public void setExtFilePath(String extFilePath) {
        this.extFilePath = extFilePath;
    }

    /**
     * @return Returns the extFileType.
     */
    public short getExtFileType() {
        return extFileType;
    }

    /**
     * @param extFileType The extFileType to set.
     */
    public void setExtFileType(short extFileType) {
        this.extFileType = extFileType;
    }

    /**
     * @return Returns the isRoot.
     */
    public boolean isRoot() {
        return isRoot;
    }

    /**
     * @param isRoot The isRoot to set.
     */
    public void setRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }

    /**
     * @return Returns the longId.
     */
    public String getLongId() {
        return longId;
    }

    /**
     * @param longId The longId to set.
     */
    public void setLongId(String longId) {
        this.longId = longId;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * The live list is returned, so changes made through it affect the next execute.
     */
    public List getFunctionList() {
        return functionList;
    }
    public void setFunctionList(String tfunctionList) {
        this.functionList.add(tfunctionList);
    }
    /**
     * @return Returns the refCharacteristic.
     */
    public List getRefCharacteristic() {
        return refCharacteristic;
    }

    /**
     * @param trefCharacteristic The refCharacteristic to add.
     */
    public void setRefCharacteristic(String trefCharacteristic) {
        // This appends despite the set prefix. Repeating a name lists it twice, and execute passes
        // every entry on.
        this.refCharacteristic.add(trefCharacteristic);
    }
    
    /**
     * @return Returns the refMeasurement.
     */
    public List getRefMeasurement() {
        return refMeasurement;
    }

    /**
     * @param trefMeasurement The refMeasurement to add.
     */
    public void setRefMeasurement(String trefMeasurement) {
        this.refMeasurement.add(trefMeasurement);
    }    

    public List getSubGroup() {
        return subGroup;
    }

    public void setSubGroup(String tsubGroup) {
        subGroup.add(tsubGroup);
    }

    public List getIfData() {
        return this.ifData;
    }

    public void addIfData(String ifData) {
        this.ifData.add(ifData);
    }

    /**
     * Defaults to false until setValid is called.
     */
    boolean valid = false;

    /**
     * @see com.bosch.ice.ara2l.a2lextender.command.Command#valid()
     */
    @Override
    public boolean valid() {
        return valid;

    }

    /**
     * @see com.bosch.ice.ara2l.a2lextender.command.Command#setValid(boolean)
     */
    @Override
    public void setValid(boolean valid) {
        this.valid = valid;

    }

}
