/*
 * Builds one axis description from the values of block type 3. It also collects the float axis
 * points of block type 17 into an array, which is attached to the description when block type 3
 * ends. Mandatory values are matched by position and optional ones by parameter number, then
 * converted to int, float or double where the setters need numbers. Names that refer to other
 * components are not looked up here but handed, together with the description, to a
 * ReferenceResolver supplied through the constructor or setReferenceResolver. A start of block
 * type 3 replaces the description and a start of block type 17 empties the point array, so one
 * builder can serve several descriptions.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisDescrImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;

import org.apache.logging.log4j.Level;

import java.util.Arrays;

/**
 * AxisDescrBuilder class. A class that builds the AxisDescr object.
 */
public class AxisDescrBuilder implements A2LComponentBuilder
{
    /*axis descr instance */
    AxisDescrImpl axisDescr;
          
    /** ReferenceResolver instance */
    private ReferenceResolver refResolver;
    
    /**array for axis points*/
    private float[] axisPtsValues;

     
    private static ILogger logger = A2LFactory
            .getLogger(AxisDescrBuilder.class.getName());
    
    /**
     * Index where the next axis point is stored; the start of block type 17 sets it to 0 and each
     * stored point adds one, so while points are collected it equals the array length.
     */
    private int count=1;
    
    /** 
     * Default constructor
     */
    public AxisDescrBuilder()
    {
        // Only this constructor creates a description up front; the constructor taking a resolver
        // leaves that to the start of block type 3.
        this.axisDescr = new AxisDescrImpl();
        
        // The level is set on the static logger and is shared by all instances.
        logger.setLevel(Level.INFO);
        logger.isDebugEnabled();
    }
    
    /**
     * Constructor
     * @param refResolver reference resolver
     */
    public AxisDescrBuilder(final ReferenceResolver refResolver){
        this.refResolver = refResolver;
}
    
    /**
     * implementation notify() method
     * 
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notify(short,
     *      short, java.lang.String)
     */
	@Override
    public void notify(final short blockType, final short position,
            final String paramValue) throws A2LBuilderException
    {
       
        logger.isDebugEnabled();
        // Block type 3 carries the fields of the description by position; block type 17 carries
        // one axis point per call.
        if (blockType == 3)
        {
        	fillAxisDescr(position, paramValue);
        }
        else if(blockType == 17)
        {
        	try
			{
        		final float value = Float.parseFloat(paramValue);
        		// The array grows by one element per point: after a start, count is 0, so the
        		// first point copies the array to length 1 and lands at index 0, and the second
        		// copies it to length 2 and lands at index 1.
        		axisPtsValues = Arrays.copyOf(axisPtsValues, count + 1);
        		axisPtsValues[count]=value;
        		count++;
        	}
        	catch(final NumberFormatException numFrmtExp)
			{
				// A value that is not a float is reported as a builder exception wrapping the
				// parse error.
				throw new A2LBuilderException(numFrmtExp, numFrmtExp.getMessage());
			}
        	
        }
    }
    
    /**
     * implementation notify() method
     * 
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notify(short,
     *      short, short, java.lang.String)
     */
    @Override
    public void notify(final short blockType, final short parameter,
            final short position, final String paramValue) throws A2LBuilderException
    {
        
        logger.isDebugEnabled();
        
        
        // Optional values count only inside block type 3 and are ignored elsewhere; an
        // AOMException raised for a bad number is rewrapped, so callers see A2LBuilderException.
        if (blockType == 3)
        {
            try
			{
				fillAxisDescr(parameter, position, paramValue);
			}
			catch (AOMException e)
			{
				throw new A2LBuilderException(e, e.getMessage());
			}
        }
    }
    
    /**
     * implementation notifyBlockEnd() method
     * 
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notifyBlockEnd(short)
     */
	@Override
    public void notifyBlockEnd(final short blockType)
    {   
        // When the description block ends, the points collected since the last start of block type
        // 17 are attached; ends of other block types change nothing.
        if (blockType == 3)
        {
            /*to add the axis point values to the axis description*/
        	axisDescr.addFixAxisParList(axisPtsValues);
         
        	logger.isDebugEnabled();
        }
        
    }
    
    /**
     * implementation notifyBlockStart() method
     * 
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notifyBlockStart(short)
     */
    @Override
    public void notifyBlockStart(final short blockType)
    {
        logger.isDebugEnabled();
        if (blockType == 3)
        {
            // A new description for each block type 3 keeps the previous description's values out
            // of it.
            this.axisDescr = new AxisDescrImpl();
            
        }
        else if (blockType == 17)
        {
        	//reset the index for axis points
            count=0;
            // An empty array rather than null lets the first point be appended with Arrays.copyOf.
            axisPtsValues = new float[0];
        }
    }
    
    /**
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#getA2LComponent()
     */
    @Override
    public A2LComponent getA2LComponent()
    {
        return this.axisDescr;
    }
    
    /**
     * fills AxisDescr data
     * @param position position
     * @param paramValue pointer value
     */
    private void fillAxisDescr(final short position, final String paramValue)
    {
        // Positions map to fields: 1 is the attribute, 2 and 3 are names handed to the resolver, 4
        // is the maximum number of axis points as int, and 5 and 6 are the lower and upper limits
        // as double. A parse failure here is a NumberFormatException, and notify does not convert
        // it.
        if (position == 1)
        {
            axisDescr.setAttribute(paramValue);
        }
        else if (position == 2)
        {
            // Without a resolver, the position 2 name is only logged as a warning and is not
            // recorded.
            if (refResolver == null){
                logger.sendWarning("refResolver is NULL",MESSAGETYPE.A2LEXTD_WARN.name(),AxisDescrBuilder.class.getName(),"");
            }
            else{
                // The name is registered with kind 28 and this description; no lookup happens in
                // this builder.
                refResolver.addA2LComponent((short) 28,
                    paramValue, axisDescr);
            }
        }
        else if (position == 3)
        {
            // Position 3 is registered the same way with kind 10.
            refResolver.addA2LComponent((short) 10,
                    paramValue, axisDescr);
        }
        else if (position == 4)
        {
            axisDescr.setMaxAxisPoints(Integer.parseInt(paramValue));
        }
        else if (position == 5)
        {
            axisDescr.setLowerLimit(Double.parseDouble(paramValue));
        }
        else if (position == 6)
        {
            axisDescr.setUpperLimit(Double.parseDouble(paramValue));
        }
    }
    
    /**
     * fills AxisDescr data
     * @param parameter A2L Keyword
     * @param position position
     * @param paramValue pointer to value part
     */
    private void fillAxisDescr(final short parameter, final short position,
            final String paramValue) throws AOMException
    {
        // Parameter 7 is a flag: its presence sets read-only and the value is not read.
        if (parameter == 7)
        {
            axisDescr.setIsReadOnly(true);
        }
        else if (parameter == 3)
        {
            axisDescr.setFormat(paramValue);
        }
        else if (parameter == 20)
        {
            // Parameter 20 is registered with the resolver under kind 4.
            refResolver.addA2LComponent((short) 4,
                    paramValue, axisDescr);
        }
        else if (parameter == 21)
        {
        	try
			{
				// A float parse error becomes an AOMException naming the bad value, which notify
				// turns into an A2LBuilderException.
				axisDescr.setMaxGradient(Float.parseFloat(paramValue));
			}
			catch (NumberFormatException e)
			{
				final AOMException omErr = new AOMException(new StringBuilder(
						"error while setting the MaxGradient in AxisDescr paramValue: ")
						.append(paramValue).toString());
	
				throw omErr;
			}
        }
        else if (parameter == 97)
        {
            axisDescr.setMonotony(paramValue);
        }
        else if (parameter == 111)
        {
            // A bad step size is not caught here and leaves as a NumberFormatException, since
            // notify only converts AOMException.
            axisDescr.setStepSize(Double.parseDouble(paramValue));
        }
        else if (parameter == 113)
        {
            axisDescr.setPhysUnit(paramValue);
        }        
        else if(parameter == 5)
        {
        	axisDescr.setByteOrder(paramValue);
        }
        else if(parameter == 2)
		{
        	try{		
        		// The two values of parameter 2 arrive as separate calls: position 1 is the lower
        		// and position 2 the upper extended limit, each a double.
        		if(position == 1)
        		{
        			axisDescr.setLowerExtLimit(Double.parseDouble(paramValue));
        		}
        		else if(position == 2)
        		{
        			axisDescr.setUpperExtLimit(Double.parseDouble(paramValue));
        		}
        		
			}
			catch (NumberFormatException e)
			{
				final AOMException omErr = new AOMException(new StringBuilder(
						"error while setting the ExtLimit in AxisDescr")
						.append(position).append(" paramValue: ").
						append(paramValue).toString());;
	
				throw omErr;
			}
		}
        else if(parameter == 22)
        {
        	// Parameter 22 carries three integers told apart by position, namely offset, shift and
        	// NumberApo; a non-integer raises an AOMException carrying the position and the value.
        	if(position == 1)
        	{
        		try
				{
        			axisDescr.setFixAxisParOffset(Integer.parseInt(paramValue));
        		}
        		catch (NumberFormatException e)
				{
					final AOMException omErr = new AOMException(new StringBuilder(
							"error while setting the FIX_AXIS_PAR in AxisDescr")
							.append(position).append(" paramValue: ").
							append(paramValue).toString());
		
					throw omErr;
				}
        	}
        	else if(position == 2)
        	{
        		try
				{
        			axisDescr.setFixAxisParShift(Integer.parseInt(paramValue));
        		}
        		catch (NumberFormatException e)
				{
					final AOMException omErr = new AOMException(new StringBuilder(
							"error while setting the FIX_AXIS_PAR_SHIFT in AxisDescr")
							.append(position).append(" paramValue: ").
							append(paramValue).toString());
		
					throw omErr;
				}
        	}
        	else if(position == 3)
        	{
        		try
				{
        			axisDescr.setFixAxisParNumberApo(Integer.parseInt(paramValue));
        		}
        		catch (NumberFormatException e)
				{
					final AOMException omErr = new AOMException(new StringBuilder(
							"error while setting the FIX_AXIS_PAR_NUMBER_APO in AxisDescr")
							.append(position).append(" paramValue: ").
							append(paramValue).toString());
		
					throw omErr;
				}
        	}
        }
        else if(parameter == 98)
        {
        	// Parameter 98 works the same way, with distance offset, distance and NumberApo at
        	// positions 1 to 3.
        	if(position == 1)
        	{
        		try
				{
        			axisDescr.setFixAxisParDistOffset(Integer.parseInt(paramValue));
        		}
        		catch (NumberFormatException e)
				{
					final AOMException omErr = new AOMException(new StringBuilder(
							"error while setting the FIX_AXIS_PAR_DIST in AxisDescr")
							.append(position).append(" paramValue: ").
							append(paramValue).toString());
		
					throw omErr;
				}
        	}
        	else if(position == 2)
        	{
        		try
				{
        			axisDescr.setFixAxisParDistDistance(Integer.parseInt(paramValue));
        		}
        		catch (NumberFormatException e)
				{
					final AOMException omErr = new AOMException(new StringBuilder(
							"error while setting the FIX_AXIS_PAR_DIST in AxisDescr")
							.append(position).append(" paramValue: ").
							append(paramValue).toString());
		
					throw omErr;
				}
        	}
        	else if(position == 3)
        	{
        		try
				{
        			axisDescr.setFixAxisParDistNumberApo(Integer.parseInt(paramValue));
        		}
        		catch (NumberFormatException e)
				{
					final AOMException omErr = new AOMException(new StringBuilder(
							"error while setting the FIX_AXIS_PAR_DIST_NUMBER_APO in AxisDescr")
							.append(position).append(" paramValue: ").
							append(paramValue).toString());
		
					throw omErr;
				}
        	}
        }
        else if(parameter == 23)
        {
			axisDescr.setDeposit(paramValue);
		}
        else if(parameter == 103)
        {
        	axisDescr.setCurveAxisRef(paramValue);
        }
    }
    
    /**
     * Lets a resolver be given after using the default constructor; positions 2 and 3 and
     * parameter 20 pass their names to it.
     */
    public void setReferenceResolver(final ReferenceResolver refResolver)
    {
        this.refResolver = refResolver;
        
    }
    
    
    
    
	
}
