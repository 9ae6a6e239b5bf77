/*
 * Token type numbers used by the parser, each matching its index in the parser's name table.
 */
package com.bosch.ice.ara2l.a2lextender.command;

public interface ExternalDataParserTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int SL_COMMENT = 4;
	int NEWLINE = 5;
	int IDENT = 6;
	int WS = 7;
	int ML_COMMENT = 8;
	int ALPHABETS = 9;
	int PARTIALSTRING = 10;
}
