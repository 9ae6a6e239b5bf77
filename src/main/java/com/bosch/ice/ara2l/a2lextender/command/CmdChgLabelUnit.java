/*
 * Implements the CHGLABELUNIT command. It gives a chosen set of labels their own copy of the compu
 * method they share, then changes the physical unit of that copy. Label names are collected with
 * addA2lBlockName before execute runs. Execute resolves each name to a characteristic, axis-pts or
 * measurement object according to getA2LObject, and checks that all of them reference one compu
 * method. It then clones that method under getCompuMethodName, points the labels to the clone and
 * asks the module's ModuleModifier to change the clone's unit. Name, units, factor, offset and
 * format shift come from the inherited CmdChgUnit fields, so they must be set before execute.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuMethodImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.ModuleImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class gives the implementation for the CHGLABELUNIT
 * command to change the physical unit of the specified labels.
 * 
 * 
 */
public class CmdChgLabelUnit extends CmdChgUnit {
	
	/**
	 * Backs valid() for this command; it is separate from the flag in CmdChgUnit, whose valid and
	 * setValid this class overrides.
	 */
	private boolean isValid;
	
    private static ILogger logger = A2LFactory.getLogger(CmdChgLabelUnit.class
            .getName());
    /**
     * Optional long identifier for the new compu method; when null, createCompuMethod keeps the
     * old method's long identifier.
     */
    private String descriprion;
    /**
     * @return Returns the a2lBlockObjs.
     */
    public List getA2lBlockObjs() {
        return a2lBlockObjs;
    }
    /**
     * @param a2lBlockObjs The a2lBlockObjs to set.
     */
    public void setA2lBlockObjs(List a2lBlockObjs) {
    	// Copies into a fresh ArrayList so later changes to the caller's list do not alter the
    	// labels this command converts.
    	List temp = new ArrayList();
    	temp.addAll(a2lBlockObjs);
        this.a2lBlockObjs = temp;
    }

    /**
     * Label names in the order they were added; final, so getA2lBlockNames always returns the same
     * list that addA2lBlockName fills.
     */
    private final List a2lBlockNames = new ArrayList();
    private String extFilePath;

    private short extFileType;
    
    /**
     * Resolved label objects, filled by addA2lBlockObjs in name order and then read by
     * checkCompuRef, changeRefForBlocks and the changePhysicalUnit call.
     */
    private List a2lBlockObjs = new ArrayList();
    /**
     * The CmdChgLabelUnit Constructor
     */
    public CmdChgLabelUnit () {
       
    }
   
    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.ice.ara2l.a2lextender.command.Command#execute()
     */
    public void execute(A2LDocument a2lDoc) throws A2LXException {
        try {
			// Order matters: labels must be resolved before their compu references can be checked,
			// and the clone must exist before labels point to it and before the module lookup
			// further down.
			addA2lBlockObjs(a2lDoc);
			
			Set compuMethodSet = checkCompuRef();
			
			// A size of 1 means every label points to the same compu method; e.g. two
			// characteristics on method A and one on method B give a set of size 2, and the
			// command fails.
			if(compuMethodSet.size()!=1) {
				throw new A2LXException("All the lables for CHGLABELUNIT command should have same compumethod reference.");
			}
			
			CompuMethod oldcompuMethod = (CompuMethod)compuMethodSet.iterator().next();
			
			CompuMethod newCompu = createCompuMethod(oldcompuMethod, a2lDoc);
			
			changeRefForBlocks(a2lDoc, newCompu);
		} catch (AOMException aome) {
			// Logs against the session's input path with 0 as the last argument, then rethrows, so
			// the failure reaches both the log and the caller.
			logger
			.sendError(
					"Error occurred while creating compu_method for changing label unit.",
					MESSAGETYPE.A2LEXTD_ERROR.name(), CmdChgLabelUnit.class
							.getName(), Session.getInstance()
							.getInputA2LPath(), 0);
		throw new A2LXException(aome,aome.getMessage());
		}
	
        try {
            ModuleModifier moduleModifier = (ModuleModifier) a2lDoc
                    .getA2LProject().getModule();
            // This lookup finds the clone that createCompuMethod just added under
            // getCompuMethodName, so the unit change below applies to the clone and not to the
            // method the labels used before.
            CompuMethod a2lCompMethod = a2lDoc.getA2LProject().getModule()
                    .getCompuMethod(getCompuMethodName());
            if (a2lCompMethod == null) {
                throw new A2LXException("Compu Method "+getCompuMethodName()+" is not present in AOM ");
            }
            // Passes the clone together with the resolved label objects, using the list-taking
            // overload rather than the name-only call in CmdChgUnit.
            moduleModifier.changePhysicalUnit(a2lCompMethod, getOldUnit(),
                    getNewUnit(), getFactor(), getOffset(),
                    getFormatShift(),getA2lBlockObjs());
            logger.sendInfo("Command to Change units "	+getA2lBlockNames().size()+  " "+A2LBlockConstants.getString(getA2LObject())+" blocks executed successfully!!",
            		MESSAGETYPE.A2LEXTD_INFO.name(), CmdChgLabelUnit.class.getName(), "");
        } catch (AAMException aamErr) {
            throw new A2LXException("Error occurred while processing CHGLABELUNIT command." +
                    aamErr.getMessage());
        } catch (AOMException aomErr) {
            throw new A2LXException("Errror Occured while processing the "
                    + getCompuMethodName() + "  CHGLABELUNIT block \n"
                    + aomErr.getMessage());
        }
    }

    /**
     * Gets the A2l objects for the labels specified in the
     * CHGLABELUNIT command.  
     * @param a2lDoc
     * @throws A2LXException 
     */
	private void addA2lBlockObjs(A2LDocument a2lDoc) throws A2LXException {
		try {
			Object o = null;
			A2LProject prjA2L = a2lDoc.getA2LProject();
			Module modA2L = prjA2L.getModule();
			// An empty name list is rejected before any lookup, so checkCompuRef is never reached
			// with no labels on this path.
			if(getA2lBlockNames().isEmpty()) {
				throw new A2LXException("No labels are specified for change unit");
			}
			
			for (Iterator iter= getA2lBlockNames().iterator();iter.hasNext();) {
				String name = (String)iter.next();
				// The type code from getA2LObject chooses the lookup: 8 reads characteristics, 4
				// axis points and 28 measurements; one code applies to every name in the list.
				switch (getA2LObject()) {
					case 8:
						 o = modA2L.getCharacteristic(name);
						break;
					case 4:
						 o = modA2L.getAxisPts(name);
						break;
					case 28:
						 o = modA2L.getMeasurement(name);
						break;
				}
				// A name the module does not know stops the whole command at the first miss.
				if(o == null) {
					throw new A2LXException("Error occured in CHGLABELUNIT. The label name specified is not valid: "+name);
				}
				a2lBlockObjs.add(o);
			}
		} catch (AOMException aomExp) {
			throw new A2LXException(aomExp,aomExp.getMessage());
		}
		
	}

	/**
	 * Changes the compu method reference for the labels
	 * to point to a new compu method.
	 * 
	 * @param a2lDoc
	 * @param newCompu
	 */
	private void changeRefForBlocks(A2LDocument a2lDoc, CompuMethod newCompu) {
		CharacteristicImpl characteristic;
		MeasurementImpl measurement;
		AxisPtsImpl axisPts;
		List a2lObjects = getA2lBlockObjs();
		// Uses the same type code as addA2lBlockObjs so each cast to an Impl class matches the
		// kind of objects stored; setConversion is called on those Impl types.
		switch (getA2LObject()) {
			case 8:
				for (Iterator iter= a2lObjects.iterator();iter.hasNext();) {
					characteristic = (CharacteristicImpl)iter.next();
					characteristic.setConversion(newCompu);
				}
				break;
			case 4:
				for (Iterator iter= a2lObjects.iterator();iter.hasNext();) {
					axisPts = (AxisPtsImpl)iter.next();
					axisPts.setConversion(newCompu);
				}
				break;
			case 28:
				for (Iterator iter= a2lObjects.iterator();iter.hasNext();) {
					measurement = (MeasurementImpl)iter.next();
					measurement.setConversion(newCompu);
				}
				break;
		}
		
	}

	/**
	 * Gets the set of compu methods the labels are
	 * pointing to.
	 * @return set of compu methods
	 */
	private Set checkCompuRef() {
		Characteristic characteristic;
		Measurement measurement;
		AxisPts axisPts;
		List a2lObjects = getA2lBlockObjs();
		// A HashSet collapses repeated references, so its size counts the distinct compu methods
		// across all labels.
		Set compuMethodSet = new HashSet();
		
		switch (getA2LObject()) {
			case 8:
				for (Iterator iter= a2lObjects.iterator();iter.hasNext();) {
					characteristic = (Characteristic)iter.next();
					compuMethodSet.add(characteristic.getConversion());
				}
				break;
			case 4:
				for (Iterator iter= a2lObjects.iterator();iter.hasNext();) {
					axisPts = (AxisPts)iter.next();
					compuMethodSet.add(axisPts.getConversion());
				}
				break;
			case 28:
				for (Iterator iter= a2lObjects.iterator();iter.hasNext();) {
					measurement = (Measurement)iter.next();
					compuMethodSet.add(measurement.getConversion());
				}
				break;
		}
		
		return compuMethodSet;
	}

	/**
	 * Creates a new compu method as a copy of the old one
	 * and adds it to the module.
	 * 
	 * @param oldCompu
	 * @param a2lDoc
	 * @return new compu method object
	 * @throws AOMException
	 * @throws A2LXException
	 */
	private CompuMethod createCompuMethod(CompuMethod oldCompu, A2LDocument a2lDoc) throws AOMException, A2LXException {
		
		CompuMethodImpl compuMethod = new CompuMethodImpl();
		
		// The clone takes the command's compu method name, which execute later uses to look it up
		// again.
		compuMethod.setName(getCompuMethodName());
		
		// For example, with a description set, the clone gets that text; with none set, it
		// inherits the old method's long identifier.
		String longId = getDescriprion()!=null?getDescriprion():oldCompu.getLongIdentifier();
		compuMethod.setLongIdentifier(longId);
		compuMethod.setUnit(oldCompu.getUnit());
		compuMethod.setConversionType(oldCompu.getConversionType());
		
		compuMethod.setFormat(oldCompu.getFormat());
		
		// Formula, coefficients, table reference and reference unit are copied only when the old
		// method has them; otherwise they stay unset on the clone.
		if(oldCompu.getFormula()!=null) {
			compuMethod.setFormula(oldCompu.getFormula());
		}
		if(oldCompu.getCoeff()!=null) {
			compuMethod.setCoeff(oldCompu.getCoeff());
		}
		if(oldCompu.getCompuTabRef()!=null) {
			compuMethod.setCompuTabRef(oldCompu.getCompuTabRef());
		}
		
		if(oldCompu.getRefUnit()!=null) {
			compuMethod.setRefUnit(oldCompu.getRefUnit());
		}
		
		// The clone is added through ModuleImpl; an AAMException is rewrapped as an A2LXException
		// carrying only its message.
		try {
			((ModuleImpl)a2lDoc.getA2LProject().getModule()).add(compuMethod);
		} catch (AAMException aame) {
			throw new A2LXException(aame.getMessage());
		}
		
		return compuMethod;
	}
    
	/**
     * @return Returns the descriprion.
     */
    public String getDescriprion() {
        return descriprion;
    }
    /**
     * @param descriprion The descriprion to set.
     */
    public void setDescriprion(String descriprion) {
        this.descriprion = descriprion;
    }
    /**
     * @return Returns the a2lBlockNames.
     */
    public List getA2lBlockNames() {
        return a2lBlockNames;
    }
    /**
     * @param extFilePath
     *            The extFilePath to set.
     */
    public void setExtFilePath(String extFilePath) {
        this.extFilePath = extFilePath;
    }

    /**
     * @param extFileType
     *            The extFileType to set.
     */
    public void setExtFileType(short extFileType) {
        this.extFileType = extFileType;
    }

    /**
     * Adds the label name to the List
     * 
     * @param a2lBlockName
     */
    public boolean addA2lBlockName(String a2lBlockName) {
        return a2lBlockNames.add(a2lBlockName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bosch.ice.ara2l.a2lextender.command.Command#valid()
     */
    public boolean valid() {
        return isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }
}
