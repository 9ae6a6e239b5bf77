package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * The command Implicit_Del_Axis_Pts Used to remove all Axis_pts blocks, that are not referenced in Axis_descr blocks of any Characteristic in an A2L file.
 * 
 * 
 */
public class CmdImplicitDelAxisPts extends Command {
    
    private static ILogger logger = A2LFactory.getLogger(CmdImplicitDelAxisPts.class.getName());
    
    
    /**
     * This Method executes Implicit_Del_Axis_Pts command.
     * 
     * @param a2lDoc
     * @throws A2LXException
     * 
     */
    @Override
    public void execute(A2LDocument a2lDoc) throws A2LXException {
        try {
            Module modA2L = a2lDoc.getA2LProject().getModule();
            ((ModuleModifier)modA2L).setKeepEmptyFuncsGroups(Session.getInstance().isKeepEmptyFuncsGroups());
            // Unreferenced blocks are collected into a separate list first, then removed from
            // functions and groups, then from the module. This keeps the module's AXIS_PTS
            // collection from being changed while it is being iterated.
            List axisPtsNotReferred =  new ArrayList();
            getAxisPtsNotReferedByAxisDescr(modA2L, axisPtsNotReferred);
            removeUnrefAxisPtsRefFromFuncs(modA2L, axisPtsNotReferred);
            removeUnrefAxisPtsRefFromGrps(modA2L, axisPtsNotReferred);
            removeAxisPts(axisPtsNotReferred, modA2L);
        } catch (AOMException aomEx) { 
            throw new A2LXException(aomEx,aomEx.getMessage());
        }
    }

    /**
     * This method removes a unreferred axis_pts from modA2L Objects list of AxisPts
     * 
     * @param axisPtsNotReferred list of unreferred Axis_Pt 
     * @param modA2L Module of the input a2l file
     */
    public void removeAxisPts(List axisPtsNotReferred, Module modA2L) {
        Iterator iter = axisPtsNotReferred.iterator();
        while (iter.hasNext()) {
            AxisPts axis_pts = (AxisPts) iter.next();
            modA2L.getAxisPoints().remove(axis_pts);
            logger.sendWarning("Unreferenced Axis_Pts: " + axis_pts.getName()
                    + " is deleted", MESSAGETYPE.A2LEXTD_WARN.name(),
                    CmdImplicitDelAxisPts.class.getName(), "");
        }
    }

    /**
     * This method removes the references to unreferred axis_pts 
     * from the FUNCTION blocks of the module
     * 
     * @param modA2L Module of the input a2l file
     * @param axisPtsNotReferred list of unreferred Axis_Pt  
     * @throws A2LXException
     */
    public void removeUnrefAxisPtsRefFromFuncs(Module modA2L, List axisPtsNotReferred) throws A2LXException {
        // Removal is by name. An AAMException stops the loop, so earlier entries are already gone
        // from functions while no AXIS_PTS has yet left the module.
        Iterator iter_AxisPts = axisPtsNotReferred.iterator();
        while (iter_AxisPts.hasNext()) {
            AxisPts axisPts = (AxisPts) iter_AxisPts.next();
            try {
                ((ModuleModifier)modA2L).removeCharInFunc((axisPts.getName()));
            } catch (AAMException e) {
                throw new A2LXException(e,e.getMessage());
            }
        }
    }
    
    /**
     * This method removes a unreferred axis_pts references  
     * that are in REF_CHARACTERISTIC block of a Group Object
     * 
     * @param modA2L Module of the input a2l file
     * @param axisPtsNotReferred list of unreferred Axis_Pt  
     * @throws A2LXException 
     */
    public void removeUnrefAxisPtsRefFromGrps(Module modA2L, List axisPtsNotReferred) throws A2LXException {
        Iterator iter_AxisPts = axisPtsNotReferred.iterator();
        while (iter_AxisPts.hasNext()) {
            AxisPts axisPts = (AxisPts) iter_AxisPts.next();
            try {
                ((ModuleModifier)modA2L).removeCharFromGroup(axisPts.getName());
            } catch (AAMException aame) {
                throw new A2LXException(aame, aame.getMessage());
            }
        }
    }
    

    /**
     * This method adds the unreferred axis_pts of the modA2L Module Object to the given list
     * 
     * @param modA2L module object of the input a2l file 
     * @param axisPtsNotReferred list receiving the unreferred Axis_Pt  
     */
    private void getAxisPtsNotReferedByAxisDescr(Module modA2L, List axisPtsNotReferred) {

        // With no characteristics, every AXIS_PTS counts as unreferenced and is deleted.
        Collection axisPts = modA2L.getAxisPoints();
        Collection characteristics= modA2L.getCharacteristics();
        Iterator iter_axisPts = axisPts.iterator();
        while (iter_axisPts.hasNext()) {
            AxisPts axisPt = (AxisPts) iter_axisPts.next();
            if(! isreferred(axisPt, characteristics)) {
                axisPtsNotReferred.add(axisPt);
            }
            
        }        
    }


    /**
     * @param axisPts
     * @param characteristics 
     * @return true if an Axis_descr of any characteristic refers to the axis_pts
     */
    public boolean isreferred(AxisPts axisPts, Collection characteristics) {
        boolean isreferred = false;
        AxisPts axisPt = axisPts;
        Iterator iter_chars = characteristics.iterator();
        // The search stops at the first referring characteristic.
        while ((iter_chars.hasNext())&& (!isreferred)) {
            Characteristic charac = (Characteristic) iter_chars.next();
            Collection axisDescrs = charac.getAxisDescrs();
            Iterator iter_axisDescrs = axisDescrs.iterator();
            while(iter_axisDescrs.hasNext()) {
                AxisDescr axisDescr = (AxisDescr) iter_axisDescrs.next();
                // This is an identity comparison: the AXIS_DESCR must hold this exact object, not
                // merely one with the same name.
                if (axisDescr.getAxisPtsRef() == axisPt) {
                    isreferred = true;
                    break;
                }
            }
        }
        return isreferred;
    }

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
