package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.Frame;

/**
 * Frame object for the AOM Implementation
 */
public class FrameImpl implements Frame {
}
