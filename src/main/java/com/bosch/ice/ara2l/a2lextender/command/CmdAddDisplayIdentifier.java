/*
 * Applies DISPLAY-IDENTIFIER values from a command file to AXIS_PTS, CHARACTERISTIC or MEASUREMENT
 * blocks of a parsed A2L module. Callers fill a block-name to display-name table through
 * addBlockDisplayName and set the add behavior before calling execute. execute fetches the module,
 * validates the table for repeats within it and for clashes with names and identifiers already in
 * the module, then walks the table using the lookup for the block kind from getA2LObject. Errors
 * are logged one at a time and gathered into one flag, so a single exception comes at the end,
 * after every valid entry has already been written to the module.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LUtil;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The CmdAddDisplayIdentifier is used to execute command for advanced objects, input is text from the command file. This class is responsible for executing
 * commands specific for Block Measurement,Characteristics,AxisPts
 *
 */
public class CmdAddDisplayIdentifier extends Command {
    /**
     * Suffix for error messages about a block name the module does not contain.
     */
    private static final String NOTEXITS = " doesn't exists!";

    /**
     * Behavior value that replaces an existing display identifier; equals is used, so the case
     * must match exactly.
     */
    private static final String MSGOVERRIDE = "OVERRIDE";

    /**
     * Prefix for the uniqueness errors logged by checkUniqueInAOM; DISPLAYID below is the suffix
     * for blocks that already carry an identifier.
     */
    private static final String DISPLAYERRORID = "Add Display Id Error: Display name: ";

    private static final String DISPLAYID = " already has display Id!";

    /**
     * Shared by all instances; each message passes this class name as its source.
     */
    private static ILogger logger = A2LFactory.getLogger(CmdAddDisplayIdentifier.class.getName());

    /**
     * Path of an extension file; in this class it is only stored and returned by its accessors.
     */
    private String filepath;

    /**
     * Type code of the extension file; in this class it is only stored and returned by its
     * accessors.
     */
    private short fileType;

    /**
     * Maps each block name to one display name as a String, or to a List of every name given once
     * the same block was added more than once.
     */
    private Map<String, Object> blockDisplayNames;

    /**
     * Set by execute and read by checkUniqueInAOM, so validation only works after execute has
     * fetched it.
     */
    private Module module = null;

    /**
     * execute checks for "", "OVERRIDE" and "KEEP"; null or any other value leaves blocks that
     * already have an identifier unchanged and logs nothing for them.
     */
    private String addBehavior = null;

    /**
     * Flag behind valid() and setValid; none of the logic in this class reads it.
     */
    boolean valid = false;

    /**
     * Creates a new CmdAddDisplayIdentifier object with an empty blockDisplayNames table.
     */
    public CmdAddDisplayIdentifier() {
        // A TreeMap keeps names sorted, so blocks are processed and errors are logged in
        // alphabetical order of block name.
        blockDisplayNames = new TreeMap<String, Object>();
    }

    /**
     * Executes command to add DISPLAY-IDENTIFIER to blocks in AOM.
     * @throws A2LXException
     * @see com.bosch.ice.ara2l.a2lextender.command.Command#execute(com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument)
     */
    @Override
    public void execute(final A2LDocument a2lDoc) throws A2LXException {
        // Rejects a null document before it is dereferenced.
        A2LUtil.checkNull(a2lDoc);

        try {
            // The module must be set before validateBlockDisplay runs, because checkUniqueInAOM
            // scans its AXIS_PTS, CHARACTERISTIC and MEASUREMENT collections.
            module = a2lDoc.getA2LProject().getModule();
        } catch (AOMException e) {
            throw new A2LXException(e, "Error getting the reference of Module");
        }

        boolean errOccured = false;

        // The validation result seeds the error flag, but entries are still applied below when it
        // is true; the exception only comes after the switch.
        errOccured = validateBlockDisplay();

        // Block kind code held by the command; it selects which module lookup the cases below use.
        short a2lBlock = getA2LObject();

        // Add Display Identifiers to the desired blocks.
        switch (a2lBlock) {

            // AXIS_PTS
            case 4:
                // For each entry, list values are skipped, the block is looked up, and an existing
                // identifier is handled by the add behavior; otherwise the new identifier is set
                // with status 1.
                for (Map.Entry<String, Object> blockName : blockDisplayNames.entrySet()) {

                    // Entries with several display names were already reported by validateBlockDisplay.
                    if (blockName.getValue() instanceof List<?>) {
                        continue;
                    }
                    // Looked up by the map key; a null result means no AXIS_PTS has that name.
                    AxisPts axisPts = module.getAxisPts(blockName.getKey());

                    if (null == axisPts) {
                        logger.sendError("Add Display Id Error: The AXIS_PTS - " + blockName.getKey() + NOTEXITS, MESSAGETYPE.A2LEXTD_ERROR.name(),
                                CmdAddDisplayIdentifier.class.getName(), "", 0);
                        errOccured = true;
                        continue;
                    }

                    // Check whether the block already has a display identifier.
                    String displayId = axisPts.getDisplayIdentifier();
                    // Example with existing "d_old" and table value "d_new": "" logs an error and
                    // keeps d_old; OVERRIDE writes d_new and sets status 1; KEEP writes d_old back
                    // and leaves the status unchanged.
                    if (null != displayId) {
                        // If no behavior is specified.
                        if ("".equals(getAddBehavior())) {
                            logger.sendError("Add Display Id Error: The AXIS_PTS - " + blockName.getKey() + DISPLAYID, MESSAGETYPE.A2LEXTD_ERROR.name(),
                                    CmdAddDisplayIdentifier.class.getName(), "", 0);
                            errOccured = true;
                            continue;
                        } else if (MSGOVERRIDE.equals(getAddBehavior())) {

                            // The String cast holds because list values were skipped at the top of
                            // the loop.
                            String displayIdName = (String) blockName.getValue();

                            ((AxisPtsImpl) axisPts).setDisplayIdentifier(displayIdName);

                            ((AxisPtsImpl) axisPts).setStatus((short) 1);

                            // Change the Status as the AXIS_PTS has already the
                            // DISPLAY-IDENTIFIER.
                        } else if ("KEEP".equals(getAddBehavior())) {

                            String displayIdName = displayId;

                            ((AxisPtsImpl) axisPts).setDisplayIdentifier(displayIdName);

                        }
                    } else {
                        String displayIdName = (String) blockName.getValue();

                        ((AxisPtsImpl) axisPts).setDisplayIdentifier(displayIdName);
                        ((AxisPtsImpl) axisPts).setStatus((short) 1);
                    }

                }
                break;

            // CHARACTERISTIC, falling back to AXIS_PTS
            case 8:

                // Same flow as the AXIS_PTS case, except each name is first tried as a
                // CHARACTERISTIC.
                for (Map.Entry<String, Object> blockName : blockDisplayNames.entrySet()) {
                    if (blockName.getValue() instanceof List<?>) {
                        continue;
                    }
                    AxisPts axisPts = null;
                    // Because the CHARACTERISTIC lookup comes first, only the CHARACTERISTIC is
                    // changed when it shares a name with an AXIS_PTS.
                    Characteristic charac = module.getCharacteristic(blockName.getKey());

                    if (null == charac) {
                        axisPts = module.getAxisPts(blockName.getKey());
                        if (null == axisPts) {
                            logger.sendError("Add Display Id Error: The CHARACTERISTIC/AXIS_PTS - " + blockName.getKey() + NOTEXITS,
                                    MESSAGETYPE.A2LEXTD_ERROR.name(), CmdAddDisplayIdentifier.class.getName(), "", 0);
                            errOccured = true;
                            continue;
                        }
                    }

                    // Check whether the block already has a display identifier.
                    String displayId = null;
                    // Exactly one of charac and axisPts is non-null here, since the both-missing
                    // case was skipped above.
                    if (charac != null) {
                        displayId = charac.getDisplayIdentifier();
                    } else {
                        displayId = axisPts.getDisplayIdentifier();
                    }

                    if (null != displayId) {
                        // If no behavior is specified.
                        if ("".equals(getAddBehavior())) {
                            logger.sendError("Add Display Id Error: The CHARACTERISTIC/AXIS_PTS  - " + blockName.getKey() + DISPLAYID,
                                    MESSAGETYPE.A2LEXTD_ERROR.name(), CmdAddDisplayIdentifier.class.getName(), "", 0);
                            errOccured = true;
                            continue;
                        } else if (MSGOVERRIDE.equals(getAddBehavior())) {

                            String displayIdName = (String) blockName.getValue();

                            // OVERRIDE writes to whichever of the two blocks was found, and it
                            // also sets status 1 on that block.
                            if (charac != null) {
                                ((CharacteristicImpl) charac).setDisplayIdentifier(displayIdName);

                                ((CharacteristicImpl) charac).setStatus((short) 1);
                            } else {
                                ((AxisPtsImpl) axisPts).setDisplayIdentifier(displayIdName);

                                ((AxisPtsImpl) axisPts).setStatus((short) 1);
                            }

                            // Change the Status as the block has already DISPLAY-IDENTIFIER.
                        } else if ("KEEP".equals(getAddBehavior())) {

                            String displayIdName = displayId;

                            // KEEP writes the current identifier back and leaves the status as it
                            // was.
                            if (charac != null) {
                                ((CharacteristicImpl) charac).setDisplayIdentifier(displayIdName);
                            } else {
                                ((AxisPtsImpl) axisPts).setDisplayIdentifier(displayIdName);
                            }

                        }
                    } else {
                        String displayIdName = (String) blockName.getValue();
                        // The block had no identifier, so the table value is set on it and its
                        // status becomes 1.
                        if (charac != null) {
                            ((CharacteristicImpl) charac).setDisplayIdentifier(displayIdName);

                            ((CharacteristicImpl) charac).setStatus((short) 1);
                        } else {
                            ((AxisPtsImpl) axisPts).setDisplayIdentifier(displayIdName);

                            ((AxisPtsImpl) axisPts).setStatus((short) 1);
                        }

                    }

                }
                break;

            // MEASUREMENT
            case 28:

                for (Map.Entry<String, Object> blockName : blockDisplayNames.entrySet()) {

                    if (blockName.getValue() instanceof List<?>) {
                        continue;
                    }
                    // For MEASUREMENT, unlike the other not-found errors, the message also carries
                    // the input A2L path from the session.
                    Measurement measure = module.getMeasurement(blockName.getKey());

                    if (null == measure) {
                        logger
                                .sendError("Add Display Id Error: The Measurement - " + blockName.getKey() + NOTEXITS, MESSAGETYPE.A2LEXTD_ERROR.name(),
                                        CmdAddDisplayIdentifier.class.getName(), Session.getInstance().getInputA2LPath(), 0);
                        errOccured = true;

                        continue;
                    }

                    String displayId = measure.getDisplayIdentifier();

                    // Same three-way behavior handling as in the AXIS_PTS case, applied to the
                    // MeasurementImpl.
                    if (null != displayId) {
                        // If no behavior is specified.
                        if ("".equals(getAddBehavior())) {
                            logger.sendError("Add Display Id Error: The Measurement - " + blockName.getKey() + DISPLAYID, MESSAGETYPE.A2LEXTD_ERROR
                                    .name(), CmdAddDisplayIdentifier.class.getName(), "", 0);
                            errOccured = true;
                            continue;
                        } else if (MSGOVERRIDE.equals(getAddBehavior())) {

                            String displayIdName = (String) blockName.getValue();

                            ((MeasurementImpl) measure).setDisplayIdentifier(displayIdName);

                            ((MeasurementImpl) measure).setStatus((short) 1);

                            // Change the Status as MEASUREMENT has already the DISPLAY-IDENTIFIER.
                        } else if ("KEEP".equals(getAddBehavior())) {

                            String displayIdName = displayId;

                            ((MeasurementImpl) measure).setDisplayIdentifier(displayIdName);

                        }
                    } else {
                        String displayIdName = (String) blockName.getValue();

                        ((MeasurementImpl) measure).setDisplayIdentifier(displayIdName);
                        ((MeasurementImpl) measure).setStatus((short) 1);
                    }

                }
                break;

            default:
                // Any other block kind throws at once, which skips both the gathered-error check
                // and the success message.
                throw new A2LXException("The add DISPLAY-IDENTIFIER cannot be supported for the block "
                        + A2LBlockConstants.getString(getA2LObject()));
        }
        // One exception stands for every error logged above, from validation and from lookups; the
        // info message is sent only when there were none.
        if (errOccured) {
            throw new A2LXException("Error Occurred when executing Add Display Id command!");
        } else {
            logger.sendInfo("Command to add DISPLAY-IDENTIFIER to " + A2LBlockConstants.getString(getA2LObject()) + " block executed successfully",
                    MESSAGETYPE.A2LEXTD_INFO.name(), CmdAddDisplayIdentifier.class.getName(), "");

        }

    }

    /**
     * Adds the given AOMBlockName with its Display Name to blockDisplayNames. If the name is already present, the entry becomes a list, which the validation
     * reports as more than one display name for the block.
     * @param name : The value of the <code>Name</code> attribute of the A2LObject
     * @param value : The value of the <code>Display Name</code> attribute
     */
    public void addBlockDisplayName(final String name, final String value) {
        // if the map already contains the name thats been passed
        if (blockDisplayNames.containsKey(name)) {
            // A third or later value for the same name is appended to the list that already
            // exists.
            if (blockDisplayNames.get(name) instanceof List<?>) {
                List<String> list = (List<String>) blockDisplayNames.get(name);
                list.add(value);
            } else if (blockDisplayNames.get(name) instanceof String) {
                // A second value turns the entry into a list. Example: add("A","x") stores "x";
                // then add("A","y") stores ["x","y"].
                List<String> list = new ArrayList<String>();
                list.add((String) blockDisplayNames.get(name));
                list.add(value);
                blockDisplayNames.put(name, list);

            }
        }
        // if the map does not contains the name thats been passed
        else {
            // The first value for a name is stored as a plain String.
            blockDisplayNames.put(name, value);
        }
    }

    /**
     * Validates the first level of aspects of the command.
     * @return boolean, false if Valid TRUE otherwise
     */
    private boolean validateBlockDisplay() {
        // A true result means an error was found, which is the reverse of a valid flag.
        boolean errOccured = false;
        Object val;
        Object key;

        if (null != blockDisplayNames) {

            // The duplicate check runs over all values first; the per-entry checks still run even
            // when it finds errors, so every problem gets logged.
            errOccured = checkDuplicateDispIds();

            // checks to see if each displayName is a String or List
            for (Map.Entry<String, Object> blockName : blockDisplayNames.entrySet()) {
                key = blockName.getKey();
                if (key != null) {
                    if (key instanceof String) {
                        val = blockName.getValue();
                        if (val != null) {
                            if (val instanceof String) {
                                // Only single String values are checked against the module; an
                                // entry holding a list is logged below as well as in
                                // checkDuplicateDispIds.
                                if (!checkUniqueInAOM((String) val)) {
                                    errOccured = true;
                                }
                            } else if (val instanceof List<?>) {
                                // Names the block whose command lines gave it more than one
                                // display name.
                                logger.sendError("Error occured when adding Display Id, blockname:" + key + "has more than 1 display names", MESSAGETYPE.A2LEXTD_ERROR
                                        .name(), CmdAddDisplayIdentifier.class.getName(), Session.getInstance().getInputA2LPath(), 0);
                                errOccured = true;
                            }
                        }
                    }
                }
            }

        }
        return errOccured;

    }

    /**
     * Checks the blockDisplayTable for duplicate Display ID values.
     *
     */
    private boolean checkDuplicateDispIds() {
        boolean errOccured = false;

        // Display names found to be repeated are gathered here so they can be reported in a single
        // log message.
        List duplicateDispIds = new ArrayList();
        if (null != blockDisplayNames) {
            Collection valueSet = blockDisplayNames.values();
            Iterator valueItr = valueSet.iterator();
            Object val;
            // The TreeSet holds each String value seen so far; add returns false on a repeat.
            // Example: A→"x" and B→"x" puts "x" in the duplicate list once.
            Set temp = new TreeSet();
            while (valueItr.hasNext()) {
                val = valueItr.next();
                if (val != null) {
                    if (val instanceof String) {
                        if (!temp.add(val)) {
                            duplicateDispIds.add(val);
                            errOccured = true;
                        }
                    } else if (val instanceof List<?>) {
                        // For a list entry only its first element is reported; an empty list,
                        // which only a map set from outside could hold, is ignored.
                        if (!((List) val).isEmpty()) {
                            duplicateDispIds.add(((List) val).get(0));
                            errOccured = true;
                        }
                    }
                }
            }

            if (errOccured) {
                try {
                    // Utilities.fiveWordsInLine spreads the duplicate names over several lines; if
                    // logging throws A2LXException, the true result is still returned.
                    logger.sendError("Error occured when checking the Duplicate Display names in the Command List: duplicate name(s) is/are: "
                            + System.getProperty("line.separator") + Utilities.fiveWordsInLine(duplicateDispIds), MESSAGETYPE.A2LEXTD_ERROR.name(),
                            CmdAddDisplayIdentifier.class.getName(), Session.getInstance().getInputA2LPath(), 0);
                } catch (A2LXException e) {
                    return errOccured;
                }
            }
        }
        return errOccured;
    }

    /**
     * Checks the AOM for uniqueness of Display ID values.
     *
     */
    private boolean checkUniqueInAOM(final String displayName) {
        // This value never changes; any clash returns false directly at the first match, after
        // logging it.
        boolean isUnique = true;
        // Checks AXIS_PTS, then CHARACTERISTIC, then MEASUREMENT, comparing the display name with
        // each block's name and with its current identifier. Because of this, a name equal to the
        // target block's own name fails, and so does an OVERRIDE to the identifier the block
        // already has.
        Collection axisPtsList = module.getAxisPoints();
        Iterator axisPtsItr = axisPtsList.iterator();
        AxisPts axisPts;
        Characteristic charac;

        while (axisPtsItr.hasNext()) {

            axisPts = (AxisPts) axisPtsItr.next();
            if (axisPts.getName().equals(displayName)) {
                logger.sendError(DISPLAYERRORID + displayName + " not Unique, AXIS_PTS with same name exists!", MESSAGETYPE.A2LEXTD_ERROR.name(),
                        CmdAddDisplayIdentifier.class.getName(), Session.getInstance().getInputA2LPath(), 0);
                return false;
            }
            // Blocks with no identifier are skipped here, so only identifiers already set can
            // clash.
            if (axisPts.getDisplayIdentifier() != null) {
                if (axisPts.getDisplayIdentifier().equals(displayName)) {
                    logger.sendError(DISPLAYERRORID + displayName + " not Unique, AXIS_PTS:" + axisPts.getName() + " has same display id ! ",
                            MESSAGETYPE.A2LEXTD_ERROR.name(), CmdAddDisplayIdentifier.class.getName(), "", 0);
                    return false;
                }
            }

        }
        Collection chars = module.getCharacteristics();
        Iterator charItr = chars.iterator();
        while (charItr.hasNext()) {
            charac = (Characteristic) charItr.next();
            if (charac.getName().equals(displayName)) {
                logger.sendError(DISPLAYERRORID + displayName + " not Unique, CHARACTERISTIC with same name exists!", MESSAGETYPE.A2LEXTD_ERROR.name(),
                        CmdAddDisplayIdentifier.class.getName(), "", 0);
                return false;
            }
            if (charac.getDisplayIdentifier() != null) {
                if (charac.getDisplayIdentifier().equals(displayName)) {
                    logger.sendError(DISPLAYERRORID + displayName + " not Unique, CHARACTERISTIC:" + charac.getName() + " has same display id ! ",
                            MESSAGETYPE.A2LEXTD_ERROR.name(), CmdAddDisplayIdentifier.class.getName(), "", 0);
                    return false;
                }
            }

        }
        // Measurements come from the values of a map, while the other two collections are iterated
        // directly.
        Collection measures = module.getMeasurements().values();
        Iterator measureItr = measures.iterator();
        Measurement measure;
        while (measureItr.hasNext()) {
            measure = (Measurement) measureItr.next();
            if (measure.getName().equals(displayName)) {
                logger.sendError(DISPLAYERRORID + displayName + " not Unique, MEASUREMENT with same name exists!", MESSAGETYPE.A2LEXTD_ERROR.name(),
                        CmdAddDisplayIdentifier.class.getName(), "", 0);
                return false;
            }
            if (measure.getDisplayIdentifier() != null) {
                if (measure.getDisplayIdentifier().equals(displayName)) {
                    logger.sendError(DISPLAYERRORID + displayName + " not Unique, MEASUREMENT:" + measure.getName() + " has same display id ! ",
                            MESSAGETYPE.A2LEXTD_ERROR.name(), CmdAddDisplayIdentifier.class.getName(), "", 0);
                    return false;
                }
            }

        }
        // Reached only when no block matched in any of the three scans.
        return isUnique;
    }

    /**
     * Gets the commands error message..
     *
     * @return String
     */
    private String getCommandErrString() {
        return "Command to add DISPLAY-IDENTIFER to " + A2LBlockConstants.getString(getA2LObject()) + "failed.\n" + "Reason(s)\n";
    }

    public String getExtFilePath() {
        return filepath;
    }

    public void setExtFilePath(final String filepath) {
        this.filepath = filepath;
    }

    public short getExtFileType() {
        return fileType;
    }

    public void setExtFileType(short fileType) {
        this.fileType = fileType;
    }

    /**
     * Replaces the whole table. The map must allow puts for later addBlockDisplayName calls, and
     * its values should be String or List, because execute casts any other non-list value to
     * String.
     */
    public void getBlockDisplayNames(final Map blockDisplayNames) {
        this.blockDisplayNames = blockDisplayNames;
    }

    /**
     * Returns the live table, so any change the caller makes affects what execute applies.
     */
    public Map getBlockDisplayNames() {
        return blockDisplayNames;
    }

    @Override
    public boolean valid() {
        return valid;
    }

    @Override
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Stored as given and not checked here; execute compares it against "", OVERRIDE and KEEP only
     * when a block already has an identifier.
     */
    public void setAddBehavior(final String addBehavior) {
        this.addBehavior = addBehavior;
    }

    public String getAddBehavior() {
        return addBehavior;
    }
}
