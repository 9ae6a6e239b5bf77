package com.bosch.ice.ara2l.a2lparser.sapparser;

import static com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lparserapi.parsers.SAPParser;
import com.bosch.ice.ara2l.a2lparserapi.sap.DefaultHandler;
import com.bosch.ice.ara2l.a2lparserapi.sap.Locator;
import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;
import com.bosch.ice.ara2l.a2lparserapi.sap.SAPParseException;

/**
 * Event parser for A2L files. A hand-written lexer splits the text into white space, comments,
 * strings and words, and a table of the known blocks decides which event each word becomes.
 * Joined in order, the text of all events equals the file, except the white space between an
 * /include and its operand at document, project, header and module level.
 */
public class SAPParserImpl extends SAPParser implements Locator {

    /**
     * Token types of the lexer.
     */
    private static final int EOF = 0, SPACE = 1, COMMENT = 2, STRING = 3, WORD = 4;

    /**
     * Block type of the document level. It is also the keyword code of ASAP2_VERSION, whose
     * values are sent as positional parameters.
     */
    private static final short DOCUMENT = -1;

    /**
     * A UTF-8 byte order mark as read in ISO-8859-1.
     */
    private static final String BOM = "\u00EF\u00BB\u00BF";

    private static final Map<String, Short> CODES = new HashMap<>();

    /**
     * Number of values of a keyword line; keywords not in here take one value.
     */
    private static final Map<String, Integer> COUNTS = new HashMap<>();

    private static final Map<String, Block> BLOCKS = new HashMap<>();

    private static final Block DOC;

    /**
     * A block type: positions 1 to fixed are read once, the next repeated positions are read in
     * turn as long as values follow.
     */
    private static final class Block {
        final short type;
        final String name;
        final int fixed;
        final int repeated;
        final Set<String> keywords;
        final Set<String> children;

        Block(final short type, final int fixed, final int repeated, final String keywords,
                final String children) {
            this.type = type;
            this.name = A2LBlockConstants.getString(type);
            this.fixed = fixed;
            this.repeated = repeated;
            this.keywords = names(keywords);
            this.children = names(children);
        }
    }

    static {
        // all keyword codes are below 256
        for (short code = 0; code < 256; code++) {
            if (A2LKeyword.getString(code) != null) {
                CODES.put(A2LKeyword.getString(code), code);
            }
        }
        CODES.put("ASAP2_VERSION", DOCUMENT);
        // index = number of values; a name ending in '_' stands for its axis keywords
        final String[] counts = {
            "READ_ONLY GUARD_RAILS SIGN_EXTEND ROOT READ_WRITE DISCRETE STATIC_RECORD_LAYOUT "
                + "STATIC_ADDRESS_OFFSETS",
            "",
            "ASAP2_VERSION A2ML_VERSION EXTENDED_LIMITS MAX_REFRESH SYSTEM_CONSTANT RESERVED "
                + "UNIT_CONVERSION IDENTIFICATION COEFFS_LINEAR SYMBOL_LINK NO_AXIS_PTS_ "
                + "NO_RESCALE_ SRC_ADDR_ RIP_ADDR_ SHIFT_OP_ OFFSET_ DIST_OP_",
            "MATRIX_DIM FIX_AXIS_PAR FIX_AXIS_PAR_DIST",
            "FNC_VALUES AXIS_PTS_",
            "AXIS_RESCALE_",
            "COEFFS",
            "SI_EXPONENTS"};
        for (int count = 0; count < counts.length; count++) {
            for (final String name : names(counts[count])) {
                COUNTS.put(name, count);
            }
        }
        COUNTS.put("FRAME_MEASUREMENT", Integer.MAX_VALUE);

        DOC = new Block(DOCUMENT, 0, 0, "ASAP2_VERSION A2ML_VERSION", "PROJECT");
        block(PROJECT, 2, 0, "", "HEADER MODULE");
        block(HEADER, 1, 0, "VERSION PROJECT_NO", "");
        block(MODULE, 2, 0, "", "MOD_PAR MOD_COMMON CHARACTERISTIC AXIS_PTS MEASUREMENT "
            + "COMPU_METHOD COMPU_TAB COMPU_VTAB COMPU_VTAB_RANGE RECORD_LAYOUT UNIT FUNCTION GROUP "
            + "FRAME USER_RIGHTS VARIANT_CODING");
        block(MOD_PAR, 1, 0, "VERSION ADDR_EPK EPK SUPPLIER CUSTOMER CUSTOMER_NO USER PHONE_NO ECU "
            + "CPU_TYPE NO_OF_INTERFACES ECU_CALIBRATION_OFFSET SYSTEM_CONSTANT",
            "MEMORY_LAYOUT MEMORY_SEGMENT CALIBRATION_METHOD");
        block(MEMORY_LAYOUT, 3, 1, "", "");
        block(MEMORY_SEGMENT, 7, 1, "", "");
        block(CALIBRATION_METHOD, 2, 0, "", "CALIBRATION_HANDLE");
        block(CALIBRATION_HANDLE, 0, 1, "CALIBRATION_HANDLE_TEXT", "");
        block(MOD_COMMON, 1, 0, "BYTE_ORDER DEPOSIT ALIGNMENT_BYTE ALIGNMENT_WORD ALIGNMENT_LONG "
            + "ALIGNMENT_INT64 ALIGNMENT_FLOAT32_IEEE ALIGNMENT_FLOAT64_IEEE S_REC_LAYOUT DATA_SIZE",
            "");
        block(CHARACTERISTIC, 9, 0, "EXTENDED_LIMITS FORMAT DISPLAY_IDENTIFIER BYTE_ORDER BIT_MASK "
            + "READ_ONLY GUARD_RAILS REF_MEMORY_SEGMENT COMPARISON_QUANTITY MAX_REFRESH "
            + "CALIBRATION_ACCESS MATRIX_DIM NUMBER ECU_ADDRESS_EXTENSION DISCRETE STEP_SIZE "
            + "SYMBOL_LINK PHYS_UNIT ENCODING", "AXIS_DESCR ANNOTATION MAP_LIST "
            + "DEPENDENT_CHARACTERISTIC VIRTUAL_CHARACTERISTIC FUNCTION_LIST");
        block(AXIS_DESCR, 6, 0, "EXTENDED_LIMITS FORMAT BYTE_ORDER READ_ONLY AXIS_PTS_REF MAX_GRAD "
            + "FIX_AXIS_PAR DEPOSIT MONOTONY FIX_AXIS_PAR_DIST CURVE_AXIS_REF STEP_SIZE PHYS_UNIT",
            "FIX_AXIS_PAR_LIST ANNOTATION");
        block(FIX_AXIS_PAR_LIST, 0, 1, "", "");
        block(AXIS_PTS, 10, 0, "EXTENDED_LIMITS FORMAT DISPLAY_IDENTIFIER BYTE_ORDER READ_ONLY "
            + "GUARD_RAILS REF_MEMORY_SEGMENT CALIBRATION_ACCESS DEPOSIT MONOTONY "
            + "ECU_ADDRESS_EXTENSION STEP_SIZE SYMBOL_LINK PHYS_UNIT", "ANNOTATION FUNCTION_LIST");
        block(MEASUREMENT, 8, 0, "FORMAT DISPLAY_IDENTIFIER BYTE_ORDER BIT_MASK REF_MEMORY_SEGMENT "
            + "MAX_REFRESH MATRIX_DIM READ_WRITE ARRAY_SIZE ECU_ADDRESS ERROR_MASK "
            + "ECU_ADDRESS_EXTENSION DISCRETE LAYOUT SYMBOL_LINK PHYS_UNIT",
            "BIT_OPERATION ANNOTATION FUNCTION_LIST VIRTUAL");
        block(BIT_OPERATION, 0, 0, "LEFT_SHIFT RIGHT_SHIFT SIGN_EXTEND", "");
        block(VIRTUAL, 0, 1, "", "");
        block(COMPU_METHOD, 5, 0, "COEFFS COEFFS_LINEAR COMPU_TAB_REF REF_UNIT STATUS_STRING_REF",
            "FORMULA");
        block(FORMULA, 1, 0, "FORMULA_INV", "");
        block(COMPU_TAB, 4, 2, "DEFAULT_VALUE DEFAULT_VALUE_NUMERIC", "");
        block(COMPU_VTAB, 4, 2, "DEFAULT_VALUE", "");
        block(COMPU_VTAB_RANGE, 3, 3, "DEFAULT_VALUE", "");
        block(RECORD_LAYOUT, 1, 0, "FNC_VALUES IDENTIFICATION AXIS_PTS_ AXIS_RESCALE_ NO_AXIS_PTS_ "
            + "NO_RESCALE_ FIX_NO_AXIS_PTS_ SRC_ADDR_ RIP_ADDR_ SHIFT_OP_ OFFSET_ DIST_OP_ RESERVED "
            + "STATIC_RECORD_LAYOUT STATIC_ADDRESS_OFFSETS ALIGNMENT_BYTE ALIGNMENT_WORD "
            + "ALIGNMENT_LONG ALIGNMENT_INT64 ALIGNMENT_FLOAT32_IEEE ALIGNMENT_FLOAT64_IEEE", "");
        block(UNIT, 4, 0, "REF_UNIT SI_EXPONENTS UNIT_CONVERSION", "");
        block(FUNCTION, 2, 0, "FUNCTION_VERSION", "DEF_CHARACTERISTIC REF_CHARACTERISTIC "
            + "IN_MEASUREMENT OUT_MEASUREMENT LOC_MEASUREMENT SUB_FUNCTION ANNOTATION");
        block(GROUP, 2, 0, "ROOT", "REF_CHARACTERISTIC REF_MEASUREMENT FUNCTION_LIST SUB_GROUP "
            + "ANNOTATION");
        for (final short list : new short[] {DEF_CHARACTERISTIC, FUNCTION_LIST, IN_MEASUREMENT,
            LOC_MEASUREMENT, MAP_LIST, OUT_MEASUREMENT, REF_CHARACTERISTIC, REF_GROUP,
            REF_MEASUREMENT, SUB_FUNCTION, SUB_GROUP, VAR_ADDRESS, ANNOTATION_TEXT}) {
            block(list, 0, 1, "", "");
        }
        block(ANNOTATION, 0, 0, "ANNOTATION_LABEL ANNOTATION_ORIGIN", "ANNOTATION_TEXT");
        block(DEPENDENT_CHARACTERISTIC, 1, 1, "", "");
        block(VIRTUAL_CHARACTERISTIC, 1, 1, "", "");
        block(FRAME, 4, 0, "FRAME_MEASUREMENT", "");
        block(USER_RIGHTS, 1, 0, "READ_ONLY", "REF_GROUP");
        block(VARIANT_CODING, 0, 0, "VAR_SEPARATOR VAR_NAMING",
            "VAR_CRITERION VAR_FORBIDDEN_COMB VAR_CHARACTERISTIC");
        block(VAR_CRITERION, 2, 1, "VAR_MEASUREMENT VAR_SELECTION_CHARACTERISTIC", "");
        block(VAR_FORBIDDEN_COMB, 0, 2, "", "");
        block(VAR_CHARACTERISTIC, 1, 1, "", "VAR_ADDRESS");
    }

    private DefaultHandler handler;
    private String text;

    /**
     * Current token: type, text, start and end index, line and column (both 1-based).
     */
    private int type;
    private String lexeme;
    private int start;
    private int end;
    private int tokenLine;
    private int tokenColumn;

    /**
     * Line and column reached by the lexer.
     */
    private int line;
    private int column;

    private static void block(final short type, final int fixed, final int repeated,
            final String keywords, final String children) {
        final Block block = new Block(type, fixed, repeated, keywords, children);
        BLOCKS.put(block.name, block);
    }

    /**
     * Splits a list of names; a name ending in '_' gives its axis keywords.
     */
    private static Set<String> names(final String list) {
        final Set<String> names = new HashSet<>();
        for (final String name : list.split(" ")) {
            if (!name.endsWith("_")) {
                names.add(name);
            }
            for (final char axis : "XYZW45".toCharArray()) {
                if (CODES.containsKey(name + axis)) {
                    names.add(name + axis);
                }
            }
        }
        names.remove("");
        return names;
    }

    /**
     * Reads the file as ISO-8859-1 and reports its content to the handler. Exceptions thrown by
     * the handler leave this method unchanged; a syntax error is passed to the handler's
     * fatalError and then thrown, without endDocument.
     */
    @Override
    public void parse(final File file, final DefaultHandler handler)
            throws SAPException, IOException {
        this.text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        this.handler = handler;
        start = 0;
        end = 0;
        line = 1;
        column = 1;
        tokenLine = 1;
        tokenColumn = 1;
        handler.setDocumentLocator(this);
        handler.startDocument();
        if (text.startsWith(BOM)) {
            handler.skippedToken(BOM);
            end = BOM.length();
        }
        next();
        body(DOC);
        handler.endDocument();
    }

    @Override
    public int getLineNo() {
        return tokenLine;
    }

    @Override
    public int getColumnNo() {
        return tokenColumn;
    }

    /**
     * Reads the content of a block up to its /end, or of the document up to the end of the file.
     */
    private void body(final Block block) throws SAPException {
        int values = 0;
        boolean valuesPossible = true;
        for (;;) {
            space();
            if (type == EOF) {
                if (block == DOC) {
                    return;
                }
                throw error("/end " + block.name + " expected");
            }
            if (is("/end")) {
                if (block == DOC) {
                    throw error("/end without /begin");
                }
                close(block);
                return;
            }
            if (is("/begin")) {
                valuesPossible = false;
                open(block);
            } else if (is("/include") && (block == DOC || block.type == PROJECT
                    || block.type == HEADER || block.type == MODULE)) {
                include(block.type != MODULE);
            } else if (valuesPossible && (values < block.fixed
                    || block.repeated > 0 && !block.keywords.contains(lexeme))) {
                final int position = values < block.fixed ? values + 1
                        : block.fixed + 1 + (values - block.fixed) % block.repeated;
                handler.parameter((short) position, lexeme);
                values++;
                next();
            } else {
                valuesPossible = false;
                if (type == WORD && block.keywords.contains(lexeme)) {
                    keywordLine(block);
                } else {
                    handler.skippedToken(lexeme);
                    next();
                }
            }
        }
    }

    /**
     * Reads a keyword line: the keyword, then up to its number of values, stopping early at the
     * next keyword of the block, /begin or /end. A keyword without values gets an empty one at
     * position 0.
     */
    private void keywordLine(final Block block) throws SAPException {
        final short code = CODES.get(lexeme);
        final int count = COUNTS.getOrDefault(lexeme, 1);
        handler.keyword(lexeme);
        next();
        if (count == 0) {
            handler.parameter(code, (short) 0, "");
        }
        for (int position = 1; position <= count; position++) {
            space();
            if (type == EOF || is("/begin") || is("/end")
                    || type == WORD && block.keywords.contains(lexeme)) {
                return;
            }
            if (code == DOCUMENT) {
                handler.parameter((short) position, lexeme);
            } else {
                handler.parameter(code, (short) position, lexeme);
            }
            next();
        }
    }

    /**
     * Reads a block starting at its /begin. A known block of the parent is reported with its
     * start and end; IF_DATA is reported as skipped tokens, any other block as one skipped block.
     */
    private void open(final Block parent) throws SAPException {
        final String name = peekName();
        if (parent.children.contains(name)) {
            final Block block = BLOCKS.get(name);
            handler.keyword(lexeme);
            next();
            space();
            handler.keyword(lexeme);
            next();
            handler.startBlock(block.type);
            body(block);
        } else if ("IF_DATA".equals(name)) {
            skip(true, parent.type == MODULE);
        } else {
            final int from = start;
            skip(false, false);
            handler.skippedBlock("A2ML".equals(name) ? A2ML : 0, text.substring(from, start));
        }
    }

    /**
     * Reads /end and the block name and ends the block.
     */
    private void close(final Block block) throws SAPException {
        handler.keyword(lexeme);
        next();
        space();
        if (!(type == WORD && lexeme.equals(block.name))) {
            throw error(block.name + " expected");
        }
        handler.keyword(lexeme);
        next();
        handler.endBlock(block.type);
    }

    /**
     * Reads from /begin to the matching /end and the name after it. With deliver, every token is
     * reported, with /include at module level as in the module itself; otherwise none is.
     */
    private void skip(final boolean deliver, final boolean module) throws SAPException {
        int depth = 0;
        boolean closing = false;
        for (;;) {
            if (type == EOF) {
                throw error("/end expected");
            }
            if (deliver && module && is("/include")) {
                include(false);
                continue;
            }
            final boolean last = closing && (type == WORD || type == STRING);
            if (is("/begin")) {
                depth++;
            } else if (is("/end") && --depth == 0) {
                closing = true;
            }
            if (deliver) {
                send();
            }
            next();
            if (last) {
                return;
            }
        }
    }

    /**
     * Reads /include and its operand. The white space between them is not reported.
     *
     * @param keyword true to send a keyword and a parameter at position 3, false to send two
     *            skipped tokens
     */
    private void include(final boolean keyword) throws SAPException {
        final String include = lexeme;
        next();
        if (type == SPACE) {
            next();
        }
        if (type != WORD && type != STRING) {
            throw error("file name expected after " + include);
        }
        if (keyword) {
            handler.keyword(include, lexeme);
            handler.parameter((short) 3, lexeme);
        } else {
            handler.skippedToken(include);
            handler.skippedToken(lexeme);
        }
        next();
    }

    /**
     * Reports white space and comments up to the next other token.
     */
    private void space() throws SAPException {
        while (type == SPACE || type == COMMENT) {
            send();
            next();
        }
    }

    /**
     * Reports the current token as white space, comment or skipped token.
     */
    private void send() throws SAPException {
        if (type == SPACE) {
            handler.ignorableWhiteSpace(lexeme.toCharArray());
        } else if (type == COMMENT) {
            handler.comment(lexeme);
        } else {
            handler.skippedToken(lexeme);
        }
    }

    private boolean is(final String word) {
        return type == WORD && lexeme.equalsIgnoreCase(word);
    }

    /**
     * Returns the first word after the current /begin, looking past white space and comments.
     */
    private String peekName() throws SAPException {
        int from = end;
        while (typeAt(from) == SPACE || typeAt(from) == COMMENT) {
            from = endOf(from, typeAt(from));
        }
        if (typeAt(from) != WORD) {
            throw error("block name expected after " + lexeme);
        }
        return text.substring(from, endOf(from, WORD));
    }

    /**
     * Moves to the next token, counting lines and columns over the current one.
     */
    private void next() throws SAPException {
        for (int i = start; i < end; i++) {
            final char c = text.charAt(i);
            if (c == '\n' || c == '\r' && !text.startsWith("\n", i + 1)) {
                line++;
                column = 1;
            } else {
                column++;
            }
        }
        start = end;
        tokenLine = line;
        tokenColumn = column;
        type = typeAt(start);
        end = endOf(start, type);
        lexeme = text.substring(start, end);
    }

    private int typeAt(final int index) {
        if (index >= text.length()) {
            return EOF;
        }
        final char c = text.charAt(index);
        if (c <= ' ') {
            return SPACE;
        }
        if (text.startsWith("/*", index) || text.startsWith("//", index)) {
            return COMMENT;
        }
        return c == '"' ? STRING : WORD;
    }

    /**
     * Returns the end index of the token of the given type that starts at index. A string ends at
     * a quote that is neither escaped by a backslash nor doubled; a line comment ends before the
     * line end.
     */
    private int endOf(final int index, final int tokenType) throws SAPException {
        int i = index;
        if (tokenType == SPACE) {
            while (typeAt(i) == SPACE) {
                i++;
            }
        } else if (tokenType == WORD) {
            while (typeAt(i) == WORD) {
                i++;
            }
        } else if (tokenType == COMMENT && text.startsWith("//", index)) {
            while (i < text.length() && text.charAt(i) != '\n' && text.charAt(i) != '\r') {
                i++;
            }
        } else if (tokenType == COMMENT) {
            i = text.indexOf("*/", index + 2);
            if (i < 0) {
                throw error("comment not closed");
            }
            i += 2;
        } else if (tokenType == STRING) {
            for (i++; !text.startsWith("\"", i) || text.startsWith("\"\"", i); i++) {
                if (i >= text.length()) {
                    throw error("string not closed");
                }
                if (text.charAt(i) == '\\' || text.charAt(i) == '"') {
                    i++;
                }
            }
            i++;
        }
        return i;
    }

    /**
     * Passes a syntax error at the current token to the handler.
     *
     * @return the error, for the caller to throw
     */
    private SAPParseException error(final String message) throws SAPException {
        final SAPParseException err = new SAPParseException(message, this, null);
        handler.fatalError(err);
        return err;
    }
}
