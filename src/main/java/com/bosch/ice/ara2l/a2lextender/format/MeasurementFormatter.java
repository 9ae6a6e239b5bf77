/*
 * Renders one Measurement object as A2L text. format reads the object's getters in a fixed order
 * and appends to one StringBuilder. It writes the positional fields first: name, quoted long
 * identifier, datatype, optional conversion name, resolution, accuracy and the two limits. After
 * those it writes one indented line for each optional keyword that is present, with nested
 * begin/end sub-blocks for the bit operation and for the virtual source list. Annotations are
 * written by AnnotationFormatter. Keyword and block names are looked up by numeric index in
 * A2LKeyword and A2LBlockConstants, and every line ends with the platform's line separator.
 */
package com.bosch.ice.ara2l.a2lextender.format;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Structure of Measurement Formatter.
 * 
 * 
 */
public class MeasurementFormatter
{
    private static final Map<String, String> compuMap = new HashMap<String, String>();

    /**
     * Static and stateless per call, so the output depends only on measObject. Optional parts are
     * chosen by a null check or a number test on each getter. An absent part adds no line, not
     * even an empty one.
     */
    public static String format(Measurement measObject)
    {
        StringBuilder formatBuffer = new StringBuilder();
        // The opening header is wrapped in two line separators before and after, so consecutive
        // blocks are separated by blank lines.
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("/begin");
        formatBuffer.append(" ");
        formatBuffer.append(A2LBlockConstants.getString((short) 28));
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append(System.getProperty("line.separator"));

        String longIdentifier = null;
        String name = null;
        String datatype = null;

        name = measObject.getName();
        formatBuffer.append("    ");
        formatBuffer.append(name);
        formatBuffer.append(System.getProperty("line.separator"));

        longIdentifier = measObject.getLongIdentifier();
        formatBuffer.append("    ");
        // The long identifier goes through Utilities.addDoubleQuotesForLongID rather than the
        // plain addDoubleQuotes used for the format, symbol link and unit further down.
        formatBuffer.append(Utilities.addDoubleQuotesForLongID(longIdentifier));
        formatBuffer.append(System.getProperty("line.separator"));

        datatype = measObject.getDatatype();
        formatBuffer.append("    ");
        formatBuffer.append(datatype);
        formatBuffer.append(System.getProperty("line.separator"));

        // When the conversion has no name, this positional line is left out entirely. Every later
        // field then sits one line higher in the output.
        if (measObject.getConversion().getName() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append(measObject.getConversion().getName());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        formatBuffer.append("    ");
        // The resolution is appended through StringBuilder.append, so it prints in that value's
        // default text form. Accuracy and the limits below use their String getters instead.
        formatBuffer.append(measObject.getResolution());
        formatBuffer.append(System.getProperty("line.separator"));

        formatBuffer.append("    ");
        formatBuffer.append(measObject.getAccuracyStr());
        formatBuffer.append(System.getProperty("line.separator"));

        formatBuffer.append("    ");
        formatBuffer.append(measObject.getLowerLimitStr());
        formatBuffer.append(System.getProperty("line.separator"));

        formatBuffer.append("    ");
        formatBuffer.append(measObject.getUpperLimitStr());
        formatBuffer.append(System.getProperty("line.separator"));

        if (measObject.getDisplayIdentifier() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append(" ");
            formatBuffer.append(A2LKeyword.getString((short) 4));
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getDisplayIdentifier());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if (measObject.isWritable())
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 34));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if (measObject.getFormat() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 3));
            formatBuffer.append(" ");
            formatBuffer.append(Utilities.addDoubleQuotes(measObject.getFormat()));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // The array size is written only when it is positive and the array is not expanded into
        // elements. A size of 0 or an expanded array omits the line. The matrix dimensions further
        // down use the same expansion test.
        if((measObject.getArraySize() > 0) && (!measObject.isExpandMeasArray()))
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 35));
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getArraySize());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if (measObject.getBitMask() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 6));
            formatBuffer.append(" ");
            // The mask is rendered with toString(16) behind a literal 0x. No uppercasing is done,
            // unlike the ECU address below.
            formatBuffer.append("0x" + measObject.getBitMask().toString(16));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if(measObject.getBitOperation() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append("/begin");
            formatBuffer.append(" ");
            formatBuffer.append(A2LBlockConstants.getString((short) 5));
            formatBuffer.append(" ");
            formatBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append("    ");
            formatBuffer.append("    ");
            if(measObject.getBitOperation().isLeftShift())
            {
                formatBuffer.append(A2LKeyword.getString((short) 15));
                formatBuffer.append(" ");
                formatBuffer.append(measObject.getBitOperation().getNoOfPositionLeft());
                formatBuffer.append(System.getProperty("line.separator"));
                formatBuffer.append("    ");
                formatBuffer.append("    ");

            }
            if(measObject.getBitOperation().isRightShift())
            {
                formatBuffer.append(A2LKeyword.getString((short) 16));
                formatBuffer.append(" ");
                formatBuffer.append(measObject.getBitOperation().getNoOfPositionRight());
            }
            if(measObject.getBitOperation().isSignExtend())
            {
                formatBuffer.append(System.getProperty("line.separator"));
                formatBuffer.append("    ");
                formatBuffer.append("    ");
                formatBuffer.append(A2LKeyword.getString((short) 17));
                formatBuffer.append(" ");
            }

            formatBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append("    ");
            formatBuffer.append("/end");
            formatBuffer.append(" ");
            formatBuffer.append(A2LBlockConstants.getString((short) 5));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if (measObject.getByteOrder() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 5));
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getByteOrder());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if (measObject.isDiscrete())
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 109));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if (measObject.getMaxRefresh() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 11));
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getMaxRefresh().getScalingUnit());
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getMaxRefresh().getRate());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // if measurement is virtual, list the measurements it is built from
        if (!measObject.getVirtual().isEmpty())
        {
            // The source list is cast element by element to Measurement. A non-Measurement element
            // throws ClassCastException. All names go on one line, each followed by a space, so
            // the line keeps a trailing space.
            Collection virtualMeasurementNames = measObject.getVirtual();
            formatBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append("    ");
            formatBuffer.append("/begin");
            formatBuffer.append(" ");
            formatBuffer.append(A2LBlockConstants.getString((short) 52));
            formatBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append("    ");
            Iterator virtualIter = virtualMeasurementNames.iterator();
            while (virtualIter.hasNext())
            {
                formatBuffer.append(((Measurement) virtualIter.next()).getName());
                formatBuffer.append(" ");
            }

            formatBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append("    ");
            formatBuffer.append("/end");
            formatBuffer.append(" ");
            formatBuffer.append(A2LBlockConstants.getString((short) 52));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // An address of 0 suppresses this line. Otherwise it is printed as uppercase hex with a 0x
        // prefix. For example, 6699 gives Long.toHexString "1a2b" and then "0x1A2B".
        if(measObject.getECUAddress() != 0)
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 36));
            formatBuffer.append(" ");
            formatBuffer.append("0x" + Long.toHexString(measObject.getECUAddress()).toUpperCase());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if(measObject.getErrorMask() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 37));
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getErrorMask());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if (measObject.getRefMemorySegment() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 9));
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getRefMemorySegment().getName());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // Each annotation contributes whatever AnnotationFormatter.format returns, with no added
        // indent. A single line separator follows the whole group, not each annotation.
        if (measObject.getAnnotations() != null && !measObject.getAnnotations().isEmpty())
        {
            Collection annots = measObject.getAnnotations();
            Iterator annotIter = annots.iterator();
            Annotation annot = null;

            while (annotIter.hasNext())
            {
                annot = (Annotation) annotIter.next();
                formatBuffer.append(AnnotationFormatter.format(annot));
            }
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if (measObject.getLayout() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 110));
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getLayout());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if (measObject.getSymbolLink() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 112));
            formatBuffer.append(" ");
            // The symbol link prints the quoted name followed by the offset converted with
            // String.valueOf.
            formatBuffer.append(Utilities.addDoubleQuotes(measObject.getSymbolLink().getName()));
            formatBuffer.append(" ");
            formatBuffer.append(String.valueOf(measObject.getSymbolLink().getOffset()));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        if (measObject.getPhysUnit() != null)
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 113));
            formatBuffer.append(" ");
            formatBuffer.append(Utilities.addDoubleQuotes(measObject.getPhysUnit()));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // Written only when dimensions exist and the array is not expanded. All three dimensions
        // are always printed on one line.
        if((measObject.getMatrixDim()!= null) && (!measObject.isExpandMeasArray()))
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 13));
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getMatrixDim().getXDimension());
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getMatrixDim().getYDimension());
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getMatrixDim().getZDimension());
            formatBuffer.append(System.getProperty("line.separator"));
        }
        // The test uses the numeric extension, so 0 or negative values omit the line. The printed
        // text comes from the separate String getter.
        if(measObject.getECUAddressExtension() > 0)
        {
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 101));
            formatBuffer.append(" ");
            formatBuffer.append(measObject.getECUAddressExtensionStr());
            formatBuffer.append(System.getProperty("line.separator"));
        }

        // The closing is symmetric with the header: two separators, the end keyword with the same
        // block name index, then two more separators.
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("/end");
        formatBuffer.append(" ");
        formatBuffer.append(A2LBlockConstants.getString((short) 28));
        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append(System.getProperty("line.separator"));
        return formatBuffer.toString();
    }

}
