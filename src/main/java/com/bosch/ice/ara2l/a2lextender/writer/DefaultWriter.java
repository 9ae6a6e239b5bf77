/*
 * Buffers the text of a block exactly as the parser reports it, with no lookup or rewriting. The
 * buffer is written to the output Writer only when a block of one of the listed types ends. The
 * ends of other block types leave the buffer in place, so their text stays inside the enclosing
 * block. setWriter and setA2lModuleWriter must be called before such a block ends.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;

import java.io.IOException;
import java.io.Writer;

public class DefaultWriter implements A2LWriterDelegate {
    private static ILogger logger = A2LFactory.getLogger(DefaultWriter.class.getName());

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

    /**
     * Collects every token passed in, in order; it is set to null after the first flush.
     */
    private StringBuilder blockBuffer = new StringBuilder();
    private Writer writer;
    private A2LModuleWriter a2lModuleWriter;

    @Override
    public void notify(short blockType, short position, String paramValue) {
        // Every parameter is appended unchanged, whatever its block type or position.
        blockBuffer.append(paramValue);

    }

    @Override
    public void notify(short blockType, short parameter, short position, String paramValue) {
        blockBuffer.append(paramValue);

    }

    @Override
    public void notifyBlockEnd(short blockType) throws A2LWriterException {

        // block types whose end flushes the buffered block to the writer
        if (blockType == 33 || blockType == 32
                || blockType == 24 || blockType == 4
                || blockType == 11 || blockType == 12
                || blockType == 13 || blockType == 37 || blockType == 47
                || blockType == 19 || blockType == 46
                || blockType == 45) {

            // Runs before the write, so the module writer leaves buffer mode even if the write
            // throws.
            a2lModuleWriter.setWriteToBuffer(false);

            try {
                // Only a matching block end reaches this point; after it, the buffer is null and
                // the instance cannot take more text.
                writer.write(blockBuffer.toString());
                blockBuffer = null;
            } catch (IOException errIO) {
                // Wrapping keeps the delegate's contract of throwing only A2LWriterException.
                throw new A2LWriterException(errIO, errIO.getMessage());
            }
        }
    }

    @Override
    public void notifyBlockStart(short blockType) {
    }

    @Override
    public void notifyWhiteSpace(short blockType, char[] whiteSpace) {
        blockBuffer.append(whiteSpace);

    }

    @Override
    public void notifyComment(short blockType, String comment) {
        blockBuffer.append(comment);
    }

    @Override
    public void notifyKeyword(short blockType, String keyword) {
        blockBuffer.append(keyword);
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

    /**
     * Adds caller-supplied text at the current position in the buffer.
     */
    public void setBufferedData(String data) {
        blockBuffer.append(data);
    }

    @Override
    public void notifySkippedToken(short blockType, String skippedToken) {
        blockBuffer.append(skippedToken);
    }

    @Override
    public void notifySkippedBlock(short blockType, String skippedBlock) {
        blockBuffer.append(skippedBlock);
    }
}
