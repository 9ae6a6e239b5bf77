/*
 * Rebuilds the text of one COMPU_TAB block from parser callbacks. Every keyword, parameter,
 * whitespace, comment and skipped token is appended in arrival order to one buffer, and the buffer
 * is written to the output Writer when the block ends. If the table's name is found in the AOM
 * with status 1, the long identifier that follows is replaced by the AOM value. setModule,
 * setWriter and setA2lModuleWriter must be called before the block's callbacks arrive.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuTabImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.io.IOException;
import java.io.Writer;

public class CompuTabWriter implements A2LWriterDelegate {
    private static ILogger logger = A2LFactory.getLogger(CompuTabWriter.class.getName());

    private Module module;
    private CompuTab compuTab;
    /**
     * Holds the block's text until notifyBlockEnd and is set to null by the flush, so one instance
     * serves one block.
     */
    private StringBuilder compuTBuffer;
    private Writer writer;
    /**
     * Set only by CheckInAOM and never cleared, so it governs the long identifier of the one block
     * this instance handles.
     */
    private boolean isCompuTabModified = false;
    private A2LModuleWriter a2lModuleWriter;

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

    public CompuTabWriter() {
        compuTBuffer = new StringBuilder();
    }

    @Override
    public void notify(short blockType, short position, String paramValue) throws A2LWriterException {
        // Tokens of nested or other block types pass through unchanged; only parameters of the
        // COMPU_TAB itself are inspected.
        String stringToWrite = paramValue;
        // 11: COMPU_TAB block; position 1 is the name, position 2 the long identifier
        if (blockType == 11) {
            if (position == 1) {
                CheckInAOM(stringToWrite);
            } else if (position == 2) {
                if (isCompuTabModified) {
                    // With status 1, the AOM long identifier passed through
                    // addDoubleQuotesForLongID replaces the parsed token; with any other status
                    // the parsed token is kept.
                    stringToWrite = Utilities.addDoubleQuotesForLongID(compuTab.getLongIdentifier());
                }
            }
        }
        compuTBuffer.append(stringToWrite);
    }

    /**
     * Looks up the COMPU_TAB in the AOM and marks it as modified when its status is 1.
     *
     * @param compuMethodName
     * @throws A2LWriterException if the COMPU_TAB is not found in the AOM
     */
    private void CheckInAOM(String compuMethodName) throws A2LWriterException {

        // Needs setModule first; a name missing from the AOM stops writing with an exception
        // instead of dropping the block.
        compuTab = module.getCompuTab(compuMethodName);
        if (compuTab == null) {
            throw new A2LWriterException("COMPU_TAB " + compuMethodName + " not found in AOM");
        }
        // Relies on the module returning CompuTabImpl objects, since the status is read only
        // through that class.
        if (((CompuTabImpl) compuTab).getStatus() == 1) {
            isCompuTabModified = true;
        }
    }

    @Override
    public void notify(short blockType, short parameter, short position, String paramValue) {
        String stringToWrite = paramValue;

        compuTBuffer.append(stringToWrite);
    }

    @Override
    public void notifyBlockEnd(short blockType) throws A2LWriterException {

        if (blockType == 11) {
            // Runs before the write, so the module writer has left buffer mode even when the write
            // then fails.
            a2lModuleWriter.setWriteToBuffer(false);

            try {
                writer.write(compuTBuffer.toString());
                compuTBuffer = null;
            } catch (IOException errIO) {
                // The IOException is wrapped so that callers only have to handle
                // A2LWriterException.
                throw new A2LWriterException(errIO, errIO.getMessage());
            }
        }
    }

    @Override
    public void notifyBlockStart(short blockType) {
    }

    @Override
    public void notifyWhiteSpace(short blockType, char[] whiteSpace) {
        compuTBuffer.append(whiteSpace);

    }

    @Override
    public void notifyComment(short blockType, String comment) {
        compuTBuffer.append(comment);
    }

    @Override
    public void notifyKeyword(short blockType, String keyword) {
        compuTBuffer.append(keyword);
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

    public void setBufferedData(String data) {
        compuTBuffer.append(data);
    }

    @Override
    public void notifySkippedToken(short blockType, String skippedToken) {

        compuTBuffer.append(skippedToken);

    }

    @Override
    public void notifySkippedBlock(short blockType, String skippedBlock) {
        compuTBuffer.append(skippedBlock);

    }

}
