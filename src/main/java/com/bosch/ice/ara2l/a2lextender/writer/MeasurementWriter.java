/*
 * Rebuilds the text of one measurement block (type 28) from the in-memory model and writes it. The
 * first parameter looks the measurement up. If the model no longer holds it, the original text is
 * discarded and the formatted blocks of model entries named name[n] are written instead. With
 * status 1, the long identifier, conversion name, limits, format and display identifier come from
 * the model. Text of sub-block 24 and skipped tokens of types keyed in the module's getIfDataTree
 * map are routed through IfDataUtility. At the end of block 28, annotations and a display
 * identifier are inserted, and the block is written once plus once per DD-specific name.
 */
package com.bosch.ice.ara2l.a2lextender.writer;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.format.AnnotationFormatter;
import com.bosch.ice.ara2l.a2lextender.format.MeasurementFormatter;
import com.bosch.ice.ara2l.a2lextender.utils.IfDataUtility;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AnnotationImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.A2LModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeasurementWriter implements A2LWriterDelegate {
	static Logger logger = Logger.getLogger(MeasurementWriter.class.getName());
	private Module module;
	private Measurement measure;
	private StringBuilder measureBuffer;
	private Writer writer;
	/**
	 * Written in front of every block except the first, to separate consecutive measurements.
	 */
	char[] whiteSpacesOfMeasurementBlock;
	private boolean firstMeasurementBlock = true;

	public boolean isFirstMeasurementBlock() {
		return this.firstMeasurementBlock;
	}

	public void setFirstMeasurementBlock(boolean firstMeasurementBlock) {
		this.firstMeasurementBlock = firstMeasurementBlock;
	}

	public void setWhiteSpacesOfMeasurementBlock(char[] whiteSpace2) {
		this.whiteSpacesOfMeasurementBlock = whiteSpace2;
	}

	/**
	 * Set when the name is missing from the model; the original text is then never written.
	 */
	private boolean isMeasureRemoved = false;
	/**
	 * Set once at least one name[n] entry has been formatted into the buffer; only then is
	 * replacement text written at block end.
	 */
	private boolean isMeasExpandedEementsAdded = false;
	private boolean isMeasureModified = false;
	private A2LModuleWriter a2lModuleWriter;
	IfDataUtility utility = new IfDataUtility();

	public MeasurementWriter() {
		this.measureBuffer = new StringBuilder();
	}

	public A2LModuleWriter getA2lModuleWriter() {
		return this.a2lModuleWriter;
	}

	public void setA2lModuleWriter(A2LModuleWriter a2lModuleWriter) {
		this.a2lModuleWriter = a2lModuleWriter;
	}

	/**
	 * For a modified measurement, position 2 becomes the quoted long identifier. Position 4
	 * becomes the conversion name when a conversion exists, and positions 7 and 8 carry the lower
	 * and upper limits.
	 */
	@Override
	public void notify(short blockType, short position, String paramValue)throws A2LWriterException {
		String stringToWrite = paramValue;
		if (blockType == 28) {
			if (position == 1) {
				this.CheckInAOM(stringToWrite);
				if (this.isMeasureRemoved) {
					// Measurement no longer in the model: write its expanded array elements (name[n]) instead
					Map<String, Measurement> measurements = module.getMeasurements();
					// Matches the quoted name followed by a bracketed decimal index: for "speed",
					// "speed[0]" and "speed[12]" match, but "speed[]" and "speed_x[0]" do not.
					String pattern = Pattern.quote(stringToWrite) + "\\[[0-9]+\\]";
					Pattern compile = Pattern.compile(pattern);
					Matcher matcher = compile.matcher("");
					// The fresh buffer holds only the expanded entries, in the order values()
					// yields them. Since isMeasureRemoved is set, no later notify call appends to
					// it.
					measureBuffer = new StringBuilder();
					measurements.values().stream().filter(t -> {
						return matcher.reset(t.getName()).matches();
					}).forEach(t -> {
						String a2lMeasurementBlock = MeasurementFormatter.format(t);
						measureBuffer.append(a2lMeasurementBlock);
						this.isMeasExpandedEementsAdded = true;
					});
				}
			} else if (position == 2) {
				if (isMeasureModified) {
					stringToWrite = Utilities.addDoubleQuotesForLongID(measure.getLongIdentifier());
				}
			} else if (position == 4) {
				if (isMeasureModified) {
					if (measure.getConversion() != null) {
						stringToWrite = measure.getConversion().getName();
					}
				}
			} else if (position == 7) {
			
				if (isMeasureModified) {
					try {
						// Compares raw bit patterns, so the original text keeps its formatting
						// when the values are equal; "0.50" stays as written if the model holds
						// 0.5. Unparsable text fails the write.
						if (Double.doubleToRawLongBits(Double.parseDouble(stringToWrite)) != Double
								.doubleToRawLongBits(measure.getLowerLimit())) {
							stringToWrite = Utilities.double2string(measure.getFormat(), measure.getLowerLimit());
						}
						
					} catch (NumberFormatException errNF) {
						throw new A2LWriterException(errNF, errNF.getMessage());
					}
				}
			} else if (position == 8) {
				if (isMeasureModified) {
					try {
						if (Double.doubleToRawLongBits(Double.parseDouble(stringToWrite)) != Double
								.doubleToRawLongBits(measure.getUpperLimit())) {
							stringToWrite = Utilities.double2string(measure.getFormat(), measure.getUpperLimit());
						}
					} catch (NumberFormatException errNF) {
						throw new A2LWriterException(errNF, errNF.getMessage());
					}
				}
			}
		}
		if (!this.isMeasureRemoved)
			this.measureBuffer.append(stringToWrite);
	}

	/**
	 * Concatenates the formatted text of annotations with status 0; returns an empty string if
	 * there are none.
	 */
	private String writeNewAnnotation() {
		StringBuilder annotBlock = new StringBuilder();
		Collection annotations = this.measure.getAnnotations();
		Iterator iter = annotations.iterator();
		while (iter.hasNext()) {
			AnnotationImpl annot = (AnnotationImpl) iter.next();
			if (annot.getStatus() == 0) {
				annotBlock.append(AnnotationFormatter.format(annot));
			}
		}
		return annotBlock.toString();
	}

	/**
	 * A null lookup marks the measurement removed, and status 1 marks it modified. Any other
	 * status copies the text unchanged.
	 */
	private void CheckInAOM(String measureName) {
		measure = module.getMeasurement(measureName);
		if (measure == null) {
			isMeasureRemoved = true;
		} else if (((A2LModifier) measure).getStatus() == 1) {
			isMeasureModified = true;
		}
	}

	/**
	 * For a modified measurement, parameter 3 position 1 becomes the quoted model format.
	 * Parameter 4 position 1 becomes the display identifier when one is set.
	 */
	@Override
	public void notify(short blockType, short parameter, short position, String paramValue) {
		String stringToWrite = paramValue;
		if (blockType == 28) {
			if (isMeasureModified) {
				if (parameter == 3) {
					if (position == 1) {
						stringToWrite = Utilities.addDoubleQuotes(measure.getFormat());
					}
				} else if (parameter == 4) {
					if (position == 1 && measure.getDisplayIdentifier() != null) {
						stringToWrite = measure.getDisplayIdentifier();
					}
				}
			}
		}
		if (!this.isMeasureRemoved) {
			this.measureBuffer.append(stringToWrite);
		}
	}

	@Override
	public void notifyBlockEnd(short blockType) throws A2LWriterException {
		if (blockType == 28) {
			a2lModuleWriter.setWriteToBuffer(false);
			if (!this.isMeasureRemoved) {
				try {
					String newAnnot = this.writeNewAnnotation();
					// This index is taken once and reused for both insertions below.
					int index = this.measureBuffer.lastIndexOf("/end");

					if (index == -1) {
						throw new A2LWriterException("end of block not found");
					}

					if (!"".equals(newAnnot)) {
						this.measureBuffer.insert(index, System.getProperty("line.separator"));
						this.measureBuffer.insert(index, newAnnot);
					}
					
					// Inserted at the same index as the annotations, so the display identifier
					// lands in front of them; it is empty unless writeDisplayId builds one.
					String displayId=writeDisplayId();
					measureBuffer.insert(index,displayId);
					// The stored whitespace is written before every block but the first, and only
					// for blocks kept here.
					if (!this.isFirstMeasurementBlock()) {
						this.writer.write(whiteSpacesOfMeasurementBlock);
					}
					this.writer.write(this.measureBuffer.toString());
					// Each DD-specific name gets a copy of the block in which the first whitespace-delimited
					// occurrence of the measurement name is replaced. Copies are separated by two line
					// separators.
					if (this.measure.isDDSpecific()) {
						List ddSpecificNames = this.measure.getDDSpecificNames();
						for (Iterator iter = ddSpecificNames.iterator(); iter.hasNext();) {
							String ddName = (String) iter.next();
							// The name must be bounded by whitespace or string edges, so "speed"
							// inside "speed_x" is left untouched.
							StringBuilder sb1 = new StringBuilder(this.measureBuffer.toString()
									.replaceFirst("(?<!\\S)" + Pattern.quote(this.measure.getName()) + "(?!\\S)",
											Matcher.quoteReplacement(ddName)));
							writer.write(System.getProperty("line.separator"));
							writer.write(System.getProperty("line.separator"));
							writer.write(sb1.toString());
						}
					}
					this.measureBuffer = null;
				} catch (IOException errIO) {
					throw new A2LWriterException(errIO, errIO.getMessage());
				}
			} else if (this.isMeasExpandedEementsAdded) {
				try {
					// A removed measurement writes only its expanded entries, and nothing at all
					// if none matched.
					writer.write(this.measureBuffer.toString());
				} catch (IOException errIO) {
					throw new A2LWriterException(errIO, errIO.getMessage());
				}
			}
		}
	}

	/**
	 * Builds a line only for a modified measurement with a display identifier whose buffer lacks
	 * keyword 4. The result is: separator, four spaces, keyword, a space, the identifier,
	 * separator.
	 */
	private String writeDisplayId() throws A2LWriterException {
				
		StringBuilder displayBuffer=new StringBuilder();
		if(isMeasureModified && measure.getDisplayIdentifier()!=null) {
			int index = this.measureBuffer.indexOf(A2LKeyword.getString((short) 4));


			if(index==-1) {
			
			displayBuffer.append(System.getProperty("line.separator"));
			displayBuffer.append("    ");
			displayBuffer.append(A2LKeyword.getString((short) 4));
			displayBuffer.append(" ");
			displayBuffer.append(measure.getDisplayIdentifier());
		
			displayBuffer.append(System.getProperty("line.separator"));
			
			}
			
		}
	
		
		return displayBuffer.toString();
	}

	@Override
	public void notifyBlockStart(short blockType) {
	}

	/**
	 * While the utility reports sub-block 24 as current, whitespace goes to its buffer, even for a
	 * removed measurement.
	 */
	@Override
	public void notifyWhiteSpace(short blockType, char[] whiteSpace) {
	if(utility.getCurrentSubBlockConst()==24) {
		utility.getIfDataBuffer().append(whiteSpace);
	}else if (!this.isMeasureRemoved) {
			this.measureBuffer.append(whiteSpace);
	    }
	}

	/**
	 * Comments follow the same routing as whitespace.
	 */
	@Override
	public void notifyComment(short blockType, String comment) {
		if(utility.getCurrentSubBlockConst()==24) {
			utility.getIfDataBuffer().append(comment);
		}else if (!this.isMeasureRemoved) {
			this.measureBuffer.append(comment);
		}
	}

	@Override
	public void notifyKeyword(short blockType, String keyword) {
		if (!this.isMeasureRemoved) {
			this.measureBuffer.append(keyword);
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
	 * Appends without checking isMeasureRemoved.
	 */
	public void setBufferedData(String data) {
		this.measureBuffer.append(data);
	}

	@Override
	public void notifySkippedToken(short blockType, String skippedToken) {
		if(!this.isMeasureRemoved) {
			// The utility assembles the content for these types; only its pending begin token is
			// copied, then cleared so the next call does not repeat it.
			if(module.getIfDataTree().containsKey(blockType)) {
				utility.buildIfDataBlock(blockType, skippedToken, module);
				if(utility.getBeginToken().length()>0) {
					measureBuffer.append(utility.getBeginToken());
					utility.getBeginToken().setLength(0);
				
				}
				
			}else {
				measureBuffer.append(skippedToken);
			}
		}
	}

	@Override
	public void notifySkippedBlock(short blockType, String skippedBlock) {
		if (!this.isMeasureRemoved) {
			this.measureBuffer.append(skippedBlock);
		}
	}
}
