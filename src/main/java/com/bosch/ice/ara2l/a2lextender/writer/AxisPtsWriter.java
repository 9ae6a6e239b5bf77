/*
 * Rebuilds one parsed axis-points block from parser callbacks and writes it, with values taken
 * from the AOM module when that object is marked modified. Each callback appends its text,
 * possibly replaced, to axisPtsBuffer. If the name is not in the module, the flags suppress all
 * appends. notifyBlockEnd inserts new annotations, read-only and display-identifier lines before
 * the last "/end", writes the block, and adds renamed copies for DD-specific names. setModule,
 * setWriter and setA2lModuleWriter must run before any callback, and the name callback (block type
 * 4, position 1) must come before the rest, because it sets axisPts and both flags.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.format.AnnotationFormatter;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.utils.IfDataUtility;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AnnotationImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.A2LModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes AxisPts blocks in the new a2l files basing on the parameter information.
 * 
 */
public class AxisPtsWriter implements A2LWriterDelegate {

    private static ILogger logger = A2LFactory.getLogger(AxisPtsWriter.class.getName());
    /**
     * AOM module representing the merged A2L files
     */
    private Module module;

    /**
     * AxisPts currently being written
     */
    private AxisPts axisPts;

    /**
     * String buffer for AxisPts chunk
     */
    private StringBuilder axisPtsBuffer;

    /**
     * Writer for the merged file
     */
    private Writer writer;

    /**
     * Indicates the AxisPts is removed
     */
    private boolean isAxisPtsRemoved = false;

    /**
     * Indicates the AxisPts is modified
     */
    private boolean isAxisPtsModified = false;

    /**
     * Module writer associated with current axis pts writer
     */
    private A2LModuleWriter a2lModuleWriter;
    
    /**
     * Collects text for block types found in the module's getIfDataTree through
     * notifySkippedToken, and takes whitespace and comments while its current sub-block constant
     * is 24.
     */
    IfDataUtility utility = new IfDataUtility();

    /**
     * Gets module writer
     * 
     * @return
     */
    public A2LModuleWriter getA2lModuleWriter() {
        return a2lModuleWriter;
    }

    /**
     * Sets module writer
     * 
     * @param a2lModuleWriter
     */
    public void setA2lModuleWriter(final A2LModuleWriter a2lModuleWriter) {
        this.a2lModuleWriter = a2lModuleWriter;
    }

    /**
     * Default Constructor
     */
    public AxisPtsWriter() {
        // The buffer is created only here and set to null after notifyBlockEnd writes it, so one
        // instance buffers one block.
        axisPtsBuffer = new StringBuilder();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notify(short, short,
     * java.lang.String)
     */
    @Override
    public void notify(final short blockType, final short position, final String paramValue)
        throws A2LWriterException {
        // The parsed text is appended unchanged unless a modified object supplies a replacement
        // below.
        String stringToWrite = paramValue;
        // Only block type 4 triggers AOM lookups and replacements; other types pass straight to
        // the append check.
        if (blockType == 4) {
            if (position == 1) {
                // Looking up the name sets axisPts and both flags that every later branch and
                // callback reads.
                CheckInAOM(stringToWrite);
            } else if (position == 2) {
                if (isAxisPtsModified) {
                    stringToWrite = Utilities.addDoubleQuotesForLongID(axisPts.getLongIdentifier());
                }

            } else if (position == 4) {
                if (isAxisPtsModified) {
                    // A null input quantity keeps the parsed text.
                    if (axisPts.getInputQuantity() != null) {
                        stringToWrite = axisPts.getInputQuantity().getName();
                    }
                }
            } else if (position == 6) {
                if (isAxisPtsModified) {
                    try {
                        // Raw bit comparison decides whether to rewrite: "1.50" and 1.5f have the
                        // same bits, so the source text is kept; "-0.0" against 0.0f differs, so
                        // the AOM value is written.
                        if (Float.floatToRawIntBits(Float.parseFloat(stringToWrite)) != Float
                            .floatToRawIntBits(axisPts.getMaxDiff())) {
                            Float maxdiffValue = axisPts.getMaxDiff();
                            // Float.toString is used here, so for example 0.5f is written as
                            // "0.5", not in the object's format.
                            stringToWrite = maxdiffValue.toString();
                        }
                    } catch (NumberFormatException errNF) {
                        // Unparsable source text such as "abc" aborts the block, even though the
                        // AOM value would have replaced it.
                        throw new A2LWriterException(errNF, errNF.getMessage());
                    }
                }
            } else if (position == 7) {
                if (isAxisPtsModified) {
                    if (axisPts.getConversion() != null) {
                        stringToWrite = axisPts.getConversion().getName();
                    }
                }
            } else if (position == 9) {
                if (isAxisPtsModified) {
                    try {
                        if (Double.doubleToRawLongBits(Double.parseDouble(stringToWrite)) != Double
                            .doubleToRawLongBits(axisPts.getLowerLimit())) {
                            // Unlike the float case above, limits are formatted with the object's
                            // own format string through Utilities.double2string.
                            stringToWrite = Utilities.double2string(
                                axisPts.getFormat(), axisPts.getLowerLimit());
                        }
                    } catch (NumberFormatException errNF) {
                        throw new A2LWriterException(errNF, errNF.getMessage());
                    }
                }
            } else if (position == 10) {
                if (isAxisPtsModified) {
                    try {
                        if (Double.doubleToRawLongBits(Double.parseDouble(stringToWrite)) != Double
                            .doubleToRawLongBits(axisPts.getUpperLimit())) {
                            stringToWrite = Utilities.double2string(
                                axisPts.getFormat(), axisPts.getUpperLimit());
                        }
                    } catch (NumberFormatException errNF) {
                        throw new A2LWriterException(errNF, errNF.getMessage());
                    }
                }
            }
        }

        // A block whose name was not found in the module contributes nothing, but replacements
        // above are still computed for it.
        if (!isAxisPtsRemoved) {
            axisPtsBuffer.append(stringToWrite);
        }

    }

    /**
     * Writes the new Annotation content
     * 
     * @return
     */
    private String writeNewAnnotation() {
        // Only annotations with status 0 are formatted and concatenated; when there are none the
        // result is "", which notifyBlockEnd treats as nothing to insert.
        StringBuilder annotBlock = new StringBuilder();
        Collection<?> annotations = axisPts.getAnnotations();
        Iterator<?> iter = annotations.iterator();
        while (iter.hasNext()) {
            // Each element is cast to AnnotationImpl, so any other element type throws
            // ClassCastException.
            AnnotationImpl annot = (AnnotationImpl) iter.next();
            if (annot.getStatus() == 0) {
                annotBlock.append(AnnotationFormatter.format(annot));
            }
        }

        return annotBlock.toString();
    }

    /**
     * Checks AxisPts in AOM and current chunk
     * 
     * @param axisPtsName
     */
    private void CheckInAOM(final String axisPtsName) {

        // module must already be set. A name missing from the module marks the block removed for
        // all later callbacks.
        axisPts = module.getAxisPts(axisPtsName);
        if (axisPts == null) {
            isAxisPtsRemoved = true;
        } else {
            // Only status 1 enables replacement; any other status leaves the parsed text as is.
            if (((A2LModifier) axisPts).getStatus() == 1) {
                isAxisPtsModified = true;
            }

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notify(short, short, short,
     * java.lang.String)
     */
    @Override
    public void notify(
            final short blockType,
            final short parameter,
            final short position,
            final String paramValue) throws A2LWriterException {
        // In this variant, parameter selects a sub-element of the block and position selects a
        // value within it.
        String stringToWrite = paramValue;
        if (blockType == 4) {
            if (isAxisPtsModified) {
                // Under parameter 2, position 1 is checked against the extended lower limit and
                // position 2 against the extended upper limit, with the same raw bit test as
                // notify above.
                if (parameter == 2) {
                    if (position == 1) {
                        try {
                            if (Double.doubleToRawLongBits(Double.parseDouble(stringToWrite)) != Double
                                .doubleToRawLongBits(axisPts.getExtLowerLimit())) {
                                stringToWrite = Utilities.double2string(axisPts.getFormat(),
                                    axisPts.getExtLowerLimit());
                            }
                        } catch (NumberFormatException errNF) {
                            throw new A2LWriterException(errNF, errNF.getMessage());
                        }
                    } else {
                        try {
                            // Other positions under parameter 2 pass through unchanged.
                            if (position == 2) {
                                if (Double.doubleToRawLongBits(Double.parseDouble(stringToWrite)) != Double
                                    .doubleToRawLongBits(axisPts.getExtUpperLimit())) {
                                    stringToWrite = Utilities.double2string(axisPts.getFormat(),
                                        axisPts.getExtUpperLimit());
                                }
                            }
                        } catch (NumberFormatException errNF) {
                            throw new A2LWriterException(errNF, errNF.getMessage());
                        }
                    }
                } else if (parameter == 3) {
                    if (position == 1) {
                        // The format is always replaced with the quoted AOM format, without
                        // comparing it to the source text.
                        stringToWrite = Utilities.addDoubleQuotes(axisPts.getFormat());
                    }
                } else if (parameter == 4) {
                    if (position == 1) {
                        // A null display identifier keeps the parsed text.
                        if (axisPts.getDisplayIdentifier() != null) {
                            stringToWrite = axisPts.getDisplayIdentifier();
                        }
                    }
                }
            }
        }

        if (!isAxisPtsRemoved) {
            axisPtsBuffer.append(stringToWrite);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifyBlockEnd(short)
     */
    @Override
    public void notifyBlockEnd(final short blockType) throws A2LWriterException {
        if (blockType == 4) {
            // Buffering in the module writer is switched off first, so this also happens for
            // removed blocks.
            a2lModuleWriter.setWriteToBuffer(false);
            if (!isAxisPtsRemoved) {
                try {
                    String newAnnot = writeNewAnnotation();
                    // Every insert below reuses this index, so later inserts land in front of
                    // earlier ones. With annotation A, the final order before "/end" is:
                    // display-id line, read-only line, A, line separator.
                    int index = axisPtsBuffer.lastIndexOf("/end");
                    if (index == -1) {
                        throw new A2LWriterException("end of block not found");
                    } else {
                        // The separator is inserted first and the annotation text in front of it,
                        // so the separator sits between the annotations and "/end".
                        if (!"".equals(newAnnot)) {
                            axisPtsBuffer.insert(index, System.getProperty("line.separator"));
                            axisPtsBuffer.insert(index, newAnnot);
                        }
                    }
                    // The result is "" when nothing is to be added, so the insert is then a no-op.
                    String ReadOnly = writeReadOnly();
                    axisPtsBuffer.insert(index, ReadOnly);
                    String displayId = writeDisplayId();
                    axisPtsBuffer.insert(index, displayId);
                    // The finished block, with all inserts, is written in a single call.
                    writer.write(axisPtsBuffer.toString());
                    // Each DD-specific name adds two line separators and a renamed copy of the
                    // same finished buffer. For example, with name AX1, the token AX1 is replaced,
                    // but AX1_2 is not.
                    if (axisPts.isDDSpecific()) {
                        List<String> ddSpecificNames = axisPts.getDDSpecificNames();
                        Iterator<String> iter = ddSpecificNames.iterator();
                        while (iter.hasNext()) {
                            String ddName = (String) iter.next();
                            // Each DD-specific copy is the finished block with only the first
                            // occurrence of the name as a whole token replaced. Both names are
                            // taken literally.
                            StringBuilder sb1 = new StringBuilder(axisPtsBuffer.toString()
                                .replaceFirst("(?<!\\S)" + Pattern.quote(axisPts.getName()) + "(?!\\S)",
                                    Matcher.quoteReplacement(ddName)));
                            writer.write(System.getProperty("line.separator"));
                            writer.write(System.getProperty("line.separator"));
                            writer.write(sb1.toString());
                        }
                    }
                    // The buffer is dropped after writing, and nothing in this class allocates a
                    // new one.
                    axisPtsBuffer = null;
                } catch (IOException errIO) {
                    // Write failures from both the main block and the copies are wrapped into
                    // A2LWriterException.
                    throw new A2LWriterException(errIO, errIO.getMessage());
                }
            }
        }

    }

    /**
     * Writes the READ_ONLY keyword if the AOM option Read Only is checked
     * 
     * @return
     * @throws A2LWriterException
     */
    private String writeReadOnly() throws A2LWriterException {
        int index;
        StringBuilder displayBuffer = new StringBuilder();
        if (isAxisPtsModified) {
            if (axisPts.isReadOnly()) {
                // The keyword is added only if its text occurs nowhere in the buffer. The search
                // also covers inserted annotation text, so the keyword is never duplicated.
                index = axisPtsBuffer.indexOf(A2LKeyword.getString((short) 7));
                if (index == -1) {
                    displayBuffer.append(System.getProperty("line.separator"));
                    displayBuffer.append("    ");
                    displayBuffer.append(A2LKeyword.getString((short) 7));
                    displayBuffer.append(System.getProperty("line.separator"));
                }
            }
        }

        return displayBuffer.toString();
    }

    private String overrideDisplayId() throws A2LWriterException {
        String newDisplayId = "";
        if (isAxisPtsModified) {
            newDisplayId = axisPts.getDisplayIdentifier();
            System.out.println(newDisplayId);
        }
        return newDisplayId;

    }

    /**
     * Writes the display id if the AOM option Display Identifier is checked
     * 
     * @return
     * @throws A2LWriterException
     */
    private String writeDisplayId() throws A2LWriterException {
        // Works like writeReadOnly, but the line also carries the AOM display identifier after a
        // single space.
        int index;
        StringBuilder displayBuffer = new StringBuilder();
        if (isAxisPtsModified) {
            // A null identifier adds nothing, even if the object is modified.
            if (axisPts.getDisplayIdentifier() != null) {
                index = axisPtsBuffer.indexOf(A2LKeyword.getString((short) 4));
                if (index == -1) {
                    displayBuffer.append(System.getProperty("line.separator"));
                    displayBuffer.append("    ");
                    displayBuffer.append(A2LKeyword.getString((short) 4));
                    displayBuffer.append(" ");
                    displayBuffer.append(axisPts.getDisplayIdentifier());
                    displayBuffer.append(System.getProperty("line.separator"));
                }
            }
        }

        return displayBuffer.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifyBlockStart(short)
     */
    @Override
    public void notifyBlockStart(final short blockType) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifyWhiteSpace(short,
     * char[])
     */
    @Override
    public void notifyWhiteSpace(final short blockType, final char[] whiteSpace) {
        // While the sub-block constant is 24, whitespace goes to the utility's buffer, even for a
        // removed block; otherwise it goes to axisPtsBuffer under the removed check.
        if(utility.getCurrentSubBlockConst() == 24 ){
            utility.getIfDataBuffer().append(whiteSpace);
         } else {
            if (!isAxisPtsRemoved) {
                axisPtsBuffer.append(whiteSpace);
        }
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifyComment(short,
     * java.lang.String)
     */
    @Override
    public void notifyComment(final short blockType, final String comment) {
        // Comments are routed the same way as whitespace in notifyWhiteSpace.
        if(utility.getCurrentSubBlockConst() == 24 ){
            utility.getIfDataBuffer().append(comment);
         } else {
            if (!isAxisPtsRemoved) {
                axisPtsBuffer.append(comment);
        }
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.ice.ara2l.a2lextender.writer.A2LWriterDelegate#notifyKeyword(short,
     * java.lang.String)
     */
    @Override
    public void notifyKeyword(final short blockType, final String keyword) {
        // Keywords skip the sub-block check, so they always go to axisPtsBuffer unless the block
        // is removed.
        if (!isAxisPtsRemoved) {
            axisPtsBuffer.append(keyword);
        }
    }

    /**
     * Sets writer
     * 
     * @param writer
     */
    public void setWriter(final Writer writer) {
        this.writer = writer;
    }

    /**
     * Gets writer
     * 
     * @return
     */
    public Writer getWriter() {
        return this.writer;
    }

    /**
     * Sets module
     * 
     * @param module
     */
    public void setModule(final Module module) {
        this.module = module;
    }

    /**
     * Sets buffer data
     * 
     * @param data
     */
    public void setBufferedData(final String data) {
        // Appends without checking isAxisPtsRemoved, so buffered data is kept even for a block
        // marked removed.
        axisPtsBuffer.append(data);
    }
    
    @Override
    public void notifySkippedToken(final short blockType, final String skippedToken) {
        if (!isAxisPtsRemoved) {
        // Tokens of block types in the module's getIfDataTree are handed to the utility instead of
        // being appended directly.
        if (module.getIfDataTree().containsKey(blockType)) {
                 utility.buildIfDataBlock(blockType, skippedToken, module);
                 // Any accumulated begin token is moved into the block buffer and cleared, so it
                 // is appended only once.
                 if (utility.getBeginToken().length() > 0) {
                     axisPtsBuffer.append(utility.getBeginToken());
                     utility.getBeginToken().setLength(0);
                 }
            } else {
                axisPtsBuffer.append(skippedToken);
         }
        }
    }
    
    @Override
    public void notifySkippedBlock(final short blockType,final String skippedBlock) {       
        // Skipped blocks are copied verbatim, with no AOM replacement and no sub-block routing.
        if (!isAxisPtsRemoved) {                
                axisPtsBuffer.append(skippedBlock);                      
        }        
    }

}
