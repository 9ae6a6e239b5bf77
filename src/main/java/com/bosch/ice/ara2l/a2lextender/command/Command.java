package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;

import java.io.IOException;

/**
 * Base of all commands. The object, action and sub-block codes are plain shorts that stay 0 until
 * their setters are called.
 */
public abstract class Command
{
    private short a2lObject;
    private short action;
    private short subBlockObject;

    /**
     * Implementations may throw IOException as well as A2LXException.
     */
    public abstract void execute(A2LDocument document) throws A2LXException, IOException;

    public abstract boolean valid();
    public abstract void setValid(boolean valid);
    
    public short getA2LObject()
    {
        return a2lObject;
    }

    public void setA2LObject(short object)
    {
        this.a2lObject = object;
    }

    public short getAction()
    {
        return action;
    }

    public void setAction(short action)
    {
        this.action = action;
    }

    /**
     * Set the sub block  associated with the command
     *
     * @param object sub block
     */
    public void setA2LObjectSubBlock(short object)
    {
        this.subBlockObject = object;
    }

    /**
     * Get the sub block associated with the command
     *
     * @return sub block
     */
    public short getA2LObjectSubBlock()
    {
        return subBlockObject;
    }

}
