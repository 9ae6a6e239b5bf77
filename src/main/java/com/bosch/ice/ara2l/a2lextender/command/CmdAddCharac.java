/*
 * Collects the fields of a new A2L CHARACTERISTIC block through setters and, in execute, turns
 * them into a CharacteristicImpl added to the document's module. Callers first fill the scalar
 * fields, call addIfData for each IF_DATA string, call createAxisDescr and then fill the entry
 * returned by getAxisDescriptor for each axis, and may call createSymbolLink; execute then reads
 * all of this state. Inside execute each named reference (record layout, compu method,
 * measurements, axis points, memory segment, referenced characteristics, function) is looked up in
 * the module or its ModPar, and a missing one throws before the module is changed. Only after
 * every lookup succeeds is the characteristic added to the module and, when a function is named,
 * linked to that function.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisDescrImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.DependentCharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MapListImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MatrixDimensionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MaxRefreshImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.SymbolLinkImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.VirtualCharacteristicImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.FunctionModifier;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.MemorySegment;
import com.bosch.ice.ara2l.a2lparserapi.aom.ModPar;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.aom.RecordLayout;
import com.bosch.ice.ara2l.a2lparserapi.aom.SymbolLink;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class is used to handle the command that adds a CHARACTERISTIC block
 */

public class CmdAddCharac extends Command {

	/**
	 * Text placed between the characteristic name and the cause in the error messages built by
	 * execute, as PROCESSERRORMSG + name + BLOCKCHAR + cause.
	 */
	private static final String BLOCKCHAR = "  CHARECTERESTIC block \n";

	/**
	 * Prefix of the messages execute builds when it wraps an AOMException or AAMException, or when
	 * the named function is missing.
	 */
	private static final String PROCESSERRORMSG = "Errror Occured while processing the ";

	/**
	 * Shared by all instances; execute uses it only to report a successful add.
	 */
	private static ILogger logger = A2LFactory.getLogger(CmdAddCharac.class.getName());

	/**
	 * Becomes the characteristic's name and also labels the success log entry and the wrapped
	 * error messages.
	 */
	private String name;

	private String longId;

	private String type;

	/**
	 * Kept as text and decoded with Long.decode only when execute runs.
	 */
	private String address;

	/**
	 * Name of a RECORD_LAYOUT in the module; execute requires it to be non-empty and to resolve.
	 */
	private String deposit;

	private float maxDiff;

	/**
	 * Name of a COMPU_METHOD in the module; execute requires it to be non-empty and to resolve,
	 * just like deposit.
	 */
	private String conversion;

	private double lowerLimit;

	private double upperLimit;

	private String displayId;

	private String format;

	private String byteOrder;

	private String bitMask;

	private String encodingType;

	private int number;

	private double lowerExtLimit;

	private double upperExtLimit;

	private boolean isReadOnly;

	private boolean isGuardRails;

	private boolean discrete;
	
	private double stepSize;

	/**
	 * Whitespace-separated names; each token becomes one entry of the characteristic's map list.
	 */
	private String mapList;

	private int scalingUnit;

	private int refreshRate;

	/**
	 * A formula token followed by characteristic names, all separated by whitespace; execute
	 * splits and resolves them.
	 */
	private String dependentCharacteristic;

	/**
	 * Same layout as dependentCharacteristic: a formula first, then the names of existing
	 * characteristics.
	 */
	private String virtualCharacteristic;

	/**
	 * Optional memory segment name, looked up through the module's ModPar rather than the module
	 * itself.
	 */
	private String memorySegmentRef;

	private String comparisonQty;

	/**
	 * IF_DATA texts, copied into the characteristic in insertion order; execute casts each element
	 * to String.
	 */
	private final List ifData;

	/**
	 * Holds one AxisDescription per createAxisDescr call, in call order, which is the order the
	 * axes are added to the characteristic.
	 */
	private final List axisDescr;

	private String calibrationAccess;

	private int xDim;

	private int yDim;

	private int zDim;

	/**
	 * Text of the ECU address extension; execute accepts a lowercase 0x hexadecimal or a decimal
	 * form within short range.
	 */
	private String ecuAddrExtn;

	/**
	 * Optional function name; when set, execute links the new characteristic to that function
	 * after the module add succeeds.
	 */
	private String function;
	
	/**
	 * Passed to the characteristic as the same object, so it must be fully filled in before
	 * execute runs.
	 */
	private SymbolLink symbolLink;
	
	private String physUnit;

	public SymbolLink getSymbolLink() {
		return symbolLink;
	}

	public void setSymbolLink(SymbolLink symbolLink) {
		this.symbolLink = symbolLink;
	}

	public String getPhysUnit() {
		return physUnit;
	}

	public void setPhysUnit(String physUnit) {
		this.physUnit = physUnit;
	}

	/**
	 * The two lists are created here and never replaced, so addIfData and createAxisDescr can be
	 * called any time before execute and the getters always return the same live lists.
	 */
	public CmdAddCharac() {
		super();
		ifData = new ArrayList();
		axisDescr = new ArrayList();
	}

	/**
	 * This method is used to process the characteristic Command using the A2L object model
	 * 
	 * @throws A2LXException
	 */

	@Override
	public void execute(A2LDocument docA2L) throws A2LXException {

		// Built up step by step and handed to the module only at the very end, so an exception at
		// any earlier step leaves the module untouched.
		CharacteristicImpl charObj = new CharacteristicImpl();
		Module modA2L = null;
		ModPar modPar = null;

		// Lookups on the object model may throw AOMException; the catch at the end rewraps it with
		// the characteristic name.
		try {
			A2LProject prjA2L = docA2L.getA2LProject();
			modA2L = prjA2L.getModule();
			modPar = modA2L.getModPar();
			
			charObj.setName(name);

			charObj.setLongIdentifier(longId);

			charObj.setType(type);

			// Long.decode accepts decimal, a 0x, 0X or # hexadecimal prefix, or a leading 0 for
			// octal: "0x1000" gives 4096, while "010" gives 8, not 10. A malformed value throws
			// NumberFormatException, which the AOMException handler does not catch.
			charObj.setAddress(Long.decode(address));

			// All remaining work is nested under this check and the conversion check; an empty or
			// unresolved deposit or conversion ends in A2LXException from the matching else
			// branch, and no field is applied to the module.
			if (getDeposit() != null && !"".equals(getDeposit())) {
				RecordLayout recDeposit = modA2L.getRecordLayout(getDeposit());

				if (recDeposit != null) {
					charObj.setDeposit(recDeposit);
					charObj.setMaxDiff(maxDiff);

					// Only reached once the record layout has been resolved; the conversion must
					// likewise be non-empty and name an existing COMPU_METHOD.
					if (getConversion() != null && !"".equals(getConversion())) {
						CompuMethod compMethod = modA2L
								.getCompuMethod(getConversion());

						if (compMethod != null) {
							charObj.setConversion(compMethod);
							// Limits and the remaining scalars are copied as given; no check here
							// keeps lower at or below upper, or extended limits outside normal
							// ones.
							charObj.setLowerLimit(getLowerLimit());
							charObj.setUpperLimit(getUpperLimit());
							charObj.setDisplayIdentifier(displayId);
							charObj.setFormat(format);
							charObj.setByteOrder(byteOrder);
							charObj.setEncodingType(encodingType);
							charObj.setBitMask(bitMask);
							charObj.setNumber(number);
							charObj.setExtLowerLimit(lowerExtLimit);
							charObj.setExtUpperLimit(upperExtLimit);
							charObj.setReadOnly(isReadOnly);
							charObj.setGuardRails(isGuardRails);
							charObj.setDiscrete(discrete);
							charObj.setStepSize(stepSize);
							charObj.setSymbolLink(symbolLink);
							charObj.setPhysUnit(physUnit);
							/* Specify Map List */
							if (this.mapList != null && !"".equals(this.mapList)) {
								MapListImpl mapList = new MapListImpl();
								StringTokenizer maplistToken = new StringTokenizer(
										this.mapList);
								while (maplistToken.hasMoreTokens()) {
									mapList.addName(maplistToken.nextToken());
								}
								charObj.setMapList(mapList);
							}
							/* Specify MaxRefresh */
							MaxRefreshImpl maxRefresh = new MaxRefreshImpl();
							// MaxRefresh is attached unconditionally, so unset rate and scaling
							// unit are written as their default value of 0.
							maxRefresh.setRate(refreshRate);
							maxRefresh.setScalingUnit(scalingUnit);
							charObj.setMaxRefresh(maxRefresh);
							/* Adding Dependent Characteristics */
							if (dependentCharacteristic != null
									&& !"".equals(dependentCharacteristic)) {
								// count only tells the first token apart from the rest; it stops
								// at 1 after the formula has been stored.
								int count = 0;
								DependentCharacteristicImpl dependentChar = new com.bosch.ice.ara2l.a2lparser.aomparser.component.DependentCharacteristicImpl();
								// Splitting on whitespace means the formula cannot contain spaces:
								// "X1+X2 CharA CharB" gives formula X1+X2, passed through
								// Utilities.addDoubleQuotes, plus references CharA and CharB, each
								// of which must already exist in the module.
								StringTokenizer depChar = new StringTokenizer(
										dependentCharacteristic.trim());
								while (depChar.hasMoreTokens()) {
									String depCharToken = depChar.nextToken();
									if (count == 0) {
										dependentChar
												.setFormula(Utilities.addDoubleQuotes(depCharToken));
										count++;
									} else {
										Characteristic charac = modA2L
												.getCharacteristic(depCharToken);
										if (charac != null) {
											dependentChar
													.addCharacteristic(charac);
										} else {
											// An unknown name aborts execute here, before the
											// characteristic is added, so a partly built dependent
											// characteristic is never stored.
											throw new CommandException(
													depCharToken
															+ " should be a valid CHARACTERISTIC enrty in DEPENDENT-CHARACTERISTIC ");
										}
									}
								}
								charObj.setDependentCharacteristic(dependentChar);
							}
							/* Adding Virtual Characteristics */
							if (virtualCharacteristic != null
									&& !"".equals(virtualCharacteristic)) {
								int count = 0;
								// Built exactly like the dependent characteristic above: the first
								// token is the quoted formula and every further token must name an
								// existing characteristic.
								VirtualCharacteristicImpl virtualChar = new com.bosch.ice.ara2l.a2lparser.aomparser.component.VirtualCharacteristicImpl();
								StringTokenizer virChar = new StringTokenizer(
										virtualCharacteristic.trim());
								while (virChar.hasMoreTokens()) {
									String virCharToken = virChar.nextToken();
									if (count == 0) {
										virtualChar
												.setFormula(Utilities.addDoubleQuotes(virCharToken));
										count++;
									} else {
										Characteristic charac = modA2L
												.getCharacteristic(virCharToken);
										if (charac != null) {
											virtualChar
													.addCharacteristic(charac);
										} else {
											throw new CommandException(
													virCharToken
															+ " should be a valid CHARACTERISTIC enrty in VIRTUAL-CHARACTERISTIC ");
										}
									}
								}
								charObj.setVirtualCharacteristic(virtualChar);
							}

							// Optional; when given, the segment must exist in ModPar or execute
							// fails with A2LXException.
							if (memorySegmentRef != null
									&& !"".equals(memorySegmentRef)) {
								MemorySegment memSeg = modPar
										.getMemorySegment(memorySegmentRef);
								if (memSeg != null) {
									charObj.setMemorySegment(memSeg);
								} else
									throw new A2LXException(
											"memory segment specified is not present in the A2L object model");
							}

							charObj.setComparisonQuantity(comparisonQty);

							// Elements come from addIfData as Strings; anything else placed in the
							// list returned by getIfData would fail this cast.
							for (int i = 0; i < ifData.size(); i++) {
								charObj.addIfdata((String) ifData.get(i));
							}
							// Each collected AxisDescription is translated into an AxisDescrImpl,
							// resolving its names against the module; the first failing axis
							// aborts the whole command.
							for (int i = 0; i < axisDescr.size(); i++) {
								AxisDescription cmdAxisDescr = (AxisDescription) axisDescr
										.get(i);
								
								AxisDescrImpl axisDescrs = new AxisDescrImpl();
								axisDescrs.setAttribute(cmdAxisDescr.getAttribute());
								// Unlike most axis fields, the input quantity is mandatory: an
								// empty value or an unknown measurement name both throw.
								if (cmdAxisDescr.getInputQty() != null
										&& !"".equals(cmdAxisDescr
												.getInputQty())) {

									Measurement measure = modA2L
											.getMeasurement(cmdAxisDescr
													.getInputQty());

									if (measure != null) {
										axisDescrs.setInputQuantity(measure);
									} else
										throw new A2LXException(
												"Measurement in INPUT_QUANTITY "
														+ cmdAxisDescr
																.getInputQty()
														+ " not found ");
								} else
									throw new A2LXException(
											"Measurement in INPUT_QUANTITY cannot be null");

								// The axis conversion is also mandatory and is read through the
								// inner class's field directly; empty or unresolved names throw
								// A2LXException.
								if (cmdAxisDescr.conversion != null
										&& !"".equals(cmdAxisDescr.conversion)) {
									CompuMethod compMethod1 = modA2L
											.getCompuMethod(cmdAxisDescr.conversion);
									if (compMethod1 != null) {
										axisDescrs
												.setConversion(compMethod1);
									} else
										throw new A2LXException(
												"Error in the compuMethod  Method "
														+ cmdAxisDescr.conversion
														+ " This is not allowed");
								} else
									throw new A2LXException(
											"conversion  specified is not present in the A2L object model");

								axisDescrs.setMaxAxisPoints(cmdAxisDescr
										.getMaxAxisPoints());
								
								axisDescrs.setLowerLimit(cmdAxisDescr.getLowerLimit());
								axisDescrs.setUpperLimit(cmdAxisDescr.getUpperLimit());
								
								axisDescrs.setIsReadOnly(cmdAxisDescr.isReadOnly());
								
								axisDescrs.setFormat(cmdAxisDescr.getFormat());
								
								// Optional: null, empty or whitespace-only text is treated as
								// absent, otherwise the named AXIS_PTS must exist.
								if (cmdAxisDescr.getAxisPointsRef() != null
										&& !"".equals(cmdAxisDescr.getAxisPointsRef().trim())) {
									AxisPts axisPtsObj = modA2L.getAxisPts(cmdAxisDescr.getAxisPointsRef());
									if (axisPtsObj != null) {
										axisDescrs.setAxisPtsRef(axisPtsObj);
									} else
										throw new A2LXException(
												"Error in the AxisPointsRef "
														+ cmdAxisDescr.getAxisPointsRef()
														+ " This is not allowed");
								}	
								
								// The following values are copied across as plain numbers or text
								// with no lookup.
								axisDescrs.setMaxGradient(cmdAxisDescr.getMaxGrad());
								axisDescrs.setMonotony(cmdAxisDescr.getMonotony());
								axisDescrs.setStepSize(cmdAxisDescr.getStepSize());
								axisDescrs.setPhysUnit(cmdAxisDescr.getPhysUnit());
								axisDescrs.setByteOrder(cmdAxisDescr.getByteOrder());
								axisDescrs.setLowerExtLimit(cmdAxisDescr.getLowerExtLimit());
								axisDescrs.setUpperExtLimit(cmdAxisDescr.getUpperExtLimit());
								axisDescrs.setFixAxisParNumberApo(cmdAxisDescr.getFixAxisParNumberApo());
								axisDescrs.setFixAxisParOffset(cmdAxisDescr.getFixAxisParOffset());
								axisDescrs.setFixAxisParShift(cmdAxisDescr.getFixAxisParShift());
								axisDescrs.setFixAxisParDistOffset(cmdAxisDescr.getFixAxisParDistOffset());
								axisDescrs.setFixAxisParDistDistance(cmdAxisDescr.getFixAxisParDistDistance());
								axisDescrs.setFixAxisParDistNumberApo(cmdAxisDescr.getFixAxisParDistNumberApo());
								// The list is split on whitespace first and all tokens collected;
								// parsing to float happens in the next pass.
								if (cmdAxisDescr.getFixAxisParList()!= null && !"".equals(cmdAxisDescr.getFixAxisParList())) {
									StringTokenizer axisParlistToken = new StringTokenizer(
											cmdAxisDescr.getFixAxisParList());
									List parListArry = new ArrayList();
									float[] parList = null;
									while (axisParlistToken.hasMoreTokens()) {
										try {
										String nextToken = axisParlistToken.nextToken();
										parListArry.add(nextToken);
										} catch (NumberFormatException errNF) {
											throw new CommandException(errNF, 
													"Entries in Fix Axis Par List should be floats "
															+ errNF.getMessage());
										}
									}
									// "0 10.5 20" becomes {0.0f, 10.5f, 20.0f}; a token such as
									// "abc" throws CommandException wrapping the
									// NumberFormatException.
									parList = new float[parListArry.size()];
									for(int j=0;j< parListArry.size();j++) {
										try {
											parList[j] = Float.parseFloat((String)parListArry.get(j));
										} catch (NumberFormatException errNF) {
											throw new CommandException(errNF, 
													"Entries in Fix Axis Par List should be floats "
															+ errNF.getMessage());
										}
									}
									axisDescrs.addFixAxisParList(parList);
								}
								// The axis deposit is stored as the raw name, not resolved to a
								// record layout like the characteristic's own deposit.
								if (cmdAxisDescr.getDeposit() != null && !"".equals(cmdAxisDescr.getDeposit())) {
									axisDescrs.setDeposit(cmdAxisDescr.getDeposit());
								}
								// Passed through unchecked and may be null when the caller never
								// set it.
								axisDescrs.setCurveAxisRef(cmdAxisDescr.getCurveAxisRef());
								charObj.addAxisDescrs(axisDescrs);
							}

							charObj.setCalibrationAccess(calibrationAccess);

							// The matrix dimension is always attached; dimensions that were never
							// set are written as 0.
							MatrixDimensionImpl matrixDim = new MatrixDimensionImpl();
							matrixDim.setXDimension(this.getXDim());
							matrixDim.setYDimension(this.getYDim());
							matrixDim.setZDimension(this.getZDim());
							charObj.setMatrixDim(matrixDim);

							// Skipped entirely when empty, leaving the characteristic without an
							// address extension.
							if (ecuAddrExtn != null && !"".equals(ecuAddrExtn)) {
								int intValue = 0;
								// Only a lowercase 0x prefix takes the decode path; anything else
								// is read as signed decimal. "0x10" and "16" both give 16, and
								// either form must fit a short (-32768 to 32767), so "0x8000"
								// throws NumberFormatException.
								if (ecuAddrExtn.startsWith("0x")) {
									intValue = Short.decode(ecuAddrExtn)
											.intValue();
								} else {
									intValue = Short.parseShort(ecuAddrExtn);
								}
								charObj.setECUAddressExtension(intValue);
								// Both the numeric value and the text as typed are kept on the
								// characteristic.
								charObj.setEcuAddrExtStr(ecuAddrExtn);
							}

							Function func = null;
							// The emptiness check trims the text, but the lookup uses it as given;
							// an unknown function fails before the module is touched.
							if (function != null && !"".equals((function.trim()))) {
								func = modA2L
										.getFunction(function);
								if (func == null)
									throw new A2LXException(
											PROCESSERRORMSG + name
													+ BLOCKCHAR + "The function specified " + function + " is not present in the A2L file");
							}
							// The module add comes after the lookups, so every reference above is
							// resolved, or has already failed, before the characteristic enters the
							// module. The function entry is added only once the module add succeeds.
							// An AAMException is rethrown with the characteristic name.
							try {
								((ModuleModifier) modA2L).add(charObj);
								// The function link is made only after the module has accepted the
								// characteristic, so a rejected add never leaves a dangling
								// function entry.
								if (func != null) {
									((FunctionModifier) func)
											.addDefCharacteristic(charObj);
								}
								// Logged only when both the module add and any function link went
								// through.
								logger
										.sendInfo(
												"Added new CHARACTERISTIC block "
														+ name + " Successfully",
												MESSAGETYPE.A2LEXTD_INFO.name(),
												CmdAddCharac.class.getName(), "");
							} catch (AAMException aamErr) {
								// Failures from the module or function modifiers are reported with
								// the characteristic name and PROCESSERRORMSG, replacing the
								// original exception type.
								throw new A2LXException(PROCESSERRORMSG
										+ name + BLOCKCHAR
										+ aamErr.getMessage());
							}
						} else
							throw new A2LXException(
									"Conversion not present in AOM "
											+ getConversion());

					} else
						throw new A2LXException(
								"Conversion specified is not present in the AOM");
				} else
					throw new A2LXException("Deposit not present in AOM "
							+ getDeposit());
			} else
				throw new A2LXException(
						"Deposit specified is not present in the A2L object model");

		} catch (AOMException aomErr) {
			// Any AOMException from the lookups above is rewrapped so callers see only
			// A2LXException with the characteristic name.
			throw new A2LXException(PROCESSERRORMSG + name
					+ BLOCKCHAR + aomErr.getMessage());
		}
		
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns the live list, so entries added through it are processed by execute as well.
	 */
	public List getAxisDescr() {
		return axisDescr;
	}

	/**
	 * The most recently created axis entry; it is null until createAxisDescr is first called.
	 */
	private AxisDescription axisDescription;
	
	/**
	 * Appends a fresh entry to axisDescr and makes it current, so the caller fills it through
	 * getAxisDescriptor before creating the next one.
	 */
	public void createAxisDescr() {
		axisDescription = new AxisDescription();
		axisDescr.add(axisDescription);

	}
	
	/**
	 * Replaces any earlier symbol link with a new empty SymbolLinkImpl, which the caller fills
	 * through getSymbolLink.
	 */
	public void createSymbolLink() {
		symbolLink = new SymbolLinkImpl();
	}
	
	/**
	 * Returns only the latest axis created, not a chosen one; earlier axes are reached through
	 * getAxisDescr.
	 */
	public AxisDescription getAxisDescriptor() {
		return axisDescription;
	}
	
	public String getBitMask() {
		return bitMask;
	}

	public void setBitMask(String bitMask) {
		this.bitMask = bitMask;
	}

	public String getByteOrder() {
		return byteOrder;
	}

	public void setByteOrder(String byteOrder) {
		this.byteOrder = byteOrder;
	}

	public String getCalibrationAccess() {
		return calibrationAccess;
	}

	public void setCalibrationAccess(String calibrationAccess) {
		this.calibrationAccess = calibrationAccess;
	}

	public String getComparisonQty() {
		return comparisonQty;
	}

	public void setComparisonQty(String comparisonQty) {
		this.comparisonQty = comparisonQty;
	}

	public String getConversion() {
		return conversion;
	}

	public void setConversion(String conversion) {
		this.conversion = conversion;
	}

	public String getDependentCharacteristic() {
		return dependentCharacteristic;
	}

	public void setDependentCharacteristic(String dependentCharacteristic) {
		this.dependentCharacteristic = dependentCharacteristic;
	}

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getDisplayId() {
		return displayId;
	}

	public void setDisplayId(String displayId) {
		this.displayId = displayId;
	}

	public String getEcuAddrExtn() {
		return ecuAddrExtn;
	}

	public void setEcuAddrExtn(String ecuAddrExtn) {
		this.ecuAddrExtn = ecuAddrExtn;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	public List getIfData() {

		return ifData;
	}

	/**
	 * Appends one IF_DATA text; execute adds the texts to the characteristic in the order of these
	 * calls.
	 */
	public void addIfData(String ifData) {
		this.ifData.add(ifData);
	}

	public boolean isGuardRails() {
		return isGuardRails;
	}

	public void setGuardRails(boolean isGuardRails) {
		this.isGuardRails = isGuardRails;
	}

	public boolean isReadOnly() {
		return isReadOnly;
	}

	public void setReadOnly(boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public boolean isDiscrete() {
		return discrete;
	}

	public void setDiscrete(boolean discrete) {
		this.discrete = discrete;
	}

	public double getStepSize() {
		return stepSize;
	}

	public void setStepSize(double stepSize) {
		this.stepSize = stepSize;
	}

	public String getLongId() {
		return longId;
	}

	public void setLongId(String longId) {
		this.longId = longId;
	}

	public double getLowerExtLimit() {
		return lowerExtLimit;
	}

	public void setLowerExtLimit(double lowerExtLimit) {
		this.lowerExtLimit = lowerExtLimit;
	}

	public double getLowerLimit() {
		return lowerLimit;
	}

	public void setLowerLimit(double lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public String getMapList() {
		return mapList;
	}

	public void setMapList(String mapList) {
		this.mapList = mapList;
	}

	public float getMaxDiff() {
		return maxDiff;
	}

	public void setMaxDiff(float maxDiff) {
		this.maxDiff = maxDiff;
	}

	public String getMemorySegmentRef() {
		return memorySegmentRef;
	}

	public void setMemorySegmentRef(String memorySegmentRef) {
		this.memorySegmentRef = memorySegmentRef;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getRefreshRate() {
		return refreshRate;
	}

	public void setRefreshRate(int refreshRate) {
		this.refreshRate = refreshRate;
	}

	public int getScalingUnit() {
		return scalingUnit;
	}

	public void setScalingUnit(int scalingUnit) {
		this.scalingUnit = scalingUnit;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getUpperExtLimit() {
		return upperExtLimit;
	}

	public void setUpperExtLimit(double upperExtLimit) {
		this.upperExtLimit = upperExtLimit;
	}

	public double getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(double upperLimit) {
		this.upperLimit = upperLimit;
	}

	public String getVirtualCharacteristic() {
		return virtualCharacteristic;
	}

	public void setVirtualCharacteristic(String virtualCharacteristic) {
		this.virtualCharacteristic = virtualCharacteristic;
	}

	public int getXDim() {
		return xDim;
	}

	/**
	 * Written to the MatrixDimensionImpl by execute; leaving it unset gives a dimension of 0.
	 */
	public void setXDim(int dim) {
		xDim = dim;
	}

	public int getYDim() {
		return yDim;
	}

	public void setYDim(int dim) {
		yDim = dim;
	}

	public int getZDim() {
		return zDim;
	}

	public void setZDim(int dim) {
		zDim = dim;
	}

	/**
	 * Holds one axis in text form until execute resolves its names; as a non-static inner class,
	 * each instance is tied to the CmdAddCharac that created it.
	 */
	class AxisDescription {

		private String attribute;

		/**
		 * Name of a MEASUREMENT; execute treats an empty or unknown value as an error.
		 */
		private String inputQty;

		/**
		 * Name of a COMPU_METHOD; mandatory, and execute reads this field directly rather than
		 * through the getter.
		 */
		private String conversion;

		private int maxAxisPoints;

		private double lowerLimit;

		private double upperLimit;

		private boolean isReadOnly;

		private String format;

		/**
		 * Optional AXIS_PTS name; whitespace-only text counts as absent.
		 */
		private String axisPointsRef;

		private float maxGrad;

		private String monotony;

		private double stepSize;
		
		private String physUnit;
		
		private String byteOrder;
		
		private double lowerExtLimit;
		
		private double upperExtLimit;
		
		private int fixAxisParOffset;
		
		private int fixAxisParShift;
		
		private int fixAxisParNumberApo;
		
		private int fixAxisParDistOffset;
		
		private int fixAxisParDistDistance;
		
		private int fixAxisParDistNumberApo;
		
		/**
		 * Whitespace-separated numbers that execute parses into a float array.
		 */
		private String fixAxisParList;
		
		/**
		 * Kept as a name only; execute passes it on without any lookup.
		 */
		private String deposit;
		
		private String curveaxisref;
		
		public String getAttribute() {
			return attribute;
		}

		public void setAttribute(String attribute) {
			this.attribute = attribute;
		}

		public String getAxisPointsRef() {
			return axisPointsRef;
		}

		public void setAxisPointsRef(String axisPointsRef) {
			this.axisPointsRef = axisPointsRef;
		}

		public String getByteOrder() {
			return byteOrder;
		}

		public void setByteOrder(String byteOrder) {
			this.byteOrder = byteOrder;
		}

		public String getConversion() {
			return conversion;
		}

		public void setConversion(String conversion) {
			this.conversion = conversion;
		}

		public String getDeposit() {
			return deposit;
		}

		public void setDeposit(String deposit) {
			this.deposit = deposit;
		}

		public int getFixAxisParDistDistance() {
			return fixAxisParDistDistance;
		}

		public void setFixAxisParDistDistance(int fixAxisParDistDistance) {
			this.fixAxisParDistDistance = fixAxisParDistDistance;
		}

		public int getFixAxisParDistNumberApo() {
			return fixAxisParDistNumberApo;
		}

		public void setFixAxisParDistNumberApo(int fixAxisParDistNumberApo) {
			this.fixAxisParDistNumberApo = fixAxisParDistNumberApo;
		}

		public int getFixAxisParDistOffset() {
			return fixAxisParDistOffset;
		}

		public void setFixAxisParDistOffset(int fixAxisParDistOffset) {
			this.fixAxisParDistOffset = fixAxisParDistOffset;
		}

		public String getFixAxisParList() {
			return fixAxisParList;
		}

		public void setFixAxisParList(String fixAxisParList) {
			this.fixAxisParList = fixAxisParList;
		}

		public int getFixAxisParNumberApo() {
			return fixAxisParNumberApo;
		}

		public void setFixAxisParNumberApo(int fixAxisParNumberApo) {
			this.fixAxisParNumberApo = fixAxisParNumberApo;
		}

		public int getFixAxisParOffset() {
			return fixAxisParOffset;
		}

		public void setFixAxisParOffset(int fixAxisParOffset) {
			this.fixAxisParOffset = fixAxisParOffset;
		}

		public int getFixAxisParShift() {
			return fixAxisParShift;
		}

		public void setFixAxisParShift(int fixAxisParShift) {
			this.fixAxisParShift = fixAxisParShift;
		}

		public String getFormat() {
			return format;
		}

		public void setFormat(String format) {
			this.format = format;
		}

		public String getInputQty() {
			return inputQty;
		}

		public void setInputQty(String inputQty) {
			this.inputQty = inputQty;
		}

		public boolean isReadOnly() {
			return isReadOnly;
		}

		public void setReadOnly(boolean isReadOnly) {
			this.isReadOnly = isReadOnly;
		}

		public double getLowerExtLimit() {
			return lowerExtLimit;
		}

		public void setLowerExtLimit(double lowerExtLimit) {
			this.lowerExtLimit = lowerExtLimit;
		}

		public double getLowerLimit() {
			return lowerLimit;
		}

		public void setLowerLimit(double lowerLimit) {
			this.lowerLimit = lowerLimit;
		}

		public int getMaxAxisPoints() {
			return maxAxisPoints;
		}

		public void setMaxAxisPoints(int maxAxisPoints) {
			this.maxAxisPoints = maxAxisPoints;
		}

		public float getMaxGrad() {
			return maxGrad;
		}

		public void setMaxGrad(float maxGrad) {
			this.maxGrad = maxGrad;
		}

		public String getMonotony() {
			return monotony;
		}

		public void setMonotony(String monotony) {
			this.monotony = monotony;
		}

		public double getStepSize() {
			return stepSize;
		}

		public void setStepSize(double stepSize) {
			this.stepSize = stepSize;
		}

		public String getPhysUnit() {
			return physUnit;
		}

		public void setPhysUnit(String physUnit) {
			this.physUnit = physUnit;
		}

		public double getUpperExtLimit() {
			return upperExtLimit;
		}

		public void setUpperExtLimit(double upperExtLimit) {
			this.upperExtLimit = upperExtLimit;
		}

		public double getUpperLimit() {
			return upperLimit;
		}

		public void setUpperLimit(double upperLimit) {
			this.upperLimit = upperLimit;
		}

		public String getCurveAxisRef() {
			return curveaxisref;
		}

		public void setCurveAxisRef(String tcurveaxisref) {
			this.curveaxisref = tcurveaxisref;
		}
	}

	public String getFunction() {
		return function;
	}

	/**
	 * Stores the name only; the function lookup and its failure happen in execute.
	 */
	public void setFunction(String function) {
		this.function = function;
	}

	/**
	 * Package-visible and false by default; execute neither reads nor sets it, so only setValid
	 * changes it.
	 */
	boolean valid = false;

	/**
	 * Returns whether the command has been marked as valid.
	 * 
	 * @return true/false
	 */
	@Override
	public boolean valid() {
		return valid;
	}

	@Override
	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getEncodingType() {
		return encodingType;
	}

	public void setEncodingType(String encodingType) {
		this.encodingType = encodingType;
	}
}
