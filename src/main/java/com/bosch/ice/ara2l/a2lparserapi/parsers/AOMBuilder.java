/*
 * Declares a builder that turns A2L input, from a file or a stream, into an A2LDocument;
 * subclasses supply both parse methods.
 */
package com.bosch.ice.ara2l.a2lparserapi.parsers;

import com.bosch.ice.ara2l.a2lparserapi.sap.SAPException;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class AOMBuilder {
	
	public abstract A2LDocument parse(File fily) throws SAPException, IOException;
    
	public abstract A2LDocument parse(InputStream input) throws SAPException, IOException;

}
