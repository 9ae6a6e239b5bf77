/*
 * Implements VariantCoding with no fields or methods of its own.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.VariantCoding;

public class VariantCodingImpl implements VariantCoding {
}
