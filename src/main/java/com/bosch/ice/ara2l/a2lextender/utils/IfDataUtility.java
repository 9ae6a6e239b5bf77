/*
 * Builds IF_DATA block text from a token stream fed one token per buildIfDataBlock call, in stream
 * order. previousToken, the partial text in ifDataBuffer and the block name carry state between
 * calls. When "/end" is followed by "IF_DATA", the collected text goes into beginToken and is
 * dropped again if the module lists the block's name for blockType. The per-block state is then
 * reset. Tokens are joined with no separators.
 */
package com.bosch.ice.ara2l.a2lextender.utils;

import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

public final class IfDataUtility {

    /**
     * Constant value for IFDATA starting.
     */
    private static final String IF_DATA = "IF_DATA";

    private String previousToken;

    private StringBuilder beginString;

    private String ifDataName;

    /**
     * To store the IFD_Data block.
     */
    private StringBuilder ifDataBuffer = new StringBuilder();

    private StringBuilder ifDataBuilder;

    private StringBuilder beginToken = new StringBuilder();

    /**
     * 0 until a "/begin" or "/end" token is seen, then 24, and back to 0 when an IF_DATA block
     * closes.
     */
    private short currentSubBlockConst;

    private boolean currentSubBlockComments;

    public String getPreviousToken() {
        return this.previousToken;
    }

    public StringBuilder getIfDataBuffer() {
        return this.ifDataBuffer;
    }

    public short getCurrentSubBlockConst() {
        return this.currentSubBlockConst;
    }

    public IfDataUtility() {
        super();
        this.beginString = new StringBuilder();
        this.ifDataName = "";
        this.previousToken = "";
        this.ifDataBuilder = new StringBuilder();
    }

    /**
     * Trace: "/begin", "IF_DATA", "XCP", "x", "/end", "IF_DATA" leaves ifDataBuffer as
     * "/beginIF_DATAXCPx/end" and appends "/beginIF_DATAXCPx/endIF_DATA" to beginToken unless
     * "XCP" is listed for blockType.
     */
    public void buildIfDataBlock(final short blockType, final String skippedToken,
                                 final Module module) {

        /* If parser will found the IF_DATA block this below code will work */
        if (previousToken.equals("/begin") && skippedToken.equals(IF_DATA)) {
            beginString.append("/begin");
            beginString.append(' ');
            beginString.append(skippedToken);
            this.currentSubBlockComments = true;
            ifDataBuffer.append(skippedToken);
        }

        // The token after IF_DATA becomes the name, which is also what is checked against the
        // module's values at the end.
        if (previousToken.equals(IF_DATA) && !skippedToken.equals("/begin")) {
            ifDataName = skippedToken;
        }

        if (beginString.toString().equals("/begin IF_DATA")
                && previousToken.equals(IF_DATA)) {
            ifDataBuffer.append(ifDataName);
        } else if (!skippedToken.equals("/begin") && !skippedToken.equals("/end")
                && !skippedToken.equals(IF_DATA)) {
            // Tokens are appended whether or not an IF_DATA block is open, so the buffer holds
            // every such token since the last completed block.
            ifDataBuffer.append(skippedToken);
        }

        /* If parser will found the /END block this below code will work */
        if (previousToken.equals("/end") && skippedToken.equals(IF_DATA)) {
            ifDataBuilder.append(ifDataBuffer);
            ifDataBuilder.append(skippedToken);
            final int keptLength = this.beginToken.length();
            this.beginToken.append(ifDataBuilder);
            // If the module lists this name for blockType, only this block is removed from
            // beginToken. Otherwise blocks keep accumulating across calls.
            if (module.getValues(blockType).contains(ifDataName)) {
                beginToken.setLength(keptLength);
            }
            ifDataBuffer = new StringBuilder();
            ifDataBuilder = new StringBuilder();
            beginString = new StringBuilder();
            this.currentSubBlockConst = 0;
            ifDataName = "";
            currentSubBlockComments = false;
        }

        // Updated only after the checks above, so each check compares the current token with the
        // one before it.
        previousToken = skippedToken;

        // "/begin" and "/end" are excluded from the earlier append and added only here, so each is
        // added exactly once.
        if (skippedToken.equals("/begin") || skippedToken.equals("/end")) {
            ifDataBuffer.append(skippedToken);
            // sub-block constant used for IF_DATA content
            this.currentSubBlockConst = 24;
        }

        if (skippedToken.equals("/begin")) {
            currentSubBlockComments = true;
        }

    }

    public boolean isCurrentSubBlockComments() {
        return currentSubBlockComments;
    }

    public StringBuilder getBeginToken() {
        return beginToken;
    }

}
