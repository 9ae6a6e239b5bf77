/*
 * Resolves long names for A2L components by looking up each component's name in the string maps
 * held by a LongNameHolder, which must be set through setLongNameHolder before any lookup. The
 * ByType methods read only the map tied to the component's own kind: axis points share the
 * characteristic map, and the three compu table kinds share the compu map. The other methods skip
 * that map and walk a fixed chain of the remaining maps, returning the first non-null entry or
 * null. getLongNameByType and getLongName do the same dispatch for a general A2LComponent through
 * instanceof checks, and return an empty string for kinds they do not handle. The only state kept
 * is the holder reference.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.utils.LongNameHolder;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;

/**
 * Retrieves required LongName.
 */
public class XMLLongRetriever implements ILongRetriever {

    /**
     * Every lookup reads its maps from this field. It stays null until setLongNameHolder is
     * called, so calling any lookup earlier throws NullPointerException.
     */
    LongNameHolder longNameHolder;

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#setLongNameHolder(com.bosch.ice.ara2l.a2lextender.utils.LongNameHolder)
     */
    public void setLongNameHolder(LongNameHolder ln) {
        // Stores the given reference, so a later call switches the source for every later lookup.
        // Passing null makes every lookup fail.
        this.longNameHolder = ln;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameByTypeChar(com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic)
     */
    public String getLongNameByTypeChar(Characteristic c) {
        // The entry is cast to String, so a map value of another type throws ClassCastException.
        // The fallback chains below treat a null result as "not found".
        String longName = (String) this.longNameHolder.getCharMap().get(c.getName());
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameByTypeAxis(com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts)
     */
    public String getLongNameByTypeAxis(AxisPts ap) {
        // Axis points have no map of their own. They are looked up in the characteristic map, so
        // an axis point and a characteristic with the same name get the same long name.
        String longName = (String) this.longNameHolder.getCharMap().get(ap.getName());
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameByTypeMeasure(com.bosch.ice.ara2l.a2lparserapi.aom.Measurement)
     */
    public String getLongNameByTypeMeasure(Measurement measure) {
        // Only the measurement map is read, with no fallback to other maps, unlike
        // getLongNameMeasure.
        String longName = (String) this.longNameHolder.getMeasureMap().get(measure.getName());
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameByTypeCompu(com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod)
     */
    public String getLongNameByTypeCompu(CompuMethod compu) {
        // The compu map is shared with the three compu table lookups below.
        String longName = (String) this.longNameHolder.getCompuMap().get(compu.getName());
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameByTypeFunc(com.bosch.ice.ara2l.a2lparserapi.aom.Function)
     */
    public String getLongNameByTypeFunc(Function f) {
        // Only the function map is read; a name missing there gives null.
        String longName = (String) this.longNameHolder.getFuncMap().get(f.getName());
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameByTypeCompuTab(com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab)
     */
    public String getLongNameByTypeCompuTab(CompuTab ctab) {
        // Compu tables use the compu map as well, so a table and a compu method with the same name
        // resolve to the same entry.
        String longName = (String) this.longNameHolder.getCompuMap().get(ctab.getName());
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameByTypeCompuVTab(com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab)
     */
    public String getLongNameByTypeCompuVTab(CompuVTab cvtab) {
        // Verbal compu tables are looked up in the shared compu map.
        String longName = (String) this.longNameHolder.getCompuMap().get(cvtab.getName());
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameByTypeCompuVTabR(com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange)
     */
    public String getLongNameByTypeCompuVTabR(CompuVTabRange cvtabr) {
        // Range-based verbal tables are also looked up in the shared compu map.
        String longName = (String) this.longNameHolder.getCompuMap().get(cvtabr.getName());
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameChar(com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic)
     */
    public String getLongNameChar(Characteristic charac) {
        // The name is read once and used as the key for each map in the chain.
        String objName = charac.getName();
        // The chain starts at the measurement map and never reads the characteristic map, which
        // getLongNameByTypeChar covers.
        String longName = (String) this.longNameHolder.getMeasureMap().get(objName);

        // Each later step runs only while nothing has been found. The first map, in the order
        // measure, compu, func, sysConst, classInst, class, ser, that holds the name wins. For
        // example, a name present in both the func and class maps returns the func entry.
        if (longName == null) {
            longName = (String) this.longNameHolder.getCompuMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getFuncMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSysConstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassInstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSerMap().get(objName);
        }
        // Null when none of the seven maps holds the name.
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameAxis(com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts)
     */
    public String getLongNameAxis(AxisPts axisPts) {
        // Axis points use the same seven-map order as characteristics and also skip the
        // characteristic map.
        String objName = axisPts.getName();
        // The search starts at the measurement map, as in getLongNameChar.
        String longName = (String) this.longNameHolder.getMeasureMap().get(objName);

        if (longName == null) {
            longName = (String) this.longNameHolder.getCompuMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getFuncMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSysConstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassInstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSerMap().get(objName);
        }
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameMeasure(com.bosch.ice.ara2l.a2lparserapi.aom.Measurement)
     */
    public String getLongNameMeasure(Measurement measurement) {
        String objName = measurement.getName();
        // For measurements the chain starts at the characteristic map and skips the measurement
        // map. The rest of the order matches getLongNameChar.
        String longName = (String) this.longNameHolder.getCharMap().get(objName);
        if (longName == null) {
            longName = (String) this.longNameHolder.getCompuMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getFuncMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSysConstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassInstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSerMap().get(objName);
        }
        // Null if no map other than the measurement map holds the name.
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameCompu(com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod)
     */
    public String getLongNameCompu(CompuMethod compu) {
        String objName = compu.getName();
        // For compu methods the order is char, measure, func, sysConst, classInst, class, ser, and
        // the compu map itself is skipped.
        String longName = (String) this.longNameHolder.getCharMap().get(objName);
        if (longName == null) {
            longName = (String) this.longNameHolder.getMeasureMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getFuncMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSysConstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassInstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSerMap().get(objName);
        }
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameFunc(com.bosch.ice.ara2l.a2lparserapi.aom.Function)
     */
    public String getLongNameFunc(Function func) {
        String objName = func.getName();
        // For functions the order is char, measure, compu, sysConst, classInst, class, ser, and
        // the function map is skipped.
        String longName = (String) this.longNameHolder.getCharMap().get(objName);
        if (longName == null) {
            longName = (String) this.longNameHolder.getMeasureMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getCompuMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSysConstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassInstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSerMap().get(objName);
        }
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameCompuTab(com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab)
     */
    public String getLongNameCompuTab(CompuTab compuTab) {
        String objName = compuTab.getName();
        // Compu tables follow the same chain as compu methods, skipping the compu map they are
        // stored in by getLongNameByTypeCompuTab.
        String longName = (String) this.longNameHolder.getCharMap().get(objName);
        if (longName == null) {
            longName = (String) this.longNameHolder.getMeasureMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getFuncMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSysConstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassInstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSerMap().get(objName);
        }
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameCompuVTab(com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab)
     */
    public String getLongNameCompuVTab(CompuVTab compuVTab) {
        String objName = compuVTab.getName();
        // Same chain as getLongNameCompu: the compu map is never read here.
        String longName = (String) this.longNameHolder.getCharMap().get(objName);
        if (longName == null) {
            longName = (String) this.longNameHolder.getMeasureMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getFuncMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSysConstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassInstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSerMap().get(objName);
        }
        return longName;
    }

    /*
     * (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lextender.command.ILongRetriever#getLongNameCompuVTabR(com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange)
     */
    public String getLongNameCompuVTabR(CompuVTabRange compuVTabR) {
        String objName = compuVTabR.getName();
        // Same chain as getLongNameCompu, so the compu map is skipped for range tables too.
        String longName = (String) this.longNameHolder.getCharMap().get(objName);
        if (longName == null) {
            longName = (String) this.longNameHolder.getMeasureMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getFuncMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSysConstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassInstMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getClassMap().get(objName);
        }
        if (longName == null) {
            longName = (String) this.longNameHolder.getSerMap().get(objName);
        }
        return longName;
    }

    /*
     * Looks up the long name in the map belonging to the component's own type.
     */
    public String getLongNameByType(A2LComponent comp) {
        // This empty string is returned unchanged for any component that is none of the five
        // checked kinds, for example a CompuTab.
        String longName = "";
        if (comp instanceof Characteristic) {
            Characteristic charac = (Characteristic) comp;
            longName = (String) this.longNameHolder.getCharMap().get(charac.getName());
        } else if (comp instanceof AxisPts) {
            AxisPts axisPts = (AxisPts) comp;
            // Axis points read the characteristic map, matching getLongNameByTypeAxis.
            longName = (String) this.longNameHolder.getCharMap().get(axisPts.getName());
        } else if (comp instanceof Measurement) {
            Measurement measure = (Measurement) comp;
            longName = (String) this.longNameHolder.getMeasureMap().get(measure.getName());
        } else if (comp instanceof CompuMethod) {
            CompuMethod compu = (CompuMethod) comp;
            longName = (String) this.longNameHolder.getCompuMap().get(compu.getName());
        } else if (comp instanceof Function) {
            Function func = (Function) comp;
            longName = (String) this.longNameHolder.getFuncMap().get(func.getName());
        }
        // The result is "" for an unhandled kind but null for a handled kind with no entry, so
        // callers must treat both as "not found".
        return longName;
    }

    /*
     * Looks up the long name in the maps of the other component types.
     */
    public String getLongName(A2LComponent comp) {
        // The empty default survives only when no branch matches. A matching branch replaces it
        // with a map value, which may be null.
        String longName = "";
        // Each branch here checks only three maps. Unlike the seven-map chains above, it never
        // reads the sysConst, classInst, class or ser maps.
        if (comp instanceof Measurement) {
            String objName = ((Measurement) comp).getName();
            // For measurements the order is char, compu, func.
            longName = (String) this.longNameHolder.getCharMap().get(objName);
            if (longName == null) {
                longName = (String) this.longNameHolder.getCompuMap().get(objName);
            }
            if (longName == null) {
                longName = (String) this.longNameHolder.getFuncMap().get(objName);
            }
        }
        // Characteristics and axis points share one branch. Only the source of the name differs
        // between them.
        if ((comp instanceof Characteristic) || (comp instanceof AxisPts)) {
            String objName;
            if (comp instanceof Characteristic) {
                objName = ((Characteristic) comp).getName();
            } else {
                objName = ((AxisPts) comp).getName();
            }
            // For both kinds the order is measure, compu, func, and the characteristic map is not
            // read.
            longName = (String) this.longNameHolder.getMeasureMap().get(objName);
            if (longName == null) {
                longName = (String) this.longNameHolder.getCompuMap().get(objName);
            }
            if (longName == null) {
                longName = (String) this.longNameHolder.getFuncMap().get(objName);
            }
        }
        if (comp instanceof CompuMethod) {
            String objName = ((CompuMethod) comp).getName();
            // For compu methods the order is char, measure, func.
            longName = (String) this.longNameHolder.getCharMap().get(objName);
            if (longName == null) {
                longName = (String) this.longNameHolder.getMeasureMap().get(objName);
            }
            if (longName == null) {
                longName = (String) this.longNameHolder.getFuncMap().get(objName);
            }
        }
        if (comp instanceof Function) {
            String objName = ((Function) comp).getName();
            // For functions the order is char, measure, compu.
            longName = (String) this.longNameHolder.getCharMap().get(objName);
            if (longName == null) {
                longName = (String) this.longNameHolder.getMeasureMap().get(objName);
            }
            if (longName == null) {
                longName = (String) this.longNameHolder.getCompuMap().get(objName);
            }
        }
        // Null when a handled kind is found in none of its three maps; "" when the kind is not
        // handled.
        return longName;
    }
}
