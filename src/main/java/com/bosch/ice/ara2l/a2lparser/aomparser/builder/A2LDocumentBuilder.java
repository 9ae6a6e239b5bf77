/*
 * Builds the A2L document object from parser notifications and is the root of a chain of builders.
 * The content handler pushes -1 as the bottom of its block stack, so a value that arrives with
 * block type -1 lies outside any block and is stored on the document itself. Every other
 * notification goes to an A2LProjectBuilder created in the constructor. Each parameter value first
 * passes through stripQuotes. When block type 35 ends, the finished project is taken from the
 * project builder and attached to the document, and the project builder is dropped.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.A2LDocumentImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import org.apache.logging.log4j.Level;

/**
 * A2LDocumentBuilder class Description: This class is for building A2LDocument
 * with information provided at document section.
 */
public class A2LDocumentBuilder implements A2LComponentBuilder, A2LFilter
{
    
    /** The A2LDocument that is build */
    private final A2LDocumentImpl a2lDoc;
    
    /** The A2LProjectBuilder to build the A2LProject */
    private A2LProjectBuilder a2lProjectBuilder;
    
    
    private static ILogger logger = A2LFactory
            .getLogger(A2LDocumentBuilder.class.getName());
    
    /**
     * Create an A2LDocumentBuilder instance
     */
    public A2LDocumentBuilder()
        
    {
        // The document is created first because the project builder keeps a reference to it and
        // passes it on to every module builder it creates.
        a2lDoc = new A2LDocumentImpl();
        // The logger is static, so this level applies to every instance of the class and is set
        // again each time a builder is created.
        logger.setLevel(Level.INFO);
        a2lProjectBuilder = new A2LProjectBuilder(a2lDoc);
        if (logger.isDebugEnabled())
        {
            logger.sendDebug("new instance created",MESSAGETYPE.A2LEXTD_DEBUG.name(),A2LDocumentBuilder.class.getName(),"");
        }
    }
    
    /**
     * implement interface method
     * 
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notify(short,
     *      short, java.lang.String)
     * @param blockType blockType
     * @param position position
     * @param paramValue pointer to the value
     * @throws A2LBuilderException 
     */
    @Override
    public final void notify(final short blockType, final short position,
            String paramValue) throws A2LBuilderException
    {
        // Quotes are removed before the value is stored or forwarded, so no builder further down
        // sees the surrounding quotation marks of an A2L string.
        paramValue = stripQuotes(paramValue);
        // Block type -1 is the marker at the bottom of the content handler's stack: the value
        // belongs to no block and is kept on the document.
        if (blockType == -1)
        {
            try
            {
                fillA2LDoc(position, paramValue);
            }
            catch (final A2LBuilderException Err)
            {
                // Rewrapping keeps the original exception reachable through getException while
                // raising this builder's own exception type.
                throw new A2LBuilderException(Err, Err.getMessage());
            }
        }
        else
        {
            try
            {
                a2lProjectBuilder.notify(blockType, position, paramValue);
            }
            catch (final A2LBuilderException e)
            {
                throw new A2LBuilderException(e, e.getMessage());
            }
        }
        // The logged value is the one after quote stripping.
        if (logger.isDebugEnabled())
        {
            logger.sendDebug(new StringBuilder("notify with mandatory field BlockType ")
                    .append(A2LBlockConstants.getString(blockType)).
                    append(" position: ").append(position).append(" paramValue: ").
                    append(paramValue).toString(),MESSAGETYPE.A2LEXTD_DEBUG.name(),A2LDocumentBuilder.class.getName(),"");
        }
    }
    
    /**
     * fills the a2lDocument information.
     * 
     * @param position position
     * @param paramValue parameter value
     */
    private final void fillA2LDoc(final short position, final String paramValue)
            throws A2LBuilderException
    {
        
        try
        {
            // Position 1 holds the ASAP2 version number and position 2 the upgrade number, both
            // parsed as long, and any other position is ignored; for example the value "1" at
            // position 1 sets version number 1.
            if (position == 1)
            {
                a2lDoc.setASAP2VersionNumber(Long
                        .parseLong(paramValue));
            }
            else if (position == 2)
            {
                a2lDoc.setASAP2UpgradeNumber(Long
                        .parseLong(paramValue));
            }
            
        }
        catch (final NumberFormatException e)
        {
            // The NumberFormatException is rethrown unchanged, and since notify only catches
            // A2LBuilderException, a non-numeric value reaches the caller as this unchecked
            // exception.
            throw e;
        }
        
    }
    
    private void fillA2LDoc(final short parameter, final short position,
            final String paramValue)
    {
        
    }
    
    /**
     * implement interface method
     * 
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notify(short,
     *      short, short, java.lang.String)
     * @param blockType blockType
     * @param parameter A2L Keyword
     * @param position position
     * @param paramValue pointer to the value
     */
    @Override
    public void notify(final short blockType, final short parameter,
            final short position, String paramValue) throws A2LBuilderException
    {
        paramValue = stripQuotes(paramValue);
        
        if ((logger.isDebugEnabled()))
        {
            logger.sendDebug(new StringBuilder("notify with Optional field BlockType ")
                    .append(A2LBlockConstants.getString(blockType)).append('/')
      
                    .append(blockType).append(
                            "\n\t\t").append(  " parameter: ").append(
                            A2LKeyword.getString(parameter)).append(
                            " position: ").append(position).append(" paramValue: ").append(
                            paramValue).toString(),MESSAGETYPE.A2LEXTD_DEBUG.name(),A2LDocumentBuilder.class.getName(),"");
        }
        // Optional values outside any block stay in this builder; values inside a block go to the
        // project builder, which routes them by block type.
        if (blockType == -1)
        {
            fillA2LDoc(parameter, position, paramValue);
        }
        else
        {
            try
            {
                a2lProjectBuilder
                        .notify(blockType, parameter, position, paramValue);
            }
            catch (final A2LBuilderException e)
            {
                throw new A2LBuilderException(e, e.getMessage());
            }
        }
    }
    
    /**
     * implement interface method
     * 
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#getA2LComponent()
     */
    @Override
    public A2LComponent getA2LComponent()
    {
        return a2lDoc;
    }
    
    /**
     * Indicates the end of the block
     * 
     * @param blockType
     *            type of the block
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notifyBlockEnd(short)
     */
    @Override
    public void notifyBlockEnd(final short blockType) throws A2LBuilderException
    {
        // The end of block type 35 is not forwarded: it means the project is complete, so the
        // project is fetched, stored on the document, and the project builder reference is
        // cleared. The project builder creates the project when this block starts, so a matching
        // start is required.
        if (blockType == 35)
        {
            final A2LProject a2lProject = (A2LProject) a2lProjectBuilder
                    .getA2LComponent();
            a2lDoc.setA2LProject(a2lProject);
            a2lProjectBuilder = null;
        }
        else
        {
            try
            {
                a2lProjectBuilder.notifyBlockEnd(blockType);
            }
            catch (final A2LBuilderException e)
            {
                throw new A2LBuilderException(e, e.getMessage());
            }
        }
    }
    
    /**
     * Indicates the start of the block
     * 
     * @param blockType
     *            type of the block
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notifyBlockStart(short)
     */
    @Override
    public void notifyBlockStart(final short blockType)
            throws A2LBuilderException
    {
        // Every block start, 35 included, is forwarded; the project builder creates the project,
        // the header or a module builder depending on the type.
        try
        {
            a2lProjectBuilder.notifyBlockStart(blockType);
        }
        catch (final A2LBuilderException e)
        {
            throw new A2LBuilderException(e, e.getMessage());
        }
    }
    
    /**
     * Returns the a2l document
     * 
     * @return a2lDoc
     */
    public A2LDocument getA2LDocument()
    {
        return a2lDoc;
    }
    
    /**
     * strips the surrounding quotes and removes the escape character of
     * escaped quotes
     * @param inStr
     * @return the stripped string
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LFilter#stripQuotes(java.lang.String)
     */
    @Override
    public String stripQuotes(final String inStr)
    {
        // An empty string is returned as it is, because charAt(0) below needs at least one
        // character.
        if ("".equals(inStr))
        {
            return inStr;
        }
        int i, j;
        StringBuilder buffer = new StringBuilder(inStr);
        final int length = buffer.length();
        // Only a value that both starts and ends with a double quote is changed; any other value
        // comes back with its content unchanged.
        if    (((buffer.charAt(0) == '\"')
                && (buffer.charAt(length - 1) == '\"'))) 
        {
            buffer = new StringBuilder(buffer.substring(1, length - 1));
            // Inside the quotes, a backslash or a quote that is directly followed by a quote is
            // removed by shifting the rest one place left and shortening the buffer. For example
            // "a\"b" becomes a"b and "x""y" becomes x"y. After a removal the loop moves past the
            // kept quote, so that quote is not examined again.
            for (i = 0; i < buffer.length(); i++)
            {
                if (i + 1 < buffer.length()
                        && (((buffer.charAt(i) == '\\') && (buffer.charAt(i + 1) == '\"')) 
                        || (buffer.charAt(i) == '\"') && (buffer.charAt(i + 1) == '\"')))
                {
                    for (j = i; j < buffer.length() - 1; j++)
                    {
                        buffer.setCharAt(j, buffer.charAt(j + 1));
                    }
                    buffer.setLength(buffer.length() - 1);
                }
            }
        }
        return buffer.toString();
    }
    
    /**
	 * Passes a keyword line on to the project builder.
	 * @param blockType
	 * @param keyword
	 * @throws A2LBuilderException 
	 */
	public void notifyKeyword(final short blockType, final String keyword)
			throws A2LBuilderException
	{
		// Keyword lines outside any block are dropped; all others go to the project builder.
		if (blockType != -1)
		{
			this.a2lProjectBuilder.notifyKeyword(blockType, keyword);
		}
	}
}
