package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.Coeff;

/**
 * Object representing the COEFFS and COEFFS_LINEAR parts of a COMPU_METHOD.
 *
 */
public class CoeffImpl implements Coeff {

    /**
     * All values default to 0 until their setters are called and are stored unchecked.
     */
    private double a;

    private double b;

    private double c;

    private double d;

    private double e;

    private double f;

    private double linearA;

    private double linearB;

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Coeff#getA()
     */
    public double getA() {
        return this.a;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Coeff#getB()
     */
    public double getB() {
        return this.b;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Coeff#getC()
     */
    public double getC() {
        return this.c;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Coeff#getD()
     */
    public double getD() {
        return this.d;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Coeff#getE()
     */
    public double getE() {
        return this.e;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Coeff#getF()
     */
    public double getF() {
        return this.f;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Coeff#getLinearA()
     */
    public double getLinearA() {
        return this.linearA;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Coeff#getLinearB()
     */
    public double getLinearB() {
        return this.linearB;
    }

    /**
     * Set parameter a.
     *
     * @param a parameter a.
     */
    public void setA(final double a) {
        this.a = a;
    }

    /**
     * Set parameter b.
     *
     * @param b parameter b.
     */
    public void setB(final double b) {
        this.b = b;
    }

    /**
     * Set parameter c.
     *
     * @param c parameter c.
     */
    public void setC(final double c) {
        this.c = c;
    }

    /**
     * Set parameter d.
     *
     * @param d parameter d.
     */
    public void setD(final double d) {
        this.d = d;
    }

    /**
     * Set parameter e.
     *
     * @param e parameter e.
     */
    public void setE(final double e) {
        this.e = e;
    }

    /**
     * Set parameter f.
     *
     * @param f parameter f.
     */
    public void setF(final double f) {
        this.f = f;
    }

    /**
     * Set a of <i>LINEAR</i>.
     *
     * @param linearA a of <i>LINEAR</i>.
     */
    public void setLinearA(final double linearA) {
        this.linearA = linearA;
    }

    /**
     * Set b of <i>LINEAR</i>.
     *
     * @param linearB b of <i>LINEAR</i>.
     */
    public void setLinearB(final double linearB) {
        this.linearB = linearB;
    }
}
