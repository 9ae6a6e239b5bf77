/*
 * Attaches a dependent characteristic, built from a formula and a list of parameter
 * characteristics, to each characteristic named in characteristicBlocks. checkForA2LBlocks runs
 * first and fails only when the list is empty; unknown characteristic names only produce a warning
 * there and are skipped later. A characteristic that already has a dependent characteristic is
 * left as it is, with a warning. Each characteristic that receives a new block is marked with
 * status 1.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.Session;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.CharacteristicImpl;
import com.bosch.ice.ara2l.a2lparser.aomparser.component.DependentCharacteristicImpl;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;
import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Characteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.DependentCharacteristic;
import com.bosch.ice.ara2l.a2lparserapi.aom.Module;

import java.util.ArrayList;
import java.util.List;

public class CmdAddDepchar extends Command {
    /**
     * Filled by callers through getCharacteristicBlocks, which returns this list itself; entries
     * are processed in list order.
     */
    List<DependentCharBlockInfo> characteristicBlocks = new ArrayList<>();

    public List<DependentCharBlockInfo> getCharacteristicBlocks() {
        return characteristicBlocks;
    }

    private static ILogger logger = A2LFactory.getLogger(CmdAddDepchar.class.getName());


    @Override
    public void execute(A2LDocument a2lDoc) throws A2LXException {
        // Throws before any change when no blocks were given.
        checkForA2LBlocks(a2lDoc);
        Module module = null;
        try {
            module = a2lDoc.getA2LProject().getModule();
        } catch (AOMException e) {
            logger.sendError("Exception in AOM", MESSAGETYPE.A2LEXTD_ERROR.name(), CmdAddDepchar.class.getName(), "", 69);
        }
        if (module != null) {
            List<DependentCharBlockInfo> characteristicBlocks1 = getCharacteristicBlocks();
            // Iterates the same list checkForA2LBlocks checked, so names already warned about come
            // through again.
            for (DependentCharBlockInfo characteristicBlock : characteristicBlocks1) {
                CharacteristicImpl characteristic = (CharacteristicImpl) module.getCharacteristic(characteristicBlock.getCharacteristic_name());
                // A name missing from the module is skipped here, having been warned about in
                // checkForA2LBlocks.
                if (characteristic != null) {
                    boolean checkForDependentCharacteristics = CheckForDependentCharacteristics(characteristic, characteristicBlock);
                    if (checkForDependentCharacteristics) {
                        DependentCharacteristicImpl characteristicImpl = new DependentCharacteristicImpl();
                        // The formula goes through Utilities.addDoubleQuotes before it is stored.
                        characteristicImpl.setFormula(Utilities.addDoubleQuotes(characteristicBlock.getFormula()));
                        List<String> parameterList = characteristicBlock.getParameterList();
                        // Every parameter must exist in the module. The first missing name throws
                        // after earlier blocks in the list have already been attached, while the
                        // current characteristic stays unchanged because it is attached only after
                        // this loop.
                        for (String charName : parameterList) {
                            Characteristic characteristic2 = module.getCharacteristic(charName);
                            if (characteristic2 != null) {
                                characteristicImpl.addCharacteristic(characteristic2);
                            } else {
                                throw new CommandException("There is no definition for \"" + charName + "\" specified in the command file \"" + Session.getInstance().getCommandFilePath() + "\" in the input A2L file \"" + Session.getInstance().getInputA2LPath() + "\"");
                            }
                        }
                        characteristic.setDependentCharacteristic(characteristicImpl);
                        // status 1 marks the block as modified
                        characteristic.setStatus((short) 1);
                    }
                }
            }
        }

    }

    /**
     * Returns false, with a warning, when the characteristic already has a dependent
     * characteristic, so an existing block is never replaced.
     */
    private boolean CheckForDependentCharacteristics(CharacteristicImpl characteristic, DependentCharBlockInfo characteristicBlock) {
        DependentCharacteristic dependentCharacteristic = characteristic.getDependentCharacteristic();
        if (dependentCharacteristic != null) {
            logger.sendWarning("The Dependent Characteristic block specified in the command file \"" + Session.getInstance().getCommandFilePath() + "\" is already available for Charactristic block: " + characteristic.getName() + ".Ignoring  adding Dependent characteristics for " + characteristic.getName(), MESSAGETYPE.A2LEXTD_WARN.name(), CmdAddDepchar.class.getName(), "");
            return false;
        }
        return true;
    }

    private void checkForA2LBlocks(A2LDocument a2lDoc) throws A2LXException {
        try {
            // Declared outside the loop; for any object code other than 8 it is never assigned, so
            // every block is reported as not valid.
            A2LComponent component = null;
            A2LProject prjA2L = a2lDoc.getA2LProject();
            Module modA2L = prjA2L.getModule();
            if (getCharacteristicBlocks().isEmpty()) {
                throw new A2LXException("No labels are specified to add dependent Characteristics");
            } else {

                for (Object element : getCharacteristicBlocks()) {
                    DependentCharBlockInfo charBlock = (DependentCharBlockInfo) element;
                    switch (getA2LObject()) {
                        case 8: // characteristic
                            component = modA2L.getCharacteristic(charBlock.getCharacteristic_name());
                            break;
                    }
                    if (component == null) {
                        // Only a warning, so an invalid name does not stop the command.
                        logger.sendWarning("The CHARACTERISTIC block specified is not valid: " + charBlock.getCharacteristic_name(),
                                MESSAGETYPE.A2LEXTD_WARN.name(), CmdAddCharac.class.getName(), "");
                    }
                }
            }

        } catch (AOMException aomExp) {
            throw new A2LXException(aomExp, aomExp.getMessage());
        }
    }

	/**
	 * Starts false and changes only through setValid.
	 */
	boolean valid = false;
	public boolean valid() { return valid; }

	public void setValid(boolean valid){this.valid=valid;}
}
