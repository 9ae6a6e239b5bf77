/*
 * Checks command-file tags, text values and include-file headers against a table of actions and
 * the A2L blocks each action may act on. The constructor fills a TreeMap from action name to a
 * List of block names, and every validate method reads it. The allowed action and block narrow
 * what is accepted, and null means any. validateTag and notifyEndtag share the a2lBlockTagFound
 * flag, so they must be called in document order: once a block tag is accepted, later block tags
 * go unchecked until an action's end tag clears the flag.
 */
package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProcessInstHandler implements  TagConstants{

    // action name -> list of A2L blocks allowed for that action
    private  Map register = null;
    /**
     * Block that a listed block tag, value or include file must equal; null accepts any block in
     * the action's list.
     */
    private String alloweda2lBlock = null;
    /**
     * Action that action tags and include files must name; null also turns off the block checks in
     * validateTag and validateValue.
     */
    private String allowedaction = null;
    private boolean endAction = false;
    /**
     * Set when validateTag accepts the current action's first block tag, so later block tags are
     * not checked again.
     */
    private boolean a2lBlockTagFound = false;

    public ProcessInstHandler() {
        register = new TreeMap();
        init();
    }

    /**
     * Every list is put before any setup method runs, because each setup method gets its list and
     * appends to it, and a missing key would give null. The empty string is a real key, so an
     * empty tag name counts as an action tag.
     */
    private void init() {
        register.put("", new ArrayList());
        register.put(DELETE, new ArrayList());
        register.put(ADD, new ArrayList());
        register.put(CHGUNIT, new ArrayList());
        register.put(ADDSTR2LONGID, new ArrayList());
        register.put(CHKMISSINGLONGID, new ArrayList());
        register.put(UPDATE, new ArrayList());
        setupEmptyAction();
        setupAdd();
        setupDel();
        setupChgUnit();
        setupAddStr2LongId();
        setupChkMissLongId();
        setupUpdateMeasurementArray();
    }

    private  void setupUpdateMeasurementArray() {
        List list = (List) register.get(UPDATE);
        list.add(MEASUREMENT);
    }
    private void setupEmptyAction() {
        List list = (List) register.get("");
        list.add("");
    }

    /**
     * Only the empty block is listed, so validateActionBlock accepts just "" for this action and
     * rejects every named block.
     */
    private  void setupChkMissLongId() {
        List list = (List) register.get(CHKMISSINGLONGID);
        list.add("");
    }

    private  void setupAddStr2LongId() {
        List list = (List) register.get(ADDSTR2LONGID);
        list.add(CHARACTERISTIC);
        list.add(MEASUREMENT);
        // The entries for codes 4 and 10 take their text from A2LBlockConstants, not from
        // TagConstants.
        list.add(A2LBlockConstants.getString((short) 4));
        list.add(GROUP);
        list.add(FUNCTION);
        list.add(A2LBlockConstants.getString((short) 10));
    }

    private  void setupChgUnit() {
        List list = (List) register.get(CHGUNIT);
        // The same code-10 block as in setupAddStr2LongId, and the only block CHGUNIT accepts.
        list.add(A2LBlockConstants.getString((short) 10));
    }

    private  void setupDel() {
        List list = (List) register.get(DELETE);
        list.add(MEASUREMENT);
        list.add(CHARACTERISTIC);
        list.add(IFDATA);
    }

    private  void setupAdd() {
        List list = (List) register.get(ADD);
        list.add(CHARACTERISTIC);
        list.add(FUNCTION);
        list.add(GROUP);
        list.add(ADDANNO);
        list.add(SYSTEMCONSTANT);
        list.add(REFCHARACTERISTIC);
        list.add(REFMEASUREMENT);
        list.add(FUNCTIONLIST);
        list.add(SUBGROUP);
        list.add(DISPLAYIDENTIFIER);
        list.add(DEPENDENTCHARACTERISTIC);
    }



    /**
     * Any registered action name clears the flag, not just the allowed one, so the next block tag
     * is checked again.
     */
    public void notifyEndtag(String tagName) {
        if (getRegister().containsKey(tagName)) {
            a2lBlockTagFound = false;
        }
    }

    public void validateTag(String tagName) throws A2LXException {
        // A tag that is itself an action name must equal the allowed action when one is set. With
        // DELETE allowed, tag ADD throws and tag DELETE passes.
        if (getRegister().containsKey(tagName)) {
            if (getAllowedaction() != null &&
                !(getAllowedaction().equals(tagName))) {
                throw new A2LXException("The action:" + tagName +
                                        " mentioned is not valid: ");
            }
        }

        // Until a block is found, a tag listed under the allowed action must equal the allowed
        // block. With DELETE and MEASUREMENT allowed, CHARACTERISTIC throws, while MEASUREMENT
        // sets the flag so that later tags skip this check. The allowed action must be a register
        // key, because get returns null for any other.
        if (getAllowedaction() != null && !a2lBlockTagFound) {
            List blocks = (List) getRegister().get(getAllowedaction());
            if (blocks.contains(tagName)) {
                if (getAlloweda2lBlock() != null &&
                    !(getAlloweda2lBlock().equals(tagName))) {
                    throw new A2LXException("The a2lblock mentioned is not valid: " + tagName);
                }
                a2lBlockTagFound = true;
            }
        }

    }


    /**
     * This is validateTag's block check applied to text, for every action except ADD. It ignores
     * the flag, so every matching value is checked.
     */
    public void validateValue(String tagVal) throws A2LXException {
        if (getAllowedaction() != null && !getAllowedaction().equals(ADD)) {
            List blocks = (List) getRegister().get(getAllowedaction());
            if (blocks.contains(tagVal)) {
                if (getAlloweda2lBlock() != null &&
                    !(getAlloweda2lBlock().equals(tagVal))) {
                    throw new A2LXException("The a2lblock mentioned is not valid: " + tagVal);
                }
            }
        }
    }

    /**
     * Returns true when block equals an entry in action's list and throws otherwise, so it never
     * returns false. (DELETE, IF-DATA) passes and (DELETE, GROUP) throws. With the TreeMap
     * register, a null action makes containsKey throw NullPointerException.
     */
    public boolean validateActionBlock(String action,
                                       String block) throws A2LXException {
        boolean found = false;
        if (getRegister().containsKey(action)) {
            List blocks = (List) getRegister().get(action);

            for (Iterator itr = blocks.iterator(); itr.hasNext(); ) {
                String a2lBlock = (String) itr.next();
                if (a2lBlock.equals(block)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new A2LXException("The block:" + block +
                                        " mentioned for the action:" +
                                        action + " is not valid ");
            } else
                return true;
        } else
            throw new A2LXException("The action mentioned is not valid: " +
                                    action);
    }


    /**
     * The action and block restrictions are checked independently, so a set block is enforced even
     * when no action is set.
     */
    public boolean validateIncludeFile(String action,
                                       String block) throws A2LXException {
        boolean found = validateActionBlock(action, block);

        if (found) {
            if (getAllowedaction() != null &&
                !getAllowedaction().equals(action)) {
                throw new A2LXException("The included file doesnot have valid action, allowed action is:" +
                                        getAllowedaction());
            }
            if (getAlloweda2lBlock() != null &&
                !getAlloweda2lBlock().equals(block)) {
                throw new A2LXException("The included file doesnot have valid block, allowed block is:" +
                                        getAlloweda2lBlock());
            }
            return true;
        }
        return false;
    }

    public String getAlloweda2lBlock() {
        return alloweda2lBlock;
    }

    public void setAlloweda2lBlock(String alloweda2lBlock) {
        this.alloweda2lBlock = alloweda2lBlock;
    }

    public String getAllowedaction() {
        return allowedaction;
    }

    public void setAllowedaction(String allowedaction) {
        this.allowedaction = allowedaction;
    }

    public Map getRegister() {
        return register;
    }

    /**
     * Every validate method reads this map, and the casts require each value to be a List of
     * block-name Strings.
     */
    public void setRegister(Map register) {
        this.register = register;
    }

}
