/*
 * Scans an A2L document for labels whose long-identifiers are blank, a lone slash, or partial, and
 * writes those label names to a plain-text report. Callers add block names with addA2lBlocks, set
 * the output path and language, and call validate to check the target directory. execute then
 * opens the file, writes a header, and walks the sorted block-name set, sending each name through
 * getShortVal to one write...Label method. Each write method sets a total counter, raises an empty
 * counter for every flagged label, and wraps the flagged names in /begin and /end lines.
 * printFooter reads those counters back as statistics, all output goes through the one shared
 * writer field, and execute's finally block closes it.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.A2LProjectImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuMethodImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuTabImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuVTabImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuVTabRangeImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FunctionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.GroupImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MemorySegmentImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.ModParImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.ModuleImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.Level;

/**
 * The Command that lists the labels of the selected AOM blocks whose long-identifiers are empty or incomplete.
 *
 */

public class CmdChkMissingLongId extends Command
{

    /**
     * Report path exactly as the caller gave it. validate and openOutFile both resolve it to a
     * canonical path, and execute writes nothing at all while it is null.
     */
    private String outFilePath;

    /**
     * List contains the a2l blocks which are considered by user to find out which blocks have empty long-identifiers
     */
    private final Set a2lBlocks;
    /**
     * Written after the LANGUAGE keyword in printHeader. It must be set before execute, because
     * Writer.write(String) throws NullPointerException on a null string.
     */
    private String language;

    /**
     * Opened by openOutFile and shared by printHeader, every write...Label method and printFooter,
     * then closed in execute's finally block. A later execute replaces it with a fresh writer.
     */
    private BufferedWriter writer;

    /**
     * Maintains the number of empty characteristic labels of the a2l file.
     */
    private int emptyCharCount;

    /**
     * Maintains the number of empty axis-points labels of the a2l file.
     */
    private int emptyAxisPtsCount;

    /**
     * Maintains the number of empty measure labels of the a2l file.
     */
    private int emptyMeasureCount;

    /**
     * Maintains the number of empty COMPU_METHOD labels of the a2l file.
     */
    private int emptyCompuCount;

    /**
     * Maintains the number of empty COMPU_VTAB labels of the a2l file.
     */
    private int emptyCompuVtabCount;

    /**
     * Maintains the number of empty group labels of the a2l file.
     */
    private int emptyGroupCount;

    /**
     * Maintains the number of empty function labels of the a2l file.
     */
    private int emptyFunctionCount;
    /**
     * Maintains the number of empty COMPU_TAB labels of the a2l file.
     */

    private int emptyComputabCount;

    /**
     * Maintains the number of empty COMPU_VTAB_RANGE labels of the a2l file.
     */

    private int emptyCompuVtabRangeCount;

    /**
     * Maintains the number of empty MemSegment labels of the a2l file.
     */

    private int emptyMemSegmentCount;

    /**
     * Maintains the number of empty Module labels of the a2l file.
     */

    private int emptyModuleCount;

    /**
     * Maintains the number of empty Project labels of the a2l file.
     */

    private int emptyProjectCount;

    /**
     * Maintains the number of total characteristic labels of the a2l file.
     */
    private int totalCharCount;

    /**
     * Maintains the number of total axis point labels of the a2l file.
     */
    private int totalAxisPtsCount;

    /**
     * Maintains the number of total measure labels of the a2l file.
     */
    private int totalMeasureCount;

    /**
     * Maintains the number of total COMPU_METHOD labels of the a2l file.
     */
    private int totalCompuCount;

    /**
     * Maintains the number of total group labels of the a2l file.
     */
    private int totalGroupCount;

    /**
     * Maintains the number of total function labels of the a2l file.
     */
    private int totalFunctionCount;

    /**
     * Maintains the number of total COMPU_VTAB labels of the a2l file.
     */
    private int totalCompuVtabCount;

    /**
     * Maintains the number of total COMPU_TAB labels of the a2l file.
     */

    private int totalComputabCount;

    /**
     * Maintains the number of total COMPU_VTAB_RANGE labels of the a2l file.
     */

    private int totalCompuVtabRangeCount;

    /**
     * Maintains the number of total MemSegment labels of the a2l file.
     */

    private int totalMemSegmentCount;

    /**
     * Maintains the number of total Module labels of the a2l file.
     */

    private int totalModuleCount;

    /**
     * Maintains the number of total Project labels of the a2l file.
     */

    private int totalProjectCount;

    /**
     * The comment delimiter string.
     */
    private static final String COMMENT = "#";

    /**
     * Static, so one logger serves all instances; each construction calls setLevel(Level.INFO) on
     * it again.
     */
    private static ILogger logger = A2LFactory.getLogger(CmdChkMissingLongId.class.getName());

    /**
     * Result codes of checkMissingLongId. EMPTY_LONGID covers a long-identifier that trims to
     * nothing or to a single slash; such a label is listed by name only.
     */
    private static final int EMPTY_LONGID = 1;
    /**
     * MISSING_LONGID covers a long-identifier that begins or ends with a slash while the label
     * name contains a dot; such a label is listed followed by the INCOMPLETE marker.
     */
    private static final int MISSING_LONGID = 2;
    /**
     * NORMAL_LONGID means the label is neither written nor counted as empty.
     */
    private static final int NORMAL_LONGID = 0;
    /**
     * Appended after a space to labels classified MISSING_LONGID; the escaped quotes make the
     * marker appear in quotation marks in the report.
     */
    private static final String INCOMPLETE = "\"Incomplete Long Identifier\"";

    /**
     * Default constructor
     */
    public CmdChkMissingLongId ()
    {
        // Runs on every construction and changes the level of the shared static logger.
        logger.setLevel(Level.INFO);
        // The TreeSet keeps block names unique and in natural String order. execute and
        // printFooter therefore visit blocks in the same order, and a name added twice is
        // processed once.
        a2lBlocks = new TreeSet();

        // Each write method tests its empty counter against zero to decide whether the /begin line
        // is still due, so these counters must start at zero.
        emptyCharCount = 0;
        emptyAxisPtsCount = 0;
        emptyMeasureCount = 0;
        emptyCompuCount = 0;
        emptyCompuVtabCount = 0;
        emptyFunctionCount = 0;
        emptyGroupCount = 0;
        emptyComputabCount = 0;
        emptyCompuVtabRangeCount = 0;
        emptyMemSegmentCount = 0;
        emptyModuleCount = 0;
        emptyProjectCount = 0;

        // Totals are assigned, not accumulated, by each write method from the size of the
        // collection it scans.
        totalCharCount = 0;
        totalAxisPtsCount = 0;
        totalMeasureCount = 0;
        totalCompuCount = 0;
        totalFunctionCount = 0;
        totalGroupCount = 0;
        totalCompuVtabCount = 0;
        totalComputabCount = 0;
        totalCompuVtabRangeCount = 0;
        totalMemSegmentCount = 0;
        totalModuleCount = 0;
        totalProjectCount = 0;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lextender.command.Command#execute(com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument)
     */
    @Override
    public void execute(A2LDocument a2lDoc) throws A2LXException, IOException
    {
        // Takes the same live set that printFooter reads again later, so sections and statistics
        // follow one order.
        Set a2lBlocksList = getA2lBlocks();

        try
        {
            // A null output path makes execute return without writing or logging. a2lBlocks is
            // assigned once in the constructor, so in practice the path is the deciding check.
            if (a2lBlocksList != null && getOutFilePath() != null)
            {
                // Must precede printHeader, because every write goes through the writer this call
                // creates; an existing file is overwritten.
                openOutFile();

                printHeader();
                for (Iterator itr = a2lBlocksList.iterator(); itr.hasNext(); )
                {
                    String selectedBlockName = (String)itr.next();
                    // getShortVal returns -1 for any name that matches none of its twelve compared
                    // block strings, and -1 falls to the default branch below.
                    short blockSelected = getShortVal(selectedBlockName);
                    switch (blockSelected)
                    {

                    // Each case code is one value that getShortVal can return, and it selects the
                    // write method for that block kind. The order of the cases does not matter.
                    case 4 :
                        writeAxisPtsLabel(a2lDoc);
                        break;

                    case 8 :
                        writeCharacteristicLabel(a2lDoc);
                        break;

                    case 10 :
                        writeCompuMethodLabel(a2lDoc);
                        break;

                    case 12 :
                        writeCompuVtabLabel(a2lDoc);
                        break;

                    case 20 :
                        writeFunctionLabel(a2lDoc);
                        break;

                    case 22 :
                        writeGroupLabel(a2lDoc);
                        break;

                    case 28 :
                        writeMeasurementLabel(a2lDoc);
                        break;

                    case 11 :
                        writeComputabLabel(a2lDoc);
                        break;
                    case 13 :
                        writeCompuVtabRangeLabel(a2lDoc);
                        break;
                    case 30 :
                        writeMemSegmentLabel(a2lDoc);
                        break;
                    case 31 :
                        writeModuleLabel(a2lDoc);
                        break;
                    case 35 :
                        writeProjectLabel(a2lDoc);
                        break;
                    // An unsupported name aborts the run after earlier sections are already in the
                    // file. No footer is written, and the finally block still closes the partial
                    // file.
                    default :
                        throw new A2LXException("Cannot list labels with empty long-identifiers for " + selectedBlockName
                                + " block");
                    }

                }
                // Must run after the loop, because it reads the counters the write methods have
                // just filled.
                printFooter();
                logger.sendInfo("Labels with missing long-identifiers written to file: \"" + getOutFilePath()
                        + "\" successfully!", MESSAGETYPE.A2LEXTD_INFO.name(), CmdChkMissingLongId.class.getName(), "");
            }
        }
        catch (IOException ioExp)
        {
            // The IOException is wrapped so callers receive an A2LXException. writer.close in the
            // finally block lies outside this try, so an IOException from closing still leaves the
            // method unwrapped, as the throws clause allows.
            throw new A2LXException(ioExp, ioExp.getMessage());
        }
        catch (AOMException aomExp)
        {
            // Covers document-access failures in the write methods and the AOMException raised by
            // printFooter's default branch.
            throw new A2LXException(aomExp, "Error occured when operating on AOM: " + aomExp.getMessage());
        }
        finally
        {
            // The writer is null when the path was null or when openOutFile failed before
            // assigning it.
            if (writer != null)
            {
                writer.close();
            }
        }
    }

    /**
     * Compares the name exactly, case-sensitively, with A2LBlockConstants.getString for each
     * supported code in turn and returns the first code that matches. For example, if the name
     * equals getString((short) 28), the result is 28 and execute routes it to
     * writeMeasurementLabel. A name the library knows but this chain does not compare yields -1.
     */
    private short getShortVal(String selectedBlockName)
    {
        // -1 is the sentinel that execute and printFooter both send to their default branch.
        short value = -1;
        if (selectedBlockName.equals(A2LBlockConstants.getString((short) 8)))
        {
            value = 8;
        }
        else if (selectedBlockName.equals(A2LBlockConstants.getString((short) 4)))
        {
            value = 4;
        }
        else if (selectedBlockName.equals(A2LBlockConstants.getString((short) 28)))
        {
            value = 28;
        }
        else if (selectedBlockName.equals(A2LBlockConstants.getString((short) 10)))
        {
            value = 10;
        }
        else if (selectedBlockName.equals(A2LBlockConstants.getString((short) 12)))
        {
            value = 12;
        }
        else if (selectedBlockName.equals(A2LBlockConstants.getString((short) 22)))
        {
            value = 22;
        }
        else if (selectedBlockName.equals(A2LBlockConstants.getString((short) 20)))
        {
            value = 20;
        }
        else if (selectedBlockName.equals(A2LBlockConstants.getString((short) 11)))
        {
            value = 11;
        }
        else if (selectedBlockName.equals(A2LBlockConstants.getString((short) 13)))
        {
            value = 13;
        }
        else if (selectedBlockName.equals(A2LBlockConstants.getString((short) 30)))
        {
            value = 30;
        }
        else if (selectedBlockName.equals(A2LBlockConstants.getString((short) 31)))
        {
            value = 31;
        }
        else if (selectedBlockName.equals(A2LBlockConstants.getString((short) 35)))
        {
            value = 35;
        }
        return value;
    }

    private void openOutFile() throws IOException
    {
        // The canonical form is used for the debug message and for the file actually opened, so
        // relative paths resolve against the working directory.
        String filePath = new File(getOutFilePath()).getCanonicalPath();
        if (logger.isDebugEnabled())
        {
            logger.sendDebug("The output file path, where labels are listed for empty long id :" + filePath,
                    MESSAGETYPE.A2LEXTD_DEBUG.name(), CmdChkMissingLongId.class.getName(), "");
        }
        // Opening a FileWriter without the append flag replaces an existing file. The parent
        // directory must exist, which validate checks beforehand.
        setBufferedWrite(new BufferedWriter(new FileWriter(new File(filePath))));
    }

    /**
     * @see com.bosch.ice.ara2l.a2lextender.command.Command#validate()
     */
    public void validate() throws CommandException
    {
        String filePath = null;
        try
        {
            // outFilePath must be set first, because new File(null) throws NullPointerException,
            // which this catch does not handle. Canonicalizing gives even a bare file name a
            // parent directory for the check below.
            filePath = new File(getOutFilePath()).getCanonicalPath();
            File file = new File(filePath);
            // Only the parent directory has to exist; the file itself may be absent, and
            // openOutFile will create it.
            if (!file.getParentFile().isDirectory())
            {
                throw new CommandException("Given directory \"" + file.getParentFile().getCanonicalPath()
                        + "\" doesnot exist!");
            }
            else if (file.exists() && !file.canWrite())
            {
                // An existing file that cannot be written is rejected here, before execute would
                // fail while opening it.
                throw new CommandException("Cannot write to file: \"" + filePath + "\"!");
            }
        }
        catch (IOException ioExp)
        {
            // The message quotes the raw path as given, not its canonical form, because
            // canonicalization is what failed.
            throw new CommandException(ioExp, " The file or directory path : " + getOutFilePath() + " - is incorrect.");
        }
    }

    /**
     * Writes one pair of statistics lines per selected block, in the same sorted order execute
     * used, so the footer lines follow the section order. For a block name N with 120 labels
     * scanned and 3 flagged, the lines read "# Total number of N labels:120" and "# N labels with
     * missing long-identifiers:3". Blocks whose section was empty still get both lines, showing 0
     * flagged.
     */
    private void printFooter() throws IOException, AOMException
    {
        short blockSelected;
        // Two builders are reused across iterations. Each iteration first adds the shared prefix
        // and then the case-specific count.
        StringBuilder totalInfo = new StringBuilder();
        StringBuilder emptyInfo = new StringBuilder();
        String selectedBlockName;
        Set a2lBlocksList = getA2lBlocks();
        if (a2lBlocksList != null)
        {
            // The blank line separates the statistics from the last section or from the header.
            writer.write(System.getProperty("line.separator"));
            writer.write(COMMENT);
            writer.write(" Statistics for the a2l file : ");
            // The scanned file's path comes from the Session singleton, not from this command's
            // own fields.
            writer.write(Session.getInstance().getInputA2LPath());
            writer.write(System.getProperty("line.separator"));
            for (Iterator itr = a2lBlocksList.iterator(); itr.hasNext(); )
            {
                selectedBlockName = (String)itr.next();
                blockSelected = getShortVal(selectedBlockName);
                // The prefix is built before the switch, so each case only appends its own counter
                // value.
                totalInfo.append(COMMENT);
                totalInfo.append(" Total number of ");
                totalInfo.append(selectedBlockName);
                totalInfo.append(" labels:");

                emptyInfo.append(COMMENT);
                emptyInfo.append(" " + selectedBlockName);
                emptyInfo.append(" labels with missing long-identifiers:");

                switch (blockSelected)
                {

                case 4 :
                    writer.write(totalInfo.append(getTotalAxisPtsCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyAxisPtsCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;

                case 8 :
                    writer.write(totalInfo.append(getTotalCharCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyCharCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;

                case 10 :
                    writer.write(totalInfo.append(getTotalCompuCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyCompuCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;

                case 12 :
                    writer.write(totalInfo.append(getTotalCompuVtabCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyCompuVtabCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;

                case 20 :
                    writer.write(totalInfo.append(getTotalFunctionCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyFunctionCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;

                case 22 :
                    writer.write(totalInfo.append(getTotalGroupCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyGroupCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;

                case 28 :
                    writer.write(totalInfo.append(getTotalMeasureCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyMeasureCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;
                case 11 :
                    writer.write(totalInfo.append(getTotalComputabCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyComputabCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;
                case 13 :
                    writer.write(totalInfo.append(getTotalCompuVtabRangeCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyCompuVtabRangeCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;
                case 30 :
                    writer.write(totalInfo.append(getTotalMemSegmentCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyMemSegmentCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;
                case 31 :
                    writer.write(totalInfo.append(getTotalModuleCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyModuleCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;
                case 35 :
                    writer.write(totalInfo.append(getTotalProjectCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    writer.write(emptyInfo.append(getEmptyProjectCount()).toString());
                    writer.write(System.getProperty("line.separator"));
                    break;

                default:
                    // Any name that reaches this branch would already have made execute throw
                    // before printFooter runs. With the set unchanged, this branch is therefore
                    // not reached.
                    throw new AOMException("Block " + selectedBlockName + " is not allowed");
                }
                // Clearing both builders keeps one block's text from running into the next block's
                // lines.
                totalInfo.delete(0, totalInfo.length());
                emptyInfo.delete(0, emptyInfo.length());
            }
        }
    }

    /**
     * Checks only the single project object returned by getA2LProject, so its total is simply set
     * to 1. Unlike the module-level writers, it has no collection to size and no early return.
     */
    private void writeProjectLabel(A2LDocument a2lDoc) throws IOException
    {
        A2LProjectImpl a2lProject = (A2LProjectImpl)a2lDoc.getA2LProject();
        totalProjectCount = 1;
        int longidStatus;
        String name = a2lProject.getName();
        if ((longidStatus = checkMissingLongId(name, a2lProject.getLongIdentifier())) != NORMAL_LONGID)
        {
            // The empty counter doubles as a "section opened" flag: /begin is written only before
            // the first flagged label.
            if (emptyProjectCount == 0)
            {
                writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 35)));

            }
            writer.write(name);
            // Only MISSING_LONGID labels get the marker; EMPTY_LONGID labels are listed by name
            // alone.
            if (longidStatus == MISSING_LONGID)
            {
                writer.write(" ");
                writer.write(INCOMPLETE);
            }
            writer.write(System.getProperty("line.separator"));
            emptyProjectCount++;
        }

        /*
         * closing the block
         */
        if (emptyProjectCount != 0)
        {
            // The /end line is written only if a /begin was, keeping the two paired. An unflagged
            // block leaves no section in the report.
            writer.write(getEndBlockString(A2LBlockConstants.getString((short) 35)));
        }

    }

    /**
     * Iterates every module from getModules. The other block writers, except the project writer,
     * read only the one module returned by getModule.
     */
    private void writeModuleLabel(A2LDocument a2lDoc) throws AOMException, IOException
    {
        Collection moduleCollection = a2lDoc.getA2LProject().getModules();
        // The total is assigned before the early return, so the footer shows 0 for a project
        // without modules.
        totalModuleCount = moduleCollection.size();
        if (totalModuleCount == 0)
        {
            return;
        }
        ModuleImpl module;
        int longidStatus;
        String name;
        for (Iterator moduleItr = moduleCollection.iterator(); moduleItr.hasNext(); )
        {
            // Elements are cast to ModuleImpl, so an element of another implementation would raise
            // ClassCastException.
            module = (ModuleImpl)moduleItr.next();
            name = module.getName();
            if ((longidStatus = checkMissingLongId(name, module.getLongIdentifier())) != NORMAL_LONGID)
            {
                if (emptyModuleCount == 0)
                {
                    writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 31)));

                }
                writer.write(name);
                if (longidStatus == MISSING_LONGID)
                {
                    writer.write(" ");
                    writer.write(INCOMPLETE);
                }
                writer.write(System.getProperty("line.separator"));
                emptyModuleCount++;
            }
        }

        /*
         * closing the block
         */
        if (emptyModuleCount != 0)
        {
            writer.write(getEndBlockString(A2LBlockConstants.getString((short) 31)));
        }

    }

    /**
     * Reads memory segments from the ModPar of the module returned by getModule. When that module
     * has no ModPar, nothing is written and totalMemSegmentCount keeps its previous value, zero on
     * a fresh instance.
     */
    private void writeMemSegmentLabel(A2LDocument a2lDoc) throws AOMException, IOException
    {
        Module module = a2lDoc.getA2LProject().getModule();
        ModParImpl modpar = (ModParImpl)module.getModPar();
        // A null ModPar is treated like an absent segment list: the early return and the section
        // below are both skipped.
        if (modpar != null)
        {
            Collection MemSegmentCollection = modpar.getMemorySegments();
            totalMemSegmentCount = MemSegmentCollection.size();
            if (totalMemSegmentCount == 0)
            {
                return;
            }
            MemorySegmentImpl memSegment;
            int longidStatus;
            String name;
            for (Iterator memSegmentItr = MemSegmentCollection.iterator(); memSegmentItr.hasNext(); )
            {
                memSegment = (MemorySegmentImpl)memSegmentItr.next();
                name = memSegment.getName();
                // checkMissingLongId trims the long-identifier, so a null long-identifier on any
                // segment would throw here.
                if ((longidStatus = checkMissingLongId(name, memSegment.getLongIdentifier())) != NORMAL_LONGID)
                {
                    if (emptyMemSegmentCount == 0)
                    {
                        writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 30)));

                    }
                    writer.write(name);
                    if (longidStatus == MISSING_LONGID)
                    {
                        writer.write(" ");
                        writer.write(INCOMPLETE);
                    }
                    writer.write(System.getProperty("line.separator"));
                    emptyMemSegmentCount++;
                }
            }

            /*
             * closing the block
             */
            if (emptyMemSegmentCount != 0)
            {
                // The /end line sits inside the ModPar branch, matching the /begin written inside
                // the same branch.
                writer.write(getEndBlockString(A2LBlockConstants.getString((short) 30)));
            }
        }
    }

    /**
     * Scans the COMPU_VTAB_RANGE objects of the module from getModule only, following the same
     * open-on-first, close-if-opened pattern as the other writers.
     */
    private void writeCompuVtabRangeLabel(A2LDocument a2lDoc) throws AOMException, IOException
    {
        Module module = a2lDoc.getA2LProject().getModule();
        Collection compuVtabRangeCollection = module.getCompuVTabRanges();
        // Setting the total before returning lets the footer report 0 rather than a stale value on
        // a fresh instance.
        totalCompuVtabRangeCount = compuVtabRangeCollection.size();
        if (totalCompuVtabRangeCount == 0)
        {
            return;
        }
        CompuVTabRangeImpl compuVtabRange;
        int longidStatus;
        String name;
        for (Iterator compuVtabRangeItr = compuVtabRangeCollection.iterator(); compuVtabRangeItr.hasNext(); )
        {
            compuVtabRange = (CompuVTabRangeImpl)compuVtabRangeItr.next();
            name = compuVtabRange.getName();
            // The assignment inside the condition keeps the status for the marker decision below.
            if ((longidStatus = checkMissingLongId(name, compuVtabRange.getLongIdentifier())) != NORMAL_LONGID)
            {
                if (emptyCompuVtabRangeCount == 0)
                {
                    writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 13)));

                }
                writer.write(name);
                if (longidStatus == MISSING_LONGID)
                {
                    writer.write(" ");
                    writer.write(INCOMPLETE);
                }
                writer.write(System.getProperty("line.separator"));
                emptyCompuVtabRangeCount++;
            }
        }

        /*
         * closing the block
         */
        if (emptyCompuVtabRangeCount != 0)
        {
            writer.write(getEndBlockString(A2LBlockConstants.getString((short) 13)));
        }
    }

    /**
     * Lists COMPU_TAB labels of the module from getModule whose long-identifier checkMissingLongId
     * flags. Each flagged name takes one line inside a single /begin ... /end section.
     */
    private void writeComputabLabel(A2LDocument a2lDoc) throws AOMException, IOException
    {
        Module module = a2lDoc.getA2LProject().getModule();
        Collection computabCollection = module.getCompuTabs();
        // An empty collection returns before any output, so no empty section header appears.
        totalComputabCount = computabCollection.size();
        if (totalComputabCount == 0)
        {
            return;
        }
        CompuTabImpl computab;
        int longidStatus;
        String name;
        for (Iterator computabItr = computabCollection.iterator(); computabItr.hasNext(); )
        {
            computab = (CompuTabImpl)computabItr.next();
            name = computab.getName();
            if ((longidStatus = checkMissingLongId(name, computab.getLongIdentifier())) != NORMAL_LONGID)
            {
                if (emptyComputabCount == 0)
                {
                    writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 11)));

                }
                writer.write(name);
                if (longidStatus == MISSING_LONGID)
                {
                    writer.write(" ");
                    writer.write(INCOMPLETE);
                }
                writer.write(System.getProperty("line.separator"));
                emptyComputabCount++;
            }
        }

        /*
         * closing the block
         */
        if (emptyComputabCount != 0)
        {
            writer.write(getEndBlockString(A2LBlockConstants.getString((short) 11)));
        }
    }

    /**
     * Same flow for COMPU_VTAB objects: count all of them, then list the flagged names under one
     * section opened lazily on the first hit.
     */
    private void writeCompuVtabLabel(A2LDocument a2lDoc) throws AOMException, IOException
    {
        Module module = a2lDoc.getA2LProject().getModule();
        Collection compuVtabCollection = module.getCompuVTabs();
        // The total is the collection size, independent of how many labels are flagged.
        totalCompuVtabCount = compuVtabCollection.size();
        if (totalCompuVtabCount == 0)
        {
            return;
        }
        CompuVTabImpl compuVtab;
        int longidStatus;
        String name;
        for (Iterator compuVtabItr = compuVtabCollection.iterator(); compuVtabItr.hasNext(); )
        {
            compuVtab = (CompuVTabImpl)compuVtabItr.next();
            name = compuVtab.getName();
            if ((longidStatus = checkMissingLongId(name, compuVtab.getLongIdentifier())) != NORMAL_LONGID)
            {
                if (emptyCompuVtabCount == 0)
                {
                    writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 12)));

                }
                writer.write(name);
                if (longidStatus == MISSING_LONGID)
                {
                    writer.write(" ");
                    writer.write(INCOMPLETE);
                }
                writer.write(System.getProperty("line.separator"));
                emptyCompuVtabCount++;
            }
        }

        /*
         * closing the block
         */
        if (emptyCompuVtabCount != 0)
        {
            writer.write(getEndBlockString(A2LBlockConstants.getString((short) 12)));
        }
    }

    /**
     * Same flow for functions of the module from getModule. emptyFunctionCount both numbers the
     * flagged labels and decides when /begin is due.
     */
    private void writeFunctionLabel(A2LDocument a2lDoc) throws AOMException, IOException
    {
        Module module = a2lDoc.getA2LProject().getModule();
        Collection functionCollection = module.getFunctions();
        // printFooter later reads this value as the function total.
        totalFunctionCount = functionCollection.size();
        if (totalFunctionCount == 0)
        {
            return;
        }
        FunctionImpl function;
        int longidStatus;
        String name;
        for (Iterator functionItr = functionCollection.iterator(); functionItr.hasNext(); )
        {
            function = (FunctionImpl)functionItr.next();
            name = function.getName();
            if ((longidStatus = checkMissingLongId(name, function.getLongIdentifier())) != NORMAL_LONGID)
            {
                if (emptyFunctionCount == 0)
                {
                    writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 20)));

                }
                writer.write(name);
                if (longidStatus == MISSING_LONGID)
                {
                    writer.write(" ");
                    writer.write(INCOMPLETE);
                }
                writer.write(System.getProperty("line.separator"));
                emptyFunctionCount++;
            }
        }

        /*
         * closing the block
         */
        if (emptyFunctionCount != 0)
        {
            writer.write(getEndBlockString(A2LBlockConstants.getString((short) 20)));
        }
    }

    /**
     * Same flow for groups of the module from getModule.
     */
    private void writeGroupLabel(A2LDocument a2lDoc) throws AOMException, IOException
    {
        Module module = a2lDoc.getA2LProject().getModule();
        Collection groupCollection = module.getGroups();
        totalGroupCount = groupCollection.size();
        if (totalGroupCount == 0)
        {
            return;
        }
        GroupImpl group;
        int longidStatus;
        String name;
        for (Iterator groupItr = groupCollection.iterator(); groupItr.hasNext(); )
        {
            group = (GroupImpl)groupItr.next();
            name = group.getName();
            // A group is flagged only by its long-identifier; its name matters only for the dot
            // rule inside checkMissingLongId.
            if ((longidStatus = checkMissingLongId(name, group.getLongIdentifier())) != NORMAL_LONGID)
            {
                if (emptyGroupCount == 0)
                {
                    writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 22)));

                }
                writer.write(name);
                if (longidStatus == MISSING_LONGID)
                {
                    writer.write(" ");
                    writer.write(INCOMPLETE);
                }

                writer.write(System.getProperty("line.separator"));
                emptyGroupCount++;
            }
        }

        /*
         * closing the block
         */
        if (emptyGroupCount != 0)
        {
            writer.write(getEndBlockString(A2LBlockConstants.getString((short) 22)));
        }
    }

    /**
     * Same flow for COMPU_METHOD objects of the module from getModule, with the section name taken
     * from A2LBlockConstants code 10.
     */
    private void writeCompuMethodLabel(A2LDocument a2lDoc) throws IOException, AOMException
    {
        Module module = a2lDoc.getA2LProject().getModule();
        Collection compuCollection = module.getCompuMethods();
        // The total must be set even when nothing gets flagged, because the footer prints it for
        // every selected block.
        totalCompuCount = compuCollection.size();
        if (totalCompuCount == 0)
        {
            return;
        }
        CompuMethodImpl compumethod;
        int longidStatus;
        String name;
        for (Iterator compuItr = compuCollection.iterator(); compuItr.hasNext(); )
        {
            compumethod = (CompuMethodImpl)compuItr.next();
            name = compumethod.getName();
            if ((longidStatus = checkMissingLongId(name, compumethod.getLongIdentifier())) != NORMAL_LONGID)
            {
                if (emptyCompuCount == 0)
                {
                    writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 10)));

                }
                writer.write(name);
                if (longidStatus == MISSING_LONGID)
                {
                    writer.write(" ");
                    writer.write(INCOMPLETE);
                }
                writer.write(System.getProperty("line.separator"));
                emptyCompuCount++;
            }
        }

        /*
         * closing the block
         */
        if (emptyCompuCount != 0)
        {
            writer.write(getEndBlockString(A2LBlockConstants.getString((short) 10)));
        }
    }

    /**
     * Same flow for axis-point objects of the module from getModule, under the section name for
     * code 4.
     */
    private void writeAxisPtsLabel(A2LDocument a2lDoc) throws IOException, AOMException
    {
        Module module = a2lDoc.getA2LProject().getModule();
        Collection axisptsCollection = module.getAxisPoints();
        // Assigning rather than adding means the total reflects only the collection scanned in
        // this call.
        totalAxisPtsCount = axisptsCollection.size();
        if (totalAxisPtsCount == 0)
        {
            return;
        }
        AxisPtsImpl axispts;
        int longidStatus;
        String name;
        for (Iterator axisptsItr = axisptsCollection.iterator(); axisptsItr.hasNext(); )
        {
            axispts = (AxisPtsImpl)axisptsItr.next();
            name = axispts.getName();
            if ((longidStatus = checkMissingLongId(name, axispts.getLongIdentifier())) != NORMAL_LONGID)
            {
                if (emptyAxisPtsCount == 0)
                {
                    writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 4)));

                }
                writer.write(name);
                if (longidStatus == MISSING_LONGID)
                {
                    writer.write(" ");
                    writer.write(INCOMPLETE);
                }
                writer.write(System.getProperty("line.separator"));
                emptyAxisPtsCount++;
            }
        }

        /*
         * closing the block
         */
        if (emptyAxisPtsCount != 0)
        {
            writer.write(getEndBlockString(A2LBlockConstants.getString((short) 4)));
        }
    }

    /**
     * Same flow for measurements. The module hands them back as a map, so the scan runs over its
     * values, in that map's iteration order.
     */
    private void writeMeasurementLabel(A2LDocument a2lDoc) throws IOException, AOMException
    {
        Module module = a2lDoc.getA2LProject().getModule();
        // values() exposes the map's elements; the keys are not used.
        Collection measureCollection = module.getMeasurements().values();
        totalMeasureCount = measureCollection.size();
        if (totalMeasureCount == 0)
        {
            return;
        }

        MeasurementImpl measurement;
        int longidStatus;
        String name;
        for (Iterator measureItr = measureCollection.iterator(); measureItr.hasNext(); )
        {
            measurement = (MeasurementImpl)measureItr.next();
            name = measurement.getName();
            if ((longidStatus = checkMissingLongId(name, measurement.getLongIdentifier())) != NORMAL_LONGID)
            {
                if (emptyMeasureCount == 0)
                {
                    writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 28)));
                }
                writer.write(name);
                if (longidStatus == MISSING_LONGID)
                {
                    writer.write(" ");
                    writer.write(INCOMPLETE);
                }
                writer.write(System.getProperty("line.separator"));

                emptyMeasureCount++;
            }
        }

        /*
         * closing the block
         */
        if (emptyMeasureCount != 0)
        {
            writer.write(getEndBlockString(A2LBlockConstants.getString((short) 28)));
        }
    }

    /**
     * Same flow for characteristics, except that each flagged line also carries the
     * characteristic's type.
     */
    private void writeCharacteristicLabel(A2LDocument a2lDoc) throws IOException, AOMException
    {
        Module module = a2lDoc.getA2LProject().getModule();
        Collection charCollection = module.getCharacteristics();
        totalCharCount = charCollection.size();
        if (totalCharCount == 0)
        {
            return;
        }
        CharacteristicImpl characteristic;

        int longidStatus;
        String name;
        for (Iterator charItr = charCollection.iterator(); charItr.hasNext(); )
        {
            characteristic = (CharacteristicImpl)charItr.next();
            name = characteristic.getName();
            if ((longidStatus = checkMissingLongId(name, characteristic.getLongIdentifier())) != NORMAL_LONGID)
            {
                if (emptyCharCount == 0)
                {
                    writer.write(getBeginBlockString(A2LBlockConstants.getString((short) 8)));
                }
                // A characteristic line reads name, a space, the value from getType, and then
                // optionally a space and the INCOMPLETE marker. No other block writes a second
                // field.
                writer.write(name);
                writer.write(" ");
                writer.write(characteristic.getType());
                if (longidStatus == MISSING_LONGID)
                {
                    writer.write(" ");
                    writer.write(INCOMPLETE);
                }
                writer.write(System.getProperty("line.separator"));
                emptyCharCount++;
            }
        }

        /*
         * closing the block
         */
        if (emptyCharCount != 0)
        {
            writer.write(getEndBlockString(A2LBlockConstants.getString((short) 8)));
        }
    }

    /**
     * Only openOutFile assigns a writer; close happens in execute.
     */
    private void setBufferedWrite(BufferedWriter writer)
    {
        this.writer = writer;
    }

    /**
     * Writes two comment lines and the LANGUAGE line. The creation time is formatted
     * day/month/year with a 24-hour clock in the JVM's default time zone.
     */
    private void printHeader() throws IOException
    {
        writer.write(COMMENT);
        writer.write(" Log file for missing Long names in EDC17 SW-Build ");
        writer.write(System.getProperty("line.separator"));
        writer.write(COMMENT);
        writer.write(" Created on: ");
        // The SimpleDateFormat is created per call, so no instance is shared between threads.
        writer.write(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        writer.write(System.getProperty("line.separator"));
        writer.write("LANGUAGE ");
        // A null language makes Writer.write throw NullPointerException, so setLanguage must run
        // before execute.
        writer.write(getLanguage());
        writer.write(System.getProperty("line.separator"));
    }

    /**
     * Gets the a2lBlocks
     *
     * @return the a2lBlocks
     */
    public Set getA2lBlocks()
    {
        // Returns the internal set itself, so changes made through it alter what execute and
        // printFooter process.
        return a2lBlocks;
    }

    /**
     * Adds the specified a2lBlocks name to the set of AOM Blocks to be considered.
     *
     * @param blockName String - name of the block to be searched
     */
    public void addA2lBlocks(String blockName)
    {
        // Duplicates are dropped by the set. Names are checked against the supported blocks only
        // later, in execute.
        a2lBlocks.add(blockName);
    }

    /**
     * Gets the language written to the header of the output file
     *
     * @return the language
     */
    public String getLanguage()
    {
        return language;
    }

    /**
     * Sets the language written to the header of the output file
     *
     * @param language the language
     */
    public void setLanguage(String language)
    {
        this.language = language;
    }

    /**
     * Gets file path where labels with missing long-identifier will be listed after finding it from A2L file.
     *
     * @return the outFilePath
     */
    public String getOutFilePath()
    {
        return outFilePath;
    }

    /**
     * Sets file path where labels with missing long-identifier will be listed after finding it from A2L file.
     *
     * @param outFilePath the outFilePath to set
     */
    public void setOutFilePath(String outFilePath)
    {
        this.outFilePath = outFilePath;
    }

    /**
     * Returns the string that opens a block
     *
     * @param blockname the blockname
     * @return the begin block string
     */
    private String getBeginBlockString(String blockname)
    {
        // The leading separator puts a blank line before each section. Block name N produces a
        // line separator, then "/begin N", then a line separator.
        StringBuilder buffer = new StringBuilder();
        buffer.append(System.getProperty("line.separator"));
        buffer.append("/begin");
        buffer.append(" ");
        buffer.append(blockname);
        buffer.append(System.getProperty("line.separator"));
        return buffer.toString();
    }

    /**
     * Returns the string that closes a block
     *
     * @param blockname the name of block
     * @return the end block string
     */
    private String getEndBlockString(String blockname)
    {
        // No leading separator is needed, because the last label line already ended with one.
        // Block name N produces "/end N" followed by a line separator.
        StringBuilder buffer = new StringBuilder();
        buffer.append("/end");
        buffer.append(" ");
        buffer.append(blockname);
        buffer.append(System.getProperty("line.separator"));
        return buffer.toString();
    }

    /**
     * Gets the emptyAxisPtsCount.
     *
     * @return the emptyAxisPtsCount. int
     */
    public int getEmptyAxisPtsCount()
    {
        // Read by printFooter. It is zero until writeAxisPtsLabel has flagged at least one label.
        return emptyAxisPtsCount;
    }

    /**
     * Gets the emptyCharCount.
     *
     * @return the emptyCharCount. int
     */
    public int getEmptyCharCount()
    {
        return emptyCharCount;
    }

    /**
     * Gets the emptyCompuCount.
     *
     * @return the emptyCompuCount. int
     */
    public int getEmptyCompuCount()
    {
        return emptyCompuCount;
    }

    /**
     * Gets the emptyMeasureCount.
     *
     * @return the emptyMeasureCount. int
     */
    public int getEmptyMeasureCount()
    {
        return emptyMeasureCount;
    }

    /**
     * Gets the totalAxisPtsCount.
     *
     * @return the totalAxisPtsCount. int
     */
    public int getTotalAxisPtsCount()
    {
        // Holds the size of the last axis-point collection scanned, or zero if none was scanned.
        return totalAxisPtsCount;
    }

    /**
     * Gets the totalCharCount.
     *
     * @return the totalCharCount. int
     */
    public int getTotalCharCount()
    {
        return totalCharCount;
    }

    /**
     * Gets the totalCompuCount.
     *
     * @return the totalCompuCount. int
     */
    public int getTotalCompuCount()
    {
        return totalCompuCount;
    }

    /**
     * Gets the totalMeasureCount.
     *
     * @return the totalMeasureCount. int
     */
    public int getTotalMeasureCount()
    {
        return totalMeasureCount;
    }

    /**
     * Gets the emptyCompuVtabCount.
     *
     * @return the emptyCompuVtabCount. int
     */
    public int getEmptyCompuVtabCount()
    {
        return emptyCompuVtabCount;
    }

    /**
     * Gets the emptyFunctionCount.
     *
     * @return the emptyFunctionCount. int
     */
    public int getEmptyFunctionCount()
    {
        return emptyFunctionCount;
    }

    /**
     * Gets the emptyGroupCount.
     *
     * @return the emptyGroupCount. int
     */
    public int getEmptyGroupCount()
    {
        return emptyGroupCount;
    }

    /**
     * Gets the totalCompuVtabCount.
     *
     * @return the totalCompuVtabCount. int
     */
    public int getTotalCompuVtabCount()
    {
        return totalCompuVtabCount;
    }

    /**
     * Gets the totalFunctionCount.
     *
     * @return the totalFunctionCount. int
     */
    public int getTotalFunctionCount()
    {
        return totalFunctionCount;
    }

    /**
     * Gets the totalGroupCount.
     *
     * @return the totalGroupCount. int
     */
    public int getTotalGroupCount()
    {
        return totalGroupCount;
    }

    /**
     * Classifies a long-identifier: empty (blank or "/"), incomplete (starts or ends with '/' while the label
     * name contains a dot) or normal.
     */
    private int checkMissingLongId(String name, String longidRaw)
    {
        // trim runs first, so "  /  " counts as empty. A null long-identifier throws
        // NullPointerException here.
        String longid = longidRaw.trim();

        if ("/".equals(longid) || "".equals(longid))
        {
            return EMPTY_LONGID;

        }

        // Both charAt calls are in range, because the empty case has already returned. Name "a.b"
        // with long-identifier "/Speed" gives MISSING_LONGID. Name "ab" with the same
        // long-identifier gives NORMAL_LONGID, because the slash rule applies only when the name
        // contains a dot.
        if (longid.charAt(0) == '/' || longid.charAt(longid.length() - 1) == '/')
        {
            // indexOf returns -1 when the name has no dot, which sends control on to
            // NORMAL_LONGID.
            if (name.indexOf('.') != -1)
            {

                return MISSING_LONGID;
            }
        }
        return NORMAL_LONGID;
    }

    /**
     * Gets the emptyComputabCount.
     *
     * @return the emptyComputabCount. int
     */
    public int getEmptyComputabCount()
    {
        return emptyComputabCount;
    }

    /**
     * Gets the emptyCompuVtabRangeCount.
     *
     * @return the emptyCompuVtabRangeCount. int
     */
    public int getEmptyCompuVtabRangeCount()
    {
        return emptyCompuVtabRangeCount;
    }

    /**
     * Gets the emptyMemSegmentCount.
     *
     * @return the emptyMemSegmentCount. int
     */
    public int getEmptyMemSegmentCount()
    {
        return emptyMemSegmentCount;
    }

    /**
     * Gets the emptyModuleCount.
     *
     * @return the emptyModuleCount. int
     */
    public int getEmptyModuleCount()
    {
        return emptyModuleCount;
    }

    /**
     * Gets the emptyProjectCount.
     *
     * @return the emptyProjectCount. int
     */
    public int getEmptyProjectCount()
    {
        return emptyProjectCount;
    }

    /**
     * Gets the totalComputabCount.
     *
     * @return the totalComputabCount. int
     */
    public int getTotalComputabCount()
    {
        return totalComputabCount;
    }

    /**
     * Gets the totalCompuVtabRangeCount.
     *
     * @return the totalCompuVtabRangeCount. int
     */
    public int getTotalCompuVtabRangeCount()
    {
        return totalCompuVtabRangeCount;
    }

    /**
     * Gets the totalMemSegmentCount.
     *
     * @return the totalMemSegmentCount. int
     */
    public int getTotalMemSegmentCount()
    {
        return totalMemSegmentCount;
    }

    /**
     * Gets the totalModuleCount.
     *
     * @return the totalModuleCount. int
     */
    public int getTotalModuleCount()
    {
        return totalModuleCount;
    }

    /**
     * Gets the totalProjectCount.
     *
     * @return the totalProjectCount. int
     */
    public int getTotalProjectCount()
    {
        return totalProjectCount;
    }

    /**
     * Stored by setValid and returned by valid. It is package-private, so code in the same package
     * can also set it directly.
     */
    boolean valid = false;

    /**
     * Reports the flag exactly as last stored, false on a fresh instance.
     */
    @Override
    public boolean valid()
    {
        return valid;
    }

    /**
     * Overwrites the flag; execute and validate neither read nor change it.
     */
    @Override
    public void setValid(boolean valid)
    {
        this.valid = valid;
    }
}
