/*
 * Builds one FUNCTION block from names gathered through the setters, then adds it to the module of
 * an A2L document or merges it into an existing function with the same name. The list setters
 * append names. execute first rejects names repeated within one list, then resolves each name
 * against the module, then either adds the new FunctionImpl through ModuleModifier or passes it to
 * modifyFunctionBlock. The add behavior "MERGE_WITH_REFERENCES" changes both stages: unresolved
 * names are skipped instead of failing, and an existing function is extended instead of being
 * added again.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FunctionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the fields of one add-function command. Callers fill it through the setters before calling
 * execute, which reads the lists only then.
 */
public class CmdAddFuncs extends Command {
    /**
     * Created once in the static block and shared by all instances. Here it only reports a
     * successful addition.
     */
    private static ILogger logger;

    static {
        logger = A2LFactory.getLogger(CmdAddFuncs.class.getName());
    }

    private String name;
    private String longId;
    /**
     * Names for DEF_CHARACTERISTIC. A name may denote a CHARACTERISTIC or an AXIS_PTS, because
     * execute tries the characteristic lookup first and falls back to axis points.
     */
    private final List refCharacteristic;
    private final List defCharacteristic;
    /**
     * Measurement names are resolved with getMeasurement. The in, out and local lists are checked
     * for repeats separately, so one name may appear in more than one of them.
     */
    private final List inMeasurement;
    private final List outMeasurement;
    private final List locMeasurement;
    private String functionVersion;
    /**
     * Names of sub-functions. Each must resolve through getFunction on the module unless merge
     * behavior is set.
     */
    private final List subfunctionList;
    /**
     * IF_DATA entries, copied into the function as strings without any lookup.
     */
    private final List ifData;
    /**
     * Only stored and returned by this class, like extFilePath.
     */
    private short extFileType;
    private String extFilePath;
    /**
     * Only the exact value "MERGE_WITH_REFERENCES" changes behavior. Null or any other value means
     * a strict add.
     */
    private String addBehavior;

    /**
     * Creates empty lists so the getters never return null. An instance with no names still builds
     * a function that carries only name, long identifier and version.
     */
    CmdAddFuncs()
    {
        this.refCharacteristic  = new ArrayList();
        this.defCharacteristic  = new ArrayList();
        this.inMeasurement    = new ArrayList();
        this.locMeasurement    = new ArrayList();
        this.outMeasurement    = new ArrayList();
        this.subfunctionList = new ArrayList();
        this.ifData             = new ArrayList();

    }

    /**
     * Order matters here: the duplicate checks run before the null checks, so a repeated name is
     * reported even when a2lDoc is null. Lookups and the merge then work on the module of the
     * project.
     */
    @Override
    public void execute(A2LDocument a2lDoc) throws A2LXException {
        Module modA2L = null;
        A2LProject prjA2L = null;
        FunctionImpl funcimplObj = null;
        int listsize = 0;


        // Each list is checked on its own. For example, def [A, B, A] throws naming A, while A in
        // both def and ref passes.
        checkDuplicate(defCharacteristic, "DefCharacteristics");
        checkDuplicate(refCharacteristic, "RefCharacteristics");
        checkDuplicate(inMeasurement, "InMeasurement");
        checkDuplicate(outMeasurement, "OutMeasurement");
        checkDuplicate(locMeasurement, "LocMeasurement");


        try {
            if (null == a2lDoc) {
                throw new A2LXException("Error occured while executing the ADD Function method, A2LDocument is null");
            }
            prjA2L = a2lDoc.getA2LProject();

            if (null == prjA2L) {
                throw new A2LXException("Error occured while executing the ADD Function method, A2LProject is null");
            }

            modA2L = prjA2L.getModule();
            if (null == modA2L) {
                throw new A2LXException("Error occured while executing the ADD Function method, Module is null");
            }

            funcimplObj = new FunctionImpl();

            // The name set here is used again later to look up an existing function to merge into.
            funcimplObj.setName(this.name);
            funcimplObj.setLongIdentifier(this.longId);
            funcimplObj.setFunctionVersion(this.functionVersion);

            //populate def characteristics
            listsize = defCharacteristic.size();
            Characteristic charac = null;
            for (int i = 0; i < listsize; i++) {
                // A characteristic wins over axis points: if a name exists as both, the
                // CHARACTERISTIC is added.
                charac = modA2L.getCharacteristic(defCharacteristic.get(i).toString());
                if (charac == null) {
                    AxisPts axisPtsObj = modA2L.getAxisPts(defCharacteristic.get(i).toString());
                    if (axisPtsObj != null) {
                        funcimplObj.addDefCharacteristics(axisPtsObj);

                    } else if (!"MERGE_WITH_REFERENCES".equals(getAddBehavior())) {
                        // Without merge behavior, the first unknown name stops the command before
                        // anything is added to the module.
                        throw new A2LXException(defCharacteristic.get(i).toString() + " should be a valid CHARACTERISTIC or  AXIS_PTS ");
                    }
                } else {
                    funcimplObj.addDefCharacteristics(charac);
                }
            }

            //populate reference characteristics
            listsize = refCharacteristic.size();
            charac = null;
            for (int i = 0; i < listsize; i++) {
                // Same resolution as for def characteristics, but into the ref map of the new
                // function.
                charac = modA2L.getCharacteristic(refCharacteristic.get(i).toString());
                if (charac == null) {
                    AxisPts axisPtsObj = modA2L.getAxisPts(refCharacteristic.get(i).toString());
                    if (axisPtsObj != null) {
                        funcimplObj.addRefCharacteristics(axisPtsObj);

                    } else if (!"MERGE_WITH_REFERENCES".equals(getAddBehavior())) {
                        throw new A2LXException(refCharacteristic.get(i).toString() + " should be a valid CHARACTERISTIC or  AXIS_PTS ");
                    }
                } else {
                    funcimplObj.addRefCharacteristics(charac);
                }
            }
            //populate inMeasurement
            listsize = inMeasurement.size();
            Measurement measure = null;
            for (int i = 0; i < listsize; i++) {
                // Measurements have no fallback lookup: a name that is not a MEASUREMENT is either
                // skipped under merge or reported.
                measure = modA2L.getMeasurement(inMeasurement.get(i).toString());
                if (measure != null) {
                    funcimplObj.addInMeasurement(measure);
                } else if (!"MERGE_WITH_REFERENCES".equals(getAddBehavior())) {
                    throw new A2LXException("Measurement in ADD FUNCTION " + inMeasurement.get(i).toString() + " not found ");
                }

            }
            //populate out measurement
            listsize = outMeasurement.size();
            measure = null;
            for (int i = 0; i < listsize; i++) {
                measure = modA2L.getMeasurement(outMeasurement.get(i).toString());
                if (measure != null) {
                    funcimplObj.addOutMeasurement(measure);
                } else if (!"MERGE_WITH_REFERENCES".equals(getAddBehavior())) {
                    throw new A2LXException("Measurement in ADD FUNCTION " + outMeasurement.get(i).toString() + " not found ");
                }
            }

            //populate local measurement
            listsize = locMeasurement.size();
            measure = null;
            for (int i = 0; i < listsize; i++) {
                measure = modA2L.getMeasurement(locMeasurement.get(i).toString());
                if (measure != null) {
                    funcimplObj.addLocMeasurement(measure);
                } else if (!"MERGE_WITH_REFERENCES".equals(getAddBehavior())) {
                    throw new A2LXException("Measurement in ADD FUNCTION " + locMeasurement.get(i).toString() + " not found ");
                }

            }

            listsize = subfunctionList.size();
            Function func = null;
            for (int i = 0; i < listsize; i++) {
                // Sub-functions are looked up among the functions the module holds at this point.
                func = modA2L.getFunction(subfunctionList.get(i).toString());
                if (func != null) {
                    funcimplObj.addSubFunction(func);
                } else if (!"MERGE_WITH_REFERENCES".equals(getAddBehavior())) {
                    throw new A2LXException(" " + subfunctionList.get(i).toString() + " not found ");
                }

            }

            for (int i = 0; i < ifData.size(); i++) {
                // Entries are cast to String; addIfData only ever appends Strings.
                funcimplObj.addIfdata((String) ifData.get(i));
            }

            // Decides the merge branch. A non-null result means a function with this name already
            // exists.
            Function function = modA2L.getFunction(funcimplObj.getName());

            if ("MERGE_WITH_REFERENCES".equals(getAddBehavior())) {
                if (function != null) {
                    modifyFunctionBlock(funcimplObj, function);
                } else {
                    // nothing resolved to merge: mark the new function as deleted instead of adding it
                    if (funcimplObj.getDefCharacteristics().isEmpty() && funcimplObj.getRefCharacteristics().isEmpty() && funcimplObj.getOutMeasurement().isEmpty()
                            && funcimplObj.getInMeasurement().isEmpty() && funcimplObj.getLocMeasurement().isEmpty() && funcimplObj.getSubFunction().isEmpty()) {
                        // Reached only under merge when no function of this name exists and every
                        // reference list resolved to empty. For example, every listed name was
                        // unknown.
                        funcimplObj.setStatus((short) 2);
                    } else {
                        // A single resolved reference is enough to add the function as a new
                        // block.
                        addFuncitonBlock(funcimplObj, modA2L);
                    }
                }

            } else {
                // Without merge behavior no existing-name check is made here. The module's add
                // decides, and an AAMException from it becomes an A2LXException.
                addFuncitonBlock(funcimplObj, modA2L);
            }
        } catch (AOMException aomErr) {
            // Only the message of the AOMException is kept, prefixed with the function name, so
            // callers see one exception type.
            throw new A2LXException("Errror Occured while processing the " + name + "  add FUNCTION  block \n" + aomErr.getMessage());
        }

    }

    /**
     * Adds function to ASAP2FILE
     * @param funcimplObj object of function to be added
     * @param modA2L reference of module
     * @throws A2LXException throws A2LXException
     */
    private void addFuncitonBlock(FunctionImpl funcimplObj, Module modA2L) throws  A2LXException{
        // Casts the module to ModuleModifier, so the Module passed in must also implement that
        // interface.
        try {
            ((ModuleModifier)modA2L).add(funcimplObj);
            // The log names this.name, which is the same value execute copied into funcimplObj.
            logger.sendInfo("Added new Function -  " + this.name + " - Successfully",
                    MESSAGETYPE.A2LEXTD_INFO.name(), CmdAddFuncs.class.getName(), "");
        } catch (AAMException aamErr){
            throw new A2LXException("Errror Occured while processing the " +  name + "  Function  block \n" + aamErr.getMessage());
        }
    }

    /**
     * modifies the existing function
     * @param funcimplObjFromCmdFile  function object from command file
     * @param functionFromA2lFile functionObject from base A2l
     * @throws AOMException  throws AOMException
     */
    private void modifyFunctionBlock(FunctionImpl funcimplObjFromCmdFile, Function functionFromA2lFile) throws AOMException {
        // Merges only entries whose name is not already in the existing function. Existing entries
        // are never removed or replaced. Each added component and the existing function get status
        // 1, except a component added earlier in this run (status 0), which stays new. For most
        // categories a matching "added" flag is set on the function.
        A2LComponent characteristic = null;

        //modify def characteristics
        if (null != funcimplObjFromCmdFile.getDefCharacteristics()) {
            // Each entry key is a component name. For example, existing def {A} and command def
            // {A, B} adds only B.
            Map<String, A2LComponent> defCharacteristicsFromCmdFile = funcimplObjFromCmdFile.getDefCharacteristics();
            Set<Map.Entry<String, A2LComponent>> entrySet = defCharacteristicsFromCmdFile.entrySet();
            for (Map.Entry<String, A2LComponent> entry : entrySet) {
                // Only names are compared. An entry whose name already exists is kept even if the
                // command resolved a different object.
                if (!functionFromA2lFile.getDefCharacteristics().containsKey(entry.getKey())) {
                    characteristic = entry.getValue();
                    markMerged(characteristic);
                    ((FunctionImpl) functionFromA2lFile).setStatus((short) 1);
                    ((FunctionImpl) functionFromA2lFile).addDefCharacteristic(characteristic);
                }
            }
        }

        //modify ref characteristics
        if (null != funcimplObjFromCmdFile.getRefCharacteristics()) {
            Map<String, A2LComponent> refCharacteristicsFromCmdFile = funcimplObjFromCmdFile.getRefCharacteristics();
            Set<Map.Entry<String, A2LComponent>> entrySet = refCharacteristicsFromCmdFile.entrySet();
            for (Map.Entry<String, A2LComponent> entry : entrySet) {
                if (!functionFromA2lFile.getRefCharacteristics().containsKey(entry.getKey())) {
                    characteristic = entry.getValue();
                    ((FunctionImpl) functionFromA2lFile).addRefCharacteristics(characteristic);
                    markMerged(characteristic);
                    ((FunctionImpl) functionFromA2lFile).setStatus((short) 1);
                    ((FunctionImpl) functionFromA2lFile).setRefCharAdded(true);
                }
            }
        }

        // Modify in measurement
        if (null != funcimplObjFromCmdFile.getInMeasurement()) {
            Map<String, A2LComponent> inMeasurementFromCmdFile = funcimplObjFromCmdFile.getInMeasurement();
            Set<Map.Entry<String, A2LComponent>> entrySet = inMeasurementFromCmdFile.entrySet();
            for (Map.Entry<String, A2LComponent> entry : entrySet) {
                if (!functionFromA2lFile.getInMeasurement().containsKey(entry.getKey())) {
                    // The cast holds because execute fills these maps only from getMeasurement
                    // results.
                    Measurement measurement = (Measurement) entry.getValue();
                    ((FunctionImpl) functionFromA2lFile).addInMeasurement(measurement);
                    ((FunctionImpl) functionFromA2lFile).setStatus((short) 1);
                    // Same rule as markMerged, applied directly: status 0 is left as it is, any
                    // other value becomes 1.
                    if (((MeasurementImpl) measurement).getStatus() != 0) {
                        ((MeasurementImpl) measurement).setStatus((short) 1);
                    }
                    ((FunctionImpl) functionFromA2lFile).setInMeasAdded(true);
                }
            }
        }

        // Modify out measurement
        if (null != funcimplObjFromCmdFile.getOutMeasurement()) {
            Map<String, A2LComponent> outMeasurementFromCmdFile = funcimplObjFromCmdFile.getOutMeasurement();
            Set<Map.Entry<String, A2LComponent>> entrySet = outMeasurementFromCmdFile.entrySet();
            for (Map.Entry<String, A2LComponent> entry : entrySet) {
                if (!functionFromA2lFile.getOutMeasurement().containsKey(entry.getKey())) {
                    Measurement measurement = (Measurement) entry.getValue();
                    ((FunctionImpl) functionFromA2lFile).addOutMeasurement(measurement);
                    ((FunctionImpl) functionFromA2lFile).setStatus((short) 1);
                    if (((MeasurementImpl) measurement).getStatus() != 0) {
                        ((MeasurementImpl) measurement).setStatus((short) 1);
                    }
                    ((FunctionImpl) functionFromA2lFile).setOutMeasAdded(true);
                }
            }
        }

        //Modify local measurement
        if (null != funcimplObjFromCmdFile.getLocMeasurement()) {
            Map<String, A2LComponent> locMeasurementFromCmdFile = funcimplObjFromCmdFile.getLocMeasurement();
            Set<Map.Entry<String, A2LComponent>> entrySet = locMeasurementFromCmdFile.entrySet();
            for (Map.Entry<String, A2LComponent> entry : entrySet) {
                if (!functionFromA2lFile.getLocMeasurement().containsKey(entry.getKey())) {
                    Measurement measurement = (Measurement) entry.getValue();
                    ((FunctionImpl) functionFromA2lFile).addLocMeasurement(measurement);
                    ((FunctionImpl) functionFromA2lFile).setStatus((short) 1);
                    if (((MeasurementImpl) measurement).getStatus() != 0) {
                        ((MeasurementImpl) measurement).setStatus((short) 1);
                    }
                    ((FunctionImpl) functionFromA2lFile).setLocMeasAdded(true);
                }
            }
        }


        if (null != funcimplObjFromCmdFile.getSubFunction()) {
            Map<String, A2LComponent> subFunctionsFromCmdFile = funcimplObjFromCmdFile.getSubFunction();
            Set<Map.Entry<String, A2LComponent>> entrySet = subFunctionsFromCmdFile.entrySet();
            for (Map.Entry<String, A2LComponent> entry : entrySet) {
                if (!functionFromA2lFile.getSubFunction().containsKey(entry.getKey())) {
                    // The cast holds because the map was filled from getFunction results. The same
                    // status rule then applies to the sub-function.
                    Function subFunction = (Function) entry.getValue();
                    ((FunctionImpl) functionFromA2lFile).addSubFunction(subFunction);
                    ((FunctionImpl) functionFromA2lFile).setStatus((short) 1);
                    if (((FunctionImpl) subFunction).getStatus() != 0) {
                        ((FunctionImpl) subFunction).setStatus((short) 1);
                    }
                    ((FunctionImpl) functionFromA2lFile).setSubFuncAdded(true);
                }
            }
        }

        // Version is filled only when the existing function has none; an existing version is never
        // overwritten. The value comes from this.functionVersion, which execute also copied into
        // the command-side object.
        if (null != funcimplObjFromCmdFile.getFunctionVersion() && functionFromA2lFile.getFunctionVersion() == null) {
            ((FunctionImpl) functionFromA2lFile).setFunctionVersion(this.functionVersion);
            ((FunctionImpl) functionFromA2lFile).setStatus((short) 1);
            ((FunctionImpl) functionFromA2lFile).setFuncVersionAdded(true);
        }

    }

    /**
     * Marks a merged characteristic or axis points as modified. One added earlier in this run
     * (status 0) stays new, so that it is still written as a new block.
     */
    private void markMerged(A2LComponent component) {
        // A component of any other type is left unchanged.
        if (component instanceof AxisPtsImpl && ((AxisPtsImpl) component).getStatus() != 0) {
            ((AxisPtsImpl) component).setStatus((short) 1);
        } else if (component instanceof CharacteristicImpl && ((CharacteristicImpl) component).getStatus() != 0) {
            ((CharacteristicImpl) component).setStatus((short) 1);
        }
    }

    /**
     * HashSet.add returns false on a second insert of an equal string, so the scan stops at the
     * first repeat. For example, [X, Y, X] throws at the third element. Elements are cast to
     * String.
     */
    private void checkDuplicate(final List subs, final String listType) throws A2LXException {
        Set set = new HashSet();
        for (Iterator iter = subs.iterator(); iter.hasNext();) {
            String st = (String) iter.next();
            if (!set.add(st)) {
                throw new A2LXException(st + " is repeated in " + listType + " for the command AddFunction: " + this.getName());
            }
        }
    }

    public String getExtFilePath() {
        return this.extFilePath;
    }

    public void setExtFilePath(final String extFilePath) {
        this.extFilePath = extFilePath;
    }


    public short getExtFileType() {
        return this.extFileType;
    }

    public void setExtFileType(final short extFileType) {
        this.extFileType = extFileType;
    }


    public String getLongId() {
        return this.longId;
    }

    public void setLongId(final String longId) {
        this.longId = longId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Returns the internal list, so changes made by callers affect what execute resolves.
     */
    public List getDefCharacteristic() {
        return this.defCharacteristic;
    }

    /**
     * Appends one name per call instead of replacing the list. All list setters of this class
     * behave the same way.
     */
    public void setDefCharacteristic(String defCharSt) {
        defCharacteristic.add(defCharSt);
    }

    public String getFunctionVersion() {
        return this.functionVersion;
    }

    public void setFunctionVersion(final String functionVersion) {
        this.functionVersion = functionVersion;
    }


    public List getInMeasurement() {
        return this.inMeasurement;
    }

    public void setInMeasurement(String inMeasSt) {
        inMeasurement.add(inMeasSt);
    }


    public List getLocMeasurement() {
        return this.locMeasurement;
    }

    public void setLocMeasurement(String locMeasSt) {
        locMeasurement.add(locMeasSt);
    }


    public List getOutMeasurement() {
        return this.outMeasurement;
    }

    public void setOutMeasurement(String outMeasSt) {
        outMeasurement.add(outMeasSt);
    }


    public List getRefCharacteristic() {
        return this.refCharacteristic;
    }


    public void setRefCharacteristic(String refCharSt) {
        refCharacteristic.add(refCharSt);
    }


    public List getSubfunctionList() {
        return this.subfunctionList;
    }

    public void setSubfunctionList(String refSubFunc) {
        subfunctionList.add(refSubFunc);
    }

    public List getIfData() {
        return this.ifData;
    }

    public void addIfData(final String ifData) {
        this.ifData.add(ifData);
    }

   

    /**
     * Defaults to false until setValid is called.
     */
    boolean valid = false;   
 
	
	public boolean valid(){		
		return valid;
	}
	
	public void setValid(boolean valid)
	{
		this.valid = valid;
	}

	/**
	 * execute compares this value with equals on the constant, so a null value counts as strict
	 * add.
	 */
	public String getAddBehavior() {
		return addBehavior;
	}

	public void setAddBehavior(String addBehavior) {
		this.addBehavior = addBehavior;
	}

   
  
    
}
