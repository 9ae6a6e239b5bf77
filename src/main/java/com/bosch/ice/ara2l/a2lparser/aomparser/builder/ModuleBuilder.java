package com.bosch.ice.ara2l.a2lparser.aomparser.builder;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.FrameImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.ModCommonImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.ModuleImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.VariantCodingImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.AxisPts;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuMethod;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTab;
import com.bosch.ice.ara2l.a2lparserapi.aom.CompuVTabRange;
import com.bosch.ice.ara2l.a2lparserapi.aom.Function;
import com.bosch.ice.ara2l.a2lparserapi.aom.Group;
import com.bosch.ice.ara2l.a2lparserapi.aom.Measurement;
import com.bosch.ice.ara2l.a2lparserapi.aom.ModPar;
import com.bosch.ice.ara2l.a2lparserapi.aom.RecordLayout;
import com.bosch.ice.ara2l.a2lparserapi.aom.Unit;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import org.apache.logging.log4j.Level;

/**
 * description: This is an implementation class for A2LComponentBuilder interface
 * this class implements the methods of the A2LComponentBuilder interface and
 * builds the module component
 */
public class ModuleBuilder implements A2LComponentBuilder {

  /** The content handler handed to the reference resolver. */
  private A2LContentHandler cHandler;

  /** The char builder. */
  private CharacteristicBuilder charBuilder;

  /** The axis pts builder. */
  private AxisPtsBuilder axisPtsBuilder;

  /** The comp meth builder. */
  private CompuMethodBuilder compuMethodBuilder;

  /** The comp tab builder. */
  private CompuTabBuilder compuTabBuilder;

  /** The measure builder. */
  private MeasurementBuilder measureBuilder;

  /** The func builder. */
  private FunctionBuilder funcBuilder;

  /** The group builder. */
  private GroupBuilder groupBuilder;

  /** The rec layout builder. */
  private RecordLayoutBuilder recLayoutBuilder;

  /** The mod par builder. */
  private ModParBuilder modParBuilder;

  /** The active builder. */
  private A2LComponentBuilder activeBuilder;

  /**
   * The module data.
   */
  private ModuleImpl moduleImpl;

  /** The a2l doc. */
  private final A2LDocument a2lDoc;

  /**
   * The frame data.
   */
  private FrameImpl frameImpl;

  /**
   * The mod common data.
   */
  private ModCommonImpl modCommonImpl;

  /**
   * The variant coding data.
   */
  private VariantCodingImpl variantCodingImpl;

  /** It holds the ReferenceResolver reference. */
  private final ReferenceResolver refResolver;

  /** The unit builder. */
  private UnitBuilder unitBuilder;

  /** The logger variable for Enabling logger Support. */
  private static ILogger logger = A2LFactory.getLogger(ModuleBuilder.class.getName());

  /**
   * Instantiates a new module builder.
   *
   * @param a2lDoc the a2l doc
   */
  public ModuleBuilder(final A2LDocument a2lDoc) {
    this.a2lDoc = a2lDoc;

    // Resets the shared static logger to INFO on every construction, so all ModuleBuilder
    // instances log at the same level.
    logger.setLevel(Level.INFO);

    // A single resolver per module. Every child builder that gets it registers its references
    // here, and they are all resolved together when MODULE ends.
    refResolver = new ReferenceResolver();

    if (logger.isDebugEnabled()) {
      logger.sendDebug("new instance created", MESSAGETYPE.A2LEXTD_DEBUG.name(),
          ModuleBuilder.class.getName(), "");
    }
  }

  /**
   * notify is invoked when a keyword or string of MODULE block is encountered
   * example /begin MODULE MODULE.a Description position => 1 paramValue =>
   * MODULE.a position => 2 paramValue => Description.
   *
   * @param blockType the block type of the MODULE
   * @param position the position of the second argument which is a mandatory field
   * @param paramValue the parameter value that corresponds to the second argument
   *
   * @throws A2LBuilderException the a2l builder exception
   */
  @Override
  public final void notify(final short blockType, final short position,
      final String paramValue) throws A2LBuilderException {

    // MODULE, MOD_COMMON, VARIANT_CODING, FRAME and USER_RIGHTS belong to the module itself. Any
    // other block type is passed to the child builder started last.
    try {
      // 31 = MODULE, 32 = MOD_COMMON, 47 = VARIANT_CODING, 19 = FRAME, 46 = USER_RIGHTS
      if (blockType == 31) {
        if (position == 1) {
          // moduleImpl exists only after notifyBlockStart(31). A MODULE field arriving before that
          // start fails on a null module.
          moduleImpl.setName(paramValue);

        } else if (position == 2) {
          moduleImpl.setLongIdentifier(paramValue);
        }

      } else if (blockType == 32) {
        fillModCommon(position, paramValue);

      } else if (blockType == 47) {
        fillVariantCoding(position, paramValue);

      } else if (blockType == 19) {
        fillFrame(position, paramValue);

      } else if (blockType == 46) {
        if (logger.isDebugEnabled()) {
          logger.sendDebug("Support to Implementation " + "USER_RIGHTS block not present ",
              MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleBuilder.class.getName(), "");
        }
      } else {
        // This needs a child block to have been started, because activeBuilder is null until the
        // first child builder is created.
        activeBuilder.notify(blockType, position, paramValue);
      }

    } catch (A2LBuilderException e) {
      // The cause is kept and the exception rethrown with the same message.
      throw new A2LBuilderException(e, e.getMessage());
    }

    if (logger.isDebugEnabled()) {
      logger.sendDebug("ActiveBuilder notified of mandatory field of BlockType: "
          + A2LBlockConstants.getString(blockType) + " position: " + position + " paramValue: "
          + paramValue, MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleBuilder.class.getName(), "");
    }

  }

  /**
   * This method notify(short blockType, short parameter, short
   * position, String parameterValue) is invoked if and only if
   * there are optional keywords present in the mandatory field description
   * keyword position.
   *
   * @param blockType : this is block type argument for identification of
   * A2LComponent i.e if the BlockType of the parent is MEASUREMENT
   * @param parameter : this parameter is to hold the optional fields present
   * in the A2L Content.
   * @param position : this parameter argument is to identify the position of
   * parameter of the OPTIONAL field in a mandatory field.
   * @param parameterValue : this parameter argument is to identify the
   * value of the parameter of the OPTIONAL field.
   * @throws A2LBuilderException the a2l builder exception
   */
  @Override
  public final void notify(final short blockType, final short parameter, final short position,
      final String parameterValue) throws A2LBuilderException {

    // Optional fields follow the same routing as mandatory ones. UNIT (45) optional fields are
    // logged and passed on to the active UnitBuilder.
    try {
      if (logger.isDebugEnabled()) {
        logger.sendDebug(
            "notify acitveBuilder with " + "Optional field BlockType "
                + A2LBlockConstants.getString(blockType) + "\n\t\t" + " parameter: "
                + A2LKeyword.getString(parameter) + " position: " + position + " paramValue: "
                + parameterValue, MESSAGETYPE.A2LEXTD_DEBUG.name(), "", "");
      }

      if (blockType == 32) {
        fillModCommon(parameter, position, parameterValue);

      } else if (blockType == 47) {
        fillVariantCoding(parameter, position, parameterValue);

      } else if (blockType == 19) {
        fillFrame(parameter, position, parameterValue);

      } else if (blockType == 46) {
        if (logger.isDebugEnabled()) {
          logger.sendDebug("Support to Implement " + "USER_RIGHTS block not present ",
              MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleBuilder.class.getName(), "");
        }
      } else if (blockType == 45) {
        if (logger.isDebugEnabled()) {
          logger.sendDebug("Support to Implement UNIT block not present ",
              MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleBuilder.class.getName(), "");
        }
        activeBuilder.notify(blockType, parameter, position, parameterValue);
      } else {
        activeBuilder.notify(blockType, parameter, position, parameterValue);
      }
    } catch (A2LBuilderException e) {
      throw new A2LBuilderException(e, e.getMessage());
    }

  }

  /**
   * Returns the module component built by this builder.
   *
   * @return The module component clubbing all the inner A2L blocks components.
   */
  @Override
  public final A2LComponent getA2LComponent() {
    return moduleImpl;
  }

  /**
   * notify the variable argument block type to identify the ending of that particular
   * component whose builder was acting as the activeBuilder
   * Example /end MODULE /end GROUP /end MEASUREMENT.
   *
   * @param blockType the block type
   *
   * @throws A2LBuilderException the a2l builder exception
   */
  @Override
  public final void notifyBlockEnd(final short blockType) throws A2LBuilderException {

    // Module-owned sub-blocks are attached to the module on their own end. MODULE and USER_RIGHTS
    // have no child builder. Every other end goes to the child builder first, so it can finish its
    // component before the component is collected below.
    if (blockType == 32) {
      moduleImpl.setModCommon(modCommonImpl);
    } else if (blockType == 47) {
      moduleImpl.setVariantCoding(variantCodingImpl);
    } else if (blockType == 19) {
      moduleImpl.setFrame(frameImpl);
    } else if (!(blockType == 46 || blockType == 31)) {

      activeBuilder.notifyBlockEnd(blockType);
    }

    if (blockType == 8) {

      // The finished component is stored under its own name. Any AOMException from the add is
      // rewrapped as an A2LBuilderException.
      Characteristic charac = (Characteristic) charBuilder.getA2LComponent();

      String key = charac.getName();

      try {
        moduleImpl.addCharacteristic(charac, key);
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }

      // The builder is dropped; the next CHARACTERISTIC start creates a fresh one.
      charBuilder = null;

      if (logger.isDebugEnabled()) {
        logger.sendDebug("End of block: CHARACTERISTIC", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

    } else if (blockType == 4) {

      // This reads from activeBuilder, which is the same object as axisPtsBuilder because both are
      // set together when AXIS_PTS starts.
      AxisPts axisPts = (AxisPts) activeBuilder.getA2LComponent();

      String key = axisPts.getName();

      try {
        moduleImpl.addAxisPts(axisPts, key);
        axisPtsBuilder = null;
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }

    } else if (blockType == 28) {

      // measureBuilder must still be the builder created at MEASUREMENT start. A null here means
      // the end arrived without a matching start.
      Measurement measure = (Measurement) measureBuilder.getA2LComponent();

      try {
        moduleImpl.addMeasurement(measure, measure.getName());
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }

      measureBuilder = null;

      if (logger.isDebugEnabled()) {
        logger.sendDebug("End of block: MEASUREMENT", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

    } else if (blockType == 45) {

      // unitBuilder is non-null only between UNIT start and UNIT end.
      Unit unit = (Unit) unitBuilder.getA2LComponent();
      try {
        moduleImpl.addUnit(unit, unit.getName());
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }
      unitBuilder = null;

      if (logger.isDebugEnabled()) {
        logger.sendDebug("End of block: UNIT", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

    } else if (blockType == 37) {

      RecordLayout recLayout = (RecordLayout) recLayoutBuilder.getA2LComponent();

      // STATIC_ADDRESS_OFFSETS is only allowed from ASAP_VERSION 1.7 on
      long supportedVersion = 1L;
      long supportedUpdrage = 7L;

      // For example, ASAP2 1.6 with STATIC_ADDRESS_OFFSETS is rejected. 1.7 and later upgrades
      // pass this check. Any major version other than 1 skips both checks below.
      long version = a2lDoc.getASAP2VersionNumber();
      long upgrade = a2lDoc.getASAP2UpgradeNumber();

      if (recLayout.isStaticAddressOffsets() && (supportedVersion == version)) {
        if (upgrade < supportedUpdrage) {
          A2LBuilderException recLayoutException = new A2LBuilderException(
              "STATIC_ADDRESS_OFFSETS attribute is not allowed in " + "RECORD_LAYOUT \""
                  + recLayout.getName() + "\" for ASAP_VERSION " + version + " " + upgrade);
          throw recLayoutException;
        }

        // STATIC_ADDRESS_OFFSETS and STATIC_RECORD_LAYOUT may not be combined
        if (recLayout.getIsStaticRecordLayout()) {

          A2LBuilderException recLayoutException = new A2LBuilderException(
              "STATIC_ADDRESS_OFFSETS and STATIC_RECORD_LAYOUT attributes which are present in "
                  + "RECORD_LAYOUT \"" + recLayout.getName() + "\" are not allowed in ASAP_VERSION "
                  + "1.7");
          throw recLayoutException;
        }
      }

      try {
        // The layout is added only after both checks pass, so a rejected layout never reaches the
        // module.
        moduleImpl.addRecordLayout(recLayout, recLayout.getName());
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }

      recLayoutBuilder = null;

      if (logger.isDebugEnabled()) {
        logger.sendDebug("End of block: RECORDLAYOUT", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

    } else if (blockType == 20) {

      Function function = (Function) funcBuilder.getA2LComponent();

      String key = function.getName();
      try {
        moduleImpl.addFunction(function, key);
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }

      funcBuilder = null;

      if (logger.isDebugEnabled()) {
        logger.sendDebug("End of block: FUNCTION", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

    } else if (blockType == 22) {

      Group group = (Group) groupBuilder.getA2LComponent();
      try {
        moduleImpl.addGroup(group, group.getName());
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }

      groupBuilder = null;

      if (logger.isDebugEnabled()) {
        logger.sendDebug("End of block: GROUP", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

    } else if (blockType == 10) {

      // compuMethodBuilder is not cleared here, so it keeps the last COMPU_METHOD until the next
      // one starts.
      CompuMethod compuMethod = (CompuMethod) compuMethodBuilder.getA2LComponent();
      try {
        moduleImpl.addCompuMethod(compuMethod, compuMethod.getName());
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }

      if (logger.isDebugEnabled()) {
        logger.sendDebug("End of block: COMPU_METHOD", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

    } else if (blockType == 11) {

      // COMPU_TAB, COMPU_VTAB and COMPU_VTAB_RANGE all come from one compuTabBuilder. The cast has
      // to match the block type that started it.
      CompuTab compuTab = (CompuTab) compuTabBuilder.getA2LComponent();

      try {
        moduleImpl.addCompuTab(compuTab, compuTab.getName());
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }

      if (logger.isDebugEnabled()) {
        logger.sendDebug("End of block: " + A2LBlockConstants.getString(blockType),
            MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleBuilder.class.getName(), "");
      }

    } else if (blockType == 12) {

      // This is the same shared builder as above. If the started block type and this end differ,
      // the cast throws ClassCastException.
      CompuVTab compuVTab = (CompuVTab) compuTabBuilder.getA2LComponent();

      try {
        moduleImpl.addCompuVTab(compuVTab, compuVTab.getName());
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }

      if (logger.isDebugEnabled()) {
        logger.sendDebug("End of block: " + A2LBlockConstants.getString(blockType),
            MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleBuilder.class.getName(), "");
      }

    } else if (blockType == 13) {

      CompuVTabRange compuVTabRange = (CompuVTabRange) compuTabBuilder.getA2LComponent();

      try {
        moduleImpl.addCompuVTabRange(compuVTabRange, compuVTabRange.getName());
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }

      if (logger.isDebugEnabled()) {
        logger.sendDebug("End of block: " + A2LBlockConstants.getString(blockType),
            MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleBuilder.class.getName(), "");
      }

    } else if (blockType == 19) {

      // Block types 19, 32 and 47 were already attached in the first if-chain. This chain sets the
      // same object a second time.
      moduleImpl.setFrame(frameImpl);

    } else if (blockType == 32) {

      moduleImpl.setModCommon(modCommonImpl);

    } else if (blockType == 33) {

      // MOD_PAR is stored with a setter rather than a name-keyed add, so a module holds one
      // MOD_PAR and a later one replaces it.
      ModPar modPar = (ModPar) modParBuilder.getA2LComponent();
      moduleImpl.setModPar(modPar);

      modParBuilder = null;

      if (logger.isDebugEnabled()) {
        logger.sendDebug("End of block: MOD_PAR", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

    } else if (blockType == 47) {

      moduleImpl.setVariantCoding(variantCodingImpl);

    } else if (blockType == 31) {

      try {
        // Resolution runs only at MODULE end, after every child component has been added. A
        // reference to a component declared further down the file can therefore still be linked.
        resolveComponents();
      } catch (AOMException e) {
        throw new A2LBuilderException(e, e.getMessage());
      }

      if (logger.isDebugEnabled()) {
        logger.sendDebug("the module block ends", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

    }
  }

  /**
   * resolve components method will perform the activity of referenceResolver
   * to the end of the module component.
   * it will assign the relavent references to correspondent references.
   *
   * @throws AOMException the AOM exception
   */

  private void resolveComponents() throws AOMException {
    try {
      // The content handler is handed to the resolver right before each resolve.
      refResolver.setcHnadler(cHandler);
      refResolver.resolve(moduleImpl);
    } catch (AOMException e) {
      throw new AOMException(e, e.getMessage());
    }

  }

  /**
   * notifyBlockStart(int blockType) method is invoked everytime a block start statement such
   * as /begin MODULE is encountered in the A2L document. It results in activating
   * the builder for the particular block and delegating the control flow to the
   * builder and subsequently, the delegate will use the block type encountered.
   * to respond back on notify() invocations on its own.
   * Example /begin MODULE /begin GROUPS /begin CHARACTERISTIC /begin FUNCTION.
   *
   * @param blockType the block type
   *
   * @throws A2LBuilderException the a2l builder exception
   */
  @Override
  public final void notifyBlockStart(final short blockType) throws A2LBuilderException {

    if (blockType == 8) {

      if (logger.isDebugEnabled()) {
        logger.sendDebug("new block started: CHARACTERISTIC", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

      // Each block start creates a new builder and makes it active, so nested notifications go to
      // the newest block.
      charBuilder = new CharacteristicBuilder();
      charBuilder.setReferenceResolver(refResolver);
      activeBuilder = charBuilder;
    } else if (blockType == 4) {

      if (logger.isDebugEnabled()) {
        logger.sendDebug("new block started: AXIS_PTS", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

      axisPtsBuilder = new AxisPtsBuilder();
      axisPtsBuilder.setReferenceResolver(refResolver);
      activeBuilder = axisPtsBuilder;
    } else if (blockType == 28) {

      if (logger.isDebugEnabled()) {
        logger.sendDebug("new block started: MEASUREMENT", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

      measureBuilder = new MeasurementBuilder();
      measureBuilder.setReferenceResolver(refResolver);
      activeBuilder = measureBuilder;
    } else if (blockType == 45) {

      if (logger.isDebugEnabled()) {
        logger.sendDebug("new block started: UNIT", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

      unitBuilder = new UnitBuilder();
      unitBuilder.setReferenceResolver(refResolver);
      activeBuilder = unitBuilder;

    } else if (blockType == 37) {

      // This builder and the compu tab builder get no reference resolver, unlike the other child
      // builders.
      recLayoutBuilder = new RecordLayoutBuilder();
      activeBuilder = recLayoutBuilder;

    } else if (blockType == 20) {

      if (logger.isDebugEnabled()) {
        logger.sendDebug("new block started: FUNCTION", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

      funcBuilder = new FunctionBuilder();
      funcBuilder.setReferenceResolver(refResolver);
      activeBuilder = funcBuilder;

    } else if (blockType == 22) {

      if (logger.isDebugEnabled()) {
        logger.sendDebug("new block started: GROUP", MESSAGETYPE.A2LEXTD_DEBUG.name(),
            ModuleBuilder.class.getName(), "");
      }

      groupBuilder = new GroupBuilder();
      groupBuilder.setReferenceResolver(refResolver);
      activeBuilder = groupBuilder;

    } else if (blockType == 10) {

      if (logger.isDebugEnabled()) {
        logger.sendDebug("new block started: " + A2LBlockConstants.getString(blockType),
            MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleBuilder.class.getName(), "");
      }

      compuMethodBuilder = new CompuMethodBuilder();
      compuMethodBuilder.setReferenceResolver(refResolver);
      activeBuilder = compuMethodBuilder;

    } else if ((blockType == 11) || (blockType == 12) || (blockType == 13)) {

      if (logger.isDebugEnabled()) {
        logger.sendDebug("new block started: " + A2LBlockConstants.getString(blockType),
            MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleBuilder.class.getName(), "");
      }

      compuTabBuilder = new CompuTabBuilder();
      activeBuilder = compuTabBuilder;

    } else if (blockType == 19) {

      // FRAME, MOD_COMMON and VARIANT_CODING are built here directly. activeBuilder is left
      // unchanged and still points to the previous child builder.
      frameImpl = new FrameImpl();

    } else if (blockType == 32) {

      modCommonImpl = new ModCommonImpl();

    } else if (blockType == 33) {

      modParBuilder = new ModParBuilder();

      activeBuilder = modParBuilder;

    } else if (blockType == 47) {

      variantCodingImpl = new VariantCodingImpl();

    } else if (blockType == 31) {

      // This must happen before any MODULE field or child end, since those write into moduleImpl.
      moduleImpl = new ModuleImpl();
    }

    if (logger.isDebugEnabled()) {
      logger.sendDebug("new block started: " + A2LBlockConstants.getString(blockType),
          MESSAGETYPE.A2LEXTD_DEBUG.name(), ModuleBuilder.class.getName(), "");
    }

    try {
      // The new child builder also receives the start so it can create its own component;
      // UnitBuilder, for example, creates its UnitImpl on 45.
      activeBuilder.notifyBlockStart(blockType);
    } catch (A2LBuilderException e) {
      throw new A2LBuilderException(e.getMessage());
    } catch (NullPointerException e) {
      if (blockType != 31) {
        new A2LBuilderException("block encountered was: " + A2LBlockConstants.getString(blockType)
            + " and the activeBuilder was NULL");
      }
    }

  }

  /**
   * Fill variant coding.
   *
   * @param position the position
   * @param paramValue the param value
   */
  private void fillVariantCoding(final short position, final String paramValue) {
  }

  /**
   * notify is invoked when a keyword or string of VARIANT_CODING block is
   * encountered
   * example /begin VARIANT_CODING VAR_NAMING UNDERSCORE,
   * VAR_ADDRESS REF_MEMORY_SEGMENT, VAR_CHARACTERISTIC ABC,
   * VAR_SEPARATOR ONIZ,
   * VAR_FORBIDDEN_COMB ABCDE XY.
   *
   * @param parameter the parameter
   * @param position the position
   * @param paramValue the param value
   */
  private void fillVariantCoding(final short parameter, final short position,
      final String paramValue) {

    // A warning is logged on every call, once for each VARIANT_CODING optional field.
    logger.sendWarning("fill variantCoding method(3 arg) do not have any implementation",
        MESSAGETYPE.A2LEXTD_WARN.name(), ModuleBuilder.class.getName(), "");
  }

  /**
   * Fill mod common.
   *
   * @param position the position
   * @param paramValue the param value
   */
  private void fillModCommon(final short position, final String paramValue) {

  }

  /**
   * Fill mod common.
   *
   * @param parameter the parameter
   * @param position the position
   * @param paramValue the param value
   */
  private void fillModCommon(final short parameter, final short position, final String paramValue) {

  }

  /**
   * notify is invoked when a keyword or string of MODULE block is encountered
   * example /begin MODULE MODULE.a Description
   * position => 1
   * paramValue => MODULE.a
   * position => 2
   * paramValue => Description.
   *
   * @param position the position
   * @param paramValue the param value
   */
  private void fillModule(final short position, final String paramValue) {
    // notify sets these same MODULE fields inline and does not call this method.
    if (position == 1) {
      moduleImpl.setName(paramValue);
    } else if (position == 2) {
      moduleImpl.setLongIdentifier(paramValue);
    }
  }

  /**
   * Fill frame.
   *
   * @param position the position
   * @param paramValue the param value
   */
  private void fillFrame(final short position, final String paramValue) {
  }

  /**
   * notify is invoked when a keyword or string of FRAME block is encountered
   * example /begin FRAME Frame.a Description position => 1
   * paramValue => Frame.a position => 2 paramValue => Description.
   *
   * @param parameter the parameter
   * @param position the position
   * @param paramValue the param value
   */
  private void fillFrame(final short parameter, final short position, final String paramValue) {
  }

  /**
   * notify is invoked when a keyword or string of MODULE block is encountered
   * example /begin MODULE MODULE.a Description position => 1
   * paramValue => MODULE.a position => 2 paramValue => Description.
   *
   * @param parameter the parameter
   * @param position the position
   * @param paramValue the param value
   */

  private void fillModule(final short parameter, final short position, final String paramValue) {

  }

  /**
   * notify is invoked with the words mentioned in the RECORD_LAYOUT
   * when a keyword comes in record layout it will be notified.
   *
   * @param blockType the block type
   * @param keyword the keyword
   *
   * @throws A2LBuilderException the a2l builder exception
   */
  public void notifyKeyword(final short blockType, final String keyword)
      throws A2LBuilderException {
    // Only RECORD_LAYOUT keywords are forwarded; other block types are ignored. This needs a
    // RECORD_LAYOUT to have been started, so that recLayoutBuilder is non-null.
    if (blockType == 37) {
      recLayoutBuilder.notifyKeyword(keyword);

    }

  }

}
