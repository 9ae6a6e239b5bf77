package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Header;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A2LProjectImpl class represents object "PROJECT" with its HEADER and MODULEs.
 *
 */
public class A2LProjectImpl implements A2LProject {

    private String name;

    private String longIdentifier;

    private Header header;

    /**
     * Modules by name, in the order they were added. A module added under an existing name
     * replaces the earlier one.
     */
    private final Map<String, Module> modules = new LinkedHashMap<String, Module>();

    /**
     * Names given after the long identifier of the PROJECT, in arrival order. getIncludeNames
     * hands out this list itself, so callers add to it directly.
     */
    private final List<String> includeNames = new ArrayList<String>();

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject#getName()
     */
    public String getName() {
        return this.name;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject#getLongIdentifier()
     */
    public String getLongIdentifier() {
        return this.longIdentifier;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject#getHeader()
     */
    public Header getHeader() {
        return this.header;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject#getModules()
     */
    public Collection getModules() {
        return this.modules.values();
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject#getModule(String)
     */
    public Module getModule(final String moduleName) {
        return this.modules.get(moduleName);
    }

    /**
     * Returns the single module of the project, or null if the project has none.
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject#getModule()
     * @throws AOMException if the project has more than one module
     */
    public Module getModule() throws AOMException {
        // Commands and the writer act on one module; with several, none of them can be chosen.
        if (this.modules.size() > 1) {
            throw new AOMException("the project " + this.name + " has " + this.modules.size()
                    + " modules, only one module is supported");
        }
        if (this.modules.isEmpty()) {
            return null;
        }
        return this.modules.values().iterator().next();
    }

    /**
     * Set project name.
     *
     * @param name name.
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Set long identifier.
     *
     * @param longIdentifier long identifier.
     */
    public void setLongIdentifier(final String longIdentifier) {
        this.longIdentifier = longIdentifier;
    }

    /**
     * Set the header of the project.
     *
     * @param header header.
     */
    public void setHeader(final Header header) {
        this.header = header;
    }

    /**
     * Add a module under the given name.
     *
     * @param moduleName name of the module.
     * @param module module.
     */
    public void addModule(final String moduleName, final Module module) {
        this.modules.put(moduleName, module);
    }

    /**
     * Returns the include names of the project.
     *
     * @return the list itself, not a copy.
     */
    public List<String> getIncludeNames() {
        return this.includeNames;
    }
}
