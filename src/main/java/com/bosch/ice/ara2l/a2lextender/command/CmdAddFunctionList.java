/*
 * Adds existing FUNCTION blocks, by name, to the function list of a GROUP in the module of an A2L
 * document. execute checks the document, project, module, block name and block kind, then looks up
 * the target group. It checks every function name before it changes the group. Missing names are
 * logged and reported together in one A2LXException. Otherwise each function not yet in the group
 * is added, and the group is flagged as modified.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.GroupImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CmdAddFunctionList extends Command
{
    private static ILogger logger = A2LFactory.getLogger(CmdAddFunctionList.class.getName());
    private String a2lBlockName;
    /**
     * Function names collected through addFunctionName, in insertion order.
     */
    private final List functionList;
    /**
     * Only stored and returned here, like fileType.
     */
    private String filepath;
    private short fileType;



    public CmdAddFunctionList()
    {
        functionList = new ArrayList();
    }

    public void execute(A2LDocument a2lDoc) throws A2LXException
    {
        Module modA2L = null;
        A2LProject prjA2L = null;
          Function func = null;

        GroupImpl group = null;

        if(a2lDoc != null) {
            prjA2L = a2lDoc.getA2LProject();
            if(prjA2L ==null){
                throw new A2LXException("Error occured while executing the ADD group method, A2LProject is null");
            }
        } else {
            throw new A2LXException("Error occured while executing the ADD group method, A2LDocument is null");
        }



        // getModule can throw AOMException; it is wrapped with the cause kept.
        try {
            modA2L =  prjA2L.getModule();

        } catch ( AOMException e)
         {
            throw new A2LXException(e, "cannot find the reference of module");
        }
        if(modA2L == null)
         {
            throw new A2LXException("Error occured while executing the ADD group method, Module is null");
         }


        // The block name is required. The message still names the block kind from getA2LObject.
        if(this.getA2lBlockName()==null)
         {
            throw new A2LXException("identifier of the block " + A2LBlockConstants.getString(getA2LObject()) + " is not set for Add Function_List command");
        }


         // only GROUP blocks (22) are supported as target
         if(this.getA2LObject() == 22)
         {
             group = (GroupImpl)modA2L.getGroup(this.getA2lBlockName());
         }

        // The group stays null when the object kind is not 22 or when no group has that name. Both
        // cases give the same error.
        if(group == null)
         {
            throw new A2LXException("A2LDocument do not contain the reference of " + A2LBlockConstants.getString(getA2LObject()) + " with name " + this.getA2lBlockName());
        }

            Iterator functionListItr = this.getFunctionList().iterator();
            // Every label is checked before any change. If one is missing, no function is
            // added to the group and the command throws.
            boolean errOccured = false;
            String nonFuncLabels = null;
            List labelsWithNoFunc = new ArrayList();

            // The first pass sets errOccured before any addition. As a result, the second pass
            // never adds anything once a single name is missing.
            while (functionListItr.hasNext())
            {
                if(modA2L.getFunction((String)functionListItr.next())==null)
                {
                    errOccured = true;
                }
            }
            functionListItr = this.getFunctionList().iterator();

            // The second pass gathers every missing name for the report. For example, names [F1,
            // X, Y] with X and Y unknown give [X, Y].
            while (functionListItr.hasNext())
            {
                String label = (String)functionListItr.next();
                func = modA2L.getFunction(label);

                if(func==null)
             {
                    labelsWithNoFunc.add(label);
                   errOccured = true;
               }

                if(this.getA2LObject() == 22 )
                {
                    if(!errOccured)
                    {
                        try
                        {
                            // A function already in the group is skipped without error. Status and
                            // the modified flag change only when something is actually added.
                            if(!group.getFunctionList().containsKey(label))
                            {

                                group.addFunction(func);
                                group.setStatus((short) 1);
                                group.setFunctionListModified(true);
                            }

                        } catch (AOMException aomErr)
                         {
                           throw new A2LXException(aomErr, this.getCommandErrString() + "Cannot add Function: " + label);
                       }
                 }
             }
             
         }

            if(errOccured){
                nonFuncLabels = Utilities.fiveWordsInLine(labelsWithNoFunc);
                // The error is both logged, with the input A2L path from Session, and thrown, so
                // callers get the same text.
                logger.sendError(this.getCommandErrString() + "Cannot find Functions: " + nonFuncLabels , MESSAGETYPE.A2LEXTD_ERROR.name(),CmdAddFunctionList.class.getName(),Session.getInstance().getInputA2LPath(),0);
                throw new A2LXException(this.getCommandErrString() + "Cannot find Functions: " + nonFuncLabels );
             } else
            {
                // The count is the size of the whole list, including names that were already in
                // the group.
                logger.sendInfo("Command to add " + this.functionList.size()  + " FUNCTION/s to group " + a2lBlockName + " executed successfully!!", MESSAGETYPE.A2LEXTD_INFO.name(),CmdAddFunctionList.class.getName(),"");
            }

     

    }

    public void addFunctionName(String functionName)
    {
        this.functionList.add(functionName);
    }

    public List getFunctionList()
    {
        return this.functionList;
    }

    public String getA2lBlockName()
     {
        return a2lBlockName;
    }

    public void setA2lBlockName(String blockName)
    {
        a2lBlockName = blockName;
    }
    public String getExtFilePath()
    {
        return this.filepath;
    }

    public void setExtFilePath(String filepath)
    {
        this.filepath=filepath;
    }


    public short getExtFileType()
    {
        return this.fileType;
    }

    public void setExtFileType(short fileType)
    {
        this.fileType=fileType;
    }

    /**
     * Common prefix for every failure message of this command, naming the target block kind.
     */
    private String getCommandErrString()
    {
        return "Command to add FUNCTION-LIST to " + A2LBlockConstants.getString(getA2LObject()) + " failed. \nReason(s)\n";

    }  
 
    /**
     * Defaults to false until setValid is called.
     */
    boolean valid = false;   
 
	@Override
	public boolean valid(){		
		return valid;
	}
	
	public void setValid(boolean valid)
	{
		this.valid = valid;
	}
 

}
