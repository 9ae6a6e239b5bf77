package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CalibrationHandleImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CalibrationMethodImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Level;

/**
 * This class is used for instantiating and building various instances of A2L
 * Components, which makes up CalibrationMethod. This class is part of the Chain of 
 * Responsibility design pattern.
 */

public class CalibrationMethodBuilder implements A2LComponentBuilder {
    /**
     * Null until notifyBlockStart(7). getA2LComponent and the block-7 values need that start
     * first.
     */
    private CalibrationMethodImpl calibrationMethod;
    /** Logger instance */
    private static ILogger logger = A2LFactory
            .getLogger(CalibrationMethodBuilder.class.getName());
    
    /**
     * The handle being built and its raw values. Both are set only between notifyBlockStart(6) and
     * notifyBlockEnd(6).
     */
    private CalibrationHandleImpl calibrationHandle;
    private List handles;
    
    /**
     * Constructor of CalibrationMethodBuilder
     */
    public CalibrationMethodBuilder(){
        // The logger is static, so this level applies to every instance of this class and is set
        // again by each construction.
        logger.setLevel(Level.WARN);
    }
    
    /**
     * This method makes the builder populate individual data members of    
     * CalibrationMethod.
     * 
     * @param blockType
     * @param position
     * @param paramValue
     * @throws A2LBuilderException
     */
    @Override
    public void notify(short blockType, short position, String paramValue)
            throws A2LBuilderException {
        // Block 7 takes position 1 as the method and position 2 as the version. In block 6, each
        // value is decoded with Long.decode and appended to handles in arrival order. A bad number
        // there escapes as NumberFormatException, not as A2LBuilderException.
        if(blockType == 7){
            if(position==1)  {                
                calibrationMethod.setMethod(paramValue);/*Method*/
            }else if (position == 2) {
                try {
                    // Long.decode accepts hex, so "0x10" gives 16.
                    calibrationMethod.setVersion(Long.decode(paramValue)); /* version*/
                } catch (NumberFormatException e) {
                    final A2LBuilderException omErr = new A2LBuilderException(
                            "error while setting the "
                                    + "VERSION in CalibrationMethodBuilder"
                                    + position + " paramValue: " + paramValue);
                    throw omErr;
                }
            }
        }else if(blockType == 6){
            /*Handles*/
            handles.add(Long.decode(paramValue));
        }
        
    }

    /**
     * This method makes the builder populate individual data members of    
     * CalibrationHandle.
     * 
     * @param blockType
     * @param parameter
     * @param position
     * @param paramValue
     */
    @Override
    public void notify(short blockType, short parameter, short position,
            String paramValue){
        // Only parameter 105 inside block 6 is kept. calibrationHandle must exist from
        // notifyBlockStart(6).
        if(blockType == 6 && parameter == 105){
            calibrationHandle.setCalibrationHandleText(paramValue);
        } 
    }
    
    /**
     * This method is invoked when the builder finishes a block; a finished
     * calibration handle is added to the CalibrationMethod.
     */
    @Override
    public void notifyBlockEnd(short blockType) throws A2LBuilderException {
        if(blockType == 6){
            // The collected values are attached to the handle before the handle is added to the
            // method.
            calibrationHandle.setHandles(handles);
            try {
                calibrationMethod.addCalibrationHandles(calibrationHandle);
            } catch (AOMException e) {
                throw new A2LBuilderException(e, e.getMessage());
            }
            // Cleared so values are gathered only inside a handle block. The next
            // notifyBlockStart(6) creates a fresh list.
            handles = null;
            // The guard skips building the log message when debug output is off.
            if(logger.isDebugEnabled()){
                logger.sendDebug("End of Block: CALIBRATION_HANDLE",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(), CalibrationMethodBuilder.class.getName(), "");
        
            }
        } else if (blockType == 7){
            if(logger.isDebugEnabled()){
                logger.sendDebug("End of Block: CALIBRATION_METHOD",
                    MESSAGETYPE.A2LEXTD_DEBUG.name(), CalibrationMethodBuilder.class.getName(), "");
        
            }
        }
        
    }

    /**
     * This method is invoked when the builder starts building an instance of
     * CalibrationMethod or CalibrationHandle.
     */
    @Override
    public void notifyBlockStart(short blockType) {
        if(blockType == 7){
            // Each block-7 start replaces the previous method, so getA2LComponent returns only the
            // latest one.
            calibrationMethod = new CalibrationMethodImpl();
            if(logger.isDebugEnabled()){
                logger.sendDebug("Start of block: "
                    + A2LBlockConstants.getString(blockType), MESSAGETYPE.A2LEXTD_DEBUG.name(),
                    CalibrationMethodBuilder.class.getName(), "");
        
            }
        }else if(blockType == 6){
            // A new handle and list per block 6, so values from one handle never carry into the
            // next.
            calibrationHandle = new CalibrationHandleImpl();
            handles = new ArrayList();
        
        }
       
    }
    
    /**
     * This method gets the CalibrationMethod component built by this builder.
     * 
     * @return A2LComponent CalibrationMethod
     */
    @Override
    public A2LComponent getA2LComponent() {
        // Null if no block 7 has started.
        return calibrationMethod;
    }
}
