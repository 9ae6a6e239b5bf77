package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.MapList;

import java.util.ArrayList;
import java.util.Collection;

/**
 * MapListImpl class represents object "MAP_LIST".
 *
 */
public class MapListImpl implements MapList {

    /**
     * This is a raw list in insertion order, so duplicates and null names are kept.
     */
    private final Collection names;

    /**
     * Instantiate instances for values collection.
     */
    public MapListImpl() {
        names = new ArrayList();
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MapList#addName(java.lang.String)
     */
    public void addName(final String name) {
        names.add(name);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.MapList#getNames()
     */
    public Collection getNames() {
        return this.names;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent#getName()
     */
    public String getName() {
        // MAP_LIST has no name of its own, so this always returns null.
        return null;
    }

}
