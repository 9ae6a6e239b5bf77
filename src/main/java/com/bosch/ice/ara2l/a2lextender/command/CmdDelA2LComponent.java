/*
 * Deletes characteristic or measurement blocks, or the IF_DATA under them, from the module of a
 * parsed A2L document. The caller fills the name list and the inverse flag, then calls execute. In
 * normal mode the listed names are deleted directly; in inverse mode every block of the chosen
 * kind that the names do not match is deleted. Before deleting, names ending in "*" are expanded
 * as prefixes against the module. Deleting a characteristic also drops axis points that no other
 * characteristic still uses. Deleting a measurement first points every axis input quantity that
 * named it at a "NO_INPUT_QUANTITY" placeholder.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.FileUtils;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisDescrImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;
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

import org.apache.logging.log4j.Level;
import org.xml.sax.SAXException;

/**
 * This class can be used to delete A2L blocks (characteristics, measurements
 * or their IF_DATA) from an A2L Project
 * 
 */
public class CmdDelA2LComponent extends Command {

    /**
     * Shared by every instance; each constructor call sets its level to INFO again.
     */
    private static ILogger logger = A2LFactory.getLogger(CmdDelA2LComponent.class
            .getName());

    /**
     * False by default, so listed names are deleted; when true they are the names to keep.
     */
    private boolean inverseDelete = false;

    /** Contains the List of A2lBlockNames */
    private final List a2lBlockNames;

    /**
     * Holds a canonical path, set only after setExtFilePath has validated it against the project
     * root.
     */
    private String extFilePath;

    private short extFileType;

    /**
     * Session singleton captured at construction; setExtFilePath reads the project root path from
     * it.
     */
    private final Session session = Session.getInstance();

    /**
     * The name list starts empty; an empty list in inverse mode leads to nothing being deleted.
     */
    public CmdDelA2LComponent() {
        this.a2lBlockNames = new ArrayList();
        logger.setLevel(Level.INFO);
    }

    /**
     * @throws A2LXException {@inheritDoc}
     */
    public void execute(A2LDocument a2lDoc)
            throws A2LXException {

        // Only object codes 8, 28 and 4 pass this check; any other code fails before the document
        // is touched.
        switch (getA2LObject()) {
            case 8:
                break;
            case 28:
                break;
            case 4:
                break;
            default:
                throw new A2LXException("The A2l Block"
                        + A2LBlockConstants.getString(getA2LObject()) + "for deletion not supported");
        }

        // Collects the exact names handed to delA2lBlocks; wildcards in normal mode stay
        // unexpanded until then.
        List<String> deleteList = new ArrayList<String>();

        // Inverse mode with no names adds nothing, so the delete list stays empty and no block is
        // removed.
        if (isInverseDelete() && !getA2lBlockNames().isEmpty()) {
            deleteList.addAll(extractInvBlkNames(a2lDoc,
                getA2lBlockNames()));
        }

        // Normal mode passes the user's names through unchanged, including any trailing "*"
        // patterns.
        if (!isInverseDelete()) {
            deleteList.addAll(getA2lBlockNames());
        }

        // Runs even with an empty list; it still sets the module's keep-empty-functions/groups
        // flag from the session.
        delA2lBlocks(a2lDoc, deleteList);
        final short a2lObjectSubBlock = getA2LObjectSubBlock();
        
        // Reports how many names were processed. A single wildcard entry counts as one, however
        // many blocks it removed.
        if(!deleteList.isEmpty()){
        	logger.sendInfo("Command to Delete " + deleteList.size() + " " + A2LBlockConstants.getString(getA2LObject()) + " blocks executed successfully!!", 
                    MESSAGETYPE.A2LEXTD_INFO.name(), CmdDelA2LComponent.class.getName(), "");
        }
        
        // Logged for any positive sub-block code, even when the delete list was empty.
        if(a2lObjectSubBlock > 0){
        	logger.sendInfo("Command to Delete IF_DATA blocks executed successfully!!", 
                    MESSAGETYPE.A2LEXTD_INFO.name(), CmdDelA2LComponent.class.getName(), "");
        }
    }

    /**
     * This method gives the list of a2lblocks to be deleted
     * 
     * @param a2lDoc
     * @param a2lBlkNameList
     * @return List
     * @throws A2LXException
     */
    protected List extractInvBlkNames(A2LDocument a2lDoc, List a2lBlkNameList)
            throws A2LXException {
        // Returned as is. For object code 4 no block collection is read, so this stays empty.
        List delA2lBlkList = new ArrayList();
        Collection a2lBlockList = null;
        List preserveA2lBlkList = null;
        try {
            A2LProject prjA2L = a2lDoc.getA2LProject();
            Module modA2L = prjA2L.getModule();

            // Code 8 reads the characteristic collection and code 28 reads the measurement map's
            // values. Any other code leaves the collection null.
            switch (getA2LObject()) {
                case (8):
                    a2lBlockList = modA2L.getCharacteristics();
                    break;

                case (28):
                    a2lBlockList = modA2L.getMeasurements().values();
                    break;
                default:
                    break;
            }
            // Throws if a name to keep cannot be resolved, so a mistyped keep-name aborts the
            // whole inverse delete.
            preserveA2lBlkList = obtainBlocks(a2lDoc);

            // Collecting the names from a2lBlockList that are not present in
            // the list of blocks to be kept
            if (a2lBlockList != null) {
                // Example: keep-names ["ENG_*", "IDLE_SPD"] against characteristics ENG_A, ENG_B,
                // IDLE_SPD and FUEL_X gives keep list [ENG_A, ENG_B, IDLE_SPD] and returns
                // ["FUEL_X"].
                for (Iterator itr = a2lBlockList.iterator(); itr.hasNext();) {
                    switch (getA2LObject()) {
                        case (8):
                            Characteristic chara = (Characteristic) itr.next();
                            // Matching is by contains on block objects fetched from the same
                            // module, not by comparing names.
                            if (!preserveA2lBlkList.contains(chara)) {
                                delA2lBlkList.add(chara.getName());
                            }
                            break;
                        case (28):
                            Measurement measurement = (Measurement) itr.next();
                            if (!preserveA2lBlkList.contains(measurement)) {
                                delA2lBlkList.add(measurement.getName());
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
        } catch (AOMException aomExp) {
            // Parser model errors are rewrapped so callers only handle A2LXException.
            throw new A2LXException(aomExp, aomExp.getMessage());
        }

        return delA2lBlkList;
    }

    /**
     * This method is to obtain the a2lblocks from the given a2ldocument for
     * which the blocks needs to be interacted.
     * 
     * @param a2lDoc
     * @return A2lBlockList the required a2lblocks
     * @throws A2LXException
     */
    private List obtainBlocks(A2LDocument a2lDoc)
            throws A2LXException {
        // Lookup failures are collected first and thrown once after every name has been tried, so
        // every missing name is logged.
        boolean errOccured = false;
        // Declared outside the loop, so it is not reset between names.
        Object o = null;
        List preserveA2lBlkList = new ArrayList();
        try {
            A2LProject prjA2L = a2lDoc.getA2LProject();
            Module modA2L = prjA2L.getModule();

            String a2lBlockName;
            // Each name is either an exact block name or a prefix with a trailing "*"; a bare "*"
            // has an empty prefix and matches every block.
            for (Iterator itr = getA2lBlockNames().iterator();
                        itr.hasNext();) {
                a2lBlockName = (String) itr
                        .next();
                switch (getA2LObject()) {
                    case 8:
                        // The prefix test with startsWith is case sensitive; "ENG_*" keeps ENG_A
                        // but not eng_a.
                        if (a2lBlockName.endsWith("*")) {
                            final Collection characteristicCollection = modA2L
                                    .getCharacteristics();
                            final List characteristicList = new ArrayList(
                                    characteristicCollection);
                            // Drops only the final "*"; any "*" earlier in the name is matched
                            // literally.
                            String nameWithotWildCard = a2lBlockName.substring(0, a2lBlockName.length() - 1);

                            for (Iterator characteristicIter = characteristicList.iterator(); characteristicIter
                                    .hasNext();) {
                                final Characteristic characteristic = (Characteristic) characteristicIter
                                        .next();
                                final String characteristicName = characteristic
                                        .getName();
                                // Skip characteristics that will not be
                                // kept.
                                if (!characteristicName
                                        .startsWith(nameWithotWildCard)) {
                                    continue;
                                }
                                preserveA2lBlkList.add(modA2L
                                        .getCharacteristic(characteristicName));
                            }
                            break;
                        } else {
                            // An exact name that does not exist yields null here, which the check
                            // after the switch treats as not found.
                            o = modA2L.getCharacteristic(a2lBlockName);
                        }
                        break;

                    case 28:
                        // The measurement branch matches prefixes against the map keys, then
                        // resolves each matching key back to its object.
                        if (a2lBlockName.endsWith("*")) {
                            Map<String, Measurement> measurements = modA2L.getMeasurements();
                            final Set<String> measureNames = measurements.keySet();
                            final List<String> measurementList = new ArrayList<String>(
                                    measureNames);
                            String a2lBlockNameWithoutWildcard = a2lBlockName.substring(0, a2lBlockName.length() - 1);

                            for (String measurementName : measurementList) {
                                // Skip measurements that will not be
                                // kept.
                                if (!measurementName
                                        .startsWith(a2lBlockNameWithoutWildcard)) {
                                    continue;
                                }
                                preserveA2lBlkList.add(modA2L
                                        .getMeasurement(measurementName));
                            }
                            break;
                        } else {
                            o = modA2L.getMeasurement(a2lBlockName);
                        }
                        break;

                    default:
                        break;
                }
                // For wildcard entries the break leaves the switch with o unchanged, so this check
                // also runs after a prefix expansion.
                if (o != null) {
                    preserveA2lBlkList.add(o);
                } else {
                	// A failed lookup is reported only while nothing has been kept yet. For object
                	// code 4 neither branch assigns o, so the first name is reported here.
                	if(preserveA2lBlkList.isEmpty()){
	                    logger.sendError("Inverse DELETE error: " 
	                                    + A2LBlockConstants.getString(getA2LObject())
	                                    + " - " + a2lBlockName + " not found!!\n",
	                            MESSAGETYPE.A2LEXTD_ERROR.name(),
	                            CmdDelA2LComponent.class.getName(),
	                            Session.getInstance().getInputA2LPath(), 0);
	                    errOccured = true;
                	}
                }
            }
        } catch (AOMException aomExp) {
            throw new A2LXException(aomExp, aomExp.getMessage());
        }

        // Thrown after the loop, so the module has not been changed at this point; only the
        // deletion that follows modifies it.
        if (errOccured) {
            throw new A2LXException(
                    "Error occured when executing inverse delete");
        }
        return preserveA2lBlkList;
    }

    /**
     * This method deletes the a2lblocks specified in deleteList from the a2ldoc
     */
    protected void delA2lBlocks(A2LDocument a2lDoc, List deleteList)
            throws A2LXException {
        A2LProject prjA2L;
        boolean errOccured = false;
        try {
            prjA2L = a2lDoc.getA2LProject();
            // The module is cast to ModuleModifier for all changes, so it must implement that
            // interface. The keep-empty-functions/groups flag is copied from the session before
            // any removal.
            Module modA2L = prjA2L.getModule();
            ((ModuleModifier) modA2L).setKeepEmptyFuncsGroups(Session.getInstance().isKeepEmptyFuncsGroups());
            // A sub-block code of 24 routes each name to setIfDataTree instead of removing the
            // whole block.
            final short a2lObjectSubBlock = getA2LObjectSubBlock();
            // Names are processed in list order; duplicates are processed again.
            for (Iterator delListItr = deleteList.iterator(); delListItr
                    .hasNext();) {
                // Each name has its own try, so an AAMException for one name is logged and the
                // loop goes on to the next.
                try {
                    String a2lBlockName = (String) delListItr.next();
                    final String wildcard = ("*");
                    Characteristic chara = null;
                    
                    switch (getA2LObject()) {
                        case 4:
                            // Object code 4 supports only sub-block 24; any other sub-block throws
                            // A2LXException for the first name processed.
                            if (a2lObjectSubBlock == 24) {
                                modA2L.setIfDataTree((short) 4,
                                        a2lBlockName);
                            }
                            else{
                            	throw new A2LXException("The A2l Block"
                                        + A2LBlockConstants.getString(getA2LObject()) + "for deletion not supported");
                            }
                            break;
                        case 8:
                            if (a2lObjectSubBlock == 24) {
                                modA2L
                                        .setIfDataTree(
                                                (short) 8,
                                                a2lBlockName);
                            } else {
                                // A trailing "*" removes every characteristic whose name starts
                                // with the prefix; a bare "*" removes all of them.
                                if (a2lBlockName.endsWith(wildcard)) {
                                    final Collection characteristicCollection = modA2L
                                            .getCharacteristics();
                                    // The ArrayList constructor copies the module's collection, so
                                    // removing characteristics during this loop does not modify
                                    // the collection being iterated.
                                    final List characteristicList = new ArrayList(
                                            characteristicCollection);
                                    String nameWithotWildCard = (a2lBlockName.substring(0, a2lBlockName
                                            .length() - 1));
                                    for (Iterator characteristicIter = characteristicList
                                            .iterator(); characteristicIter
                                            .hasNext();) {
                                        final Characteristic characteristic = (Characteristic) characteristicIter
                                                .next();
                                        final String characteristicName = characteristic
                                                .getName();
                                        // Skip characteristics that will not be
                                        // deleted.
                                        if (!characteristicName
                                                .startsWith(nameWithotWildCard)) {
                                            continue;
                                        }
                                        ((ModuleModifier) modA2L)
                                                .removeCharacteristic(characteristicName);
                                        // Called after removal, so the removed characteristic no
                                        // longer counts as a user of its axis points.
                                        removeAxisPtIfUnreferred(characteristic,
                                                modA2L);
                                    }

                                } else {
                                	// The object is fetched before removal so its axis
                                	// descriptions are still available for the axis point cleanup
                                	// below.
                                	chara = modA2L.getCharacteristic(a2lBlockName);
                                	((ModuleModifier) modA2L).removeCharacteristic(a2lBlockName);
                                	removeAxisPtIfUnreferred(chara, modA2L);
                                }
                            }
                            break;

                        case 28:

                            if (a2lObjectSubBlock == 24) {
                                modA2L
                                        .setIfDataTree(
                                                (short) 28,
                                                a2lBlockName);
                            } else {
                                // A wildcard measurement name is matched against a copy of the
                                // map's key set, so removals do not disturb the iteration.
                                if (a2lBlockName.endsWith(wildcard)) {
                                    final Map<String, Measurement> measurements = modA2L
                                            .getMeasurements();
                                    final Set<String> measureNames = measurements.keySet();
                                    // The prefix is recomputed from the name on each pass; the
                                    // result is the name without its final "*".
                                    final List<String> measurementList = new ArrayList<String>(
                                            measureNames);
                                    Iterator itr2 = measurementList.iterator();
                                    while (itr2.hasNext()) {
                                        final String measurement = (String) itr2
                                                .next();
                                        if (!measurement
                                                .startsWith(a2lBlockName.substring(0, a2lBlockName
                                                        .length() - 1))) {
                                            continue;
                                        }
                                        // Must run before removal: it checks that the measurement
                                        // exists and redirects references to it. If it throws, the
                                        // removal is skipped.
                                        isReferred(measurement, modA2L);
                                        ((ModuleModifier) modA2L)
                                                .removeMeasurement(measurement);
                                    }
                                } else {
                                	// Throws AAMException for an unknown name, which the per-name
                                	// catch below logs as a DELETE error.
                                	isReferred(a2lBlockName, modA2L);
                                	((ModuleModifier) modA2L)
                                    .removeMeasurement(a2lBlockName);
                                }
                            }
                            break;
                        default:
                            break;

                    }
                    // Logged once per list entry, so a wildcard entry gives one message whatever
                    // number of blocks it removed.
                    if (logger.isDebugEnabled()) {
                        logger.sendDebug("deleted the  block " + a2lBlockName
                                + " Successfully",
                                MESSAGETYPE.A2LEXTD_DEBUG.name(),
                                CmdDelA2LComponent.class.getName(), "");
                    }
                } catch (AAMException aamErr) {
                    // The failure is recorded instead of rethrown; blocks deleted before and after
                    // it stay deleted.
                    logger.sendError("DELETE command error:\n"
                            + aamErr.getMessage(),
                            MESSAGETYPE.A2LEXTD_ERROR.name(),
                            CmdDelA2LComponent.class.getName(),
                            Session.getInstance().getInputA2LPath(), 0);
                    errOccured = true;
                }
            }

        } catch (AOMException aomErr) {
            throw new A2LXException(aomErr,
                    "Errror Occured while processing the DELETE command:\n"
                            + aomErr.getMessage());
        }

        // Raised only after every name has been tried, so successful deletions stay in the
        // document.
        if (errOccured) {
            throw new A2LXException("Error occured when performing delete");
        }
    }

    /**
     * This method is to remove unreferred axispoints
     */
    private void removeAxisPtIfUnreferred(Characteristic chara, Module modl)
            throws A2LXException {
        // Only axis points referenced from this characteristic's axis descriptions are candidates;
        // other unused axis points are left alone.
        Collection axisDescrs = chara.getAxisDescrs();
        List axisPt2bRemoved = new ArrayList();
        // Used as a helper here; its reference checks and removals act directly on the given
        // module.
        CmdImplicitDelAxisPts cmdImplicitDelAxisPts = new CmdImplicitDelAxisPts();
        for (Iterator iter = axisDescrs.iterator(); iter.hasNext();) {
            final AxisDescr axisDescr = (AxisDescr) iter.next();
            final AxisPts axisPt = axisDescr.getAxisPtsRef();
            // Axis descriptions without an axis point reference have nothing to clean up.
            if (axisPt == null) {
                continue;
            }
            // Checked against the module's remaining characteristics, so an axis point shared with
            // a kept characteristic survives.
            if (!cmdImplicitDelAxisPts.isreferred(axisPt, modl
                    .getCharacteristics())) {
                axisPt2bRemoved.add(axisPt);
            }
        }
        // References in functions and groups are removed before the axis points themselves, so no
        // function or group is left pointing at a removed axis point.
        cmdImplicitDelAxisPts.removeUnrefAxisPtsRefFromFuncs(modl,
                axisPt2bRemoved);
        cmdImplicitDelAxisPts.removeUnrefAxisPtsRefFromGrps(modl,
                axisPt2bRemoved);
        cmdImplicitDelAxisPts.removeAxisPts(axisPt2bRemoved, modl);
    }

    /**
     * This method is to check if the particular measurement is referred
     * anywhere else, and remove the referrences to measurement accordingly.
     */
    private void isReferred(String measureName, final Module module)
            throws AAMException {
        // Fails early on an unknown name, before any characteristic or axis point is changed.
        if (module.getMeasurement(measureName) == null) {
            throw new AAMException(
                    "Cannot find a Measurement Obj for the name: "
                            + measureName);
        }

        // Scans every characteristic's axis descriptions; the name comparison ignores case, unlike
        // the wildcard prefix match.
        final Collection charList = module.getCharacteristics();
        Characteristic characteristic = null;
        for (Iterator iter = charList.iterator(); iter.hasNext();) {
            characteristic = (Characteristic) iter.next();

            final Collection axisDescrList = characteristic.getAxisDescrs();
            AxisDescr axis_descr = null;
            for (Iterator iterator = axisDescrList.iterator(); iterator
                    .hasNext();) {
                axis_descr = (AxisDescr) iterator
                        .next();
                // Axis descriptions with no input quantity cannot refer to the measurement and are
                // skipped.
                if (axis_descr.getInputQuantity() == null) {
                    continue;
                }
                // Example: deleting "RPM" also redirects an axis whose input quantity is named
                // "rpm", because of equalsIgnoreCase.
                if (axis_descr.getInputQuantity().getName().equalsIgnoreCase(
                        measureName)) {
                    // A fresh placeholder measurement named NO_INPUT_QUANTITY replaces the
                    // reference, and the characteristic's status is set to 1.
                    MeasurementImpl measurement = new MeasurementImpl();
                    measurement.setName("NO_INPUT_QUANTITY");
                    ((AxisDescrImpl) axis_descr).setInputQuantity(measurement);
                    ((CharacteristicImpl) characteristic).setStatus((short) 1);
                    logger.sendWarning(
                            "InputQuantity of axis descr of "
                                    + characteristic.getName()
                                    + " is set to NO_INPUT_QUANTITY, as the measurement "
                                    + measureName + " is deleted",
                            MESSAGETYPE.A2LEXTD_WARN.name(),
                            CmdDelA2LComponent.class.getName(), "");
                }
            }

        }
        // Standalone axis points get the same redirection and status change as the
        // characteristics' axis descriptions above.
        final Collection axisPtsList = module.getAxisPoints();
        AxisPts axisPt = null;
        for (Iterator iter1 = axisPtsList.iterator(); iter1.hasNext();) {
            axisPt = (AxisPts) iter1.next();
            if (axisPt.getInputQuantity() == null) {
                continue;
            }
            // Matched case-insensitively, like the axis description check above.
            if (axisPt.getInputQuantity().getName().equalsIgnoreCase(
                    measureName)) {
                MeasurementImpl measurement = new MeasurementImpl();
                measurement.setName("NO_INPUT_QUANTITY");
                ((AxisPtsImpl) axisPt).setInputQuantity(measurement);
                ((AxisPtsImpl) axisPt).setStatus((short) 1);
                logger.sendWarning("InputQuantity of " + axisPt.getName()
                        + " is set as NO_INPUT_QUANTITY, as the measurement "
                        + measureName + " is deleted",
                        MESSAGETYPE.A2LEXTD_WARN.name(),
                        CmdDelA2LComponent.class.getName(), "");
            }
        }
    }

    /**
     * Adds a block name to the list of blocks to be processed.
     * 
     * @return true if the name was added.
     */
    public boolean addA2lBlockName(String a2lBlockName) {
        // Appends to the list; duplicates and wildcard patterns are stored as given.
        return this.a2lBlockNames.add(a2lBlockName);
    }

    /**
     * @return inverseDelete
     */
    public boolean isInverseDelete() {
        // Read by execute to choose between direct and inverse deletion.
        return this.inverseDelete;
    }

    /**
     * @param inverseDelete
     */
    public void setInverseDelete(boolean inverseDelete) {
        // Must be set before execute; it changes how the name list is read.
        this.inverseDelete = inverseDelete;
    }

    /**
     * @return the list of a2lblocknames
     */
    protected List getA2lBlockNames() {
        // Returns the live list, so changes by callers affect later calls to execute.
        return this.a2lBlockNames;
    }

    /**
     * @return the extension file path.
     */
    public String getExtFilePath() {
        // Null until setExtFilePath succeeds.
        return this.extFilePath;
    }

    /**
     * set the extension file path
     * 
     * @param extFilePath
     *            Path to the extension file.
     * @throws SAXException
     */
    public void setExtFilePath(String extFilePath) throws SAXException {
    	// Any validation failure is wrapped in SAXException and the stored path is left unchanged.
    	try {
    		Utilities.validateArgsFile(extFilePath, session.getPrjRootPath());
    	} catch(Exception e) {
    		throw new SAXException(e);
    	}
    	// Resolved against the session's project root and stored in canonical form.
    	this.extFilePath = FileUtils.getCanonicalPath(this.session.getPrjRootPath(), extFilePath);
    }

    /**
     * @return Type of the extension file.
     */
    public short setExtFileType() {
        // Returns the type stored by setExtFileType(short).
        return this.extFileType;
    }

    /**
     * @param fileType
     *            the extension file type
     */
    public void setExtFileType(short fileType) {
        // Stored as given; nothing here checks the value.
        this.extFileType = fileType;
    }

	/* (non-Javadoc)
	 * @see com.bosch.ice.ara2l.a2lextender.command.Command#valid()
	 */
	boolean valid = false;
	/**
	 * Returns the valid field declared just above, which is false until setValid is called.
	 */
	public boolean valid() {
		return valid;
	}

	/* (non-Javadoc)
	 * @see com.bosch.ice.ara2l.a2lextender.command.Command#setValid(boolean)
	 */
	public void setValid(boolean valid) {
		// Overwrites the flag that valid() returns.
		this.valid = valid;
	}

}
