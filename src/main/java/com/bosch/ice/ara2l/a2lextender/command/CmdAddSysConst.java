/*
 * Adds a SYSTEM_CONSTANT with a caller-given name and value to the module of an A2L document,
 * refusing a name that the module's MOD_PAR already holds. Callers set the name and value through
 * the setters before calling execute. execute walks from document to project to module and throws
 * A2LXException at the first null. AOM and AAM exceptions are rethrown as A2LXException carrying
 * the underlying message.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparserapi.aam.AAMException;
import com.bosch.ice.ara2l.a2lparserapi.aam.ModuleModifier;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.aom.SystemConstant;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Adds a SYSTEM_CONSTANT with the given name and value to the module, after rejecting a name that
 * is already present.
 */
public class CmdAddSysConst extends Command {

	private static ILogger logger = A2LFactory.getLogger(CmdAddSysConst.class.getName());
	private String value;
	private String name;
	private String extFilePath;

	/* (non-Javadoc)
	 * @see com.bosch.ice.ara2l.a2lextender.command.Command#execute(com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument)
	 */
	@Override
	public void execute(A2LDocument a2lDoc) throws A2LXException {
		Module modA2L = null;
		A2LProject prjA2L = null;
		try {
			/* Null checks of the A2LDocument, A2LProject and Module */
			if (a2lDoc == null) {
				throw new A2LXException("Error occured while executing the  the ADD group method, A2LDocument is null");
			}
			prjA2L = a2lDoc.getA2LProject();
			if (prjA2L == null) {
				throw new A2LXException("Error occured while executing the  the ADD group method, A2LProject is null");
			}
			// getModule can throw AOMException, which the outer catch turns into an A2LXException
			// naming the constant.
			modA2L = prjA2L.getModule();
			if (modA2L == null) {
				throw new A2LXException("Error occured while executing the  the ADD group method, Module is null");
			}
			try {

				// A module without MOD_PAR has no system constants to compare against.
				Collection sysConstList = Collections.EMPTY_LIST;
				if (modA2L.getModPar() != null) {
					sysConstList = modA2L.getModPar().getSystemConstants();
				}
				
				// Each existing constant is compared by name, so a duplicate stops the command
				// before anything is added.
				Iterator iterSysConst = sysConstList.iterator();
				
				while(iterSysConst.hasNext()) {
					
					SystemConstant sysConst = (SystemConstant)iterSysConst.next();
					// The comparison is case-sensitive. With a null name nothing matches, so this
					// check passes.
					if(sysConst.getName().equals(getName()))
						throw new A2LXException("System constant "+getName()+" already exists! ");
				}

				((ModuleModifier) modA2L).addSystemConstant(name, value);
				// Reached only after addSystemConstant returned without error. A module object
				// that is not a ModuleModifier fails one line earlier with ClassCastException,
				// which neither catch handles.
				logger.sendInfo("Added new SYSTEM-CONSTANT "+name+" Successfully",MESSAGETYPE.A2LEXTD_INFO.name(),CmdAddSysConst.class.getName(),"");
			}

			catch (AAMException aamErr) {
				// The AAM message is put after a line break so the constant name leads the error
				// text.
				throw new A2LXException("Errror Occured while processing the " + name + "  SYSTEM-CONSTANT "
						+ " \n" + aamErr.getMessage());
			}
		}

		catch (AOMException aomErr) {
			throw new A2LXException("Errror Occured while processing the " + name + "   SYSTEM-CONSTANT "
					+ "  \n" + aomErr.getMessage());
		}
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Starts false, so a new command reports invalid until setValid is called.
	 */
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
