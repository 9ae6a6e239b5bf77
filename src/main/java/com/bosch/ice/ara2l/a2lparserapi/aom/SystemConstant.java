package com.bosch.ice.ara2l.a2lparserapi.aom;

/**
 * Represents the system constant component of the A2L Module.
 * System constant are constants defined that can be reused for definitions. They can be a string value or some symbol.
 * Also inherits the A2LComponent interface.
 */
public interface SystemConstant extends A2LComponent {

    /**
     * gets Name of the system constant.
     *
     * @return string name
     */
    String getName();

    /**
     * gets the symbolic value for the system constant.
     *
     * @return the symbolic value
     */
    String getValue();
}
