/*
 * Reads an external text file either into a list of labels (getLabelList) or into a sorted map of
 * name/value pairs (getMap). Each method first canonicalizes the path and checks that the file
 * exists through validateFilepath, then logs the path relative to the project root. It then opens
 * the file, feeds it through ExternalDataLexer into ExternalDataParser, and closes the reader in a
 * finally block through extracted. Checked parse and file-open errors become CommandException,
 * while syntax errors raised by the parser's reportError arrive as the unchecked
 * ExternalDataParserException.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LUtil;
import com.bosch.ice.ara2l.a2lextender.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExternalDataReader {
	
	private static ILogger logger = A2LFactory
	.getLogger(ExternalDataReader.class.getName());

	/**
	 * To create List of tokens from External data file
	 * @param ExtFilePath Absolute path.
	 * @return List having tokens
	 * @throws CommandException
	 */
	public List getLabelList(String ExtFilePath) throws CommandException
	{
		// Filled by the parser in file order, one label text per entry.
		List tmplstDeleteCmd  = new ArrayList();

		try
		{
			// The argument is replaced by the canonical path, so the reader opens the same file
			// that the existence check saw.
			ExtFilePath= validateFilepath(ExtFilePath);
			logger.sendInfo("Found the External File Path "+FileUtils.findRelativePathFromProjectRoot(ExtFilePath),
					MESSAGETYPE.A2LEXTD_INFO.name(),ExternalDataReader.class.getName(),"");
		}
		catch(CommandException e)
		{
			// Rewrapped with a prefix; only the message is kept, and the original exception is not
			// passed on as the cause.
			throw new CommandException("Error in the EXT-FILE-PATH Command "+e.getMessage());
		}

		try {
			BufferedReader s =
				new BufferedReader(new FileReader(ExtFilePath));
			ExternalDataLexer lex = new ExternalDataLexer(s);
			ExternalDataParser p =
				new ExternalDataParser(lex);
			try
			{
				p.labelfind(tmplstDeleteCmd);
			}
			catch (RecognitionException e1) {
				throw new CommandException(e1,e1.getMessage ());
			}
			catch (TokenStreamException e1) 
			{
				throw new CommandException(e1,e1.getMessage ());
			}
			finally {
				// Runs on success and on every exception, so the file handle is released either
				// way.
				extracted(s);
			}
			return tmplstDeleteCmd;
		}
		catch (FileNotFoundException e1) {
			throw new CommandException(e1,e1.getMessage ());
		}
	}

	/**
	 * Closes the reader if it is not null. An IOException from close is printed rather than
	 * thrown, so it cannot replace a parse result or an earlier exception.
	 */
	public void extracted(BufferedReader s) {
		try {
			if(s!=null)
			{
				s.close();
			}
		} catch (IOException e) 
		{
			System.out.println(A2LUtil.printStackTraceInLogger(e));
		}
	}

	/**
	 * Creates key value pair of tokens from a file
	 *
	 * @param extFilePath Absolute path.
	 * @return Map having key value pair
	 * @throws CommandException
	 */
	public Map getMap(String extFilePath) throws CommandException{
		// A TreeMap keeps keys in sorted order. The parser stores a String for a name seen once
		// and a List for a repeated name.
		Map keyValPairs  = new TreeMap();

		try
		{
			extFilePath = validateFilepath(extFilePath);
			logger.sendInfo("Found the External File Path "+FileUtils.findRelativePathFromProjectRoot(extFilePath),
					MESSAGETYPE.A2LEXTD_INFO.name(),ExternalDataReader.class.getName(),"");
		}
		catch(CommandException e)
		{
			throw new CommandException("Error in the EXT-FILE-PATH Command "+e.getMessage());
		}

		try {
			BufferedReader s =
				new BufferedReader(new FileReader(extFilePath));
			ExternalDataLexer lex = new ExternalDataLexer(s);
			ExternalDataParser p = new ExternalDataParser(lex);

			try {
				p.nameValue(keyValPairs);
			}
			catch (RecognitionException e1) {
					throw new CommandException(e1,e1.getMessage ());
			}
			catch (TokenStreamException e1) {
				throw new CommandException(e1,e1.getMessage ());
			}
			finally {
				extracted(s);
			}
			return keyValPairs;
			
		}
		catch (FileNotFoundException e1) {
				throw new CommandException(e1,e1.getMessage ());
		}
		}

	/**
	 * Validates the file path and returns the absolute path.
	 *
	 * @param tFilePath 	absolute path.
	 * @return absolute path.
	 * @throws CommandException
	 */
	private String validateFilepath(String tFilePath) throws CommandException
	{
		String extFilePath = null;
		try
		{
			// Canonicalizing resolves relative parts and links before the existence check, so
			// "dir/../f.txt" is checked as the resolved file.
			extFilePath = new File(tFilePath).getCanonicalPath();
			if(!new File(extFilePath).exists()){
				// A missing file is reported here, before any reader is opened.
				throw new CommandException("Then give External file path" + "   "+FileUtils.findRelativePathFromProjectRoot(tFilePath)+ " is not existing !! ."); 

			}
		}
		
		catch(IOException ioErr)
		{
			// Canonicalization can fail with an IOException; only its message is carried into the
			// CommandException.
			throw new CommandException(ioErr.getMessage());
		}
		return extFilePath;
	}
}
