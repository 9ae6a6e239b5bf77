package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################
/**
 * <i>ModCommon</i> defines the information of <i>MOD_COMMON</i> statement of
 * A2L document.
 *
 *
 */
//#######################################################################################
public interface ModCommon extends A2LComponent {

    /**
     * Returns comment about common parameters of the ECU source code
     * (in A2L <i>MOD_COMMON.Name</i>)
     * @Return  comment (real name of<i>A2LComponent.Name</i>)
     * @return comment about source code version
     */
    String getComment();

    /**
     * <i>null</i> or <i>ALIGNEMENT_BYTE</i>
     * @return standard record layout
     */
    String getStdRecordLayout();

    /**
     * <i>BIG_ENDIAN</i> or <i>LITTEL_ENDIAN</i>
     * @return deposit
     */
    String getDeposit();

    /**
     * <i>BIG_ENDIAN</i> or <i>LITTEL_ENDIAN</i>
     * @return byte order
     */
    String getByteOrder();

    /**
     * 8, 16 or 32
     * @return data size
     */
    short getDataSize();


    /**
     * Returns alignment of BYTE
     *
     * @return align byte
     */
    short getAlignmentByte();



    /**
     * Returns alignment of WORD
     *
     * @return align word
     */
    short getAlignmentWord();



    /**
     * Returns alignment of LONG
     *
     * @return align long
     */
    short getAlignmentLong();

    /**
     * Returns alignment of FLOAT32_IEEE
     *
     * @return align float32IEEE
     */
    short getAlignmentFloat32IEEE();

    /**
     * Returns alignment of FLOAT64_IEEE
     *
     * @return align float 64 IEEE
     */
    short getAlignmentFloat64IEEE();

}
