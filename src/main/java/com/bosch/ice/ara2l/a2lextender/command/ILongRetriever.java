/*
 * Defines lookups that return a long name as a String for each of eight object kinds:
 * characteristic, axis points, measurement, computation method, function, computation table,
 * verbal table and verbal range table. Each kind has two lookups, a getLongNameByType… form and a
 * plain getLongName… form. Implementations receive a LongNameHolder through setLongNameHolder.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.utils.LongNameHolder;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;

public interface ILongRetriever {

	public void setLongNameHolder (LongNameHolder longNamesHolder);
	
	/**
	 * The ByType group and the plain group take the same argument types, and the interface alone
	 * does not fix how their results differ.
	 */
	public String getLongNameByTypeChar (Characteristic characteristic);
	
	public String getLongNameByTypeAxis (AxisPts axisPts);
	
	public String getLongNameByTypeMeasure (Measurement measurement);
	
	public String getLongNameByTypeCompu (CompuMethod compuMethod);
	
	public String getLongNameByTypeFunc (Function function);
	
	public String getLongNameByTypeCompuTab (CompuTab compuTab);
	
	public String getLongNameByTypeCompuVTab (CompuVTab compuVTab);
	
	public String getLongNameByTypeCompuVTabR (CompuVTabRange compuVTabRange);
	
	public String getLongNameChar (Characteristic characteristic);
	
	public String getLongNameAxis (AxisPts axisPts);
	
	public String getLongNameMeasure (Measurement measurement);
	
	public String getLongNameCompu (CompuMethod compuMethod);
	
	public String getLongNameFunc (Function function);
	
	public String getLongNameCompuTab (CompuTab compuTab);
	
	public String getLongNameCompuVTab (CompuVTab compuVTab);
	
	public String getLongNameCompuVTabR (CompuVTabRange compuVTabRange);
}
