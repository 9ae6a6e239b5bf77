/*
 * Replaces the input quantity of a CURVE or MAP characteristic axis, or of an AXIS_PTS block, with
 * a named measurement. execute resolves the measurement from newInputQty, then looks up
 * a2lBlockName as a characteristic and, if none is found, as an AXIS_PTS, and passes it to
 * handleCharacteristic or handleAxisPts. For an AXIS_PTS, updateReferences then sets the new
 * measurement on every CURVE or MAP axis that refers to that AXIS_PTS. The module is kept in a
 * field between execute and updateReferences, so updateReferences relies on execute having set it.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisDescrImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.Collection;
import java.util.Iterator;

public class CmdChgInputQty extends Command {

    private static ILogger logger = A2LFactory.getLogger( CmdChgInputQty.class.getName() );
    private String         a2lBlockName;
	private String         newInputQty;
    private String         axisType;
    /**
     * Set by execute and read by updateReferences; it is null until execute first runs.
     */
    private Module         modA2L;

    @Override
    public void execute( final A2LDocument a2lDoc ) throws A2LXException {

        try {
			final A2LProject prjA2L = a2lDoc.getA2LProject();
			modA2L = prjA2L.getModule();

            // The measurement is resolved before the block, so an unknown quantity fails even when
            // the block name is also wrong.
            final Measurement measurement = modA2L.getMeasurement( newInputQty );
            
            
            if( measurement == null ) {
				throw new A2LXException( "The input quantity " + newInputQty + " cannot be resolved" );
            }

			final Characteristic characteristic = prjA2L.getModule().getCharacteristic( a2lBlockName );

            // A characteristic with this name takes priority over an AXIS_PTS with the same name.
            if( characteristic != null ) {
                handleCharacteristic( measurement, characteristic );
            } else {
				final AxisPts axisPts = prjA2L.getModule().getAxisPts( a2lBlockName );

                if( axisPts == null ) {
					throw new A2LXException( "Cannot find the Characteristic " + a2lBlockName + " in AOM" );
                }
                handleAxisPts( measurement, axisPts );
            }
        } catch( final AOMException aomErr ) {

			throw new A2LXException( aomErr, "Errror Occured while changing the input quantity :\n" + aomErr.getMessage() );
        }
    }

    /**
     * Sets the measurement on the AXIS_PTS itself, gives it status 1 and logs the change, then
     * updates the characteristic axes that refer to it.
     */
    private void handleAxisPts( final Measurement measurement, final AxisPts axisPts ) {

        ( (AxisPtsImpl) axisPts ).setInputQuantity( measurement );
        ( (AxisPtsImpl) axisPts ).setStatus( (short) 1 );
		logger.sendInfo( "InputQuantity of " + axisPts.getName() + " is modified to " + newInputQty,
				MESSAGETYPE.A2LEXTD_INFO.name(), CmdChgInputQty.class.getName(), "" );

        updateReferences( axisPts, measurement );
    }

    @SuppressWarnings( { "rawtypes", "deprecation" } )
    private void handleCharacteristic( final Measurement measurement, final Characteristic characteristic )
            throws A2LXException {

        // Any other characteristic type is rejected before a field is changed.
        if( !"CURVE".equalsIgnoreCase( characteristic.getType() )
                && !"MAP".equalsIgnoreCase( characteristic.getType() ) )
			throw new A2LXException( "Characteristic " + a2lBlockName + " is not a CURVE or MAP. Input quantity can be changed only for CURVES and MAPS" );


        AxisDescr axisDescr = null;

        // A missing or blank axisType selects the first axis descriptor, which is accepted only
        // for a CURVE; a MAP must name its axis.
        if( axisType == null || "".equals( axisType.trim() ) ) {

            final Iterator iter =characteristic.getAxisDescrs().iterator();

            if( iter.hasNext() ) {
                axisDescr = (AxisDescr) iter.next();
            }

            if( "MAP".equalsIgnoreCase( characteristic.getType() ) )
				throw new A2LXException( "Axis for which input quantity needs to be changed should be specified." );

        } else {

            // The comparison ignores case, so x and y are accepted too. Example: a MAP with
            // axisType "y" walks all of its descriptors and keeps the last one.
            if( !"X".equalsIgnoreCase( axisType ) && !"Y".equalsIgnoreCase( axisType ) )

				throw new A2LXException( "AxisType specified " + axisType + " is not valid" );

            final boolean isX = "X".equalsIgnoreCase( axisType );

            // X takes the first axis description, Y the last one
            for (final Iterator iter = characteristic.getAxisDescrs().iterator(); iter.hasNext();) {

                axisDescr = (AxisDescr) iter.next();

                if( isX ) {
                    break;
                }
            }
        }

        // When the characteristic has no axis descriptors, axisDescr stays null and nothing is
        // set, yet the status is still changed and the message is logged.
        if( axisDescr != null ) {
            // An axis that refers to an AXIS_PTS is rejected here; such axes are updated only
            // through handleAxisPts and updateReferences.
            if( axisDescr.getAxisPtsRef() != null ) {
                throw new A2LXException( "Input Quantity cannot be changed for " + a2lBlockName + " with AxisPts reference" );
            }
            ( (AxisDescrImpl) axisDescr ).setInputQuantity( measurement );
        }

        ( (CharacteristicImpl) characteristic ).setStatus( (short) 1 );
        // A null axisType appears as an empty axis name in the message.
        logger.sendInfo("Input quantity of the " + ( axisType == null ? "" : axisType ) + " axis of " + a2lBlockName + " is changed to " + newInputQty, MESSAGETYPE.A2LEXTD_INFO.name(),CmdChgInputQty.class.getName(), "" );
    }

    @SuppressWarnings( { "rawtypes", "deprecation" } )
    private void updateReferences( final AxisPts axisPt, final Measurement measurement ) {

        // Scans every characteristic in the module; only CURVE and MAP types are examined further.
        final Collection chars = modA2L.getCharacteristics();
        for (Iterator iter = chars.iterator(); iter.hasNext();) {

            final Characteristic characteristic = (Characteristic) iter.next();
            if(!"CURVE".equalsIgnoreCase( characteristic.getType() ) &&
                    !"MAP".equalsIgnoreCase( characteristic.getType() ))
                continue;

            for(final Iterator iterator = characteristic.getAxisDescrs().iterator(); iterator.hasNext();){

                final AxisDescr axisDescr = (AxisDescr) iterator.next();
                // Matching uses reference identity, so only descriptors that point to this exact
                // AXIS_PTS object are updated; each match sets status 1 on its characteristic and
                // writes its own log line.
                if( axisDescr.getAxisPtsRef() != null && axisDescr.getAxisPtsRef() == axisPt ) {
                    ( (AxisDescrImpl) axisDescr ).setInputQuantity( measurement );
                    ( (CharacteristicImpl) characteristic ).setStatus( (short) 1 );

					logger.sendInfo( "InputQuantity of " + characteristic.getName() + " is modified to " + newInputQty, MESSAGETYPE.A2LEXTD_INFO.name(), CmdChgInputQty.class.getName(), "" );
                }

            }
        }
    }
	
    public void setA2lBlockName( final String blockName ) {
		a2lBlockName = blockName;
    }

    public void setAxisType( final String axisType ) {
        this.axisType = axisType;
    }

	public void setNewInputQty( final String newInputQty ) {
		this.newInputQty = newInputQty;
    }

    /**
     * Flag read through valid() and changed only by setValid; execute does not read it.
     */
    boolean valid = false;
    @Override
    public boolean valid() {
        return valid;
    }
    
@Override
public void setValid(boolean valid) {
        this.valid = valid;
    }
}
