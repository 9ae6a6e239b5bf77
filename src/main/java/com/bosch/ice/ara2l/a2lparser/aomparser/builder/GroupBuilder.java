/*
 * Fills one GroupImpl, created together with the builder, from parser callbacks. Values under
 * block type 22 set the name and long identifier, and parameter 32 marks the group as root. Values
 * under block types 38, 40, 44 and 21 are names that go to the ReferenceResolver together with the
 * group, so the resolver must be set before they arrive.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lparser.aomparser.component.GroupImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;

public class GroupBuilder implements A2LComponentBuilder {

	/**
	 * The Group
	 */
	GroupImpl group;

	/** The ref resolver. */
	private ReferenceResolver refResolver;

	public GroupBuilder() {
		this.group = new GroupImpl();
	}

	@Override
	public void notify(short blockType, short position, String paramValue) {

		if (blockType == 22) {
			if (position == 1) {
				this.group.setName(paramValue);
			} else if (position == 2) {
				this.group.setLongIdentifier(paramValue);
			}
		} else if (blockType == 38) {
			this.refResolver.addA2LComponent(
					(short) 38, paramValue,
					this.group);
		} else if (blockType == 40) {
			this.refResolver
					.addA2LComponent((short) 40, paramValue, this.group);
		} else if (blockType == 44) {
			// Block types 44 and 21 register under different keys, 22 and 20, while 38 and 40 keep
			// their own numbers.
			this.refResolver
					.addA2LComponent((short) 22, paramValue, this.group);
		} else if (blockType == 21) {
			this.refResolver
					.addA2LComponent((short) 20, paramValue, this.group);
		}
	}

	@Override
	public void notify(short blockType, short parameter, short position,
			String paramValue) {
		if (blockType == 22) {
			if (parameter == 32) {
				// The presence of parameter 32 alone sets the root flag, and its paramValue is not
				// read.
				this.group.isRoot(true);
			}
		}
	}

	@Override
	public void notifyBlockEnd(short blockType) {
	}

	@Override
	public void notifyBlockStart(short blockType) {
	}

	@Override
	public A2LComponent getA2LComponent() {
		return this.group;
	}

	public void setReferenceResolver(ReferenceResolver refResolver) {
		this.refResolver = refResolver;
	}

}
