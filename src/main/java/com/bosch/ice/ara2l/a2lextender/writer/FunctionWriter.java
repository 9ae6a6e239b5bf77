/*
 * Rewrites one FUNCTION block of an A2L file as the parser streams it in. Every token, whitespace
 * run and comment is buffered in funcBuffer, and the text goes to writer only when the function
 * block ends. The first name token is looked up in module: a missing function turns every later
 * event into a no-op, so the block is dropped, while a function with status 1 switches on editing.
 * For an edited function, names the module no longer holds are blanked, the reference list is
 * regenerated, and entries from the function's maps are merged into existing sub-blocks or
 * appended as new sub-blocks before the closing keyword. At the end, missing definition and
 * reference lists and status 0 annotations are inserted, empty sub-blocks are stripped by regex
 * and the text is written; setModule, setWriter and setA2lModuleWriter must be called before the
 * first event.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lextender.format.AnnotationFormatter;
import com.bosch.ice.ara2l.a2lextender.format.FunctionFormatter;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AnnotationImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FunctionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.A2LModifier;
import com.bosch.ice.ara2l.a2lparserapi.aam.FunctionModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class deal with /begin FUNCTION section.Modify ref/def components if any components are
 * modified.
 */
public class FunctionWriter implements A2LWriterDelegate {

    static Logger logger = Logger.getLogger(FunctionWriter.class.getName());
    /**
     * Model that the block's names are checked against; it must be set before the function name
     * arrives, because CheckInAOM and the blanking in notify both query it.
     */
    private Module module;
    /**
     * Model entry for the function being written, found by name in CheckInAOM; it stays null
     * before that lookup and when the name is absent, in which case isFuncRemoved keeps the later
     * paths from using it.
     */
    private Function func;
    /**
     * Collects the block's text until the function block ends; it is created only in the
     * constructor and set to null after writing, so an instance buffers a single function block.
     */
    private StringBuilder funcBuffer;
    /**
     * Destination of the finished block text, written once when block type 20 ends.
     */
    private Writer writer;
    /**
     * Set when the function name is not in the module; from then on every notify method appends
     * nothing and the block is never written, which drops it from the output.
     */
    private boolean isFuncRemoved = false;
    /**
     * Set when the function's status is 1; enables blanking of stale names, replacement of the
     * long identifier and merging of new entries.
     */
    private boolean isFuncModified = false;
    private final boolean isRefCharWritten = false;
    /**
     * Its buffering flag is switched off when the function block ends, before the buffered text is
     * written.
     */
    private A2LModuleWriter a2lModuleWriter;
    /**
     * This flag and the five after it start true and are cleared once their kind of entry (inputs
     * here; then definitions, references, outputs, locals, sub-functions) has been merged or
     * appended; modifyFunctionBlock appends a whole new sub-block only for a kind whose flag is
     * still true, so the same entries are not written twice.
     */
    private boolean isFirstInMeasurement = true;
    private boolean isFirstDefCharacteristic = true;
    private boolean isFirstRefCharacteristic = true;
    private boolean isFirstOutMeasurement = true;
    private boolean isFistLocMeasurement = true;
    private boolean isFirstSubFunction = true;

    public A2LModuleWriter getA2lModuleWriter() {
        return a2lModuleWriter;
    }

    public void setA2lModuleWriter(final A2LModuleWriter a2lModuleWriter) {
        this.a2lModuleWriter = a2lModuleWriter;
    }

    /**
     * Only the buffer is initialized here; module, writer and a2lModuleWriter come through their
     * setters.
     */
    public FunctionWriter() {
        funcBuffer = new StringBuilder();

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notify(short, short, java.lang.String)
     */
    @Override
    public void notify(final short blockType, final short position, final String paramValue) throws A2LWriterException {
        String stringToWrite = paramValue;
        // Position 1 of the function block is its name, which selects the model entry and sets the
        // removed and modified flags; position 2 is then swapped for the model's quoted long
        // identifier, which relies on position 1 arriving first.
        if (blockType == 20) {
            if (position == 1) {
                CheckInAOM(stringToWrite);
            } else if (position == 2 && isFuncModified) {
                stringToWrite = Utilities.addDoubleQuotesForLongID(func.getLongIdentifier());
            }
        }

        if (!isFuncRemoved && isFuncModified) {

            // While the reference list is marked modified, every token inside it is blanked,
            // because notifyBlockEnd rebuilds that list from the model.
            if (blockType == 38
                    && ((FunctionModifier) func).isRefCharacteristicModified()) {

                stringToWrite = "";

            }
            // A definition name that is neither a characteristic nor an axis point in the module
            // is blanked, so a name deleted from the model vanishes while its surrounding
            // whitespace stays; a list emptied this way is later stripped by removeblankref.
            if (blockType == 14
                    && position == 1) {
                if (module.getCharacteristic(stringToWrite) == null
                        && module.getAxisPts(stringToWrite) == null) {
                    stringToWrite = "";
                }

            }
            // Input, output and local measurement names missing from the module's measurements are
            // blanked the same way.
            if ((blockType == 25
                    || blockType == 34
                    || blockType == 26)
                    && position == 1) {
                if (module.getMeasurement(stringToWrite) == null) {
                    stringToWrite = "";
                }
            }
            // Sub-function names are kept only if the module still holds a function of that name.
            if (blockType == 43
                    && position == 1) {
                if (module.getFunction(stringToWrite) == null) {
                    stringToWrite = "";
                }
            }
        }
        // A removed function appends nothing, not even its own name token.
        if (!isFuncRemoved) {
            funcBuffer.append(stringToWrite);
        }

    }

    /**
     * Concatenates the formatted text of every status 0 annotation in the collection's iteration
     * order and returns an empty string when there is none, which notifyBlockEnd uses to skip the
     * insertion; each element is cast to AnnotationImpl, so the collection must hold only that
     * type.
     */
    private String writeNewAnnotation() {
        final StringBuilder annotBlock = new StringBuilder();
        final Collection annotations = func.getAnnotation();
        final Iterator iter = annotations.iterator();
        while (iter.hasNext()) {
            final AnnotationImpl annot = (AnnotationImpl) iter.next();

            if (annot.getStatus() == 0) {
                annotBlock.append(AnnotationFormatter.format(annot));
            }
        }
        return (annotBlock.toString());
    }

    /**
     * <p>
     * this method is to find components of function
     *
     * @param funcName
     *            holds the function name
     */
    private void CheckInAOM(final String funcName) {

        // A null lookup marks the whole block removed and status 1 marks it modified; any other
        // status leaves both flags false, so the block is copied through except for the additions
        // made when it ends.
        func = module.getFunction(funcName);
        if (func == null) { // if funcName is not present

            isFuncRemoved = true;

        } else if (((A2LModifier) func).getStatus() == 1) { // function is marked as modified

            isFuncModified = true;

        }

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notify(short, short, short, java.lang.String)
     */
    @Override
    public void notify(final short blockType, final short parameter, final short position, final String paramValue) {

        // Sub-parameter values are copied as they are; no blanking applies here, even for a
        // modified function.
        if (!isFuncRemoved) {
            funcBuffer.append(paramValue);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifyBlockEnd(short)
     */
    @Override
    public void notifyBlockEnd(final short blockType) throws A2LWriterException {

        // The two steps in this first section run for any function still present, whether modified
        // or not.
        if (!isFuncRemoved) {

            // Rebuilds the reference list's ending: the formatted references go before the last
            // /end, then everything from the last /end onward is deleted and four spaces, /end, a
            // space and the block name are appended. Since the original tokens and whitespace of
            // the list were blanked while it was read, the list gets a freshly formatted body and
            // closing.
            if (blockType == 38
                    && ((FunctionModifier) func).isRefCharacteristicModified()) {

                int index = funcBuffer.lastIndexOf("/end");
                funcBuffer.insert(index, FunctionFormatter.formatRefCharacteristic(
                        func, true));
                final int saveIndex = funcBuffer.lastIndexOf("/end");
                funcBuffer.delete(saveIndex, funcBuffer.length());
                funcBuffer.append("    ");
                funcBuffer.append("/end");
                funcBuffer.append(" ");
                funcBuffer.append(A2LBlockConstants
                        .getString((short) 38));
            }
            // Status 0 definitions from getNewDefChars are inserted, each after one space, before
            // the last line separator so they join the list's last line; for example, names B and
            // C turn "A<sep>/end" into "A B C<sep>/end".
            if (blockType == 14
                    && ((FunctionModifier) func).isDefCharacteristicAdded()) {
                int index = funcBuffer.lastIndexOf(System
                        .getProperty("line.separator"));
                final List<String> newDefChars = getNewDefChars(func);
                final StringBuilder newDefCharBuff = new StringBuilder();
                final Iterator<String> iter = newDefChars.iterator();
                while (iter.hasNext()) {
                    final String newDefChar = iter.next();
                    newDefCharBuff.append(" ");
                    newDefCharBuff.append(newDefChar);
                }
                funcBuffer.insert(index, newDefCharBuff);
            }
        }



        // The second section runs only for modified functions, and for each kind at most once, as
        // guarded by the isFirst flags.
        if (!isFuncRemoved && isFuncModified) {

            if (isFirstDefCharacteristic == true) {

                if (blockType == 14
                        && ((FunctionModifier) func)
                                .isDefCharacteristicAdded()) {

                    // Both inserts use the same index, so the second lands ahead of the first: the
                    // status 1 names come before a new line separator and the closing, e.g. "A
                    // /end" with names B and C becomes "A  B C<sep>/end".
                    int index = funcBuffer.lastIndexOf("/end");
                    funcBuffer.insert(index, System
                            .getProperty("line.separator"));
                    final List<String> mergeDefChars = getMergeComponents(func,
                            blockType);
                    final StringBuilder mergeDefCharBuff = new StringBuilder();
                    final Iterator<String> iter = mergeDefChars.iterator();
                    while (iter.hasNext()) {
                        final String newDefChar = iter.next();
                        mergeDefCharBuff.append(" ");
                        mergeDefCharBuff.append(newDefChar);
                    }
                    funcBuffer.insert(index, mergeDefCharBuff);
                    isFirstDefCharacteristic = false;
                }
            }
            if (isFirstRefCharacteristic == true) {

                // References merge status 0 and 1 entries, characteristics and axis points alike,
                // before the last /end in the same way.
                if (blockType == 38
                        && ((FunctionModifier) func).isRefCharAdded()) {
                    int index = funcBuffer.lastIndexOf("/end");
                    funcBuffer.insert(index, System
                            .getProperty("line.separator"));
                    final List<String> mergeRefChars = getMergeComponents(func,
                            blockType);
                    final StringBuilder mergeRefCharBuff = new StringBuilder();
                    final Iterator<String> iter = mergeRefChars.iterator();
                    while (iter.hasNext()) {
                        final String newRefChar = iter.next();
                        mergeRefCharBuff.append(" ");
                        mergeRefCharBuff.append(newRefChar);
                    }
                    funcBuffer.insert(index, mergeRefCharBuff);
                    isFirstRefCharacteristic = false;

                }

            }
            if (isFirstInMeasurement == true) {

                // The three measurement merges also require a nonzero function status; their names
                // come from getMergeComponents, which for functions with isUpdateReferences set
                // yields map keys rather than measurement names.
                if (blockType == 25
                        && ((FunctionModifier) func).isInMeasAdded()
                        && ((FunctionModifier) func).getStatus() != 0) {
                    int index = funcBuffer.lastIndexOf("/end");
                    funcBuffer.insert(index, System
                            .getProperty("line.separator"));
                    final List<String> mergeInMeas = getMergeComponents(func,
                            blockType);
                    final StringBuilder mergeInMeasBuff = new StringBuilder();
                    final Iterator<String> iter = mergeInMeas.iterator();
                    while (iter.hasNext()) {
                        final String newInMeas = iter.next();
                        mergeInMeasBuff.append(" ");
                        mergeInMeasBuff.append(newInMeas);
                    }
                    funcBuffer.insert(index, mergeInMeasBuff);
                    isFirstInMeasurement = false;
                }
            }
            if (isFirstOutMeasurement == true) {

                if (blockType == 34
                        && ((FunctionModifier) func).isOutMeasAdded()
                        && ((FunctionModifier) func).getStatus() != 0) {
                    int index = funcBuffer.lastIndexOf("/end");
                    funcBuffer.insert(index, System
                            .getProperty("line.separator"));
                    final List<String> mergeOutMeas = getMergeComponents(func,
                            blockType);
                    final StringBuilder mergeOutMeasBuff = new StringBuilder();
                    final Iterator<String> iter = mergeOutMeas.iterator();
                    while (iter.hasNext()) {
                        final String newOutMeas = iter.next();
                        mergeOutMeasBuff.append(" ");
                        mergeOutMeasBuff.append(newOutMeas);
                    }
                    funcBuffer.insert(index, mergeOutMeasBuff);
                    isFirstOutMeasurement = false;
                }
            }
            if (isFistLocMeasurement == true) {

                if (blockType == 26
                        && ((FunctionModifier) func).isLocMeasAdded()
                        && ((FunctionModifier) func).getStatus() != 0) {

                    int index = funcBuffer.lastIndexOf("/end");
                    funcBuffer.insert(index, System
                            .getProperty("line.separator"));
                    final List<String> mergeLocMeas = getMergeComponents(func,
                            blockType);
                    final StringBuilder mergeLocMeasBuff = new StringBuilder();
                    final Iterator<String> iter = mergeLocMeas.iterator();
                    while (iter.hasNext()) {
                        final String newLocMeas = iter.next();
                        mergeLocMeasBuff.append(" ");
                        mergeLocMeasBuff.append(newLocMeas);
                    }
                    funcBuffer.insert(index, mergeLocMeasBuff);
                    isFistLocMeasurement = false;
                }
            }
            if (isFirstSubFunction == true) {

                if (blockType == 43
                        && ((FunctionModifier) func).isSubFuncAdded()
                        && ((FunctionModifier) func).getStatus() != 0) {
                    int index = funcBuffer.lastIndexOf("/end");

                    // Sub-functions get four spaces after the new line separator, so the
                    // sub-block's closing /end stays indented below the inserted names.
                    funcBuffer.insert(index, System
                            .getProperty("line.separator")
                            + "    ");
                    final List<String> mergeSubFunc = getMergeComponents(func,
                            blockType);
                    final StringBuilder mergeSubFuncBuffer = new StringBuilder();
                    final Iterator<String> iter = mergeSubFunc.iterator();
                    while (iter.hasNext()) {
                        final String newSubFunc = iter.next();
                        mergeSubFuncBuffer.append(" ");
                        mergeSubFuncBuffer.append(newSubFunc);
                    }
                    funcBuffer.insert(index, mergeSubFuncBuffer);
                    isFirstSubFunction = false;
                }
            }

        }
        // At the end of the function block itself the module writer's buffering is switched off
        // even for a removed function, but only a present function is completed and written.
        if (blockType == 20) {
            a2lModuleWriter.setWriteToBuffer(false);
            if (!isFuncRemoved) {
                try {

                    // Presence is judged by the last occurrence of the block name text anywhere in
                    // the buffer; -1 means it never appeared.
                    int defCharIndex = funcBuffer
                            .lastIndexOf(A2LBlockConstants
                                    .getString((short) 14));
                    // If func doesn't have def characteristic and
                    // def characteristic are add then add
                    // def characteristic

                    if (defCharIndex == -1
                            && func.getDefCharacteristics().size() > 0) {

                        // Inserting the separator first and the block second at the same index
                        // leaves the new block ahead of the separator and the function's closing
                        // /end.
                        final String newBlock = FunctionFormatter
                                .formatDefCharacteristic(func, false);
                        int index = funcBuffer.lastIndexOf("/end");
                        funcBuffer.insert(index, System
                                .getProperty("line.separator"));
                        funcBuffer.insert(index, newBlock);
                    }
                    // The reference check runs after the definition step, and lastIndexOf then
                    // finds the function's own /end, so a reference list added here follows a
                    // definition list added just above.
                    int refCharIndex = funcBuffer
                            .lastIndexOf(A2LBlockConstants
                                    .getString((short) 38));
                    // If func doesn't have ref characteristic and
                    // ref characteristic are add then add
                    // ref characteristic
                    if (refCharIndex == -1
                            && func.getRefCharacteristics().size() > 0) {

                        final String newBlock = FunctionFormatter
                                .formatRefCharacteristic(func, false);
                        int index = funcBuffer.lastIndexOf("/end");
                        funcBuffer.insert(index, System
                                .getProperty("line.separator"));
                        funcBuffer.insert(index, newBlock);
                    }
                    // Annotations go last, right before the function's closing /end; a buffer with
                    // no /end at all raises A2LWriterException instead of inserting at -1.
                    final String newAnnot = writeNewAnnotation();
                    final int index = funcBuffer.lastIndexOf("/end");
                    if (index == -1) {
                        throw new A2LWriterException(
                                "end of block not found");
                    }
                    if (!"".equals(newAnnot)) {
                        funcBuffer.insert(index, System.getProperty("line.separator"));
                        funcBuffer.insert(index, newAnnot);
                    }

                    // Empty sub-blocks are stripped from a copy of the text, that copy is written,
                    // and the buffer is then released.
                    final String cleanString = removeblankref();
                    writer.write(cleanString);
                    funcBuffer = null;
                } catch (IOException errIO) {
                    // An IOException from the writer is rethrown as A2LWriterException carrying
                    // its message.
                    throw new A2LWriterException(errIO, errIO.getMessage());
                }
            }
        }

    }

    /**
     * Removes each of the six list kinds whose body between /begin and /end with its block name is
     * only whitespace, together with the whitespace before it; e.g. "X<sep>    /begin N<sep>
     * /end N<sep>/end" becomes "X<sep>/end". Because it runs after names were blanked, a list
     * whose names all vanished disappears entirely; the buffer itself is left unchanged.
     */
    private String removeblankref() {
        String str = funcBuffer.toString();
        Pattern ptrDefChar = Pattern.compile("\\s*/begin\\s*"
                + A2LBlockConstants.getString((short) 14)
                + "\\s*" + "/end\\s*"
                + A2LBlockConstants.getString((short) 14));

        Matcher mtcDefChar = ptrDefChar.matcher(str);
        str = mtcDefChar.replaceAll("");
        Pattern ptrRefChar = Pattern.compile("\\s*/begin\\s*"
                + A2LBlockConstants.getString((short) 38)
                + "\\s*" + "/end\\s*"
                + A2LBlockConstants.getString((short) 38));

        Matcher mtcRefChar = ptrRefChar.matcher(str);
        str = mtcRefChar.replaceAll("");
        Pattern ptrInmeas = Pattern.compile("\\s*/begin\\s*"
                + A2LBlockConstants.getString((short) 25)
                + "\\s*" + "/end\\s*"
                + A2LBlockConstants.getString((short) 25));

        Matcher mtcInmeas = ptrInmeas.matcher(str);
        str = mtcInmeas.replaceAll("");

        Pattern ptrOutmeas = Pattern.compile("\\s*/begin\\s*"
                + A2LBlockConstants.getString((short) 34)
                + "\\s*" + "/end\\s*"
                + A2LBlockConstants.getString((short) 34));
        Matcher mtcOutmeas = ptrOutmeas.matcher(str);
        str = mtcOutmeas.replaceAll("");

        Pattern ptrLocmeas = Pattern.compile("\\s*/begin\\s*"
                + A2LBlockConstants.getString((short) 26)
                + "\\s*" + "/end\\s*"
                + A2LBlockConstants.getString((short) 26));
        Matcher mtcLocmeas = ptrLocmeas.matcher(str);
        str = mtcLocmeas.replaceAll("");

        Pattern ptrSubFunction = Pattern.compile("\\s*/begin\\s*"
                + A2LBlockConstants.getString((short) 43)
                + "\\s*" + "/end\\s*"
                + A2LBlockConstants.getString((short) 43));
        Matcher mtcSubfn = ptrSubFunction.matcher(str);
        str = mtcSubfn.replaceAll("");

        return str;

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifyBlockStart(short)
     */
    @Override
    public void notifyBlockStart(final short blockType) {


    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifyWhiteSpace(short, char[])
     */
    @Override
    public void notifyWhiteSpace(final short blockType, char[] whiteSpace) {
        // Whitespace inside a modified reference list is dropped along with its blanked tokens, so
        // the regenerated list supplies its own layout.
        if (!isFuncRemoved) {
            final char[] blankChar = new char[0];
            if (blockType == 38
                    && ((FunctionModifier) func).isRefCharacteristicModified()) {
                whiteSpace = blankChar;

            }
            funcBuffer.append(whiteSpace);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifyComment(short, java.lang.String)
     */
    @Override
    public void notifyComment(final short blockType, final String comment) {
        // Comments are copied verbatim unless the function was removed.
        if (!isFuncRemoved) {
            funcBuffer.append(comment);
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifyKeyword(short, java.lang.String)
     */
    @Override
    public void notifyKeyword(final short blockType, final String keyword) throws A2LWriterException {

        // end of function block
        if (func != null && isFuncModified
                && blockType == 20
                && "/end".equals(keyword)) {

            // New sub-blocks are appended before the function's own /end keyword is added below,
            // which places them inside the function block.
            modifyFunctionBlock();
        }

        if (!isFuncRemoved) {
            funcBuffer.append(keyword);
        }

    }

    /**
     * <p>
     * this method deal with adding new components to function such as REF/DEF characteristic
     *
     * @throws A2LWriterException
     */
    private void modifyFunctionBlock() throws A2LWriterException {

        // Each kind is appended as a whole formatted list only when its flag is still true, the
        // model holds entries and its added flag is set; a flag still true means no existing
        // sub-block of that kind took the merge earlier.
        if (isFirstDefCharacteristic == true
                && func.getDefCharacteristics().size() > 0
                && ((FunctionModifier) func).isDefCharacteristicAdded()) {

            String writeDefCharacteristics;

            writeDefCharacteristics = FunctionFormatter.formatDefCharacteristic(func, false);
            funcBuffer.append(writeDefCharacteristics);

            isFirstDefCharacteristic = false;
        }

        // Lists are appended in a fixed order: definitions, references, inputs, outputs, locals,
        // sub-functions, and then the version line.
        if (isFirstRefCharacteristic == true
                && func.getRefCharacteristics().size() > 0
                && ((FunctionModifier) func).isRefCharAdded()) {

            String writeRefCharacterictics;

            writeRefCharacterictics = FunctionFormatter
                    .formatRefCharacteristic(func, false);

            funcBuffer.append(writeRefCharacterictics);
            isFirstRefCharacteristic = false;
        }

        if (isFirstInMeasurement == true
                && func.getInMeasurement().size() > 0
                && ((FunctionModifier) func).isInMeasAdded()) {

            String writeInMeasurements;

            writeInMeasurements = FunctionFormatter
                    .formatInMeasurement(func, false);

            funcBuffer.append(writeInMeasurements);
            isFirstInMeasurement = false;
        }
        if (isFirstOutMeasurement == true
                && func.getOutMeasurement().size() > 0
                && ((FunctionModifier) func).isOutMeasAdded()) {

            String writeOutMeas;

            writeOutMeas = FunctionFormatter
                    .formatOutMeasurement(func, false);

            funcBuffer.append(writeOutMeas);
            isFirstOutMeasurement = false;
        }

        if (isFistLocMeasurement == true
                && func.getLocMeasurement().size() > 0
                && ((FunctionModifier) func).isLocMeasAdded()) {

            String writeLocMeasurements;

            writeLocMeasurements = FunctionFormatter
                    .formatLocMeasurement(func, false);

            funcBuffer.append(writeLocMeasurements);
            isFistLocMeasurement = false;
        }

        if (isFirstSubFunction == true
                && func.getSubFunction().size() > 0
                && ((FunctionModifier) func).isSubFuncAdded()) {

            String writeSubFunc;

            writeSubFunc = FunctionFormatter
                    .formatSubFunction(func, false);
            funcBuffer.append(writeSubFunc);

            isFirstSubFunction = false;
        }

        // MERGE FUNC_VERSION
        if (func.getFunctionVersion() != null
                && ((FunctionModifier) func).isFuncVersionAdded()) {
        // The version line has no isFirst guard and is written whenever this method runs: four
        // spaces, the keyword text for block type 55, four spaces and the quoted version, then a
        // line separator.
        funcBuffer.append("    ");
        funcBuffer.append(A2LBlockConstants
                .getString((short) 55));
        funcBuffer.append("    ");
        funcBuffer.append(Utilities.addDoubleQuotes(func
                .getFunctionVersion()));
        funcBuffer.append(System.getProperty("line.separator"));
        }
    }

    /**
     * @param writer
     *            the writer to set
     */
    public void setWriter(final Writer writer) {
        this.writer = writer;
    }

    /**
     * @return the writer
     */
    public Writer getWriter() {
        return writer;
    }

    /**
     * @param module
     *            the module to set
     */
    public void setModule(final Module module) {
        this.module = module;
    }

    /**
     * @param data
     *            text appended to the function buffer
     */
    public void setBufferedData(final String data) {

        // Appends without checking isFuncRemoved, so text passed here is buffered even for a
        // removed function, although that buffer is never written.
        funcBuffer.append(data);

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifySkippedToken(short, java.lang.String)
     */
    @Override
    public void notifySkippedToken(final short blockType, final String skippedToken) {
        // Skipped tokens are copied as they are unless the function was removed.
        if (!isFuncRemoved) {
            funcBuffer.append(skippedToken);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifySkippedBlock(short, java.lang.String)
     */
    @Override
    public void notifySkippedBlock(final short blockType, final String skippedBlock) {

        if (!isFuncRemoved) {
            // no processing is done. since there is no additions(new child
            // block) related to this block only a copy is written
            funcBuffer.append(skippedBlock);
        }

    }

    /**
     * <p>
     * this method is to get the List of new DefChar
     *
     * @param function
     *            holds the function reference
     */
    private List<String> getNewDefChars(final Function function) {
        // Collects the names of status 0 characteristics and axis points from the definition map
        // in its iteration order; other component types and statuses are skipped, and an empty map
        // gives an empty list.
        final List<String> newDefChars = new ArrayList<String>();
        final Map<String, A2LComponent> defCharacteristicsMap = function.getDefCharacteristics();
        final Set<Map.Entry<String, A2LComponent>> defCharacteristicsEntrySet = defCharacteristicsMap.entrySet();
        for (final Iterator<Map.Entry<String, A2LComponent>> iterator = defCharacteristicsEntrySet.iterator(); iterator
                .hasNext();) {
            final Map.Entry<String, A2LComponent> defCharacteristicsEntry = iterator.next();
            final A2LComponent obj = defCharacteristicsEntry.getValue();

            if (obj instanceof Characteristic) {
                final Characteristic charac = (Characteristic) obj;
                if (((CharacteristicImpl) charac).getStatus() == 0) {
                    newDefChars.add(charac.getName());
                }
            } else if (obj instanceof AxisPts) {
                final AxisPts charac = (AxisPts) obj;
                if (((AxisPtsImpl) charac).getStatus() == 0) {
                    newDefChars.add(charac.getName());
                }
            }
        }
        return newDefChars;
    }

    /**
     * <p>
     * this method is to merge the Function components
     *
     * @param func
     *            holds the Function reference
     * @param blockType
     *            holds the block type
     */
    private List<String> getMergeComponents(final Function func, final short blockType) {
        // Returns the names of the merged entries from the list matching the block type: 14
        // definitions (status 1; new ones come from getNewDefChars), 38 references
        // (characteristics and axis points in both), 25 inputs, 34 outputs, 26 locals, 43
        // sub-functions (status 0 or 1). Any other block type gives an empty list.
        final List<String> newComponents = new ArrayList<String>();

        if (blockType == 14) {

            final Map<String, A2LComponent> defCharacteristicsMap = func
                    .getDefCharacteristics();
            final Set<Map.Entry<String, A2LComponent>> defCharacteristicsEntrySet = defCharacteristicsMap
                    .entrySet();
            for (final Iterator<Map.Entry<String, A2LComponent>> iterator = defCharacteristicsEntrySet
                    .iterator(); iterator.hasNext();) {
                final Map.Entry<String, A2LComponent> defCharacteristicsEntry = iterator
                        .next();
                final A2LComponent obj = defCharacteristicsEntry.getValue();

                if (obj instanceof Characteristic) {
                    final Characteristic charac = (Characteristic) obj;

                    if (((CharacteristicImpl) charac).getStatus() == 1) {
                        newComponents.add(charac.getName());
                    }
                } else if (obj instanceof AxisPts && ((AxisPtsImpl) obj).getStatus() == 1) {
                    newComponents.add(obj.getName());
                }
            }
            return newComponents;
        } else if (blockType == 38) {

            final Map<String, A2LComponent> refCharacteristicsMap = func
                    .getRefCharacteristics();
            final Set<Map.Entry<String, A2LComponent>> refCharacteristicsEntrySet = refCharacteristicsMap
                    .entrySet();
            for (final Iterator<Map.Entry<String, A2LComponent>> iterator = refCharacteristicsEntrySet
                    .iterator(); iterator.hasNext();) {
                final Map.Entry<String, A2LComponent> refCharacteristicsEntry = iterator
                        .next();
                final A2LComponent obj = refCharacteristicsEntry.getValue();

                if (obj instanceof Characteristic) {
                    final Characteristic charac = (Characteristic) obj;
                    // Like the measurement lists, the references accept status 0 as well as 1.
                    if (((CharacteristicImpl) charac).getStatus() == 1
                            || ((CharacteristicImpl) charac).getStatus() == 0) {

                        newComponents.add(charac.getName());
                    }
                } else if (obj instanceof AxisPts && (((AxisPtsImpl) obj).getStatus() == 1
                        || ((AxisPtsImpl) obj).getStatus() == 0)) {
                    newComponents.add(obj.getName());
                }
            }

            return newComponents;
        } else if (blockType == 25) {

            final Map<String, A2LComponent> inMeasurementsMap = func
                    .getInMeasurement();
            final Set<Map.Entry<String, A2LComponent>> inMeasurementsEntrySet = inMeasurementsMap
                    .entrySet();

            for (final Iterator<Map.Entry<String, A2LComponent>> iterator = inMeasurementsEntrySet
                    .iterator(); iterator.hasNext();) {
                final Map.Entry<String, A2LComponent> inMeasurementsEntry = iterator
                        .next();
                final A2LComponent obj = inMeasurementsEntry.getValue();

                if (obj instanceof Measurement) {
                    final Measurement measurement = (Measurement) obj;

                    if (((MeasurementImpl) measurement).getStatus() == 1
                            || ((MeasurementImpl) measurement).getStatus() == 0) {

                        // With isUpdateReferences set, the map key is returned instead of the
                        // component name, and only when the two differ; e.g. entries a→a and b→c
                        // give [b], while without the flag they give [a, c].
                        if (((FunctionImpl) func).isUpdateReferences()) {
                            if (!inMeasurementsEntry.getKey().equals(
                                    measurement.getName())) {
                                newComponents.add(inMeasurementsEntry.getKey());
                            }
                        } else {
                            newComponents.add(measurement.getName());
                        }

                    }
                }
            }


            return newComponents;
        } else if (blockType == 34) {

            final Map<String, A2LComponent> outMeasurementsMap = func
                    .getOutMeasurement();
            final Set<Map.Entry<String, A2LComponent>> outMeasurementsEntrySet = outMeasurementsMap
                    .entrySet();

            for (final Iterator<Map.Entry<String, A2LComponent>> iterator = outMeasurementsEntrySet
                    .iterator(); iterator.hasNext();) {
                final Map.Entry<String, A2LComponent> outMeasurementsEntry = iterator
                        .next();
                final A2LComponent obj = outMeasurementsEntry.getValue();

                if (obj instanceof Measurement) {
                    final Measurement measurement = (Measurement) obj;

                    if (((MeasurementImpl) measurement).getStatus() == 1
                            || ((MeasurementImpl) measurement).getStatus() == 0) {

                        // Outputs use the same key-versus-name rule as inputs.
                        if (((FunctionImpl) func).isUpdateReferences()) {
                            if (!outMeasurementsEntry.getKey().equals(
                                    measurement.getName())) {
                                newComponents.add(outMeasurementsEntry.getKey());
                            }
                        } else {
                            newComponents.add(measurement.getName());
                        }
                    }
                }
            }

            return newComponents;
        } else if (blockType == 26) {

            final Map<String, A2LComponent> locMeasurementsMap = func
                    .getLocMeasurement();
            final Set<Map.Entry<String, A2LComponent>> locMeasurementsEntrySet = locMeasurementsMap
                    .entrySet();

            for (final Iterator<Map.Entry<String, A2LComponent>> iterator = locMeasurementsEntrySet
                    .iterator(); iterator.hasNext();) {
                final Map.Entry<String, A2LComponent> locMeasurementsEntry = iterator
                        .next();
                final A2LComponent obj = locMeasurementsEntry.getValue();

                if (obj instanceof Measurement) {
                    final Measurement measurement = (Measurement) obj;

                    if (((MeasurementImpl) measurement).getStatus() == 1
                            || ((MeasurementImpl) measurement).getStatus() == 0) {

                        // Locals use the same key-versus-name rule as inputs.
                        if (((FunctionImpl) func).isUpdateReferences()) {
                            if (!locMeasurementsEntry.getKey().equals(
                                    measurement.getName())) {
                                newComponents.add(locMeasurementsEntry.getKey());
                            }
                        } else {
                            newComponents.add(measurement.getName());
                        }
                    }
                }
            }

            return newComponents;
        } else if (blockType == 43) {

            final Map<String, A2LComponent> subFunctionsMap = func
                    .getSubFunction();
            final Set<Map.Entry<String, A2LComponent>> subFunctionsEntrySet = subFunctionsMap
                    .entrySet();
            for (final Iterator<Map.Entry<String, A2LComponent>> iterator = subFunctionsEntrySet
                    .iterator(); iterator.hasNext();) {
                final Map.Entry<String, A2LComponent> subFunctionEntry = iterator
                        .next();
                final A2LComponent obj = subFunctionEntry.getValue();

                // Entries that are not Function objects are ignored, so only sub-functions with
                // status 0 or 1 are named.
                if (obj instanceof Function) {
                    final Function subFunc = (Function) obj;

                    if (((FunctionImpl) subFunc).getStatus() == 1
                            || ((FunctionImpl) subFunc).getStatus() == 0) {

                        newComponents.add(subFunc.getName());
                    }
                }
            }

            return newComponents;
        }

        return newComponents;
    }
}
