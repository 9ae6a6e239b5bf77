/*
 * Message-only SAPException subtype, also declared by the factory's setFeature and getFeature.
 */
package com.bosch.ice.ara2l.a2lparserapi.sap;

import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;

public class SAPNotSupportedException extends SAPException {
	
	public SAPNotSupportedException(String str) {
        super(str);
    }

}
