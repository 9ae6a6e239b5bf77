/*
 * Replaces listed measurement arrays in the module with one measurement per element. Callers fill
 * the map returned by getMeasNameStartIndexMap before execute runs. For each map entry, the
 * element count is read from ARRAY_SIZE and/or MATRIX_DIM, using rules that depend on the file's
 * ASAP2 version. For each element the original is cloned, renamed with a bracketed index, and
 * placed at a shifted ECU address. Each clone is added to the module and to the FUNCTION and GROUP
 * references, and then the original measurement is removed.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.FileUtils;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lextender.utils.StackTraceUtil;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.ModuleImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * This command expands measurement arrays: each listed measurement is replaced by one measurement per array
 * element, named with an index counted from the configured start index.
 * 
 * 
 */
public class CmdExpandMeasArray extends Command {

  private static ILogger logger = A2LFactory.getLogger(CmdExpandMeasArray.class.getName());

  ArrayList<String> a2lNames = new ArrayList<String>();

  /**
   * Maps a measurement name to its start index, stored as text and parsed with Integer.parseInt
   * during expansion, so a non-numeric value raises NumberFormatException. Iteration follows
   * HashMap order, so entries are not processed in insertion order.
   */
  private final Map<String, String> measNameStartIndexMap = new HashMap<String, String>();

  private boolean valid;

  @Override
  public void execute(A2LDocument a2lDoc) throws A2LXException {
    // With an empty map the command does nothing. An AAMException ends the command; its stack
    // trace is printed and it is rethrown as an A2LXException.
    if (!measNameStartIndexMap.keySet().isEmpty()) {
      try {
        addNamesToA2lBlockObjsSpecified(a2lDoc);
      }

      catch (AAMException e) {

        System.out.println(StackTraceUtil.getStackTraceAsString(e));
        throw new A2LXException("Expanding measurement arrays failed: " + e.getMessage());
      }
    }

  }

  /**
   * Replaces every measurement array named in the start index map by its single elements
   * 
   * @param a2lDoc
   * @throws A2LXException
   * @throws AAMException
   */
  @SuppressWarnings("rawtypes")
  private void addNamesToA2lBlockObjsSpecified(A2LDocument a2lDoc) throws A2LXException, AAMException {
    try {
      A2LProject prjA2L = a2lDoc.getA2LProject();
      Module modA2L = prjA2L.getModule();
      // Joins version and upgrade into a decimal for comparison, e.g. 1 and 71 give "1.71" = 1.71
      // (1.7 rules), 1 and 6 give "1.6" = 1.6 (pre-1.7 rules).
      long asap2VersionNumber = a2lDoc.getASAP2VersionNumber();
      long asap2UpgradeNumber = a2lDoc.getASAP2UpgradeNumber();
      StringBuilder sb = new StringBuilder(Long.toString(asap2VersionNumber)).append(".").append(asap2UpgradeNumber);
      String asapVersionStr = sb.toString();
      double asapVersion = Double.parseDouble(asapVersionStr);

      // Keeps Empty FUNCTIONS and GROUP Blocks
      ((ModuleModifier) modA2L).setKeepEmptyFuncsGroups(true);

      // Expansion happens only when getA2LObject() returns 28; any other value leaves the module
      // untouched even with a filled map.
      if (measNameStartIndexMap.size() > 0 && getA2LObject() == 28) {
        for (Map.Entry<String, String> entry : measNameStartIndexMap.entrySet()) {
          String measBlockName = entry.getKey();
          MeasurementImpl measurementImpl = (MeasurementImpl) (modA2L.getMeasurement(measBlockName));
          // A missing name logs an error and aborts the whole loop by throwing; entries already
          // processed stay expanded in the module.
          if (measurementImpl == null) {
            logger.sendError(" MeasurementName \"" + measBlockName + "\" in " +
                FileUtils.findRelativePathFromProjectRoot(Session.getInstance().getCommandFilePath()) +
                " is not present in the input A2l file.", MESSAGETYPE.A2LEXTD_ERROR.name(),
                Session.getInstance().getInputA2LPath(), "", 0);
            throw new A2LXException("Measurement " + measBlockName + " is not present in the input A2l file ");
          }

          MatrixDimension matrixDim = modA2L.getMeasurement(measBlockName).getMatrixDim();

          int arraySize = 0;

          // A measurement with neither ARRAY_SIZE > 0 nor MATRIX_DIM only gets a warning and is
          // left unchanged.
          if (!((measurementImpl.getArraySize() > 0) || (matrixDim != null))) {

            logger.sendWarning("\"" + measBlockName + "\" is not a measurement array ",
                MESSAGETYPE.A2LEXTD_WARN.name(), CmdExpandMeasArray.class.getName(), "");
            continue;
          }

          // For a2l file below 1.7
          if (asapVersion < 1.7) {

            // Before 1.7, unused MATRIX_DIM axes are 1, so only a one-dimensional X > 1 shape is
            // accepted, and ARRAY_SIZE must equal the product. For example, ARRAY_SIZE 4 with
            // MATRIX_DIM 4 1 1 yields 4 elements.
            if ((measurementImpl.getArraySize() != 0) && (matrixDim != null)) {
              if ((matrixDim.getXDimension() > 1) && (matrixDim.getYDimension() == 1) &&
                  (matrixDim.getZDimension() == 1) &&
                  (measurementImpl.getArraySize() == (matrixDim.getXDimension() * matrixDim.getYDimension() * matrixDim.getZDimension())))

              {
                arraySize = modA2L.getMeasurement(measBlockName).getMatrixDim().getXDimension();
              }

              else {

                logger.sendWarning("\"" + measBlockName + "\" ARRAY_SIZE and MATRIX_DIM size are not matching",
                    MESSAGETYPE.A2LEXTD_WARN.name(), CmdExpandMeasArray.class.getName(), "");

              }
            } else if ((measurementImpl.getArraySize() == 0) && (matrixDim != null)) {
              // With MATRIX_DIM alone, any other shape gives no warning; arraySize stays 0 and the
              // measurement is skipped.
              if ((matrixDim.getXDimension() > 1) && (matrixDim.getYDimension() == 1) &&
                  (matrixDim.getZDimension() == 1)) {
                arraySize = modA2L.getMeasurement(measBlockName).getMatrixDim().getXDimension();
              }

            }

          }
          // For a2l file 1.7or higher

          if (asapVersion >= 1.7) {

            if ((measurementImpl.getArraySize() != 0) && (matrixDim != null)) {
              // From 1.7 on, unused axes are 0, and ARRAY_SIZE must equal X, e.g. ARRAY_SIZE 4
              // with MATRIX_DIM 4 0 0.
              if ((matrixDim.getXDimension() > 1) && (matrixDim.getYDimension() == 0) &&
                  (matrixDim.getZDimension() == 0) &&
                  (measurementImpl.getArraySize() == (matrixDim.getXDimension())))

              {
                arraySize = modA2L.getMeasurement(measBlockName).getMatrixDim().getXDimension();
              }

              else {

                logger.sendWarning("\"" + measBlockName +
                        "\" ARRAY_SIZE and MATRIX_DIM size are not matching for a2l file's asap version 1.7 or higher",
                    MESSAGETYPE.A2LEXTD_WARN.name(), CmdExpandMeasArray.class.getName(), "");

              }
            } else if ((measurementImpl.getArraySize() == 0) && (matrixDim != null)) {
              if ((matrixDim.getXDimension() > 1) && (matrixDim.getYDimension() == 0) &&
                  (matrixDim.getZDimension() == 0)) {
                arraySize = modA2L.getMeasurement(measBlockName).getMatrixDim().getXDimension();
              }

              else {

                logger.sendWarning("\"" + measBlockName +
                        "\" MATRIX_DIM is not a Single dimensional for a2l file's asap version 1.7 or higher",
                    MESSAGETYPE.A2LEXTD_WARN.name(), CmdExpandMeasArray.class.getName(), "");

              }

            }
          }
          // only ARRAY_SIZE given, independent of the asap version
          if ((measurementImpl.getArraySize() > 0) && (matrixDim == null)) {
            // ARRAY_SIZE without MATRIX_DIM is taken as the element count for every version.
            arraySize = modA2L.getMeasurement(measBlockName).getArraySize();
          }

          // Zero here means a warning branch or an unsupported shape was hit, so the original
          // measurement is kept as is.
          if (arraySize > 0) {

            {
              int strtIndx = Integer.parseInt(measNameStartIndexMap.get(measBlockName));
              // The original stays in the module until all copies are added, because the FUNCTION
              // and GROUP updates look up references by the original name.
              for (int i = 0; i < arraySize; i++) {
                // Each element needs its own clone so that name and address changes do not touch
                // the original or the other copies.
                MeasurementImpl measCopy = (MeasurementImpl) measurementImpl.clone();

                // The start index shifts only the name, and the address offset uses i. With start
                // index 1, ECU address 0x1000 and a 2-byte datatype, element i=0 becomes name[1]
                // at 0x1000 and i=2 becomes name[3] at 0x1004.
                int updatedIndex = i + strtIndx;
                measCopy.setName(measBlockName + "[" + updatedIndex + "]");
                measCopy.setExpandMeasArray(true);
                long ecuAddress = measCopy.getECUAddress();
                String datatype = measCopy.getDatatype();
                int dataTypeSize = MeasurementImpl.getSizeForDataType(datatype);
                long finalValue = ecuAddress + (dataTypeSize * i);

                measCopy.setECUAddress(finalValue);
                ((ModuleModifier) modA2L).add(measCopy);

                // For module implementation internals needs to updated
                ((ModuleImpl) modA2L).addMeasurInFunc(measBlockName, measCopy);
                ((ModuleImpl) modA2L).addMeasurRefInGrps(measBlockName, measCopy);

              }
              ((ModuleModifier) modA2L).removeMeasurement(measBlockName);

            }
          }
        }
      }
    } catch (AOMException aomExp) {
      // Model errors are wrapped so that callers only see A2LXException.
      throw new A2LXException(aomExp, aomExp.getMessage());
    } catch (CloneNotSupportedException e) {

      // A failed clone is only printed; the method returns normally, and the measurement being
      // expanded at that point is not removed.
      System.out.println(StackTraceUtil.getStackTraceAsString(e));
    }
  }

  /**
   * The flag is only what setValid last stored; this class sets nothing itself, so it stays false
   * until setValid is called.
   */
  @Override
  public boolean valid() {

    return valid;

  }

  @Override
  public void setValid(boolean valid) {
    this.valid = valid;
  }

  /**
   * Returns the live map rather than a copy, which is how entries get into the command before
   * execute.
   */
  public Map<String, String> getMeasNameStartIndexMap() {
    return measNameStartIndexMap;
  }

}
