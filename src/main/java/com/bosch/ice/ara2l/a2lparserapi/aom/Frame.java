package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################
/**
 * Interface which subdivide measuremnts into Frames
 *
 */

//#######################################################################################
public interface Frame {
}
