/*
 * Checks that a named A2L block exists in the project's module for the block kind returned by
 * getA2LObject(), escapes the configured string, and passes the block kind, name, escaped string
 * and position to ModuleModifier.str2LongId on the module. The setters fill the command before
 * execute runs, and the block name and string must be set by then. A missing document, project or
 * module, an unknown block name, or a parser exception ends the command with A2LXException or
 * CommandException. A successful call is logged.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

public class CmdAddStr2LongId extends Command {

	private static ILogger logger = A2LFactory.getLogger(CmdAddStr2LongId.class.getName());

	/**
	 * Values for position, which is passed unchanged to str2LongId; setPosition accepts any short,
	 * so nothing in this class holds it to these two values.
	 */
	public static final short PREFIX  = 0;
	public static final short POSTFIX = 1;
	private String            a2lBlockName;
	private String            str2Add;
	private short             position;
	private short             extFileType;
	private String            extFilePath;

	@Override
	public void execute( A2LDocument a2lDoc ) throws A2LXException {
		// Declared before the try so the null checks can fill them step by step; each level is
		// checked before the next is fetched from it.
		Module modA2L = null;
		A2LProject prjA2L = null;
		try {
			/* Null checks of the A2LDocument, A2LProject and Module */
			if ( a2lDoc == null ) {
				throw new A2LXException( "Error occured while executing the  the ADD group method, A2LDocument is null" );
			}
			prjA2L = a2lDoc.getA2LProject();

			if ( prjA2L == null ) {
				throw new A2LXException( "Error occured while executing the  the ADD group method, A2LProject is null" );
			}

			modA2L = prjA2L.getModule();

			if ( modA2L == null ) {
				throw new A2LXException( "Error occured while executing the  the ADD group method, Module is null" );
			}

			/***** check for the valid object *************/
			switch ( getA2LObject() ) {
				// Each block kind with a case must name an existing block of that kind; any other
				// kind skips the check and goes straight to str2LongId.
				case 4: { // AXIS_PTS
					final AxisPts axisPts = modA2L.getAxisPts( a2lBlockName );
					if ( axisPts == null ) {
						throw new CommandException( a2lBlockName + " should be a valid AXIS_PTS" );
					}
					break;
				}
				// A name that is not a CHARACTERISTIC is still accepted when it resolves to an
				// AXIS_PTS, so only a name found as neither fails here.
				case 8: { // CHARACTERISTIC
					final Characteristic charac = modA2L.getCharacteristic( a2lBlockName );
					if ( charac == null ) {
						final AxisPts axisPts = modA2L.getAxisPts( a2lBlockName );
						if ( axisPts == null ) {
							throw new CommandException( a2lBlockName + " should be a valid CHARACTERISTIC" );
						}
					}
					break;
				}
				case 10: { // COMPU_METHOD
					final CompuMethod compuMethod = modA2L.getCompuMethod( a2lBlockName );
					if ( compuMethod == null ) {
						throw new CommandException( a2lBlockName + " should be a valid COMPU_METHOD" );
					}
					break;
				}
				case 20: { // FUNCTION
					final Function func = modA2L.getFunction( a2lBlockName );
					if ( func == null ) {
						throw new CommandException( a2lBlockName + " should be a valid FUNCTION" );
					}
					break;
				}
				case 22: { // GROUP
					final Group group = modA2L.getGroup( a2lBlockName );
					if ( group == null ) {
						throw new CommandException( a2lBlockName + " should be a valid GROUP" );
					}
					break;
				}
				case 28: { // MEASUREMENT
					final Measurement mesure = modA2L.getMeasurement( a2lBlockName );
					if ( mesure == null ) {
						throw new CommandException( a2lBlockName + " should be a valid MEASUREMENT" );
					}
					break;
				}
				default: {
					break;
				}
			}

			// str2Add must be non-null at this point, because formatString calls length() on it.
			final String addString = formatString( str2Add );

			try {
				( (ModuleModifier) modA2L ).str2LongId( getA2LObject(), a2lBlockName, addString, position );

				// The log shows the raw str2Add, not the escaped form that was passed to the
				// modifier.
				logger.sendInfo("Done the STR2ADD for the block  "+a2lBlockName+" Successfully . Added String is -  "+str2Add,MESSAGETYPE.A2LEXTD_INFO.name(),CmdAddStr2LongId.class.getName(),"");

			} catch ( final AAMException aamErr ) {

				// An AAMException from the modifier is wrapped with its message here, while the
				// outer catch wraps any AOMException from the lookups in the same way.
				throw new A2LXException( "Errror Occured while processing the " + a2lBlockName + "  STR2ADD block \n"
						+ aamErr.getMessage() );
			}

		} catch ( final AOMException aomErr ) {

			throw new A2LXException( "Errror Occured while processing the " + a2lBlockName + "   STR2ADD  block \n" + aomErr.getMessage() );
		}

	}

	/**
	 * This method formats (precedes the string with \\) the string if required ( any
	 * " character is present it has to be preceded with \ )
	 *
	 * @param string
	 *            - String to format
	 * @return the formatted string
	 */
	private String formatString( final String string ) {
		// Copies the string one character at a time and puts a backslash before each double quote
		// that is not already preceded by one. Example: a"b becomes a\"b, a\"b stays a\"b, and a
		// quote at index 0, as in "x, becomes \"x.
		final StringBuilder localBuff = new StringBuilder();
		final int strLen = string.length();
		for ( int i = 0; i < strLen; i++ ) {
			if ( string.charAt( i ) == '\"' ) {
				// At index 0 there is no previous character to inspect, so a leading quote is
				// always escaped by the else branch.
				if ( i > 0 ) {
					if ( string.charAt( i - 1 ) != '\\' ) {
						localBuff.append( '\\' );
					}
				} else if ( i == 0 ) {
					localBuff.append( '\\' );
				}
			}
			localBuff.append( string.charAt( i ) );
		}

		return localBuff.toString();
	}

	/**
	 * @return Returns the extFilePath.
	 */
	public String getExtFilePath() {
		return extFilePath;
	}

	/**
	 * @param extFilePath
	 *            The extFilePath to set.
	 */
	public void setExtFilePath( final String extFilePath ) {
		this.extFilePath = extFilePath;
	}

	/**
	 * @return Returns the extFileType.
	 */
	public short getExtFileType() {
		return extFileType;
	}

	/**
	 * @param extFileType
	 *            The extFileType to set.
	 */
	public void setExtFileType( final short extFileType ) {
		this.extFileType = extFileType;
	}

	/**
	 * @return Returns the a2lBlockName.
	 */
	public String getA2lBlockName() {
		return a2lBlockName;
	}

	/**
	 * @param a2lBlockName The a2lBlockName to set.
	 */
	public void setName( final String a2lBlockName ) {
		this.a2lBlockName = a2lBlockName;
	}

	/**
	 * @return Returns the position.
	 */
	public short getPosition() {
		return position;
	}

	/**
	 * @param position The position to set.
	 */
	public void setPosition( final short position ) {
		this.position = position;
	}

	/**
	 * @return Returns the str2Add.
	 */
	public String getStr2Add() {
		return str2Add;
	}

	/**
	 * @param str2Add The str2Add to set.
	 */
	public void setStr2Add( final String str2Add ) {
		this.str2Add = str2Add;
	}

	/**
	 * Package-visible flag that starts false and is changed only through setValid; execute does
	 * not read it.
	 */
	boolean valid = false;

	@Override
	public boolean valid() {
		return valid;
	}

	@Override
	public void setValid( final boolean valid ) {
		this.valid = valid;
	}

}
