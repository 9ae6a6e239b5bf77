/*
 * Rebuilds the text of one COMPU_VTAB block from parser callbacks and writes it when the block
 * ends, unless the table is no longer in the AOM. A missing name switches the writer into dropping
 * mode, so no later text is buffered and nothing is written. For a table present with status 1,
 * the long identifier is replaced by the AOM value. Any block except the first is preceded on
 * output by the whitespace set through setWhiteSpacesOfCompuVtab, which must be set before such a
 * block ends.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuVTabImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.io.IOException;
import java.io.Writer;

public class CompuVTabWriter implements A2LWriterDelegate {
    private static ILogger logger = A2LFactory.getLogger(CompuVTabWriter.class.getName());

    private Module module;
    private CompuVTab compuVTab;
    private StringBuilder compuVBuffer;
    private Writer writer;
    private boolean isCompuVTabModified = false;
    private A2LModuleWriter a2lModuleWriter;
    /**
     * Set when the table's name is absent from the AOM; from then on every notify method drops its
     * text.
     */
    private boolean isCompuVtabRemoved = false;
    /**
     * Separator written before the buffered block when it is not the first one.
     */
    char[] whiteSpacesOfCompuVtab;
    /**
     * Defaults to true, so no separator is written unless setFirstCompuVtab(false) is called.
     */
    private boolean firstCompuVtab = true;


    /**
     * @return the a2lModuleWriter
     */
    public A2LModuleWriter getA2lModuleWriter() {
        return a2lModuleWriter;
    }

    /**
     * @param a2lModuleWriter
     * the a2lModuleWriter to set
     */
    public void setA2lModuleWriter(A2LModuleWriter a2lModuleWriter) {
        this.a2lModuleWriter = a2lModuleWriter;
    }

    public CompuVTabWriter() {
        compuVBuffer = new StringBuilder();
    }

    @Override
    public void notify(short blockType, short position, String paramValue) throws A2LWriterException {
        String stringToWrite = paramValue;
        // 12: COMPU_VTAB block; position 1 is the name, position 2 the long identifier
        if (blockType == 12) {
            if (position == 1) {
                CheckInAOM(stringToWrite);
            } else if (position == 2) {
                if (isCompuVTabModified) {
                    stringToWrite = Utilities.addDoubleQuotesForLongID(compuVTab.getLongIdentifier());
                }
            }
        }
        // Checked after CheckInAOM, so the name token of a removed table is already dropped.
        if (!isCompuVtabRemoved) {
            compuVBuffer.append(stringToWrite);
        }
    }

    /**
     * Looks up the COMPU_VTAB in the AOM; marks it as removed when it is missing,
     * or as modified when its status is 1.
     *
     * @param compuVTabName
     * @throws A2LWriterException
     */
    private void CheckInAOM(String compuVTabName) throws A2LWriterException {

        compuVTab = module.getCompuVTab(compuVTabName);
        // Unlike the other table writers, a missing entry is not an error; the block is silently
        // left out of the output.
        if (compuVTab == null) {
            isCompuVtabRemoved = true;
        } else if (((CompuVTabImpl) compuVTab).getStatus() == 1) {
            isCompuVTabModified = true;
        }

    }

    @Override
    public void notify(short blockType, short parameter, short position, String paramValue) {
        String stringToWrite = paramValue;
        if (!isCompuVtabRemoved) {
            compuVBuffer.append(stringToWrite);
        }
    }

    @Override
    public void notifyBlockEnd(short blockType) throws A2LWriterException {

        if (blockType == 12) {
            a2lModuleWriter.setWriteToBuffer(false);
            // For a removed table, the keyword and whitespace buffered before the name are
            // discarded along with the rest.
            if (!isCompuVtabRemoved) {
                try {
                    // Example: with firstCompuVtab false and a separator of a newline plus two
                    // spaces, the output is that separator followed by the buffered block.
                    if (!isFirstCompuMethod()) {
                        writer.write(this.whiteSpacesOfCompuVtab);
                    }

                    writer.write(compuVBuffer.toString());
                    // The buffer becomes null, so this instance handles only one block.
                    compuVBuffer = null;
                } catch (IOException errIO) {
                    throw new A2LWriterException(errIO, errIO.getMessage());
                }
            }
        }
    }


    /**
     * Reports the firstCompuVtab flag, which decides whether the separator is skipped.
     */
    public boolean isFirstCompuMethod() {
        return firstCompuVtab;
    }
    @Override
    public void notifyBlockStart(short blockType) {
    }

    @Override
    public void notifyWhiteSpace(short blockType, char[] whiteSpace) {
        if (!isCompuVtabRemoved) {
            compuVBuffer.append(whiteSpace);
        }
    }

    @Override
    public void notifyComment(short blockType, String comment) {
        if (!isCompuVtabRemoved) {
            compuVBuffer.append(comment);
        }
    }

    @Override
    public void notifyKeyword(short blockType, String keyword) {
        if (!isCompuVtabRemoved) {
            compuVBuffer.append(keyword);
        }
    }

    /**
     * @param writer
     * the writer to set
     */
    public void setWriter(Writer writer) {
        this.writer = writer;
    }

    /**
     * @return the writer
     */
    public Writer getWriter() {
        return writer;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    /**
     * Appends whether or not the table is marked removed, unlike the notify methods.
     */
    public void setBufferedData(String data) {
        compuVBuffer.append(data);
    }

    @Override
    public void notifySkippedToken(short blockType, String skippedToken) {
        if (!isCompuVtabRemoved) {
            compuVBuffer.append(skippedToken);
        }
    }

    @Override
    public void notifySkippedBlock(short blockType, String skippedBlock) {
        if (!isCompuVtabRemoved) {
            compuVBuffer.append(skippedBlock);
        }
    }

    /**
     * Stores the array reference as given; it is written at the end of any block that is not the
     * first.
     */
    public void setWhiteSpacesOfCompuVtab(char[] modulesWhiteSpace) {

        this.whiteSpacesOfCompuVtab = modulesWhiteSpace;

    }

    public void setFirstCompuVtab(boolean firstCompuVtabBlock){
        this.firstCompuVtab = firstCompuVtabBlock;
    }
}
