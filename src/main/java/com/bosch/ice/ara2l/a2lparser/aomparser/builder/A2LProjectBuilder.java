/*
 * Builds the project object for the document builder and routes everything nested below it to a
 * module builder. Block type 35 creates the project. Block type 23 creates a header that is
 * attached to the project when that block ends. Block type 31 starts a fresh ModuleBuilder, and
 * its finished module is added to the project under its name when the block ends. Notifications
 * for any other block type go to the current module builder, so they are expected between the
 * start and end of a block type 31.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.A2LDocumentImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.A2LProjectImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.HeaderImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import org.apache.logging.log4j.Level;

/**
 * A2LProjectBuilder class Description: A concrete class that implements the
 * <code>A2LComponentBuilder</code> interface. This class build the A2LProject
 * object, from the parsed data passed into it. Implementation of this builder
 * class will delegate project build task to its sub components.
 */
public class A2LProjectBuilder implements A2LComponentBuilder
{

    /** A2LProjectImpl instance to store the parsed values */
    private A2LProjectImpl a2lProject;

    /**headerImpl instance of project section to store header parsed values*/
    private HeaderImpl header;
    
    /** ModuleBuilder instance to build the submodules */
    private ModuleBuilder moduleBuilder;

    /** A2LDocument instance passed to the module builders */
    private final A2LDocument a2lDoc;

    private static ILogger logger = A2LFactory
            .getLogger(A2LProjectBuilder.class.getName());

    /**
     * Constructor for A2LProjectBuilder
     * 
     * @param a2lDoc
     *            A2LDocument instance
     */
    public A2LProjectBuilder(final A2LDocumentImpl a2lDoc) 
    {
        this.a2lDoc = a2lDoc;
        // The logger is static, so this level is shared by all instances and set again on each
        // construction.
        logger.setLevel(Level.INFO);
    }

    /**
     * implementation notify() method
     * 
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notify(short,
     *      short, java.lang.String)
     */
    @Override
    public final void notify(final short blockType, final short position,
            final String paramValue) throws A2LBuilderException
    {
        if (logger.isDebugEnabled())
        {
            logger.sendDebug(new StringBuilder("notify with mandatory field BlockType ")
                    .append(A2LBlockConstants.getString(blockType)).
                    append(" position: ").append(position).append(" paramValue: ").
                    append(paramValue).toString(),MESSAGETYPE.A2LEXTD_DEBUG.name(),A2LProjectBuilder.class.getName(),"");
           
        }
        // Mandatory values of block type 35 fill the project: position 1 sets the name, 2 the long
        // identifier and 3 appends an include name to the project's list; other positions are
        // ignored.
        if (blockType == 35)
        {
            if (position == 1)
            {
                a2lProject.setName(paramValue);
            }
            else if (position == 2)
            {
                a2lProject.setLongIdentifier(paramValue);
            }
            else if (position == 3)
            {
                a2lProject.getIncludeNames().add(paramValue);
            }
        }
        else if (blockType == 23)
        {
        	// Values of block type 23 fill the header object that was created at that block's
        	// start.
        	fillHeader(position, paramValue);
        }
        else
        {
            moduleBuilder.notify(blockType, position, paramValue);
        }
    }

    /**
     * @param position
     * @param paramValue
     * @throws A2LBuilderException 
     */
    private void fillHeader(short position, String paramValue)
    		throws A2LBuilderException
    {
    	// Only position 1, the comment, is taken; other positions are ignored.
    	if(position==1){
    		header.setComment(paramValue);
    	}
    	
    }

	/**
     * implementation notify() method for optional fields
     * 
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notify(short,
     *      short, short, java.lang.String)
     */
    @Override
    public final void notify(final short blockType, final short parameter,
            final short position, final String paramValue) throws A2LBuilderException
    {
        if (logger.isDebugEnabled())
        {
            logger.sendDebug(new StringBuilder("notify with Optional field BlockType ")
                    .append(A2LBlockConstants.getString(blockType)).append('/')
              
                    .append(blockType).append(  " parameter: ").append(
                            A2LKeyword.getString(parameter)).append(
                            " position: ").append(position).append(" paramValue: ").append(
                            paramValue).toString(),MESSAGETYPE.A2LEXTD_DEBUG.name(),A2LProjectBuilder.class.getName(),"");
        }
        // Only block type 23 is handled here; every other type, 35 included, goes to the current
        // module builder.
        if (blockType == 23)
        {
            fillHeader(parameter, position, paramValue);
        }
        else
        {
            moduleBuilder.notify(blockType, parameter, position, paramValue);
        }
    }

    /**
     * @param parameter
     * @param position
     * @param paramValue
     */
    private void fillHeader(short parameter, short position, String paramValue)
    {
		// Parameter 33 sets the version and 99 the project number; the position is not checked,
		// and other parameters are ignored.
		if(parameter == 33){
		header.setVersion(paramValue);
		}
		else if(parameter==99){
			header.setProjectNo(paramValue);		
		}
    }

	/**
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#getA2LComponent()
     */
    @Override
    public final A2LComponent getA2LComponent()
    {
        return a2lProject;
    }

    /**
     * implementation notifyBlockEnd() method
     * 
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notifyBlockEnd(short)
     */
    @Override
    public final void notifyBlockEnd(final short blockType) throws A2LBuilderException
    {
    	 if (blockType == 23)
         {
    		// The header built during block 23 is attached to the project only here, at the end of
    		// that block.
    		a2lProject.setHeader(header);
         }
    	 
    	 else if (blockType == 31)
         {
             // module is ended so it is set into the a2l project.
             moduleBuilder.notifyBlockEnd(blockType);
             // The module builder sees the end first so that it can finish the module before the
             // module is fetched and added to the project under its name.
             final Module module = (Module) moduleBuilder.getA2LComponent();
             a2lProject.addModule(module.getName(), module);
         }
        else if (blockType != 35)
        {
            // Ends of other nested blocks are forwarded to the module builder; block type 35 is
            // excluded.
            try {
				moduleBuilder.notifyBlockEnd(blockType);
			} catch (A2LBuilderException e) {
				throw new A2LBuilderException(e , e.getMessage());
			}
        }
        if (logger.isDebugEnabled())
        {
            logger.sendDebug(new StringBuilder("End of blockType:").append(A2LBlockConstants
                    .getString(blockType)).toString(),MESSAGETYPE.A2LEXTD_DEBUG.name(),A2LProjectBuilder.class.getName(),"");
          
        }
    }

    /**
     * implementation notifyBlockStart() method
     * 
     * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notifyBlockStart(short)
     */
    @Override
    public final void notifyBlockStart(final short blockType)
            throws A2LBuilderException
    {
        if (logger.isDebugEnabled())
        {
            logger.sendDebug(new StringBuilder("start of blockType:").append(A2LBlockConstants
                    .getString(blockType)).toString(),MESSAGETYPE.A2LEXTD_DEBUG.name(),A2LProjectBuilder.class.getName(),"");
            
        }
        // Block type 23 only prepares a new header; block type 31 replaces the module builder with
        // a new one that shares the document and also tells it about the start.
        if (blockType == 23)
        {
        	this.header = new HeaderImpl();
        }
        else if (blockType == 31)
        {
            this.moduleBuilder = new ModuleBuilder(this.a2lDoc);
            moduleBuilder.notifyBlockStart(blockType);
        }
        else if (blockType == 35)
        {
            // Creating the project here replaces any project object this builder held before.
            a2lProject = new A2LProjectImpl();
        }
        else
        {
            // Any other block type is taken to be nested in the current module and goes to its
            // builder.
            moduleBuilder.notifyBlockStart(blockType);
        }
    }

	/**
	 * Passes a keyword line on to the module builder.
	 * @param blockType
	 * @param keyword
	 */
	public void notifyKeyword(short blockType, String keyword)
			throws A2LBuilderException
	{
		// Keyword lines of block types 35 and 23 are ignored; all others go to the module builder.
		if ((blockType != 35) &&
			(blockType != 23))
		{
			this.moduleBuilder.notifyKeyword(blockType, keyword);
		}
	}
}
