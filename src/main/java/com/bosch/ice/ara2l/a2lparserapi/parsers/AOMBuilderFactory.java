/*
 * Abstract factory for AOMBuilder objects: newInstance loads the concrete subclass named in a
 * system property, and that subclass's newDocumentBuilder creates the builder. The feature methods
 * here do nothing until a subclass overrides them.
 */
package com.bosch.ice.ara2l.a2lparserapi.parsers;

import com.bosch.ice.ara2l.a2lparserapi.parsers.ParserConfigurationException;
import com.bosch.ice.ara2l.a2lparserapi.sap.SAPNotRecognizedException;
import com.bosch.ice.ara2l.a2lparserapi.sap.SAPNotSupportedException;

public abstract class AOMBuilderFactory {

	protected AOMBuilderFactory() {
	}

	@Deprecated
	public static AOMBuilderFactory newInstance() throws FactoryConfigurationError {
		// The property key is this class's own fully qualified name; its value must name a
		// concrete subclass with an accessible no-argument constructor.
		final String parserFactoryClass = System.getProperty("com.bosch.ice.ara2l.a2lparserapi.parsers.AOMBuilderFactory");
		AOMBuilderFactory factory = null;
		
		// Without the property no class is loaded and null is returned, so callers must check the
		// result.
		if (parserFactoryClass != null) {
			ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
			// Loading or instantiation failures are rethrown as an unchecked
			// FactoryConfigurationError that keeps the original exception.
			try {
				Class factoryClass = systemClassLoader.loadClass(parserFactoryClass);
				factory = (AOMBuilderFactory) factoryClass.newInstance();
			} catch (ClassNotFoundException errCNF) {
				throw new FactoryConfigurationError(errCNF, parserFactoryClass + " - Class not found");
			} catch (IllegalAccessException errIA) {
				throw new FactoryConfigurationError(errIA, parserFactoryClass + errIA.getMessage());
			} catch (InstantiationException errIns) {
				throw new FactoryConfigurationError(errIns, parserFactoryClass + errIns.getMessage());
			}
		}

		return factory;
	}

	public void setFeature(String name, boolean value) throws SAPNotRecognizedException, SAPNotSupportedException, ParserConfigurationException {
	}

	/**
	 * Reports every feature as enabled, whatever the name.
	 */
	public boolean getFeature(String name) throws SAPNotRecognizedException, SAPNotSupportedException, ParserConfigurationException {
		return true;
	}

	public abstract AOMBuilder newDocumentBuilder() throws ParserConfigurationException;

}
