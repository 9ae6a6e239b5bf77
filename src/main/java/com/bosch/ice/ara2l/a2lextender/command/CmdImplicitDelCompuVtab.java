package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This command implicitly removes all COMPU_VTAB blocks
 * that are no longer referenced by any Compu methods
 * 
 * 
 */
public class CmdImplicitDelCompuVtab extends Command {

  private static ILogger logger = A2LFactory.getLogger(CmdImplicitDelCompuVtab.class.getName());
  
  boolean valid = false;

  @Override
  public boolean valid() {

    return valid;

  }

  @Override
  public void setValid(boolean valid) {
    this.valid = valid;

  }

  /**
   * This Method executes Implicit_Del_Compu_Vtabs command.
   * 
   * @param a2lDoc
   * @throws A2LXException
   * 
   */
  @Override
  @SuppressWarnings("rawtypes")
  public void execute(A2LDocument a2lDoc) throws A2LXException {
    Module modA2L;
    try {
      modA2L = a2lDoc.getA2LProject().getModule();
      // Collecting before removing keeps the module's COMPU_VTAB collection from being changed
      // while it is iterated.
      List compuvtabsNotReferred = new ArrayList();
      getCompuVtabNotReferredByAnyA2LBlocks(modA2L, compuvtabsNotReferred);
      removeCompuVtabs(compuvtabsNotReferred, modA2L);
    } catch (AOMException aomEx) {
      throw new A2LXException(aomEx, aomEx.getMessage());
    }
  }

  /**
   * This method removes the all the compuVtabs specified in the compuVtabs list
   * from the module object
   * 
   * @param compuMethodsNotReferred
   * @param modA2L
   */
  @SuppressWarnings("rawtypes")
  public void removeCompuVtabs(List compuMethodsNotReferred, Module modA2L) {
    Iterator iter = compuMethodsNotReferred.iterator();
    while (iter.hasNext()) {
      CompuVTab compuVtab = (CompuVTab) iter.next();
      modA2L.getCompuVTabs().remove(compuVtab);
      logger.sendWarning("Unreferenced Compu_Vtab: " + compuVtab.getName() + " is deleted", MESSAGETYPE.A2LEXTD_WARN.name(),
          CmdImplicitDelCompuVtab.class.getName(), "");
    }
  }

  /**
   * This method checks if all the CompuVtabssobject are referenced by any CompuMethods from the module object
   * or not. 
   * It includes List of cmpuVtabs that are not referred by any Compu Methods object for instance, in 
   * a module object to the compuvtabsNotReferred list. 
   * @param modA2L module object 
   * @param compuvtabsNotReferred List of all Compu Vtabs not referred by any Compu Methods
   */
  @SuppressWarnings("rawtypes")
  public void getCompuVtabNotReferredByAnyA2LBlocks(Module modA2L, List compuvtabsNotReferred) {
    // The current COMPU_METHOD collection is read here, so methods already deleted by the
    // Compu_Method command no longer keep their tables alive.
    Collection compuMethods = modA2L.getCompuMethods();
    Collection compuVtabs = modA2L.getCompuVTabs();
    Iterator iter_compuVtabs = compuVtabs.iterator();
    while (iter_compuVtabs.hasNext()) {
      CompuVTab compuVtab = (CompuVTab) iter_compuVtabs.next();
      if (!(isreferredInCompuMethod(compuVtab, compuMethods))) {
        compuvtabsNotReferred.add(compuVtab);
      }
    }

  }

  /**
   * This method checks if a compu Vtab object is referred by any one of the compu methods object
   * @param compuVtab compu vtab object to be check upon
   * @param compuMethods list of compu methods object
   * @return true if compu Vtab is referred by any one of the compu methods object, false otherwise
   */
  @SuppressWarnings("rawtypes")
  public boolean isreferredInCompuMethod(CompuVTab compuVtab, Collection compuMethods) {
    boolean isreferred = false;
    CompuVTab compuVtabObj = compuVtab;
    Iterator iter_chars = compuMethods.iterator();
    while (iter_chars.hasNext()) {
      CompuMethod compuMethod = (CompuMethod) iter_chars.next();
      Object refCompuMethod = compuMethod.getCompuTabRef();
      // Methods without a table reference, or with a COMPU_TAB or COMPU_VTAB_RANGE one, cannot
      // keep any COMPU_VTAB alive.
      if (refCompuMethod != null) {
        if (refCompuMethod.equals(compuVtabObj)) {
          isreferred = true;
          break;
        }
      }
    }
    return isreferred;
  }

}
