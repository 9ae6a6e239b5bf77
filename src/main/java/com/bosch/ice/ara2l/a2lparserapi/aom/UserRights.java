package com.bosch.ice.ara2l.a2lparserapi.aom;

/**
 * Declares no methods, so this type exposes nothing on its own. The block below only shows the
 * USER_RIGHTS text form, where REF_GROUP lists groups and READ_ONLY restricts a role.
 */
public interface UserRights {

    /*
     * <pre>
     *         /****************************** User rights
     *         ********************************
     *         /* USER_RIGHTS object:
     *         /* Name,
     *         /* LongIdentifier,
     *         /* Reference1, Reference2, ..., Reference n,
     *         /* ReadOnly
     *         /*
     *         /*
     *         /* This example describes two roles:
     *         /* ADMIN has write access to all calibration objects in the module
     *         MODULE4.
     *         /* USER has only write access to functions FUNCTION8, FUNCTION9
     *         /********
     *         /* USER_RIGHTS ADMIN
     *         /* "User with full access rights."
     *         /* REF_GROUP Module4
     *         /*
     *         /********
     *         /* USER_RIGHTS USER
     *         /* "User with restricted access rights."
     *         /* REF_GROUP FunctionGroup8 FunctionGroup9
     *         /* READ_ONLY
     *         /* /end USER_RIGHTS
     *         ...
     *         /begin USER_RIGHTS
     * </pre>
     */

}
