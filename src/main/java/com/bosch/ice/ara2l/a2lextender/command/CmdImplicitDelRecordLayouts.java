/*
 * Removes from a document's module each record layout that no characteristic and no axis points
 * block uses as its deposit, and logs a warning for each one removed. execute runs two passes. The
 * first pass collects the unreferenced layouts into a separate list. The second pass removes them
 * from the module, so the module's layout collection is not changed while it is being iterated. An
 * AOMException raised while reading the project is rethrown wrapped in an A2LXException. The
 * validity flag is only stored for callers through valid and setValid.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.aom.RecordLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CmdImplicitDelRecordLayouts extends Command
{
  private static ILogger logger =
    A2LFactory.getLogger (CmdImplicitDelRecordLayouts.class.getName ());
  /**
   * Starts false, so valid() reports false until setValid(true) is called.
   */
  boolean isValid = false;

  public CmdImplicitDelRecordLayouts()
	{

	}

	public boolean valid()
	{
		return isValid;
	}
	public void setValid(boolean valid)
	{
		this.isValid = valid;
	}

	/**
	 * DelInternalrecords executor
	 */
	public void execute(A2LDocument a2lDoc) throws A2LXException
	{
		try
		{
			Module module = a2lDoc.getA2LProject ().getModule();
			List recordLayoutsNotReferred = new ArrayList();
			// Collect first and delete afterwards: removing inside the scan of getRecordLayouts()
			// would change the collection that the scan is iterating over.
			getRecordLayoutsNotReferredByAnyA2LBlocks(module,recordLayoutsNotReferred);
			removeRecordLayouts(recordLayoutsNotReferred,module);
		}
		catch(AOMException aomEx)
		{
			throw new A2LXException(aomEx, aomEx.getMessage());
		}
	}
  /**
   * Takes layouts from the list in its iteration order and removes each one from the module's
   * record layout collection, sending one warning per entry. An empty list does nothing and logs
   * nothing.
   */
  public void removeRecordLayouts (List recordLayoutsNotReferred,
                                   Module module){
    Iterator iter = recordLayoutsNotReferred.iterator ();
    while (iter.hasNext ())
    {
      RecordLayout recordLayout = (RecordLayout) iter.next ();
      module.getRecordLayouts().remove(recordLayout);
      logger.sendWarning ("Unreferenced Record_Layout: "
                                 + recordLayout.getName () + " is deleted",
                                 MESSAGETYPE.A2LEXTD_WARN.name (),
                                 CmdImplicitDelRecordLayouts.class.getName (),"");
    }
  }

  /**
   * Appends to the caller's list rather than returning a new one, and never clears it. A layout is
   * added only when neither scan finds a reference, so the worst case is layouts ×
   * (characteristics + axis points) comparisons. Example: layouts A and B, one characteristic with
   * deposit A and no axis points; A is found in the first scan, B fails both scans, so the list
   * receives B only.
   */
  public void getRecordLayoutsNotReferredByAnyA2LBlocks(Module modA2L,
                                                        List unReferredRecordLayouts){
    Collection recordLayouts;
    recordLayouts = modA2L.getRecordLayouts ();

    Collection characteristics;
    characteristics = modA2L.getCharacteristics ();

    Collection axisPoints;
    axisPoints = modA2L.getAxisPoints ();

    Iterator recordLayoutIterator = recordLayouts.iterator ();

    while (recordLayoutIterator.hasNext ())
    {
      RecordLayout recordLayout = (RecordLayout) recordLayoutIterator.next ();
      // Because && short-circuits, the axis points are scanned only for layouts that no
      // characteristic refers to.
      if(!isreferredInCharacteristic(recordLayout,characteristics)
        && !isreferredInAxisPts (recordLayout,axisPoints))
      {
        unReferredRecordLayouts.add (recordLayout);
      }
    }
  }
  /**
   * Walks the axis points in order and stops at the first one whose deposit equals the layout. An
   * empty collection gives false.
   */
  private boolean isreferredInAxisPts (RecordLayout recordLayout , Collection axisPoints)
  {
    boolean isreferred = false ;
    RecordLayout recLayout = recordLayout;
    Iterator axisPointIterator = axisPoints.iterator ();

    while (axisPointIterator.hasNext ())
    {
      AxisPts axisPts = (AxisPts) axisPointIterator.next ();
      RecordLayout refRecordLayout = axisPts.getDeposit ();
      // The match is decided by RecordLayout.equals, called on the deposit with the layout as
      // argument.
      if(refRecordLayout.equals (recLayout))
      {
        isreferred = true;
        break ;
      }
    }
    return isreferred;
  }

  /**
   * Same linear scan as for axis points, applied to characteristics' deposits. It stops at the
   * first match, and an empty collection gives false.
   */
  public boolean isreferredInCharacteristic (RecordLayout recordLayout, Collection characteristics)
  {
    boolean isreferred = false;
    RecordLayout recLayout = recordLayout;
    Iterator characteristicIterator = characteristics.iterator();
    while(characteristicIterator.hasNext())
    {
      Characteristic characteristic = (Characteristic)characteristicIterator.next();
      RecordLayout refRecordLayout = characteristic.getDeposit();
      if(refRecordLayout.equals(recLayout))
      {
          isreferred = true;
          break;
      }
    }
    return isreferred;
  }
}
