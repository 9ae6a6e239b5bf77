/*
 * UnitBuilder assembles one UNIT component from parser callbacks. notifyBlockStart with block type
 * 45 creates a fresh unit, the three-argument notify fills its mandatory fields by position, and
 * the four-argument notify fills optional fields by parameter code. ModuleBuilder creates this
 * builder, hands it the shared resolver and collects the result through getA2LComponent when the
 * UNIT block ends. notifyBlockStart(45) must come before any notify call, since every setter goes
 * through the unit field.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.UnitImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.Unit;
import com.bosch.ice.ara2l.a2lparserapi.aom.UnitType;

import org.apache.logging.log4j.Level;

/**
 * The Class UnitBuilder.
 */
public class UnitBuilder implements A2LComponentBuilder {

  /** The unit. */
  private Unit unit;

  /** The ref resolver. */
  private ReferenceResolver refResolver;

  /** The Constant logger. */
  public static final ILogger logger = A2LFactory.getLogger(UnitBuilder.class.getName());

  /**
   * Instantiates a new unit builder.
   */
  public UnitBuilder() {
    // The logger is static, so each construction resets the level for every UnitBuilder.
    logger.setLevel(Level.INFO);
  }

  /*
   * (non-Javadoc)
   * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notify(short,
   * short, java.lang.String)
   */
  @Override
  public void notify(final short blockType, final short position, final String paramValue)
      throws A2LBuilderException {

    // 45 = UNIT block
    if (blockType == 45) {

      // Positions 1 to 4 map to name, long identifier, display and unit type; other positions are
      // ignored.
      if (position == 1) {
        unit.setName(paramValue);
      } else if (position == 2) {
        unit.setLongidentifier(paramValue);
      } else if (position == 3) {
        unit.setDisplay(paramValue);

      } else if (position == 4) {

        unit.setType(UnitType.getByName(paramValue));
      }
    }

  }

  /*
   * (non-Javadoc)
   * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notify(short,
   * short, short, java.lang.String)
   */
  @Override
  public void notify(final short blockType, final short parameter, final short position,
      final String paramValue) throws A2LBuilderException {
    if (logger.isDebugEnabled()) {
      logger.sendDebug("UnitBuilder notified with 4 arguments", "", "", "");
    }
    if (blockType == 45) {
      // SI unit exponents
      if (parameter == 87) {

        if (position == 1) {
          // The seven positions follow the order length, mass, time, current, temperature, amount
          // of substance and luminous intensity; for example, position 3 with "-2" sets the time
          // exponent to -2. A non-integer value throws NumberFormatException, which is not wrapped
          // in A2LBuilderException.
          unit.setLengthExp(Integer.parseInt(paramValue));

        } else if (position == 2) {
          unit.setMassExp(Integer.parseInt(paramValue));
        } else if (position == 3) {
          unit.setTimeExp(Integer.parseInt(paramValue));
        } else if (position == 4) {
          unit.setElectricalCurrentExp(Integer.parseInt(paramValue));
        } else if (position == 5) {
          unit.setTempExp(Integer.parseInt(paramValue));
        } else if (position == 6) {
          unit.setAmountOfSubstanceExp(Integer.parseInt(paramValue));
        } else if (position == 7) {
          unit.setLuminousIntensityExp(Integer.parseInt(paramValue));
        }
      }

      // referenced unit, resolved later
      else if (parameter == 28) {
        // Only the referenced name is recorded here; the link is made when ModuleBuilder runs the
        // resolver at the end of MODULE. This needs setReferenceResolver to have been called.
        refResolver.addA2LComponent((short) 45, paramValue, unit);

      // unit conversion: gradient and offset
      } else if (parameter == 88) {

        if (position == 1) {
          // For example, "0.001" at position 1 and "0" at position 2 give gradient 0.001 and
          // offset 0.
          unit.setGradient(Double.parseDouble(paramValue));
        } else if (position == 2) {
          unit.setOffset(Double.parseDouble(paramValue));
        }
      }

    }

  }

  /*
   * (non-Javadoc)
   * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notifyBlockEnd(short)
   */
  @Override
  public void notifyBlockEnd(final short blockType) throws A2LBuilderException {
  }

  /*
   * (non-Javadoc)
   * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#getA2LComponent()
   */
  @Override
  public A2LComponent getA2LComponent() {

    // Returns null if no UNIT block has started.
    return unit;
  }

  /**
   * Sets the reference resolver.
   *
   * @param refResolvr the new reference resolver
   */
  public final void setReferenceResolver(final ReferenceResolver refResolvr) {
    this.refResolver = refResolvr;
  }

  /*
   * (non-Javadoc)
   * @see com.bosch.ice.ara2l.a2lparser.aomparser.builder.A2LComponentBuilder#notifyBlockStart(short)
   */
  @Override
  public void notifyBlockStart(final short blockType) throws A2LBuilderException {

    if (blockType == 45) {
      // Each UNIT start replaces the unit; other block types leave it unchanged.
      unit = new UnitImpl();

    }

  }

}
