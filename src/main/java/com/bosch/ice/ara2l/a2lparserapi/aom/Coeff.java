package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################

/**
 * Coeff(Faclist, Linear, RatFunc) is a part of <i>COMPU_METHOD</i> statement.
 *
 */
//#######################################################################################

public interface Coeff {

    /**
     * gets parameter a
     *
     * @return parameter a
     */
    double getA();

    /**
     * gets parameter b
     *
     * @return parameter b
     */
    double getB();

    /**
     * gets parameter c
     *
     * @return parameter c
     */
    double getC();

    /**
     * gets parameter d
     *
     * @return parameter d
     */
    double getD();

    /**
     * gets parameter e
     *
     * @return parameter e
     */
    double getE();

    /**
     * gets parameter f
     *
     * @return parameter f
     */
    double getF();

    /**
     * gets a of <i>LINEAR</i>
     *
     * @return a of <i>LINEAR</i>
     */
    double getLinearA();

    /**
     * gets b of <i>LINEAR</i>
     *
     * @return b of <i>LINEAR</i>
     */
    double getLinearB();
}
