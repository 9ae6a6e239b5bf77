/*
 * Fills in the long identifiers of a module's elements from a long-names file. execute checks the
 * document, project and module, parses the file at filePath, and hands the parsed holder to a new
 * XMLLongRetriever. A first pass per element type asks the retriever for a by-type long name and
 * sets it on each hit; misses are queued in per-type lists. checklongIDsInAll then makes a second
 * pass over those lists with the retriever's other lookup methods. The miss lists are instance
 * state, so they are cleared at the start of each execute.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.LongNameParser;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuMethodImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuTabImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuVTabImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuVTabRangeImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FunctionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a sub class of Command. This class parses the long names
 * file and adds the long names to the corresponding elements in the module.
 * Elements for which no long name is found are left unchanged.
 * 
 */
public class CmdAddLongNames extends Command {

    

    /**
     * Static, so one logger is shared by every instance of this command.
     */
    private static ILogger logger = A2LFactory
                                              .getLogger(CmdAddLongNames.class
                                                                             .getName());

    /**
     * Starts as an empty string until setFilePath is called; execute passes it to the parser as it
     * stands.
     */
    private String filePath = "";
    /**
     * Replaced by a fresh XMLLongRetriever on each execute; the private helpers dereference it, so
     * they may only run after execute has assigned it.
     */
    private ILongRetriever lgNameRetriever;

    /**
     * Characteristics whose by-type lookup returned null in the first pass; checklongIDsInAll
     * retries them. The raw list is only filled by addLongNames2Char, which is what lets the
     * second pass cast each entry to Characteristic.
     */
    private final List longIdNotSetChar = new ArrayList();

    /**
     * Axis points missed in the first pass, filled by addLongNames2Axis.
     */
    private final List longIdNotSetAxisPts = new ArrayList();

    /**
     * Measurements missed in the first pass, filled by addLongNames2Measure.
     */
    private final List longIdNotSetMeasure = new ArrayList();

    /**
     * Compu methods missed in the first pass; on a later hit they are marked with setLongNameAdded
     * rather than a status.
     */
    private final List longIdNotSetCompu = new ArrayList();

    /**
     * Functions missed in the first pass, filled by addLongNames2Funcs.
     */
    private final List longIdNotSetFunc = new ArrayList();

    /**
     * Compu tabs missed in the first pass, filled by addLongNames2Compu.
     */
    private final List longIdNotSetCompuTab = new ArrayList();

    /**
     * Compu value-table ranges missed in the first pass, filled by addLongNames2Compu.
     */
    private final List longIdNotSetCompuVRTab = new ArrayList();

    /**
     * Compu value tables missed in the first pass, filled by addLongNames2Compu.
     */
    private final List longIdNotSetCompuVTab = new ArrayList();

    /**
     * This method is used to execute the commands.
     * 
     * @param a2lDoc
     * @throws A2LXException
     * 
     */
    @Override
    public void execute(A2LDocument a2lDoc) throws A2LXException {

        // Document, project and module are checked in that order, and the first null found stops
        // the command before any file is parsed.
        if (a2lDoc == null) {
            throw new A2LXException(
                                    "Error occured while executing the ADD long names method, A2LDocument is null");
        }
        A2LProject prjA2L = a2lDoc.getA2LProject();

        if (prjA2L == null) {
            throw new A2LXException(
                                    "Error occured while executing the ADD long names method, A2LProject is null");
        }

        // get the module model from the document
        Module modA2L;
        // getModule declares AOMException; it is wrapped, keeping the cause, so callers only deal
        // with A2LXException.
        try {
            modA2L = prjA2L.getModule();
        } catch (AOMException e) {
            throw new A2LXException(e,"cannot find the reference of module");
        }

        if (modA2L == null) {
            throw new A2LXException(
                                    "Error occured while executing the ADD long names method, Module is null");
        }
        // The parse must come before the retriever is built, because the retriever is given the
        // holder that parse fills.
        LongNameParser parser = new LongNameParser();

        parser.parse(filePath);
     
        lgNameRetriever = new XMLLongRetriever();
        lgNameRetriever.setLongNameHolder(parser.getLgname());

        // Clearing here keeps misses from an earlier execute on the same command object from being
        // retried against this run's module.
        longIdNotSetChar.clear();
        longIdNotSetAxisPts.clear();
        longIdNotSetMeasure.clear();
        longIdNotSetCompu.clear();
        longIdNotSetFunc.clear();
        longIdNotSetCompuTab.clear();
        longIdNotSetCompuVRTab.clear();
        longIdNotSetCompuVTab.clear();
        // The first pass must finish for every type before checklongIDsInAll, which reads the
        // lists these calls fill. For example, with three characteristics of which two get a
        // by-type name, one is queued and retried in the second pass.
        addLongNames2Char(modA2L);
        addLongNames2Axis(modA2L);
        addLongNames2Measure(modA2L);
        addLongNames2Compu(modA2L);
        addLongNames2Funcs(modA2L);

        // The success message is logged whether or not every element ended up with a long name.
        checklongIDsInAll();
        logger
                .sendInfo(
                          "Command to add LONG-IDENTIFIERS executed successfully",
                          MESSAGETYPE.A2LEXTD_INFO.name(),
                          CmdAddLongNames.class.getName(),"");

    }

    /**
     * Looks up the long names again for the elements that got none by type
     * and sets them where found.
     */
    private void checklongIDsInAll() {

        // Second pass for characteristics, using getLongNameChar instead of the by-type lookup; an
        // element still without a match is simply skipped and not queued again.
        Iterator iter = longIdNotSetChar.iterator();
        while (iter.hasNext()) {
            Characteristic compoment = (Characteristic) iter.next();
            String longId = lgNameRetriever.getLongNameChar(compoment);
            if (longId != null) {
            	((CharacteristicImpl) compoment).setLongIdentifier(longId);
                ((CharacteristicImpl) compoment)
                                                  .setStatus((short) 1);
            }
        }

        // Same retry for axis points through getLongNameAxis.
        Iterator iterAxisPts = longIdNotSetAxisPts.iterator();
        while (iterAxisPts.hasNext()) {
            AxisPts compoment = (AxisPts) iterAxisPts.next();
            String longId = lgNameRetriever.getLongNameAxis(compoment);
            if (longId != null) {
                ((AxisPtsImpl) compoment).setLongIdentifier(longId);
                ((AxisPtsImpl) compoment)
                                             .setStatus((short) 1);
            }

        }

        // Same retry for measurements through getLongNameMeasure.
        Iterator iterMeasure = longIdNotSetMeasure.iterator();
        while (iterMeasure.hasNext()) {
            Measurement compoment = (Measurement) iterMeasure.next();
            String longId = lgNameRetriever.getLongNameMeasure(compoment);
            if (longId != null) {
                ((MeasurementImpl) compoment).setLongIdentifier(longId);
                ((MeasurementImpl) compoment)
                                                 .setStatus((short) 1);
            }

        }

        // Compu methods get setLongNameAdded(true) on a hit, matching the first pass, instead of
        // the status value the other types receive.
        Iterator iterCompu = longIdNotSetCompu.iterator();
        while (iterCompu.hasNext()) {
            CompuMethod compoment = (CompuMethod) iterCompu.next();
            String longId = lgNameRetriever.getLongNameCompu(compoment);
            if (longId != null) {
                ((CompuMethodImpl) compoment).setLongIdentifier(longId);
                ((CompuMethodImpl) compoment).setLongNameAdded(true);
            }
            
        }
        // Retry for compu tabs through getLongNameCompuTab.
        Iterator iterCompuTab = longIdNotSetCompuTab.iterator();
        while (iterCompuTab.hasNext()) {
            CompuTab compoment = (CompuTab) iterCompuTab.next();
            String longId = lgNameRetriever.getLongNameCompuTab(compoment);
            if (longId != null) {
                ((CompuTabImpl) compoment).setLongIdentifier(longId);
                ((CompuTabImpl) compoment)
                                              .setStatus((short) 1);
            }

        } 
        // Retry for compu value tables through getLongNameCompuVTab.
        Iterator iterCompuVTab = longIdNotSetCompuVTab.iterator();
        while (iterCompuVTab.hasNext()) {
            CompuVTab compoment = (CompuVTab) iterCompuVTab.next();
            String longId = lgNameRetriever.getLongNameCompuVTab(compoment);
            if (longId != null) {
                ((CompuVTabImpl) compoment).setLongIdentifier(longId);
                ((CompuVTabImpl) compoment)
                                              .setStatus((short) 1);
            }

        } 
        // Retry for compu value-table ranges through getLongNameCompuVTabR.
        Iterator iterCompuVRTab = longIdNotSetCompuVRTab.iterator();
        while (iterCompuVRTab.hasNext()) {
            CompuVTabRange compoment = (CompuVTabRange) iterCompuVRTab.next();
            String longId = lgNameRetriever.getLongNameCompuVTabR(compoment);
            if (longId != null) {
                ((CompuVTabRangeImpl) compoment).setLongIdentifier(longId);
                ((CompuVTabRangeImpl) compoment)
                                                    .setStatus((short) 1);
            }

        } 
        // Functions are retried last, through getLongNameFunc.
        Iterator iterFunc = longIdNotSetFunc.iterator();
        while (iterFunc.hasNext()) {
            Function compoment = (Function) iterFunc.next();
            String longId = lgNameRetriever.getLongNameFunc(compoment);
            if (longId != null) {
                ((FunctionImpl) compoment).setLongIdentifier(longId);
                ((FunctionImpl) compoment)
                                             .setStatus((short) 1);
            }

        }

    }

    /**
     * This method is used to add the long names into elements that belongs to Char type in A2L.
     * 
     * @param modA2L
     *            module instance
     */
    private void addLongNames2Char(Module modA2L) {
        // Each element is cast to CharacteristicImpl to reach the setters, so a module entry of
        // any other implementation class would raise ClassCastException.
        Collection charCollection = modA2L.getCharacteristics();
        String longname;

        Iterator iter = charCollection.iterator();

        while (iter.hasNext()) {
            Characteristic charac = (Characteristic) iter.next();
            longname = lgNameRetriever.getLongNameByTypeChar(charac);
            // A miss is queued and the loop moves on without touching the element; a hit sets the
            // long identifier and status 1.
            if (longname == null) {
                longIdNotSetChar.add(charac);
                continue;
            }
            ((CharacteristicImpl) charac).setLongIdentifier(longname);
            ((CharacteristicImpl) charac)
                                             .setStatus((short) 1);
        }

    }

    /**
     * This method is used to add the long names into elements that belongs to Axis type in A2L.
     * 
     * @param modA2L
     *            module instance
     */
    private void addLongNames2Axis(Module modA2L) {
        // Same pattern for axis points: hits get the long identifier and status 1, misses go to
        // longIdNotSetAxisPts.
        Collection aixsCollection = modA2L.getAxisPoints();
        String longname;

        Iterator iter = aixsCollection.iterator();

        while (iter.hasNext()) {
            AxisPts axis = (AxisPts) iter.next();
            longname = lgNameRetriever.getLongNameByTypeAxis(axis);
            if (longname == null) {
                longIdNotSetAxisPts.add(axis);
                continue;
            }
            ((AxisPtsImpl) axis).setLongIdentifier(longname);
            ((AxisPtsImpl) axis).setStatus((short) 1);
        }
    }

    /**
     * This method is used to add the long names into elements that belongs to Measurement type in A2L.
     * 
     * @param modA2L
     *            module instance
     */
    private void addLongNames2Measure(Module modA2L) {
        // Measurements come from the values of the map that getMeasurements returns, not from a
        // collection getter like the other types.
        Collection measureCollection = modA2L.getMeasurements().values();
        String longname;

        Iterator iter = measureCollection.iterator();

        while (iter.hasNext()) {
            Measurement measure = (Measurement) iter.next();
            longname = lgNameRetriever.getLongNameByTypeMeasure(measure);
            if (longname == null) {
                longIdNotSetMeasure.add(measure);
                continue;
            }
            ((MeasurementImpl) measure).setLongIdentifier(longname);
            ((MeasurementImpl) measure)
                                           .setStatus((short) 1);

        }

    }

    /**
     * This method is used to add the long names into elements that belongs to Compu Method type in A2L.
     * 
     * @param modA2L
     *            module instance
     */
    private void addLongNames2Compu(Module modA2L) {
        // Handles four collections in turn (compu methods, compu tabs, compu value tables and
        // value-table ranges), reusing one longname variable; each loop assigns it before reading
        // it, so no value carries over between loops.
        Collection compuCollection = modA2L.getCompuMethods();
        String longname;

        Iterator iter = compuCollection.iterator();

        while (iter.hasNext()) {
            CompuMethod compu = (CompuMethod) iter.next();
            longname = lgNameRetriever.getLongNameByTypeCompu(compu);
            // Compu method misses go to longIdNotSetCompu; hits are flagged with setLongNameAdded
            // instead of a status.
            if (longname == null) {
                longIdNotSetCompu.add(compu);
                continue;
            }
            ((CompuMethodImpl) compu).setLongIdentifier(longname);
            ((CompuMethodImpl) compu).setLongNameAdded(true);
        }

        // Compu tabs follow the common pattern: status 1 on a hit, queue on a miss.
        Collection compuTabCollection = modA2L.getCompuTabs();
        Iterator iterCompuTab = compuTabCollection.iterator();
        while (iterCompuTab.hasNext()) {
            CompuTab compuTab = (CompuTab) iterCompuTab.next();
            longname = lgNameRetriever.getLongNameByTypeCompuTab(compuTab);

            if (longname == null) {
                longIdNotSetCompuTab.add(compuTab);
                continue;
            }
            ((CompuTabImpl) compuTab).setLongIdentifier(longname);
            ((CompuTabImpl) compuTab)
                                         .setStatus((short) 1);

        }
        // Compu value tables are queued in longIdNotSetCompuVTab on a miss.
        Collection compuTabVCollection = modA2L.getCompuVTabs();
        Iterator iterCompuVTab = compuTabVCollection.iterator();
        while (iterCompuVTab.hasNext()) {
            CompuVTab compuVTab = (CompuVTab) iterCompuVTab.next();
            longname = lgNameRetriever.getLongNameByTypeCompuVTab(compuVTab);

            if (longname == null) {
                longIdNotSetCompuVTab.add(compuVTab);
                continue;
            }
            ((CompuVTabImpl) compuVTab).setLongIdentifier(longname);
            ((CompuVTabImpl) compuVTab)
                                          .setStatus((short) 1);

        }

        // Value-table ranges are queued in longIdNotSetCompuVRTab on a miss.
        Collection compuTabVRCollection = modA2L.getCompuVTabRanges();
        Iterator iterCompuVRTab = compuTabVRCollection.iterator();
        while (iterCompuVRTab.hasNext()) {
            CompuVTabRange compuVRTab = (CompuVTabRange) iterCompuVRTab.next();
            longname = lgNameRetriever.getLongNameByTypeCompuVTabR(compuVRTab);

            if (longname == null) {
                longIdNotSetCompuVRTab.add(compuVRTab);
                continue;
            }
            ((CompuVTabRangeImpl) compuVRTab).setLongIdentifier(longname);
            ((CompuVTabRangeImpl) compuVRTab)
                                                .setStatus((short) 1);

        }

    }

    /**
     * This method is used to add the long names into elements that belongs to Function type in A2L.
     * 
     * @param modA2L
     *            module instance
     */
    private void addLongNames2Funcs(Module modA2L) {
        // Functions are handled last in the first pass; hits get status 1, misses go to
        // longIdNotSetFunc.
        Collection funcCollection = modA2L.getFunctions();
        String longname;

        Iterator iter = funcCollection.iterator();

        while (iter.hasNext()) {
            Function func = (Function) iter.next();
            longname = lgNameRetriever.getLongNameByTypeFunc(func);
            if (longname == null) {
                longIdNotSetFunc.add(func);
                continue;
            }
            ((FunctionImpl) func).setLongIdentifier(longname);
            ((FunctionImpl) func).setStatus((short) 1);

        }

    }

    
    /**
     * @return Returns the filePath.
     */
    public String getFilePath() {
        // Returns the path as last set, or the empty default.
        return filePath;
    }

    /**
     * @param filePath
     *            The filePath to set.
     */
    public void setFilePath(String filePath) {
        // Only stored here; the file is not read until execute runs.
        this.filePath = filePath;
    }

    /**
     * Package-private flag, false by default, that backs valid and setValid; execute never reads
     * it.
     */
    boolean valid = false;

    /**
     * @see com.bosch.ice.ara2l.a2lextender.command.Command#valid()
     */
    @Override
    public boolean valid() {
        // Reports the flag exactly as setValid last left it.
        return valid;

    }

    /**
     * @see com.bosch.ice.ara2l.a2lextender.command.Command#setValid(boolean)
     */
    @Override
    public void setValid(boolean valid) {
        // Overwrites the flag; nothing in this class changes it otherwise.
        this.valid = valid;

    }

}
