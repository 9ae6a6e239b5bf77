/*
 * Adds the groups named in groupNames as subgroups of an existing GROUP block in the module.
 * execute resolves the document, project, module and parent group, then walks the names in the
 * order they were added. Each name must exist, differ from the parent, not already be a subgroup
 * and not close a cycle; isCurcularDependent checks the cycle with the recursive collector
 * getAllSubGrps. Names are queued with addGroupName before execute. Problems with single names are
 * logged and reported as one A2LXException at the end, while a circular dependency aborts at once.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.GroupImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CmdAddSubGroup extends Command {

	private static ILogger	logger	            = A2LFactory.getLogger( CmdAddSubGroup.class.getName() );
	private String	        a2lBlockName;

	/**
	 * Raw list of group names stored as Strings in insertion order; execute casts each element to
	 * String.
	 */
	private final List	    groupNames;
	private String	        filepath;
	private short	        fileType;

	public CmdAddSubGroup() {
		groupNames = new ArrayList();
	}

	@Override
	public void execute( final A2LDocument a2lDoc ) throws A2LXException {
		GroupImpl group = null;

		if ( a2lDoc == null ) {
			throw new A2LXException( "Error occured while executing the  the ADD group method, A2LDocument is null" );
		}
		final A2LProject prjA2L = a2lDoc.getA2LProject();

		if ( prjA2L == null ) {
			throw new A2LXException( "Error occured while executing the  the ADD group method, A2LProject is null" );
		}
		Module modA2L;
		try {
			modA2L = prjA2L.getModule();
		} catch ( final AOMException e ) {
			throw new A2LXException( e, "cannot find the reference of module" );
		}

		if ( modA2L == null ) {
			throw new A2LXException( "Error occured while executing the  the ADD group method, Module is null" );
		}

		// The block name must be set before the block kind is checked.
		if ( getA2lBlockName() == null ) {

			throw new A2LXException( "identifier of the block " + A2LBlockConstants.getString( getA2LObject() )
					+ " is not set for Add Sub_Group command" );
		}

		// 22: GROUP block
		if ( getA2LObject() == 22 ) {
			// Only the GROUP kind (22) resolves a parent; for any other kind group stays null, and
			// the check below rejects the command.
			group = (GroupImpl) modA2L.getGroup( getA2lBlockName() );
		}

		if ( group == null ) {

			throw new A2LXException( "A2LDocument do not contain the reference of " + A2LBlockConstants.getString( getA2LObject() )
					+ " with name " + getA2lBlockName() );
		}

		final Iterator groupListItr = groupNames.iterator();
		// Once set, this flag stays true, so no later name is added either; names added before the
		// failure are not removed.
		boolean errOccured = false;
		while ( groupListItr.hasNext() ) {

			final String label = (String) groupListItr.next();
			final Group grp = modA2L.getGroup( label );

			// An unresolved name is logged with the input A2L path from the Session singleton and
			// counted as an error; the loop goes on to the remaining names.
			if ( grp == null ) {

				logger.sendError( "Error while adding Sub-Group, Group name: " + label + " not found in AOM!",
						MESSAGETYPE.A2LEXTD_ERROR.name(), CmdAddSubGroup.class.getName(), Session.getInstance().getInputA2LPath(), 0 );
				errOccured = true;
			}

			else if ( grp.getName().equals( group.getName() ) ) {
				logger.sendError( "Error occured as Sub-group: " + label + " is same as group: " + group.getName(),
						MESSAGETYPE.A2LEXTD_ERROR.name(), CmdAddSubGroup.class.getName(), "", 0 );
				errOccured = true;
			}

			if ( getA2LObject() == 22 ) {
				if ( !errOccured ) {
					try {
						// Names already present as subgroup keys are skipped silently.
						// isCurcularDependent either throws or returns false, so a cycle never
						// reaches addSubGroups.
						if ( !group.getSubGroups().containsKey( label ) && !isCurcularDependent( group, grp ) ) {
							group.addSubGroups( grp );
							// The parent is marked with status 1 and the subgroup-modified flag,
							// but only when a subgroup was actually added.
							group.setStatus( (short) 1 );
							group.setSubGroupModified( true );
						}

					} catch ( final AOMException e ) {
						throw new A2LXException( e, "Error while adding Sub-Group: " + label + " to group: " + getA2lBlockName() );
					}
				}
			}

		}

		if ( errOccured ) {
			throw new A2LXException( "Command to add Sub_Group to group: " + getA2lBlockName() + " failed" );
		} else {
			// The count is the number of queued names, including any that were skipped because
			// they were already subgroups.
			logger.sendInfo( "Command to add " + groupNames.size() + " SUB_GROUP/s to GROUP" + ": " + a2lBlockName
					+ " executed successfully!!", MESSAGETYPE.A2LEXTD_INFO.name(), CmdAddSubGroup.class.getName(), "" );
		}

	}

	private boolean isCurcularDependent( final Group parentGrp, final Group subGrp ) throws A2LXException {
		// Collects every group reachable below the candidate. If the parent is among them, adding
		// the candidate would make the parent its own descendant. Example: parent A and candidate
		// B with B→C→A give the set {C, A}, which contains A, so the method throws.
		final Set subGrps = new HashSet();
		getAllSubGrps( subGrp, subGrps );

		if ( subGrps.contains( parentGrp ) ) {
			throw new A2LXException( "Group " + subGrp.getName() + " cannot be added as subgroup to " + parentGrp.getName() + " because of "
					+ "circular dependency" );
		}
		return false;
	}

	/**
	 * Depth-first walk that adds each subgroup to the set and then recurses into it; a group
	 * already in the set is not entered again, so an existing cycle ends the recursion instead of
	 * looping forever.
	 */
	private void getAllSubGrps( final Group subGrp, final Set subGrpList ) {
		final Map tempSubGrp = subGrp.getSubGroups();
		if ( tempSubGrp.size() == 0 ) {
			return;
		}
		final Set tempSubGrpEntrySet = tempSubGrp.entrySet();
		final Iterator tempSubGrpItr = tempSubGrpEntrySet.iterator();
		while ( tempSubGrpItr.hasNext() ) {
			final Map.Entry tempSubGrpEntry = (Map.Entry) tempSubGrpItr.next();
			final Group group = (Group) tempSubGrpEntry.getValue();
			if ( subGrpList.contains( group ) ) {
				continue;
			} else {
				subGrpList.add( group );
			}
			getAllSubGrps( group, subGrpList );
		}
	}

	public void addGroupName( final String groupName ) {
		groupNames.add( groupName );
	}

	/**
	 * Returns the field itself, so a caller's changes to the list affect what execute processes.
	 */
	public List getGroupNames() {
		return groupNames;
	}

	public String getA2lBlockName() {
		return a2lBlockName;
	}

	public void setA2lBlockName( final String blockName ) {
		this.a2lBlockName = blockName;
	}

	public String getExtFilepath() {
		return filepath;
	}

	public void setExtFilePath( final String filepath ) {
		this.filepath = filepath;
	}

	public short getExtFileType() {
		return fileType;
	}

	public void setExtFileType( final short fileType ) {
		this.fileType = fileType;
	}

	/**
	 * Flag read through valid() and changed only by setValid; execute does not read it.
	 */
	boolean valid = false;

	@Override
	public boolean valid() {
		return valid;
	}

	@Override
	public void setValid( final boolean valid ) {
		this.valid = valid;
	}

}
