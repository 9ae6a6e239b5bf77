package com.bosch.ice.ara2l.a2lextender.command;

import antlr.CharBuffer;
import antlr.CharScanner;
import antlr.CharStreamException;
import antlr.CharStreamIOException;
import antlr.NoViableAltForCharException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.TokenStreamRecognitionException;

import java.io.Reader;

/**
 * Lexer for the external data files read by ExternalDataParser (label lists and name/value files).
 * It returns IDENT, NEWLINE and SL_COMMENT tokens; blanks, tabs and block comments are skipped.
 * An IDENT is a run of letters, digits, '_', '.', '[' and ']', so "arr[3]" and "a.b_c" are single
 * names. A line comment runs from "//" to the end of the line. Any other character fails as
 * TokenStreamRecognitionException.
 */
public class ExternalDataLexer extends CharScanner implements ExternalDataParserTokenTypes
{
	public ExternalDataLexer(Reader in)
	{
		super(new CharBuffer(in));
	}

	/**
	 * Returns the next token, with the line and column where it starts.
	 */
	public Token nextToken() throws TokenStreamException
	{
		try
		{
			while (true)
			{
				resetText();
				char c = LA(1);
				if (c == EOF_CHAR)
				{
					uponEOF();
					return makeToken(Token.EOF_TYPE);
				}
				else if (c == ' ' || c == '\t' || c == '\f')
				{
					// WS
					consume();
				}
				else if (c == '\n' || c == '\r')
				{
					// "\n", "\r\n" or "\r"
					consume();
					if (c == '\r' && LA(1) == '\n')
					{
						consume();
					}
					newline();
					return token(NEWLINE);
				}
				else if (c == '/' && LA(2) == '/')
				{
					// The line end is left for the NEWLINE token.
					while (LA(1) != '\n' && LA(1) != '\r' && LA(1) != EOF_CHAR)
					{
						consume();
					}
					return token(SL_COMMENT);
				}
				else if (c == '/' && LA(2) == '*')
				{
					skipML_COMMENT();
				}
				else if (isIdentChar(c))
				{
					while (isIdentChar(LA(1)))
					{
						consume();
					}
					return token(IDENT);
				}
				else
				{
					throw new NoViableAltForCharException(c, getFilename(), getLine(), getColumn());
				}
			}
		}
		catch (RecognitionException e)
		{
			throw new TokenStreamRecognitionException(e);
		}
		catch (CharStreamException e)
		{
			if (e instanceof CharStreamIOException)
			{
				throw new TokenStreamIOException(((CharStreamIOException) e).io);
			}
			throw new TokenStreamException(e.getMessage());
		}
	}

	/**
	 * Skips a block comment. The line ends inside it are counted but give no NEWLINE token, so a
	 * comment spanning lines joins the text before and after it into one line.
	 */
	private void skipML_COMMENT() throws RecognitionException, CharStreamException
	{
		match("/*");
		while (!(LA(1) == '*' && LA(2) == '/'))
		{
			char c = LA(1);
			if (c == EOF_CHAR)
			{
				throw new RecognitionException("unterminated comment", getFilename(), getLine(), getColumn());
			}
			consume();
			if (c == '\n' || (c == '\r' && LA(1) != '\n'))
			{
				newline();
			}
		}
		match("*/");
	}

	private Token token(int type)
	{
		Token t = makeToken(type);
		t.setText(getText());
		return t;
	}

	private static boolean isIdentChar(char c)
	{
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
			|| c == '_' || c == '.' || c == '[' || c == ']';
	}
}
