/*
 * Rebuilds the text of one COMPU_VTAB_RANGE block by appending each parser callback's text, in
 * arrival order, to a single buffer that is written out when the block ends. The range's name is
 * looked up in the AOM, and if its status there is 1, the parsed long identifier is swapped for
 * the AOM value. A name missing from the AOM aborts writing with an exception. The module, writer
 * and module writer must be set before the callbacks arrive.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuVTabRangeImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.io.IOException;
import java.io.Writer;

public class CompuVTabRangeWriter implements A2LWriterDelegate {
    private static ILogger logger = A2LFactory.getLogger(CompuVTabRangeWriter.class.getName());

    private Module module;
    private CompuVTabRange compuVTabR;
    /**
     * Accumulates the whole block; it becomes null after notifyBlockEnd flushes it.
     */
    private StringBuilder compuTRBuffer;
    private Writer writer;
    /**
     * Becomes true only in CheckInAOM and stays true afterwards.
     */
    private boolean isCompuVTabRModified = false;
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

    public CompuVTabRangeWriter() {
        compuTRBuffer = new StringBuilder();
    }

    @Override
    public void notify(short blockType, short position, String paramValue) throws A2LWriterException {
        // Only the COMPU_VTAB_RANGE's own name and long identifier can change; every other token
        // is echoed as received.
        String stringToWrite = paramValue;
        // 13: COMPU_VTAB_RANGE block; position 1 is the name, position 2 the long identifier
        if (blockType == 13) {
            if (position == 1) {
                CheckInAOM(stringToWrite);
            } else if (position == 2) {
                if (isCompuVTabRModified) {
                    // Example: a range with status 1 in the AOM has its parsed long identifier
                    // replaced by the AOM one, quoted by the utility; otherwise the text is left
                    // as parsed.
                    stringToWrite = Utilities.addDoubleQuotesForLongID(compuVTabR.getLongIdentifier());
                }
            }
        }
        compuTRBuffer.append(stringToWrite);
    }

    /**
     * Looks up the COMPU_VTAB_RANGE in the AOM and marks it as modified when its status is 1.
     *
     * @param compuMethodName
     * @throws A2LWriterException if the COMPU_VTAB_RANGE is not found in the AOM
     */
    private void CheckInAOM(String compuMethodName) throws A2LWriterException {

        compuVTabR = module.getCompuVTabRange(compuMethodName);
        if (compuVTabR == null) {
            throw new A2LWriterException("COMPU_VTAB_RANGE " + compuMethodName + " not found in AOM");
        }
        // Status is read through CompuVTabRangeImpl, so the module must return that
        // implementation.
        if (((CompuVTabRangeImpl) compuVTabR).getStatus() == 1) {
            isCompuVTabRModified = true;
        }
    }

    @Override
    public void notify(short blockType, short parameter, short position, String paramValue) {
        String stringToWrite = paramValue;

        // Four-argument parameters are never inspected and are appended as they arrive.
        compuTRBuffer.append(stringToWrite);
    }

    @Override
    public void notifyBlockEnd(short blockType) throws A2LWriterException {

        if (blockType == 13) {
            // Done ahead of the write, so it takes effect even if writing fails.
            a2lModuleWriter.setWriteToBuffer(false);

            try {

                writer.write(compuTRBuffer.toString());
                // With the buffer gone, this instance cannot collect another block.
                compuTRBuffer = null;
            } catch (IOException errIO) {
                throw new A2LWriterException(errIO, errIO.getMessage());
            }
        }
    }

    @Override
    public void notifyBlockStart(short blockType) {
    }

    @Override
    public void notifyWhiteSpace(short blockType, char[] whiteSpace) {
        compuTRBuffer.append(whiteSpace);

    }

    @Override
    public void notifyComment(short blockType, String comment) {
        compuTRBuffer.append(comment);
    }

    @Override
    public void notifyKeyword(short blockType, String keyword) {
        compuTRBuffer.append(keyword);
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
     * Adds caller-supplied text at the current position in the buffer without any checks.
     */
    public void setBufferedData(String data) {
        compuTRBuffer.append(data);
    }

    @Override
    public void notifySkippedToken(short blockType, String skippedToken) {
        compuTRBuffer.append(skippedToken);
    }

    @Override
    public void notifySkippedBlock(short blockType, String skippedBlock) {
        compuTRBuffer.append(skippedBlock);

    }

}
