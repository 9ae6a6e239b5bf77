/*
 * Holds one annotation (label, origin and text lines) plus the names of the blocks it should be
 * attached to, all filled through the setters before execute runs. execute builds a single
 * AnnotationImpl from this state and hands it to ModuleModifier.add once for each block name, with
 * getA2LObject giving the block type. A failure on one block is logged and the loop goes on. A
 * single A2LXException is thrown only after every block has been tried.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AnnotationImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Container class to hold the ADD ANNOTATION Commands 
 *
 */
public class CmdAddAnnotation extends Command
{

	private static ILogger logger = A2LFactory
			.getLogger(CmdAddAnnotation.class.getName());
	/**
	 * Target block names in insertion order; duplicates are kept, so a repeated name is annotated
	 * twice.
	 */
	private final List a2lBlockNames;

	private String annoLabel;

	private String annoOrigin;

	/**
	 * Each entry becomes one annotation text line, in the order setAnnoText appended it.
	 */
	private final List annoText;

	public CmdAddAnnotation()
	{
		a2lBlockNames = new ArrayList();
		annoText = new ArrayList();

	}

	
	public void execute(A2LDocument a2lDoc) throws A2LXException
	{

		Module modA2L = null;
		A2LProject prjA2L = null;
		String blockName = null;

		try
		{
			if (a2lDoc != null)
			{
				prjA2L = a2lDoc.getA2LProject();
				if (prjA2L != null)
				{
					modA2L = prjA2L.getModule();
					if (modA2L != null)
					{
						// One AnnotationImpl instance is shared by every target block.
						AnnotationImpl annImpl = new AnnotationImpl();
						annImpl.setAnnotationLabel(annoLabel);
						annImpl.setAnnotationOrigin(annoOrigin);
						for (int i = 0; i < annoText.size(); i++)
						{
							annImpl.addAnnotationText((annoText.get(i))
									.toString());
						}

						// Records a failure without leaving the loop, so the remaining blocks are
						// still annotated.
						boolean errOccured = false;
						Iterator blockNameItr = a2lBlockNames.iterator();

						while (blockNameItr.hasNext())
						{
							try
							{
								// blockName is declared outside this try so the catch can name the
								// failing block in the log.
								blockName = (String) blockNameItr.next();
								((ModuleModifier) modA2L).add(getA2LObject(),
										blockName, annImpl);
							}
							catch (AAMException e)
							{
								logger
										.sendError(
												"Error occured when executing ADD Annotation to "
														+ blockName,
												MESSAGETYPE.A2LEXTD_ERROR
														.name(),
												CmdAddAnnotation.class.getName(),
												Session.getInstance()
														.getInputA2LPath(), 0);
								errOccured = true;
							}
						}
						// Raised only after the loop, so blocks annotated before and after a
						// failure keep their annotation.
						if (errOccured)
						{
							throw new A2LXException(
									"Error occured when executing ADD Annotation\n");
						}
						else
						{
							// Reports the size of the name list; for example, 3 names gives
							// "Annotation added to 3 blocks Successfully".
							logger.sendInfo("Annotation added to "
									+ a2lBlockNames.size()
									+ " blocks Successfully",
									MESSAGETYPE.A2LEXTD_INFO.name(),
									CmdAddAnnotation.class.getName(), "");
						}

					}
					else
					{
						throw new A2LXException(
								"Error occured while executing the ADD Annotation command, Module is null");
					}
				}
				else
				{
					throw new A2LXException(
							"Error occured while executing the ADD Annotation command, A2LProject is null");
				}
			}
			else
			{
				throw new A2LXException(
						"Error occured while executing the ADD Annotation command, A2LDocument is null");
			}

		}
		catch (AOMException aomErr)
		{
			// An AOMException from getA2LProject or getModule is rethrown with only its message;
			// the cause is not attached.
			throw new A2LXException(
					"Error occured when executing ADD Annotation: "
							+ aomErr.getMessage() + " \n");
		}

	} // End execute

	public boolean addA2lBlockName(String a2lBlockName)
	{
		return a2lBlockNames.add(a2lBlockName);
	}

	/**
	 * 
	 * @return annoLabel
	 */
	public String getAnnoLabel()
	{
		return annoLabel;
	}

	/**
	 * 
	 * @param annotLabel
	 */
	public void setAnnoLabel(String annotLabel)
	{
		this.annoLabel = annotLabel;
	}

	/**
	 * 
	 * @return the annotation origin
	 */
	public String getAnnoOrigin()
	{
		return annoOrigin;
	}

	/**
	 * 
	 * @param annotOrigin
	 */
	public void setAnnoOrigin(String annotOrigin)
	{
		this.annoOrigin = annotOrigin;
	}

	/**
	 * 
	 * @return List of annotation text
	 */
	public List getAnnoText()
	{
		return annoText;
	}

	/**
	 * 
	 * @param annotText
	 */
	public void setAnnoText(String annotText)
	{
		// Appends a line rather than replacing the list, so two calls give two text lines.
		this.annoText.add(annotText);
	}

	/**
	 * 
	 * @return the  List
	 */
	protected List getA2lBlockNames()
	{
		return a2lBlockNames;
	}

	private String extFilePath;

	public String getExtFilePath()
	{
		return extFilePath;
	}

	public void setExtFilePath(String extFilePath)
	{
		this.extFilePath = extFilePath;
	}

	private short extFileType;

	/**
	 * Takes no argument and only returns the stored file type.
	 */
	public short setExtFileType()
	{
		return this.extFileType;
	}

	public void setExtFileType(short fileType)
	{
		this.extFileType = fileType;
	}
	
	/**
	 * Starts false and changes only through setValid.
	 */
	boolean valid = false;
	public boolean valid() { return valid; }

	public void setValid(boolean valid){this.valid=valid;}
}
