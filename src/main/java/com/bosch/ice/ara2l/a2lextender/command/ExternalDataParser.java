/*
 * Parses the token stream of an external data file in one of two forms. labelfind collects one
 * identifier per entry into a list, and nameValue reads two identifiers per entry as a name and a
 * value into a map. Both first skip any leading comment and newline tokens. They then repeat:
 * consume the entry, stop at EOF, and otherwise require at least one comment or newline token
 * before the next entry. Both reportError overrides throw the unchecked
 * ExternalDataParserException, so any recognition error caught in either rule ends the parse and
 * reaches the caller.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.impl.BitSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExternalDataParser extends LLkParser implements ExternalDataParserTokenTypes
 {
  /**
   * Throwing here instead of logging means a syntax error stops parsing at once rather than
   * letting the rule continue.
   */
  public void reportError(RecognitionException errRec)
  {
      throw new ExternalDataParserException(errRec.getMessage());
  }

  public void reportError(String message)
  {
      throw new ExternalDataParserException(message);
  }
public final void labelfind(List list) throws RecognitionException, TokenStreamException {

		Token  a = null;

		try {      // for error handling
			{
			_loop3:
			do {
				// LA(1) is the type of the next token. Leading comments and blank lines are
				// skipped until something else appears.
				switch ( LA(1)) {
				case SL_COMMENT:
				{
					match(SL_COMMENT);
					break;
				}
				case NEWLINE:
				{
					match(NEWLINE);
					break;
				}
				default:
				{
					break _loop3;
				}
				}
			} while (true);
			}
			{
			_loop6:
			while (LA(1)==IDENT) {
				a = LT(1);
				match(IDENT);
				list.add(a.getText());
				// Lets the last label sit at end of file without a trailing newline.
				if(LA(1)==EOF)
					break _loop6;
				{
				// Counts separators after a label. If zero are found, a second token follows on
				// the same line, for example "A B", and the default branch throws
				// NoViableAltException.
				int _cnt8=0;
				_loop8:
				do {
					switch ( LA(1)) {
					case SL_COMMENT:
					{
						match(SL_COMMENT);
						break;
					}
					case NEWLINE:
					{
						match(NEWLINE);
						break;
					}
					default:
					{
						if (_cnt8>=1 ) { break _loop8; } else {throw new NoViableAltException(LT(1), getFilename());}
					}
					}
					_cnt8++;
				} while (true);
				}
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
	}

	public final void nameValue(Map map) throws RecognitionException, TokenStreamException {

		Token  name = null;
		Token  value = null;

		try {      // for error handling
			{
			_loop13:
			do {
				switch ( LA(1)) {
				case SL_COMMENT:
				{
					match(SL_COMMENT);
					break;
				}
				case NEWLINE:
				{
					match(NEWLINE);
					break;
				}
				default:
				{
					break _loop13;
				}
				}
			} while (true);
			}
			{
			_loop16:
			while (LA(1)==IDENT) {
				name = LT(1);
				match(IDENT);
				// The value must also be an identifier; anything else fails the match and raises a
				// recognition error.
				value = LT(1);
				match(IDENT);
				// A repeated name turns its entry into a list that holds the old and new values, and
				// later repeats append to it. For example, A 1, A 2, A 3 gives A = [1, 2, 3].
				if(map.containsKey(name.getText()))
				{
					if(map.get(name.getText()) instanceof List)
					{
						List list = (List)map.get(name.getText());                               
						list.add(value.getText());                               
					}
					else if(map.get(name.getText()) instanceof String)
					{                                               
						List list = new ArrayList();
						list.add(map.get(name.getText()));
						list.add(value.getText());                               
						map.put(name.getText(),list);
					}
				}
				else                                     
				{
					map.put(name.getText(),value.getText());
				}
				// As in labelfind, the final pair needs no trailing newline.
				if(LA(1)==EOF)
					break _loop16;
				{
				// Requires at least one newline or comment after each pair, so two pairs on one
				// line are rejected.
				int _cnt18=0;
				_loop18:
				do {
					switch ( LA(1)) {
					case SL_COMMENT:
					{
						match(SL_COMMENT);
						break;
					}
					case NEWLINE:
					{
						match(NEWLINE);
						break;
					}
					default:
					{
						if (_cnt18>=1 ) { break _loop18; } else {throw new NoViableAltException(LT(1), getFilename());}
					}
					}
					_cnt18++;
				} while (true);
				}
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_0);
		}
	}


/**
 * k is the lookahead depth; the public constructors below fix it at 1, which the single LA(1)
 * checks in the rules rely on.
 */
protected ExternalDataParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
}

public ExternalDataParser(TokenBuffer tokenBuf) {
  this(tokenBuf,1);
}

protected ExternalDataParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public ExternalDataParser(TokenStream lexer) {
  this(lexer,1);
}

public ExternalDataParser(ParserSharedInputState state) {
  super(state,1);
  tokenNames = _tokenNames;
}

	/**
	 * Indexed by token type, so for example IDENT (6) maps to "IDENT" in messages.
	 */
	protected static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"SL_COMMENT",
		"NEWLINE",
		"IDENT",
		"WS",
		"ML_COMMENT",
		"ALPHABETS",
		"PARTIALSTRING"
	};

	/**
	 * The single word 2L sets only bit 1, which is the EOF token type, so recovery skips tokens up
	 * to end of input.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { 2L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());

}
