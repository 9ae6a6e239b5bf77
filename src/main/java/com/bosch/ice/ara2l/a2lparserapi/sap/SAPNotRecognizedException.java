/*
 * Message-only SAPException subtype, declared by the factory's feature methods.
 */
package com.bosch.ice.ara2l.a2lparserapi.sap;

import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;

public class SAPNotRecognizedException extends SAPException {
	
	public SAPNotRecognizedException(String str) {
        super(str);
    }

}
