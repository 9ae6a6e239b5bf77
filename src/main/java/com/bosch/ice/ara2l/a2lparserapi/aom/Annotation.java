package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;

//#######################################################################################
/**
 * <i>Annotation</i> defines the methods to retrive data from a <i>ANNOTATION</i>
 * statement of the A2L document.
 *
 */
//#######################################################################################
public interface Annotation extends A2LComponent {

    /**
     * Returns optional label of annotaion
     *
     * @return annotaion label
     */
    String getAnnotationLabel();

    /**
     * Returns annotaions origin
     *
     * @return annotation origin
     */
    String getAnnotationOrigin();

    /**
     * Returns annotaion text
     *
     * @return Collection with annotaion text lines
     */
    Collection getAnnotationText();
}
