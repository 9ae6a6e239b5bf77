/*
 * Parses src/test/resources/a2l/model.a2l in-process with A2LParser and reads the resulting model
 * back through its getters. Most assertions join several getter results into one string, so one
 * comparison checks a whole block's fields in order. assertSame checks that a parsed reference
 * resolves to the very object the module returns for that name, not to a copy.
 */
package com.bosch.ice.ara2l.a2lparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.bosch.ice.ara2l.a2lparser.aomparser.component.A2LProjectImpl;
import com.bosch.ice.ara2l.a2lparser.sapparser.A2LParser;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisDescr;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPointsXYZ;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.MatrixDimension;
import com.bosch.ice.ara2l.a2lparserapi.aom.Coeff;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

/** The model that the A2L parser builds, read through its getters. */
class A2LModelTest {

    @Test
    void parsedFileGivesTheModel() throws Exception {
        // The relative path resolves against the working directory, so the test must run from the
        // project root.
        A2LDocument doc = new A2LParser().parse("src/test/resources/a2l/model.a2l");
        // The version is checked as major and upgrade number joined with a dot, here 1 and 61.
        assertEquals("1.61", doc.getASAP2VersionNumber() + "." + doc.getASAP2UpgradeNumber());
        A2LProjectImpl project = (A2LProjectImpl) doc.getA2LProject();
        // The include names print as a list, hence the brackets around common.a2l.
        assertEquals("P_Model model project [common.a2l]", project.getName() + " " + project.getLongIdentifier() + " " + project.getIncludeNames());
        assertEquals("model header 2.0 M7", project.getHeader().getComment() + " " + project.getHeader().getVersion() + " " + project.getHeader().getProjectNo());
        Module module = project.getModule();
        assertEquals("M_Model model module", module.getName() + " " + module.getLongIdentifier());

        Characteristic map = module.getCharacteristic("KF_Model");
        // The address prints in decimal, 4096, and limits and max diff print as doubles, such as
        // 0.5 and 255.0.
        assertEquals("model map MAP 4096 RL_Map 0.5 CM_Lin 0.0 255.0 %6.2", String.join(" ", map.getLongIdentifier(), map.getType(), "" + map.getAddress(),
                map.getDeposit().getName(), "" + map.getMaxDiff(), map.getConversion().getName(), "" + map.getLowerLimit(), "" + map.getUpperLimit(), map.getFormat()));
        // The axes come back in file order: the FIX_AXIS first, then the COM_AXIS.
        Iterator<?> axes = map.getAxisDescrs().iterator();
        AxisDescr fix = (AxisDescr) axes.next();
        // The last three values are the fix axis offset, shift and number of axis points, here 0,
        // 4 and 5.
        assertEquals("FIX_AXIS nIn CM_Rat 5 0.0 4000.0 0 4 5", String.join(" ", fix.getAttribute(), fix.getInputQuantity().getName(), fix.getConversion().getName(),
                "" + fix.getMaxAxisPoints(), "" + fix.getLowerLimit(), "" + fix.getUpperLimit(), "" + fix.getFixAxisParOffset(), "" + fix.getFixAxisParShift(),
                "" + fix.getFixAxisParNumberApo()));
        AxisDescr com = (AxisDescr) axes.next();
        assertEquals("COM_AXIS CM_Lin 3 -10.0 10.0", String.join(" ", com.getAttribute(), com.getConversion().getName(), "" + com.getMaxAxisPoints(),
                "" + com.getLowerLimit(), "" + com.getUpperLimit()));
        // A COM_AXIS names its axis points and input quantity; both must resolve to the module's
        // own AX_Model and nIn objects.
        assertSame(module.getAxisPts("AX_Model"), com.getAxisPtsRef());
        assertSame(module.getMeasurement("nIn"), com.getInputQuantity());
        MatrixDimension dim = module.getCharacteristic("KV_Model").getMatrixDim();
        // MATRIX_DIM of KV_Model gives x 2, y 3 and z 1.
        assertEquals("2 3 1", dim.getXDimension() + " " + dim.getYDimension() + " " + dim.getZDimension());
        assertEquals(1, map.getAnnotations().size());
        Annotation annotation = (Annotation) map.getAnnotations().iterator().next();
        // The annotation text holds each text line as a list entry.
        assertEquals("review test [line one, line two]", annotation.getAnnotationLabel() + " " + annotation.getAnnotationOrigin() + " " + annotation.getAnnotationText());

        Coeff rat = module.getCompuMethod("CM_Rat").getCoeff();
        // RAT_FUNC carries six coefficients a to f; List.of compares them as boxed doubles, so
        // -20.0 must match exactly.
        assertEquals(List.of(0.0, 2.0, -20.0, 0.0, 0.0, 1.0), List.of(rat.getA(), rat.getB(), rat.getC(), rat.getD(), rat.getE(), rat.getF()));
        assertEquals("RAT_FUNC %8.2 rpm", module.getCompuMethod("CM_Rat").getConversionType() + " " + module.getCompuMethod("CM_Rat").getFormat() + " "
                + module.getCompuMethod("CM_Rat").getUnit());
        Coeff lin = module.getCompuMethod("CM_Lin").getCoeff();
        // A LINEAR conversion exposes only its two coefficients, here 0.5 and 3.0.
        assertEquals(List.of(0.5, 3.0), List.of(lin.getLinearA(), lin.getLinearB()));
        AxisPointsXYZ x = module.getRecordLayout("RL_Axis").getAxisPointsX();
        // The X axis points of RL_Axis give position 1, data type SWORD, index order INDEX_INCR
        // and addressing DIRECT.
        assertEquals("1 SWORD INDEX_INCR DIRECT", x.getPosition() + " " + x.getDatatype() + " " + x.getIndexIncr() + " " + x.getAddressing());
    }
}
