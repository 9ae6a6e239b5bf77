/*
 * Rebuilds the text of one group block (type 22) from the in-memory model and writes it out. Each
 * parser callback appends the original text to groupBuffer. Position 1 of block 22 looks the group
 * up by name: if the group is missing, later notify callbacks discard their input and nothing is
 * written; if its status is 1, the long identifier and the sub-blocks 38, 40, 21 and 44 that the
 * model marks modified are regenerated. When block 22 ends, sub-blocks that are missing but
 * non-empty in the model are added, along with annotations, and empty sub-blocks are stripped
 * before writing. setModule, setWriter and setA2lModuleWriter must therefore be called before that
 * end.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lextender.format.AnnotationFormatter;
import com.bosch.ice.ara2l.a2lextender.format.GroupFormatter;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AnnotationImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.A2LModifier;
import com.bosch.ice.ara2l.a2lparserapi.aam.GroupModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupWriter implements A2LWriterDelegate {
	private static ILogger logger = A2LFactory.getLogger(GroupWriter.class.getName());
	private Module module;
	private Group group;
	/**
	 * Holds the whole block's text until block 22 ends, then is set to null once written.
	 */
	private StringBuilder groupBuffer;
	private Writer writer;
	/**
	 * Set when the group name is not in the module; from then on the notify callbacks drop their
	 * input and notifyBlockEnd writes nothing.
	 */
	private boolean isGroupRemoved=false;
	/**
	 * Set when the model entry has status 1; without it every parameter and sub-block is copied
	 * unchanged.
	 */
	private boolean isGroupModified=false;
	final private boolean isRefCharWritten=false;
	final private boolean isRefMeasureWritten=false;
	final private boolean isFunctionListWritten=false;
	final private boolean isSubGroupWritten=false;
	private A2LModuleWriter a2lModuleWriter;
	/**
	 * @return the a2lModuleWriter
	 */
	public A2LModuleWriter getA2lModuleWriter() {
		return a2lModuleWriter;
	}

	/**
	 * @param a2lModuleWriter the a2lModuleWriter to set
	 */
	public void setA2lModuleWriter(A2LModuleWriter a2lModuleWriter) {
		this.a2lModuleWriter = a2lModuleWriter;
	}

	public GroupWriter() {
		this.groupBuffer = new StringBuilder();
	}
	
	/**
	 * Position 2 is replaced by the quoted model long identifier for a modified group. Parameters
	 * of sub-blocks 38, 40, 21 and 44 are dropped when the model marks that sub-block modified,
	 * because notifyBlockEnd splices in regenerated content for it.
	 */
	@Override
	public void notify(short blockType, short position, String paramValue)throws A2LWriterException {
		String stringToWrite = paramValue;
		if (blockType == 22) {
			if (position == 1) {
				this.CheckInAOM(stringToWrite);
			} else if (position == 2) {
				if (isGroupModified) {
					stringToWrite = Utilities.addDoubleQuotesForLongID(group.getLongIdentifier());
				}
			}
		}
		
		if(!isGroupRemoved && isGroupModified){
			if(blockType==38 && ((GroupModifier)group).isRefCharacteristicModified())
				stringToWrite="";
			if(blockType==40 && ((GroupModifier)group).isRefMeasurementModified())
				stringToWrite="";
			if(blockType==21 && ((GroupModifier)group).isFunctionListModified())
				stringToWrite="";
			if(blockType==44 && ((GroupModifier)group).isSubGroupModified())
				stringToWrite="";
		}
		if (!this.isGroupRemoved) {
			this.groupBuffer.append(stringToWrite);
		}
	}
	
	/**
	 * Concatenates the formatted text of every annotation with status 0, or returns an empty
	 * string if there are none. Each element is cast to AnnotationImpl.
	 */
	private String writeNewAnnotation() {
		StringBuilder annotBlock = new StringBuilder();
		Collection<Annotation> annotations = this.group.getAnnotations();
		Iterator<Annotation> iter = annotations.iterator();
		while (iter.hasNext()) {
			AnnotationImpl annot = (AnnotationImpl) iter.next();
			if (annot.getStatus() == 0) {
				annotBlock.append(AnnotationFormatter.format(annot));
			}
		}
		return annotBlock.toString();
	}
	
	/**
	 * Runs on the first parameter of block 22. A null lookup marks the block removed, and status 1
	 * marks it modified. Any other status leaves both flags false, so the text passes through
	 * unchanged.
	 */
	private void CheckInAOM(String groupName){
		group = module.getGroup(groupName);
		if (group == null) {
			this.isGroupRemoved = true;
		} else if (((A2LModifier)group).getStatus() == 1) {
			isGroupModified = true; 
		}
	}
	
	@Override
	public void notify(short blockType, short parameter, short position, String paramValue) {
		if (!this.isGroupRemoved) {
			this.groupBuffer.append(paramValue);
		}
	}

	/**
	 * Handles two cases: the end of a modified sub-block, where model content is spliced in, and
	 * the end of block 22, where the finished group is written.
	 */
	@Override
	public void notifyBlockEnd(short blockType) throws A2LWriterException {
		if (!this.isGroupRemoved) {
			if(blockType==38 && ((GroupModifier)group).isRefCharacteristicModified()) {
					// Inserts the regenerated content before the last "/end", then cuts from that
					// "/end" to the end and appends a fresh indented "/end" plus the block name.
					// For example, "/begin X" followed by the original "/end X" becomes "/begin
					// X", the formatted content, then "    /end X". This sub-block's original
					// parameters and whitespace were already suppressed.
					int index = groupBuffer.lastIndexOf("/end"); 
					groupBuffer.insert(index,GroupFormatter.formatRefCharacteristic(group, true));
					index = groupBuffer.lastIndexOf("/end"); 
					groupBuffer.delete(index, groupBuffer.length());
					groupBuffer.append("    ");
					groupBuffer.append("/end");
					groupBuffer.append(" ");
					groupBuffer.append(A2LBlockConstants.getString((short) 38));
			}
			// Same splice for blocks 40, 21 and 44 below, each with its own formatter.
			if(blockType==40 && ((GroupModifier)group).isRefMeasurementModified()) {
				int index = this.groupBuffer.lastIndexOf("/end"); 
				this.groupBuffer.insert(index,GroupFormatter.formatRefMeasurement(group, true));
				index = this.groupBuffer.lastIndexOf("/end"); 
				this.groupBuffer.delete(index, this.groupBuffer.length());
				this.groupBuffer.append("    ");
				this.groupBuffer.append("/end");
				this.groupBuffer.append(" ");
				this.groupBuffer.append(A2LBlockConstants.getString((short) 40));
		    }
			if(blockType==21 && ((GroupModifier)group).isFunctionListModified()) {
				int index = this.groupBuffer.lastIndexOf("/end"); 

				this.groupBuffer.insert(index,GroupFormatter.formatFunctionList(group, true));
				index = this.groupBuffer.lastIndexOf("/end"); 

				this.groupBuffer.delete(index, this.groupBuffer.length());
				this.groupBuffer.append("    ");
				this.groupBuffer.append("/end");
				this.groupBuffer.append(" ");
				this.groupBuffer.append(A2LBlockConstants.getString((short) 21));
		    }
			if(blockType==44 && ((GroupModifier)group).isSubGroupModified()) {
				int index = this.groupBuffer.lastIndexOf("/end"); 
				this.groupBuffer.insert(index,GroupFormatter.formatSubGroup(group, true));
			    index = this.groupBuffer.lastIndexOf("/end"); 
				this.groupBuffer.delete(index, this.groupBuffer.length());
				this.groupBuffer.append("    ");
				this.groupBuffer.append("/end");
				this.groupBuffer.append(" ");
				this.groupBuffer.append(A2LBlockConstants.getString((short) 44));
		    }
		}
		
		if (blockType == 22) {
			a2lModuleWriter.setWriteToBuffer(false);
			if (!this.isGroupRemoved) {
				try {
					// A sub-block whose name is absent from the buffer but whose model list is
					// non-empty is generated in full (the false argument). It goes before the last
					// "/end". The separator is inserted first and the block at the same index, so
					// the block ends up in front of the separator.
					int refCharIndex=this.groupBuffer.lastIndexOf(A2LBlockConstants.getString((short) 38));
					if(refCharIndex==-1 && group.getRefCharacteristics().size()>0) {
						String newBlock = GroupFormatter.formatRefCharacteristic(group, false);
						int index = this.groupBuffer.lastIndexOf("/end"); 
						this.groupBuffer.insert(index, System.getProperty("line.separator"));
						this.groupBuffer.insert(index, newBlock);
					}
					
					int refMeasureIndex=this.groupBuffer.lastIndexOf(A2LBlockConstants.getString((short) 40));
					if(refMeasureIndex==-1 && group.getRefMeasurements().size()>0) {
						String newBlock = GroupFormatter.formatRefMeasurement(group, false);
						int index = this.groupBuffer.lastIndexOf("/end"); 
						this.groupBuffer.insert(index, System.getProperty("line.separator"));
						this.groupBuffer.insert(index, newBlock);
					}
					
					int funcListIndex=this.groupBuffer.lastIndexOf(A2LBlockConstants.getString((short) 21));
					if(funcListIndex==-1 && group.getFunctionList().size()>0) {
						String newBlock = GroupFormatter.formatFunctionList(group, false);
						int index = this.groupBuffer.lastIndexOf("/end"); 
						this.groupBuffer.insert(index, System.getProperty("line.separator"));
						this.groupBuffer.insert(index, newBlock);
					}
					
					
					int subGroupIndex=this.groupBuffer.lastIndexOf(A2LBlockConstants.getString((short) 44));
					if(subGroupIndex==-1 && group.getSubGroups().size()>0) {
						String newBlock = GroupFormatter.formatSubGroup(group, false);
						int index = this.groupBuffer.lastIndexOf("/end"); 
						this.groupBuffer.insert(index, System.getProperty("line.separator"));
						this.groupBuffer.insert(index, newBlock);
					}
					
					String newAnnot = this.writeNewAnnotation();
					// Annotations go last, directly before the closing "/end", after any generated
					// sub-blocks. A buffer without any "/end" fails the write.
					int index = this.groupBuffer.lastIndexOf("/end");

					if (index == -1) {
						throw new A2LWriterException("end of block not found");
					}
					
					if (!"".equals(newAnnot)) {
						this.groupBuffer.insert(index, System.getProperty("line.separator"));
						this.groupBuffer.insert(index, newAnnot);
					}
					// Stripping runs after all insertions, so any sub-block left with nothing
					// between its begin and end disappears from the output.
					String cleanString=removeblankref();	
					
					writer.write(cleanString);
					this.groupBuffer = null;

				} catch (IOException errIO) {
					// I/O failures are rethrown as A2LWriterException carrying the original cause.
					throw new A2LWriterException(errIO, errIO.getMessage());
				}
			}
		}

	}

	// Strips sub-blocks that are left empty (/begin X ... /end X with only whitespace between).
	private String removeblankref() {
		String str=this.groupBuffer.toString();
		// Each pattern also consumes the whitespace in front of "/begin", so "\n    /begin X  /end
		// X" is removed entirely rather than leaving a blank line.
		Pattern ptrRefChar=Pattern.compile("\\s*/begin\\s*"+A2LBlockConstants.getString((short) 38)+"\\s*"+"/end\\s*"+A2LBlockConstants.getString((short) 38));
		Matcher mtcRefChar=ptrRefChar.matcher(str);		
		 str=mtcRefChar.replaceAll("");

		 Pattern ptrRefmeas=Pattern.compile("\\s*/begin\\s*"+A2LBlockConstants.getString((short) 40)+"\\s*"+"/end\\s*"+A2LBlockConstants.getString((short) 40));
			Matcher mtcInmeas=ptrRefmeas.matcher(str);
			str=mtcInmeas.replaceAll("");
	
		Pattern ptrFuncList=Pattern.compile("\\s*/begin\\s*"+A2LBlockConstants.getString((short) 21)+"\\s*"+"/end\\s*"+A2LBlockConstants.getString((short) 21));
		Matcher mtcFuncList=ptrFuncList.matcher(str);
		str=mtcFuncList.replaceAll("");
		
		Pattern ptrSubGroup=Pattern.compile("\\s*/begin\\s*"+A2LBlockConstants.getString((short) 44)+"\\s*"+"/end\\s*"+A2LBlockConstants.getString((short) 44));
		Matcher mtcSubfGrp=ptrSubGroup.matcher(str);
		str=mtcSubfGrp.replaceAll("");
		
		return str;
		
		
	}

	@Override
	public void notifyBlockStart(short blockType) {

	}
	
	/**
	 * Whitespace inside a sub-block the model marks modified becomes an empty array, so only the
	 * regenerated layout remains; other whitespace is copied unchanged.
	 */
	@Override
	public void notifyWhiteSpace(short blockType,char[] whiteSpace) {
		if(!isGroupRemoved) {
			char[] blankChar=new char[] {};
			if(blockType==38 && ((GroupModifier)group).isRefCharacteristicModified()) {
				whiteSpace=blankChar;	
			}
			if(blockType==40 && ((GroupModifier)group).isRefMeasurementModified()) {
				whiteSpace=blankChar;	
			}
			if(blockType==21 && ((GroupModifier)group).isFunctionListModified()) {
				whiteSpace=blankChar;	
			}
			if(blockType==44 && ((GroupModifier)group).isSubGroupModified()) {
				whiteSpace=blankChar;	
			}
			this.groupBuffer.append(whiteSpace);
		}
	}
	
	@Override
	public void notifyComment(short blockType,String comment) {
		if (!this.isGroupRemoved) {
			this.groupBuffer.append(comment);
		}
	}
	
	@Override
	public void notifyKeyword(short blockType,String keyword) {
		if (!this.isGroupRemoved) {
			this.groupBuffer.append(keyword);
		}
	}
	
	public void setWriter(Writer writer) {
		this.writer = writer;
	}

	public Writer getWriter() {
		return this.writer;
	}

	public void setModule(Module module) {
		this.module = module;
	}
	
	/**
	 * Appends without checking isGroupRemoved, so this text is kept even before the group is
	 * looked up.
	 */
	public void setBufferedData(String data) {
		this.groupBuffer.append(data);
	}

	/**
	 * Skipped tokens and blocks are copied verbatim for groups that are kept.
	 */
	@Override
	public void notifySkippedToken(short blockType, String skippedToken) {
		if (!this.isGroupRemoved) {
			this.groupBuffer.append(skippedToken);
		}
	}

	@Override
	public void notifySkippedBlock(short blockType, String skippedBlock) {
		if (!this.isGroupRemoved) {
			this.groupBuffer.append(skippedBlock);
		}
	}
}
