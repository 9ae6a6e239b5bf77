package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;

//#######################################################################################
/**
 * Information about variable names across parts of a MAP
 *
 */
//#######################################################################################
public interface MapList extends A2LComponent {
   /**
    * Returns all names as Collection with Strings
    *
    * @return all names as Collection
    */
  Collection getNames();

}
