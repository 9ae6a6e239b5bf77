/*
 * Attaches an annotation to a named element of a module. A numeric block type picks the element
 * kind, and the element is found through the module's getters. The annotation is marked as created
 * first, then passed to the element's add method; an element whose status is not 0 is then marked
 * 1, while one at 0 keeps it. Lookups that find nothing raise AAMException, and block types
 * without a case only log a warning. addAnnoToAxisPts handles block type 4 directly and is the
 * fallback when block type 8 finds no characteristic.
 */
package com.bosch.ice.ara2l.a2lparser;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AnnotationImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.AxisPtsImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FunctionImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.GroupImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.MeasurementImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.ModuleImpl;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

/**
 * contains the methods for adding a annotation into AOM.
 * 
 */
public final class AnnotationAdder {
    /**
     * the logger to be used.
     */
    private static ILogger logger = A2LFactory.getLogger(AnnotationAdder.class.getName());

    /**
     * Dispatches on blockType: 4 goes to the AxisPts path, 8 tries a characteristic before falling
     * back to an AxisPts of the same name, and 28, 20 and 22 look up a measurement, a function and
     * a group. Any other value is logged, and the method returns normally without attaching the
     * annotation anywhere.
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    public static void add(ModuleImpl module, short blockType, String name, final Annotation annotation)
            throws AAMException, AOMException {
        // The cast requires the AnnotationImpl implementation; any other Annotation type throws
        // ClassCastException here, before anything is changed.
        AnnotationImpl antt = (AnnotationImpl) annotation;
        // status 0: created, status 1: modified
        antt.setStatus((short) 0);
        switch (blockType) {
            case 4:
                addAnnoToAxisPts(module, blockType, name, annotation);
                break;

            case 8:
                CharacteristicImpl charac = (CharacteristicImpl) module.getCharacteristic(name);
                if (null != charac) {
                    charac.addAnnotations(annotation);
                    // A parent still at status 0 keeps it, so adding an annotation does not turn a
                    // just-created element into a modified one; any other status becomes 1.
                    if (charac.getStatus() != 0) {
                        charac.setStatus((short) 1);
                    }
                } else {
                    // With no characteristic of that name, an AxisPts of the same name is tried;
                    // if that also fails, the error message names block type 8, since blockType is
                    // passed on unchanged.
                    addAnnoToAxisPts(module, blockType, name, annotation);
                }
                break;

            case 28:
                MeasurementImpl measure = (MeasurementImpl) module.getMeasurement(name);
                if (null != measure) {
                    measure.addAnnotations(annotation);
                    if (measure.getStatus() != 0) {
                        measure.setStatus((short) 1);
                    }
                } else {
                    // Unlike block type 8, a missing measurement has no fallback and fails at
                    // once.
                    throw new AAMException(
                            "the Annotation object " + annotation.getAnnotationLabel() + " cannot be added to " + " the " + A2LBlockConstants.getString(blockType) + " with name "
                                    + name + " as it does" + " not exists in AOM");
                }
                break;

            case 20:
                FunctionImpl function = (FunctionImpl) module.getFunction(name);
                if (null != function) {
                    function.addAnnotation(annotation);
                    if (function.getStatus() != 0) {
                        function.setStatus((short) 1);
                    }
                } else {
                    throw new AAMException(
                            "the Annotation object " + annotation.getAnnotationLabel() + " cannot be added to " + " the " + A2LBlockConstants.getString(blockType) + " with name "
                                    + name + " as it does" + " not exists in AOM");
                }
                break;

            case 22:
                GroupImpl group = (GroupImpl) module.getGroup(name);
                if (null != group) {
                    group.addAnnotation(annotation);
                    if (group.getStatus() != 0) {
                        group.setStatus((short) 1);
                    }
                } else {
                    throw new AAMException(
                            "the Annotation object " + annotation.getAnnotationLabel() + " cannot be added to " + " the " + A2LBlockConstants.getString(blockType) + " with name "
                                    + name + " as it does" + " not exists in AOM");
                }
                break;

            default:
                logger.sendWarning("Operation requested (Add Annotation) not supported for: " +
                        A2LBlockConstants.getString(blockType) + ", with name: " + name,
                        MESSAGETYPE.A2LEXTD_WARN.name(), AnnotationAdder.class.getName(), "");

        }
    }

    /**
     * Add the Annotation into AxisPts AOM.
     * 
     */
    public static void addAnnoToAxisPts(ModuleImpl module, short blockType, String name, final Annotation annotation)
            throws AAMException, AOMException {
        // Throws when no AxisPts has this name; blockType is used only for the error text, so the
        // message shows whichever type the caller passed, 4 or 8.
        AxisPtsImpl axisPts = (AxisPtsImpl) module.getAxisPts(name);
        if (null != axisPts) {
            axisPts.addAnnotation(annotation);
            if (axisPts.getStatus() != 0) {
                axisPts.setStatus((short) 1);
            }
        } else {
            throw new AAMException(
                    "The Annotation object " + annotation.getAnnotationLabel() + " cannot be added to the " + A2LBlockConstants.getString(blockType) + " with name " + name
                            + " as it does" + " not exists in AOM");
        }
    }
}
