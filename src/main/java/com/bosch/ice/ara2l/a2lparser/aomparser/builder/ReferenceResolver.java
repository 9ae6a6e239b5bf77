package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisDescrImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CompuMethodImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.DependentCharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FunctionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.GroupImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.VirtualCharacteristicImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.DependentCharacteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.MemorySegment;
import com.bosch.ice.ara2l.a2lparserapi.aom.ModPar;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.aom.RecordLayout;
import com.bosch.ice.ara2l.a2lparserapi.aom.Unit;
import com.bosch.ice.ara2l.a2lparserapi.aom.VirtualCharacteristic;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.Level;

/**
 * Collects forward references met while the A2L content is parsed and binds them once the whole
 * module exists. Each map goes from a referenced name to the list of components that named it, in
 * the order they were added. resolve looks each name up in the module and hands the found object
 * to every component in that list. Nothing here clears the maps, so calling resolve again replays
 * every stored reference.
 */
public class ReferenceResolver {

	// RecordLayout Name as key and A2LComponent as value
	// maintain Collection for values
	private final Map depositMap;

	// CompuMethod Name as key and A2LComponent as value
	private final Map conversionMap;

	// Function Name as key and A2LComponent as value
	private final Map functionMap;

	// Characteristic Name as key and A2LComponent as value
	private Map characMap;

	/**
	 * Characteristic name as key; the value lists the characteristics whose virtual characteristic
	 * refers to that name.
	 */
	private final Map vrtlcharacMap;

	/**
	 * Characteristic name as key; the value lists the characteristics whose dependent
	 * characteristic refers to that name.
	 */
	private final Map dpndntcharacMap;

	// refCharacMap Name as key and A2LComponent as value
	// Add REF_CHARACTERISTIC names to Functions
	private final Map refCharacMap;

	// defCharacMap Name as key and A2LComponent as value
	// Add DEF_CHARACTERISTIC names to Functions
	private final Map defCharacMap;

	// Measurement Name as key and A2LComponent as value
	// Add input quantities and virtual measurements
	private final Map measurementMap;

	// InMeasureMap Name as key and A2LComponent as value
	// Add IN_MEASUREMENT names to Functions
	private final Map inMeasureMap;

	// OutMeasureMap Name as key and A2LComponent as value
	// Add OUT_MEASUREMENT names to Functions
	private final Map outMeasureMap;

	// LocMeasureMap Name as key and A2LComponent as value
	// Add LOC_MEASUREMENT names to Functions
	private final Map locMeasureMap;

	// MemorySegmentMap Name as key and A2LComponent as value
	// Add memory segment to characteristics wherever name specified for
	// MemorySegment
	private final Map memorySegmentMap;

	// groupMap Name as key and A2LComponent as value
	// Add Substructure names to the groups
	private final Map groupMap;

	// refMeasureMap Name as key and A2LComponent as value
	// Add REF_MEASUREMENT names to groups only
	private final Map refMeasurementMap;

	// unitMap Name as key and A2LComponent as value
	// Add Units to the CompuMethod wherever UNIT is specified
	private final Map unitMap;

	// compuTabMap Name as key and A2LComponent as value
	// Add CompuTab with conversions
	private final Map compuTabMap;

	// recordLayoutMap Name as key and A2LComponent as value
	// Add RecordLayout and respective components always as value
	private final Map recordLayoutMap;

	// compuVTabMap Name as key and A2LComponent as value
	// Add CompuVtab with conversions
	private final Map compuVTabMap;

	// axisPtsMap Name as key and A2LComponent as value
	// Add AxisPts and respective components always as value
	private final Map axisPtsMap;

	// logger instance for Reference resolver
	private static ILogger logger = A2LFactory.getLogger(ReferenceResolver.class.getName());

	private A2LContentHandler cHnadler;
	/**
	 * Set when resolveMeasurement meets the NO_INPUT_QUANTITY key, and cleared by the next
	 * measurement lookup that comes back empty.
	 */
	private boolean noInputQnty = false;

	public A2LContentHandler getcHnadler() {
		return cHnadler;
	}

	public void setcHnadler(A2LContentHandler cHnadler) {
		this.cHnadler = cHnadler;
	}

	/**
	 *
	 *  This constructor creates a new instance of the ReferenceResolver.
	 */
	public ReferenceResolver() {
		// TreeMaps keep names in natural String order, so every pass visits names sorted. Their
		// get and containsKey match case-sensitively and reject a null key with a
		// NullPointerException.
		this.depositMap = new TreeMap();
		this.conversionMap = new TreeMap();
		this.functionMap = new TreeMap();
		this.refCharacMap = new TreeMap();
		this.defCharacMap = new TreeMap();
		this.measurementMap = new TreeMap();
		this.inMeasureMap = new TreeMap();
		this.outMeasureMap = new TreeMap();
		this.locMeasureMap = new TreeMap();
		this.groupMap = new TreeMap();
		this.refMeasurementMap = new TreeMap();
		this.unitMap = new TreeMap();
		this.compuTabMap = new TreeMap();
		this.recordLayoutMap = new TreeMap();
		this.memorySegmentMap = new TreeMap();
		this.axisPtsMap = new TreeMap();
		this.dpndntcharacMap = new TreeMap();
		this.vrtlcharacMap = new TreeMap();
		this.compuVTabMap = new TreeMap();

		// logger initializations
		logger.setLevel(Level.WARN);

		// log debug = created new ReferenceResolver instance
		if (logger.isDebugEnabled()) {
            logger.sendDebug("new instance created",
                             MESSAGETYPE.A2LEXTD_DEBUG.name(),
                             ReferenceResolver.class.getName(),  // package name
                             "");                                // Thread
        } // end of if ()
	}

	/**
	 * Resolves the forward references associated with Components.
	 * @param module to provide resolved references
	 */
	public final void resolve(final Module module) throws AOMException {

		if (logger.isDebugEnabled()) {
            logger.sendDebug("resolving forward references",
                             MESSAGETYPE.A2LEXTD_DEBUG.name(),
                             "",   // Package Name
                             "");  // Thread ID
        } // end of if

		// Each pass reads only its own map and the module. The first AOMException stops all later
		// passes, while references bound by earlier passes stay in place, leaving the module
		// partly resolved.
		try {
	        // method for finding Deposit objects and setting it to
	        // characteristics
	        resolveDeposit(module);

	        // method for finding CompuMethod objects and setting it to
	        // Characteristics
	        resolveCompuMethod(module);

	        // method for finding Function objects and adding it to other
	        // Functions
	        resolveFunction(module);

	        //method for finding Characteristic object and adding it to
	        // Function
	        resolveDefChar(module);

	        // method for finding Characteristic object and adding it to
	        // Function
	        resolveRefChar(module);

	        // method for finding Characteristic object and adding it to
	        // Virtualcharacteristic
	        resolveVrtlChar(module);

	        // method for finding Characteristic object and adding it to
	        // dependent characteristic
	        resolveDpndntChar(module);

	        // method for finding Measurement object and adding it to other
	        // Measurement
	        resolveMeasurement(module);

	        //method for finding Measurement object and adding it to Function
	        resolveInMeasurement(module);

	        //method for finding Measurement object and adding it to Function
	        resolveOutMeasurement(module);

	        //method for finding Measurement object and adding it to Function
	        resolveLocMeasurement(module);

	        //method for finding Measurement object and adding it to group
	        resolveRefMeasurement(module);

	        //method for finding Group object and adding it to other group
	        resolveGroup(module);

	        //method for finding Unit object and adding it to CompuMethod
			resolveUnit(module);

			//method for finding CompuTab object and adding it to CompuMethod
			resolveCompuTab(module);

			//method for finding MemorySegment object and adding it to Characteristics, Measurements or AxisPts
			resolveMemorySegment(module);

			//method for finding AxisPts object and adding it to AxisDescr
			resolveAxisPts(module);

			//method for finding CompuVTab object and adding it to CompuMethod
			resolveCompuVTab(module);
		} catch (AOMException e) {
			// Wraps the failure once more, keeping the original as cause and reusing its message.
			throw new AOMException(e,e.getMessage());
		}

		if (logger.isDebugEnabled()) {
	        logger.sendDebug("End of Forward reference resolution",
	                         MESSAGETYPE.A2LEXTD_DEBUG.name(),
	                         ReferenceResolver.class.getName(),  // package name
	                         "");                                // Thread
	    } // end of if ()
	}

	/**
	 * Resolves the forward references associated with DependentCharacteristic.
	 * @param module to provide resolved references
	 */
	private void resolveDpndntChar(final Module module) {
		final Map DpndntcharMap = getDpndntcharacMap();
		final Set DpndntcharKeys = DpndntcharMap.entrySet();
		final Iterator DpndntcharIter = DpndntcharKeys.iterator();
		while (DpndntcharIter.hasNext()) {
			final Map.Entry thisEntry = (Map.Entry) DpndntcharIter.next();
			final String key = (String) thisEntry.getKey();
			// searching Characteristic object for the corresponding reference
			final Characteristic c = module.getCharacteristic(key);
			if (c == null) {
				logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for Characteristic with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");

				continue;
			}
			final List objList = (List)thisEntry.getValue();
			final Iterator listIter = objList.iterator();
			DependentCharacteristic dpndntChar;
			// iterate through the all Characteristics and add the respective
			// characteristic to their dependent characteristic
			while (listIter.hasNext()) {
				// Every entry must be a CharacteristicImpl whose dependent characteristic is a
				// DependentCharacteristicImpl, since both casts are unguarded.
				final CharacteristicImpl charac = (CharacteristicImpl) listIter.next();
				dpndntChar = charac.getDependentCharacteristic();
				((DependentCharacteristicImpl)dpndntChar).addCharacteristic(c);
			}
		}

	}

	private void resolveVrtlChar(final Module module) {
		final Map VrtlcharaMap = getVrtlcharacMap();
		final Set vrtlcharKeys = VrtlcharaMap.entrySet();
		final Iterator vrtlcharIter = vrtlcharKeys.iterator();
		while (vrtlcharIter.hasNext()) {
			final Map.Entry thisEntry = (Map.Entry) vrtlcharIter.next();
			final String key = (String) thisEntry.getKey();
			// searching Characteristic object for the corresponding reference
			final Characteristic c = module.getCharacteristic(key);
			if (c == null) {
				logger.sendWarning(
		                           "There could be some inconsistency in A2L file: "
		                                + "Object model for Characteristic with the key "
		                                + key + " not found!",
                                           MESSAGETYPE.A2LEXTD_WARN.name(),
                                           ReferenceResolver.class.getName(),
		                           "");

				continue;
			}
			final List objList = (List)thisEntry.getValue();
			final Iterator listIter = objList.iterator();
			VirtualCharacteristic vrtlChar;
			// iterate through the all Characteristics and add the respective
			// characteristic to their virtual characteristic
			while (listIter.hasNext()) {
				// Every entry must be a CharacteristicImpl whose virtual characteristic is a
				// VirtualCharacteristicImpl.
				final CharacteristicImpl charac = (CharacteristicImpl) listIter.next();
				vrtlChar = charac.getVirtualCharacteristic();
				((VirtualCharacteristicImpl)vrtlChar).addCharacteristic(c);
			}
		}

	}

    /**
     * Resolves the forward references associated with Measurement.
     * @param module to provide resolved references
     */
    private void resolveMeasurement(final Module module)
    		throws AOMException {
        final Map measurements = getMeasurementMap();
        final Set measureKeys = measurements.entrySet();
        final Iterator measureIter = measureKeys.iterator();
        while (measureIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) measureIter.next();
    		final String key = (String) thisEntry.getKey();
    		// A key spelled NO_INPUT_QUANTITY sets the flag, so that when the module has no
    		// measurement of that name the key is skipped without a warning.
    		if("NO_INPUT_QUANTITY".equals(key)){
    			this.noInputQnty = true;
    		}
    		// searching Measurement object for the corresponding reference
	        final Measurement m = module.getMeasurement(key);
	        if (m == null) {
	        	// The flag is cleared on the first missing lookup it excuses, so it silences one
	        	// skipped key and no more.
	        	if(this.noInputQnty){
	        		this.noInputQnty = false;
	        		continue;
	        	} else {
					logger.sendWarning(
			                "There could be some inconsistency in A2L file: "
			                   +"Object model for Measurement with the key "
			                   + key + " not found!",
			                   MESSAGETYPE.A2LEXTD_WARN.name(),
			                   ReferenceResolver.class.getName(),
			                   "");
				}
		      continue;
		    }
		    List objList = null;
		    // The value cast is guarded so that a non-List value surfaces as an
		    // A2LBuilderException carrying the cast error, not a raw ClassCastException.
		    try {
				objList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
		    final Iterator listIter = objList.iterator();
		    // iterate through the all components and add the respective measurements
		    while (listIter.hasNext()) {
			    // AxisDescrImpl and AxisPts receive the measurement as input quantity, and
			    // MeasurementImpl adds it as a virtual measurement. Any other type is passed over
			    // without notice. An AxisPts here must be an AxisPtsImpl, or the cast fails.
			    final A2LComponent comp = (A2LComponent) listIter.next();
		    	if(comp instanceof AxisDescrImpl){
		    		((AxisDescrImpl) comp).setInputQuantity(m);
		    		continue;
		    	} else if(comp instanceof MeasurementImpl){
		    		try {
						((MeasurementImpl) comp).addVirtual(m);
					} catch (AOMException e) {
						throw new A2LBuilderException(e,e.getMessage());
					}
				  } else if(comp instanceof AxisPts){
		    			((AxisPtsImpl)comp).setInputQuantity(m);
		    		}
	        }
        }
    }

    /**
     * Resolves the forward references associated with AxisPts.
     * @param module to provide resolved references
     */
    private void resolveAxisPts(final Module module)
    		throws AOMException {
        final Map axisPs = getAxisPtsMap();
        final Set axisPtsKeys = axisPs.entrySet();
        final Iterator axisPtstIter = axisPtsKeys.iterator();
        while (axisPtstIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) axisPtstIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching Axis Points object for the corresponding reference
	        final AxisPts axisPts = module.getAxisPts(key);
	        if (axisPts == null) {
				logger.sendWarning(
			                "There could be some inconsistency in A2L file: "
			                   +"Object model for AxisPts with the key "
			                   + key + " not found!",
			                   MESSAGETYPE.A2LEXTD_WARN.name(),
			                   ReferenceResolver.class.getName(),
			                   "");
		      continue;
		    }
		    List objList = null;
		    try {
				objList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
		    final Iterator listIter = objList.iterator();
		    A2LComponent comp;
		    // iterate through the all components and add the respective AxisPoints
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
		    	if(comp instanceof AxisDescrImpl){
		    		((AxisDescrImpl) comp).setAxisPtsRef(axisPts);
		    	}
	        }
        }
    }

    /**
     * Resolves the forward references associated with MemorySegment.
     * @param module to provide resolved references
     */
    private void resolveMemorySegment(final Module module)
    		throws AOMException {
        final Map memorySegments = getMemorySegmentMap();
        final Set memorySegmentKeys = memorySegments.entrySet();
        final Iterator memorySegmentIter = memorySegmentKeys.iterator();
        while (memorySegmentIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) memorySegmentIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching MemorySegment object for the corresponding reference
    		final ModPar modPar = module.getModPar();
    		if(modPar == null){
    			logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for ModPar with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
	      continue;
    		}
    		final MemorySegment memorySegment = modPar.getMemorySegment(key);
    		if (memorySegment == null) {
    			logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for MemorySegment with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
	      continue;
		    }
		    List objList = null;
		    try {
				objList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
		    final Iterator listIter = objList.iterator();
		    A2LComponent comp;
		    // iterate through the all components and add the respective memory segment
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
		    	// Characteristics get setMemorySegment and measurements get setRefMemorySegment.
		    	// An AxisPts, which must be an AxisPtsImpl, gets setMemorySegment. Other types are
		    	// ignored.
		    	if(comp instanceof CharacteristicImpl){
		    		((CharacteristicImpl) comp).setMemorySegment(memorySegment);
		    		continue;
		    	} else if(comp instanceof MeasurementImpl){
		    			((MeasurementImpl)comp).setRefMemorySegment(memorySegment);
		    		} else if(comp instanceof AxisPts){
		    			((AxisPtsImpl)comp).setMemorySegment(memorySegment);
		    		}
	        }
        }
    }

    /**
     * Resolves the forward references associated with CompuTab.
     * @param module to provide resolved references
     */
    private void resolveCompuTab(final Module module)
    		throws AOMException {
        final Map compuTabs = getCompuTabMap();
        final Set compuTabKeys = compuTabs.entrySet();
        final Iterator computabIter = compuTabKeys.iterator();
        while (computabIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) computabIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching CompuTab object for the corresponding reference
    		A2LComponent component = module.getCompuTab(key);
    		if (component == null) {
    			component = module.getCompuVTab(key);
    			if(component == null) {
    				component = module.getCompuVTabRange(key);
    			}
    			if(component == null){
    				logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for CompuTab with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
		      continue;
    			}
		    }
		    List compuTabList = null;
            try {
				compuTabList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
		    final Iterator listIter = compuTabList.iterator();
		    A2LComponent comp;
		    // iterate through the all CompuMethods and add the respective
		    // CompuTab
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
		    	if(comp instanceof CompuMethodImpl){
		    		((CompuMethodImpl) comp).setCompuTabRef(component);
		    	}
	        }
        }
    }

    /**
     * Resolves the forward references associated with CompuVtab.
     * @param module to provide resolved references
     */
    private void resolveCompuVTab(final Module module)
    		throws AOMException {
        final Map compuVTabs = getCompuVTabMap();
        final Set compuVTabKeys = compuVTabs.entrySet();
        final Iterator compuVtabIter = compuVTabKeys.iterator();
        while (compuVtabIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) compuVtabIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching CompuVTab object for the corresponding reference
    		A2LComponent component = module.getCompuVTab(key);
    		if (component == null) {
    		      component = module.getCompuVTabRange(key);
    		    if (component == null) {
    				logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for CompuVTab with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
		      continue;
    			}
		    }
		    List compuMethodList = null;
            try {
				compuMethodList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
		    final Iterator listIter = compuMethodList.iterator();
		    A2LComponent comp;
		    // iterate through the all CompuMethods and add the respective
		    // CompuVTab
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
		    	if(comp instanceof CompuMethodImpl){
		    		((CompuMethodImpl) comp).setStatusStringRef(component);
		    	}
	        }
        }
    }

    /**
     * Resolves the forward references associated with Unit.
     * @param module to provide resolved references
     */
    private void resolveUnit(final Module module)
    		throws AOMException {

    	if (logger.isDebugEnabled()) {
            logger.sendDebug("..........for UNIT",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    ReferenceResolver.class.getName(),
                    "");
        }
        final Map units = getUnitMap();
        final Set unitKeys = units.entrySet();
        final Iterator unitIter = unitKeys.iterator();
        while (unitIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) unitIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching Unit object for the corresponding reference
    		final Unit cm = module.getUnit(key);
    		if(cm == null){
    			logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for Unit with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
	      continue;
    		}
    		List objList = null;
            try {
				objList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
			final Iterator listIter = objList.iterator();
		    A2LComponent comp;
		    // iterate through the all CompuMethods and add the respective
		    // unit
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
		    	if(comp instanceof CompuMethodImpl){
		    		((CompuMethodImpl) comp).setRefUnit(cm);
		    	}
	        }
        }
    }

    /**
     * Resolves the forward references associated with Group.
     * @param module to provide resolved references
     */
    private void resolveGroup(final Module module) throws AOMException {
    	if (logger.isDebugEnabled()) {
            logger.sendDebug("..........for GROUP",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    ReferenceResolver.class.getName(),
                    "");
        }
        final Map groups = getGroupMap();
        final Set groupKeys = groups.entrySet();
        final Iterator groupIter = groupKeys.iterator();
        while (groupIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) groupIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching Group object for the corresponding reference
    		final Group g = module.getGroup(key);
    		if(g == null){
    			logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for Group with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
	      continue;
    		}
    		List groupList = null;
            try {
            	groupList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
			final Iterator listIter = groupList.iterator();
		    A2LComponent comp;
		    // iterate through the all Groups and add the respective
		    // sub group
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
			    if(comp instanceof GroupImpl){
			    	try {
						((GroupImpl)comp).addSubGroups(g);
					} catch (AOMException e) {
						throw new A2LBuilderException(e,e.getMessage());
					}
		    	}
	        }
        }
    }

    /**
     * Resolves the forward references associated with Group.
     * @param module to provide resolved references
     */
    private void resolveRefMeasurement(final Module module)
    		throws AOMException {
    	if (logger.isDebugEnabled()) {
            logger.sendDebug("..........for REF_MEASUREMENT",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    ReferenceResolver.class.getName(),
                    "");
        }
        final Map refMeasure = getRefMeasurementMap();
        final Set refMeasureKeys = refMeasure.entrySet();
        final Iterator refMeasureIter = refMeasureKeys.iterator();
        while (refMeasureIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) refMeasureIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching Measurement object for the corresponding reference
    		Measurement m = module.getMeasurement(key);
    		if(m == null){
    			m = (Measurement) caseInSensitiveSearch(
    				(short) 28,key,module.getMeasurements().values());
    		}
    		if(m == null){
    			logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for Measurement with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
	      continue;
    		}
    		List meaureList = null;
            try {
            	meaureList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
			final Iterator listIter = meaureList.iterator();
		    A2LComponent comp;
		    // iterate through the all groups and add the respective
		    // REF_MEASUREMENT
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
			    // Only groups take a REF_MEASUREMENT; other component types in the list are
			    // ignored.
			    if(comp instanceof GroupImpl){
			    	try {
						((GroupImpl)comp).addRefMeasurement(m);
					} catch (AOMException e) {
						throw new A2LBuilderException(e,e.getMessage());
					}
		    	}
	        }
        }
    }

    /**
     * Resolves the forward references associated with Function.
     * @param module to provide resolved references
     */
    private void resolveLocMeasurement(final Module module)
    		throws AOMException {
    	if (logger.isDebugEnabled()) {
            logger.sendDebug("..........for LOC_MEASUREMENT",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    ReferenceResolver.class.getName(),
                    "");
        }
        final Map locMeasures = getLocMeasureMap();
        final Set locMeaureKeys = locMeasures.entrySet();
        final Iterator locMeasureIter = locMeaureKeys.iterator();
        while (locMeasureIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) locMeasureIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching Measurement object for the corresponding reference
    		Measurement m = module.getMeasurement(key);
    		if(m == null){
    			m = (Measurement) caseInSensitiveSearch(
    				(short) 28,key,module.getMeasurements().values());
    		}
    		if(m == null){
    			logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for Measurement with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
	      continue;
    		}
    		List locMeasureList = null;
            try {
            	locMeasureList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
			final Iterator listIter = locMeasureList.iterator();
		    A2LComponent comp;
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
			    if(comp instanceof FunctionImpl){
			    	try {
						((FunctionImpl)comp).addLocMeasurement(m);
					} catch (AOMException e) {
						throw new A2LBuilderException(e,e.getMessage());
					}
		    	}
	        }
        }
    }

    /**
     * Resolves the forward references associated with Function.
     * @param module to provide resolved references
     */
    private void resolveOutMeasurement(final Module module)
    		throws AOMException {
    	if (logger.isDebugEnabled()) {
            logger.sendDebug("..........for OUT_MEASUREMENT",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    ReferenceResolver.class.getName(),
                    "");
        }
        final Map outMeasures = getOutMeasureMap();
        final Set outMeaureKeys = outMeasures.entrySet();
        final Iterator outMeasureIter = outMeaureKeys.iterator();
        while (outMeasureIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) outMeasureIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching Measurement object for the corresponding reference
    		Measurement m = module.getMeasurement(key);
    		if(m == null){
    			m = (Measurement) caseInSensitiveSearch(
    				(short) 28,key,module.getMeasurements().values());
    		}
    		if(m == null){
    			logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for Measurement with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
	      continue;
    		}
    		List outMeasureList = null;
            try {
				outMeasureList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
			final Iterator listIter = outMeasureList.iterator();
		    A2LComponent comp;
		    // iterate through the all Functions and add the respective
		    // OUT_MEASUREMENT
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
			    if(comp instanceof FunctionImpl){
			    	try {
						((FunctionImpl)comp).addOutMeasurement(m);
					} catch (AOMException e) {
						throw new A2LBuilderException(e,e.getMessage());
					}
		    	}
	        }
        }
    }

    /**
     * Resolves the forward references associated with Function.
     * @param module to provide resolved references
     */
    private void resolveInMeasurement(final Module module)
    		throws AOMException {
    	if (logger.isDebugEnabled()) {
            logger.sendDebug("..........for IN_MEASUREMENT",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    ReferenceResolver.class.getName(),
                    "");
        }
        final Map inMeasures = getInMeasureMap();
        final Set inMeaureKeys = inMeasures.entrySet();
        final Iterator inMeasureIter = inMeaureKeys.iterator();
        while (inMeasureIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) inMeasureIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching Measurement object for the corresponding reference
    		Measurement m = module.getMeasurement(key);
    		if(m == null){
    			m = (Measurement) caseInSensitiveSearch(
    				(short) 28,key,module.getMeasurements().values());
    		}
    		if(m == null){
    			logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for Measurement with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
	      continue;
    		}
    		List inMeasureList = null;
            try {
            	inMeasureList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
			final Iterator listIter = inMeasureList.iterator();
		    A2LComponent comp;
		    // iterate through the all Functions and add the respective
		    // IN_MEASUREMENT
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
			    if(comp instanceof FunctionImpl){
			    	try {
						((FunctionImpl)comp).addInMeasurement(m);
					} catch (AOMException e) {
						throw new A2LBuilderException(e,e.getMessage());
					}
		    	}
	        }
        }
    }

    /**
     * Resolves the forward references associated with Function.
     * @param module to provide resolved references
     */
    private void resolveRefChar(final Module module)
    		throws AOMException {
    	final Map refChars = getRefCharacMap();
    	if (logger.isDebugEnabled()) {
            logger.sendDebug("..........for REF_CHARACTERISITC",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    ReferenceResolver.class.getName(),
                    "");
        }
        final Set refCharKeys = refChars.entrySet();
        final Iterator refCharIter = refCharKeys.iterator();
        while (refCharIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) refCharIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching Characteristic and axis points object for the
    		// corresponding reference
    		A2LComponent component = module.getCharacteristic(key);
    		if(component == null){
        		component = module.getAxisPts(key);
        		if(component == null){
        			component = caseInSensitiveSearch(
        				(short) 4,key,module.getAxisPoints());
        			if(component == null){
        				component = caseInSensitiveSearch(
        						(short) 8,key,module.getCharacteristics());
        			}
        		}
    		}
    		if(component == null){
    			logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for Characteristic "
		                   +" or AxisPts with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
	      continue;
    		}
    		final List refCharList = (List) thisEntry.getValue();
		    final Iterator listIter = refCharList.iterator();
		    A2LComponent comp;
		    // iterate through the all functions and add the respective
		    // reference characteristics
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
			    // Functions take the object as a reference characteristic and groups as a
			    // referenced characteristic. Other component types are passed over. Failures are
			    // re-thrown as AOMException, which resolve wraps once more.
			    if(comp instanceof FunctionImpl){
			    	try {
						((FunctionImpl)comp).addRefCharacteristics(component);
					} catch (AOMException e) {
						throw new AOMException(e,e.getMessage());
					}
			    } else if(comp instanceof GroupImpl) {
			    	try {
						((GroupImpl)comp).addRefCharacteristic(component);
					} catch (AOMException e) {
						 throw new AOMException(e,e.getMessage());
					}
			    }
	        }
        }
    }

    /**
     * Resolves the forward references associated with Function.
     * @param module to provide resolved references
     */
    private void resolveDefChar(final Module module) throws AOMException {
    	final Map defChars = getDefCharacMap();
    	if (logger.isDebugEnabled()) {
            logger.sendDebug("..........for DEF_CHARACTERISITC",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    ReferenceResolver.class.getName(),
                    "");
        }
        final Set defCharKeys = defChars.entrySet();
        final Iterator defCharIter = defCharKeys.iterator();

        while (defCharIter.hasNext()) {
	        final Map.Entry thisEntry = (Map.Entry) defCharIter.next();
    		final String key = (String) thisEntry.getKey();
    		// searching Characteristic and axis points object for the
    		// corresponding reference
    		A2LComponent component = module.getCharacteristic(key);
    		if (component == null) {
    			component = module.getAxisPts(key);
    			if(component == null){
    				component = caseInSensitiveSearch(
    					(short) 4,key,module.getAxisPoints());
    				if(component == null){
    					component = caseInSensitiveSearch(
    							(short) 8,key,module.getCharacteristics());
    				}
    			}
    			if(component == null){
    				logger.sendWarning(
    		                "There could be some inconsistency in A2L file: "
    		                   +"Object model for Characteristic "
    		                   +" or AxisPts with the key "
    		                   + key + " not found!",
    		                   MESSAGETYPE.A2LEXTD_WARN.name(),
    		                   ReferenceResolver.class.getName(),
    		                   "");
    				continue;
    			}
    		}
    		List defCharList = null;
		    try {
		    	defCharList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				// A value that is not a List becomes an AOMException here, not an
				// A2LBuilderException as in the other passes.
				throw new AOMException(e,"Class Cast error: ");
			}
			final Iterator listIter = defCharList.iterator();
		    A2LComponent comp;
		    // iterate through the all functions and add the respective reference
		    // characteristics
		    while (listIter.hasNext()) {
			    comp = (A2LComponent) listIter.next();
			    // Only FunctionImpl entries are served; groups or other types in the list are
			    // ignored.
			    if(comp instanceof FunctionImpl){
			    	try {
						((FunctionImpl)comp).addDefCharacteristics(component);
					} catch (AOMException e) {
						throw new AOMException(e,"Err while adding Characteristic to Function");
					}
			    }
	        }
        }
    }

	// block types: 4 = AxisPts, 8 = Characteristic, 28 = Measurement
	private A2LComponent caseInSensitiveSearch(final short blockType,final String key,
											   final Collection a2lObjects){
		// Fallback lookup used when an exact, case-sensitive lookup misses. The whole collection
		// is scanned with no early exit, so when several names match ignoring case, the one
		// iterated last is returned. For example, key "engspd" against "EngSpd" and then "ENGSPD"
		// returns "ENGSPD". Every element must be of the type that blockType selects, or the cast
		// fails. Any other blockType returns null without scanning. Cost is linear in the
		// collection for every missed key.
		A2LComponent component = null;
		Iterator axisIter,charIter,measureIter;
		AxisPts axisPts;
		Characteristic charac;
		Measurement measure;
		switch(blockType){
			case 4:
				axisIter = a2lObjects.iterator();
				while(axisIter.hasNext()){
					axisPts = (AxisPts)axisIter.next();
					if(key.equalsIgnoreCase(axisPts.getName())){
						component = axisPts;
					}
				}
				break;
			case 8:
				charIter = a2lObjects.iterator();
				while(charIter.hasNext()){
					charac = (Characteristic)charIter.next();
					if(key.equalsIgnoreCase(charac.getName())){
						component = charac;
					}
				}
				break;
			case 28:
				measureIter = a2lObjects.iterator();
				while(measureIter.hasNext()){
					measure = (Measurement)measureIter.next();
					if(key.equalsIgnoreCase(measure.getName())){
						component = measure;
					}
				}
				break;
			default:
				break;
		}
		return component;

	}
    /**
     * Resolves the forward references associated with Function.
     * @param module to provide resolved references
     */
    private void resolveFunction(final Module module) throws AOMException {
        final Map functions = getFunctionMap();
        // An empty function map skips the pass entirely, including its debug message.
        if (!functions.isEmpty()) {
        	if (logger.isDebugEnabled()) {
	            logger.sendDebug("..........for FUNCTION",
	                    MESSAGETYPE.A2LEXTD_DEBUG.name(),
	                    ReferenceResolver.class.getName(),
	                    "");
	        }
	        final Set functionKeys = functions.entrySet();
	        final Iterator funcIter = functionKeys.iterator();
	        List funcList;
	        Iterator listIter;
	        A2LComponent comp;
	        Function func;
	        while (funcIter.hasNext()) {
		        final Map.Entry thisEntry = (Map.Entry) funcIter.next();
	    		final String key = (String) thisEntry.getKey();
	    		// searching Function object for the corresponding reference
	    		func = module.getFunction(key);
	    		if(func == null){
	    			logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                   +"Object model for Function with the key "
		                   + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                   "");
		      continue;
	    		}
			    funcList = (List)thisEntry.getValue();
			    listIter = funcList.iterator();
			    // iterate through the all components and add the respective
			    // function
			    while (listIter.hasNext()) {
				    comp = (A2LComponent) listIter.next();
				    // A Function becomes a sub-function of a FunctionImpl, is added to a
				    // GroupImpl, or is added to a Measurement. Any Measurement here must be a
				    // MeasurementImpl, or the cast fails.
				    if(comp instanceof FunctionImpl){
				    	try {
							((FunctionImpl)comp).addSubFunction(func);
						} catch (AOMException e) {
							throw new A2LBuilderException(e,e.getMessage());
						}
			    	} else if(comp instanceof GroupImpl){
			    		((GroupImpl)comp).addFunction(func);
			    	} else if(comp instanceof Measurement){
			    		((MeasurementImpl)comp).addFunction(func);
			    	}
		        }
	        }
        } // end of if
    }

	/**
	 * Resolves the forward references associated with CompuMethod.
	 * @param module to provide resolved references
	 */
	private void resolveCompuMethod(final Module module) throws AOMException {
		if (logger.isDebugEnabled()) {
            logger.sendDebug("..........for CompuMethod/conversion",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    ReferenceResolver.class.getName(),
                    "");
        }

		final Map conversions = getCompuMethodMap();
		final Set compukeys = conversions.entrySet();
		final Iterator compuIter = compukeys.iterator();
		while (compuIter.hasNext()) {
			final Map.Entry thisEntry = (Map.Entry) compuIter.next();
			final String key = (String) thisEntry.getKey();
			// searching CompuMethod object for the corresponding reference
			final CompuMethod cm = module.getCompuMethod(key);
			if (cm == null) {
				logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                + "Object model for CompuMethod with the key "
		                + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                "");
		      continue;
			}
			List objList = null;
			try {
				objList = (List)thisEntry.getValue();
			} catch (ClassCastException e) {
				throw new A2LBuilderException(e,e.getMessage());
			}
			final Iterator listIter = objList.iterator();
			A2LComponent comp;
			// iterate through the all Characteristics, AxisDescr, Measurements
			// and AxisPts and add the respective CompuMethod
			while (listIter.hasNext()) {
				comp = (A2LComponent) listIter.next();
				// Characteristics, axis descriptions, measurements and axis points all take the
				// conversion. The first matching type test wins, and an AxisPts must be an
				// AxisPtsImpl.
				if(comp instanceof CharacteristicImpl){
					((CharacteristicImpl) comp).setConversion(cm);
					continue;
				} else if(comp instanceof AxisDescrImpl){
					((AxisDescrImpl) comp).setConversion(cm);
					continue;
				} else if(comp instanceof MeasurementImpl){
					((MeasurementImpl) comp).setConversion(cm);
					continue;
				} else if(comp instanceof AxisPts){
					((AxisPtsImpl) comp).setConversion(cm);
				}
			}
		}
	}

	/**
	 * Resolves the forward references associated with Deposit.
	 * @param module to provide resolved references
	 */
	private void resolveDeposit(final Module module)
			throws AOMException {
		if (logger.isDebugEnabled()) {
            logger.sendDebug("..........for RecordLayout/deposit",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    ReferenceResolver.class.getName(),  // Package Name
                    "");
        }
		// Despite its name, getRecLayoutMap returns depositMap, which is filled by blockType 37
		// through addCom4RecLayout.
		final Map deposits = getRecLayoutMap();
		final Set keys = deposits.entrySet();
		final Iterator iter = keys.iterator();
		while (iter.hasNext()) {
			final Map.Entry thisEntry = (Map.Entry) iter.next();
			final String key = (String) thisEntry.getKey();
			final RecordLayout rl = module.getRecordLayout(key);
			if(rl == null){
				logger.sendWarning(
		                "There could be some inconsistency in A2L file: "
		                + "Object model for RecordLayout with the key "
		                + key + " not found!",
		                   MESSAGETYPE.A2LEXTD_WARN.name(),
		                   ReferenceResolver.class.getName(),
		                "");

		      continue;
			} // end of if ()
			final List components = (List)thisEntry.getValue();
			final Iterator listIter = components.iterator();
			A2LComponent comp;
			// iterate through the Characteristic and AxisPts and add the
			// respective deposit
			while (listIter.hasNext()) {
				comp = (A2LComponent) listIter.next();
				// Only characteristics and axis points take a deposit; an AxisPts must be an
				// AxisPtsImpl.
				if(comp instanceof CharacteristicImpl){
					((CharacteristicImpl)comp).setDeposit(rl);
					continue;
				} else if(comp instanceof AxisPts){
					((AxisPtsImpl) comp).setDeposit(rl);
				}
			}
		}
    }

	/** Add A2L Component along with key to resolver collection
     *  @param blockType the constant of type short to identify a block.
     *  @param key an object which need to be stored for future reference.
     *  @param component a component which is related to corresponding key object.
     */
    public void addA2LComponent(final short blockType,
    		final String key,final A2LComponent component) {
    	// blockType picks the map: 37 deposit, 10 CompuMethod, 20 Function, 28 Measurement, 30
    	// MemorySegment, 38 RefCharacteristic, 14 DefCharacteristic, 53 virtual characteristic, 15
    	// dependent characteristic, 25 IN, 34 OUT and 26 LOC measurement, 22 Group, 45 Unit, 11
    	// CompuTab, 56 CompuVTab, 40 RefMeasurement, 4 AxisPts. The key must not be null, since
    	// every map is a TreeMap.
    	if (blockType == 37) {
    		addCom4RecLayout(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in RecordLayout Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),
                        "");
            }
    	} else if(blockType == 10){
    		addCom4CompuMethod(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in CompuMethod Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),
                        "");
            }
    	} else if(blockType == 20){
    		addCom4Function(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in Function Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),
                        "");
            }
    	} else if(blockType == 28){
    		addCom4Measurement(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in Measurement Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 30){
    		addCom4MemorySegment(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in MemorySegment Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 38){
    		addCom4RefCharacteristic(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in RefCharacteristic Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 14){
    		addCom4DefCharacteristic(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in DefCharacteristic Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 53){
    		addCom4VrtlCharacteristic(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in virtualCharacteristic Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 15){
    		addCom4DpndntCharacteristic(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in DependentCharacteristic Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 25){
    		addCom4InMeasurement(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in InMeasurement Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 34){
    		addCom4OutMeasurement(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in OutMeasurement Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 26){
    		addCom4LocMeasurement(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in LocMeasurement Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 22){
    		addCom4Group(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in Group Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 45){
    		addCom4Unit(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in Unit Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 11){
    		addCom4CompuTab(key, component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in CompuTab Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 56){
    		addCom4CompuVTab(key,component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in CompuVTab Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),  // Package Name
                        "");
            }
    	} else if(blockType == 40){
    		addCom4RefMeasurement(key,component);
    		if (logger.isDebugEnabled()) {
                logger.sendDebug("component added in RefMeasurement Map",
                        MESSAGETYPE.A2LEXTD_DEBUG.name(),
                        ReferenceResolver.class.getName(),
                        "");
            }
    	} else if(blockType == 4){
    		// AxisPts is the only routed type that logs no debug message.
    		addCom4AxisPts(key,component);
    	} else{
    		// Unsupported block types are only logged and never stored. This message reads
    		// component's class, so component must be non-null on this path.
    		logger.sendWarning("do not support Ref Resolver for : " +
					A2LBlockConstants.getString(blockType) + "for key: " + key +
					"and the component"+ component.getClass().getName() ,
					   MESSAGETYPE.A2LEXTD_WARN.name(),
					   ReferenceResolver.class.getName(),
					   "");

    	}
    }

	private void addCom4DpndntCharacteristic(final String key,
			final A2LComponent component) {
		// The first reference to a name creates its list, and later ones append to it. Duplicates
		// are kept, so a component registered twice under one name receives the resolved object
		// twice.
		if (this.dpndntcharacMap.containsKey(key)) {
			final List list = (List) this.dpndntcharacMap.get(key);
			list.add(component);
			this.dpndntcharacMap.put(key, list);
		} else {
			final List dpndntcharacList = new ArrayList();
			dpndntcharacList.add(component);
			this.dpndntcharacMap.put(key, dpndntcharacList);
		} // end of else
	}

	private void addCom4VrtlCharacteristic(final String key,
			final A2LComponent component) {
		if (this.vrtlcharacMap.containsKey(key)) {
			final List list = (List) this.vrtlcharacMap.get(key);
			list.add(component);
			this.vrtlcharacMap.put(key, list);
		} else {
			final List vrtlcharacList = new ArrayList();
			vrtlcharacList.add(component);
			this.vrtlcharacMap.put(key, vrtlcharacList);
		} // end of else
	}

	private void addCom4AxisPts(final String key,final A2LComponent component){
		if (this.axisPtsMap.containsKey(key)) {
	        final List list = (List) this.axisPtsMap.get(key);
	        list.add(component);
	        this.axisPtsMap.put(key, list);
	      } else {
	        final List axisPtsList = new ArrayList();
	        axisPtsList.add(component);
	        this.axisPtsMap.put(key, axisPtsList);
	      } // end of else
	}

    /**
     * Add A2LComponent along with key to Record Layout Map.
     * A component specified can be any other object which is always a reference.
     * Essentially value will be a collection of A2LComponents.
     *
     * @param key an object which need to be stored for future reference.
     * @param component a component which is related to corresponding key object.
     */
    private void addCom4RecordLayout(final String key, final A2LComponent component){

    	// code added for RECORD_LAYOUT
        if (this.recordLayoutMap.containsKey(key)) {
          final List list = (List) this.recordLayoutMap.get(key);
          list.add(component);
          this.recordLayoutMap.put(key, list);
        } else {
          final List recordLayoutList = new ArrayList();
          recordLayoutList.add(component);
          this.recordLayoutMap.put(key, recordLayoutList);
        } // end of else
    }

    private void addCom4RefMeasurement(final String key, final A2LComponent component){
        if (this.refMeasurementMap.containsKey(key)) {
            final List list = (List) this.refMeasurementMap.get(key);
            list.add(component);
            this.refMeasurementMap.put(key, list);
          } else {
            final List refMeasurementList = new ArrayList();
            refMeasurementList.add(component);
            this.refMeasurementMap.put(key, refMeasurementList);
          } // end of else

    }

    private void addCom4CompuTab(final String key, final A2LComponent component){
    	// code added for COMPU_TAB
        if (this.compuTabMap.containsKey(key)) {
          final List list = (List) this.compuTabMap.get(key);
          list.add(component);
          this.compuTabMap.put(key, list);
        } else {
          final List compuTabList = new ArrayList();
          compuTabList.add(component);
          this.compuTabMap.put(key, compuTabList);
        } // end of else
    }

    private void addCom4CompuVTab(final String key, final A2LComponent component){
    	// code added for COMPU_VTAB
        if (this.compuVTabMap.containsKey(key)) {
          final List list = (List) this.compuVTabMap.get(key);
          list.add(component);
          this.compuVTabMap.put(key, list);
        } else {
          final List compuVTabList = new ArrayList();
          compuVTabList.add(component);
          this.compuVTabMap.put(key, compuVTabList);
        } // end of else
    }

    private void addCom4Unit(final String key, final A2LComponent component){
    	// code added for UNIT
        if (this.unitMap.containsKey(key)) {
          final List list = (List) this.unitMap.get(key);
          list.add(component);
          this.unitMap.put(key, list);
        } else {
          final List unitList = new ArrayList();
          unitList.add(component);
          this.unitMap.put(key, unitList);
        } // end of else
    }

    private void addCom4Group(final String key, final A2LComponent component){
    	if (this.groupMap.containsKey(key)) {
            final List list = (List) this.groupMap.get(key);
            list.add(component);
            this.groupMap.put(key, list);
          } else {
            final List groupList = new ArrayList();
            groupList.add(component);
            this.groupMap.put(key, groupList);
          } // end of else
    }

    private void addCom4MemorySegment(final String key, final A2LComponent component) {
       if (this.memorySegmentMap.containsKey(key)) {
            final List list = (List) this.memorySegmentMap.get(key);
            list.add(component);
            this.memorySegmentMap.put(key, list);
          } else {
            final List memorySegmentList = new ArrayList();
            memorySegmentList.add(component);
            this.memorySegmentMap.put(key, memorySegmentList);
          } // end of else
    }

    private void addCom4Measurement(final String key, final A2LComponent component) {
       if (this.measurementMap.containsKey(key)) {
            final List list = (List) this.measurementMap.get(key);
            list.add(component);
            this.measurementMap.put(key, list);
       } else {
            final List measurementList = new ArrayList();
            measurementList.add(component);
            this.measurementMap.put(key, measurementList);
       } // end of else
    }

    private void addCom4InMeasurement(final String key, final A2LComponent component) {
       if (this.inMeasureMap.containsKey(key)) {
            final List list = (List) this.inMeasureMap.get(key);
            list.add(component);
            this.inMeasureMap.put(key, list);
          } else {
            final List inMeasurementList = new ArrayList();
            inMeasurementList.add(component);
            this.inMeasureMap.put(key, inMeasurementList);
          } // end of else
    }

    private void addCom4OutMeasurement(final String key, final A2LComponent component) {
       if (this.outMeasureMap.containsKey(key)) {
           final List list = (List) this.outMeasureMap.get(key);
           list.add(component);
           this.outMeasureMap.put(key, list);
         } else {
           final List outMeasurementList = new ArrayList();
           outMeasurementList.add(component);
           this.outMeasureMap.put(key, outMeasurementList);
         } // end of else
    }

    private void addCom4LocMeasurement(final String key, final A2LComponent component) {
       if (this.locMeasureMap.containsKey(key)) {
           final List list = (List) this.locMeasureMap.get(key);
           list.add(component);
           this.locMeasureMap.put(key, list);
         } else {
           final List locMeasurementList = new ArrayList();
           locMeasurementList.add(component);
           this.locMeasureMap.put(key, locMeasurementList);
         } // end of else
    }

    /**
     * Add A2LComponent along with key to Record Layout Map.
     * A component specified can be any other object which is always a reference.
     * Essentially value will be a collection of A2LComponents.
     *
     * @param key an object which need to be stored for future reference.
     * @param component a component which is related to corresponding key object.
     */
    private void addCom4RecLayout(final String key, final A2LComponent component){
        // code added for RECORD_LAYOUT
        if (this.depositMap.containsKey(key)) {
          final List list = (List) this.depositMap.get(key);
          list.add(component);
          this.depositMap.put(key, list);
        } else {
          final List depositList = new ArrayList();
          depositList.add(component);
          this.depositMap.put(key, depositList);
        } // end of else
    }

    private void addCom4CompuMethod(final String key, final A2LComponent component){
    	// code added for COMPU_METHOD
        if (this.conversionMap.containsKey(key)) {
          final List list = (List) this.conversionMap.get(key);
          list.add(component);
          this.conversionMap.put(key, list);
        } else {
          final List conversionList = new ArrayList();
          conversionList.add(component);
          this.conversionMap.put(key, conversionList);
        } // end of else
    }

    private void addCom4Function(final String key, final A2LComponent component){
    	// code added for FUNCTION
        if (this.functionMap.containsKey(key)) {
          final List list = (List) this.functionMap.get(key);
          list.add(component);
          this.functionMap.put(key, list);
        } else {
          final List functionList = new ArrayList();
          functionList.add(component);
          this.functionMap.put(key, functionList);
        } // end of else
    }

    private void addCom4Characteristic(final String key, final A2LComponent component){
    	if (this.characMap.containsKey(key)) {
			final List list = (List) this.characMap.get(key);
			list.add(component);
			this.characMap.put(key, list);
		} else {
			final List characList = new ArrayList();
			characList.add(component);
			this.characMap.put(key, characList);
		} // end of else
    }

    private void addCom4RefCharacteristic(final String key, final A2LComponent component){
    	if (this.refCharacMap.containsKey(key)) {
			final List list = (List) this.refCharacMap.get(key);
			list.add(component);
			this.refCharacMap.put(key, list);
		} else {
			final List characList = new ArrayList();
			characList.add(component);
			this.refCharacMap.put(key, characList);
		} // end of else
    }

    private void addCom4DefCharacteristic(final String key, final A2LComponent component){
    	if (this.defCharacMap.containsKey(key)) {
			final List list = (List) this.defCharacMap.get(key);
			list.add(component);
			this.defCharacMap.put(key, list);
		} else {
			final List characList = new ArrayList();
			characList.add(component);
			this.defCharacMap.put(key, characList);
		} // end of else
    }
    private Map getRecLayoutMap() {
    	return this.depositMap;
    }

    private Map getCompuMethodMap() {
    	return this.conversionMap;
    }

    private Map getFunctionMap() {
    	return this.functionMap;
    }

    private Map getMeasurementMap() {
    	return this.measurementMap;
    }

    private Map getCharacteristicMap() {
    	return this.characMap;
    }

    private Map getMemorySegmentMap() {
    	return this.memorySegmentMap;
    }

    private Map getRefCharacMap() {
    	return this.refCharacMap;
    }

    private Map getDefCharacMap() {
    	return this.defCharacMap;
    }

    private Map getInMeasureMap() {
    	return this.inMeasureMap;
    }

    private Map getOutMeasureMap() {
    	return this.outMeasureMap;
    }

    private Map getLocMeasureMap() {
    	return this.locMeasureMap;
    }

    private Map getCompuTabMap() {
    	return this.compuTabMap;
    }

    private Map getCompuVTabMap() {
    	return this.compuVTabMap;
    }

    private Map getRefMeasurementMap() {
    	return this.refMeasurementMap;
    }

    private Map getUnitMap() {
    	return this.unitMap;
    }

    private Map getGroupMap() {
    	return this.groupMap;
    }
    private Map getRecordLayoutMap(){
    	return this.recordLayoutMap;
    }

    private Map getAxisPtsMap() {
    	return this.axisPtsMap;
    }

    /**
     * Returns the live map, not a copy. Entries put through it take part in the next resolve, and
     * their values must be Lists of CharacteristicImpl.
     */
    public Map getDpndntcharacMap() {
		return dpndntcharacMap ;
	}

    /**
     * Returns the live map, not a copy; values must be Lists of CharacteristicImpl for
     * resolveVrtlChar to process them.
     */
    public Map getVrtlcharacMap() {
		return vrtlcharacMap;
	}

}
