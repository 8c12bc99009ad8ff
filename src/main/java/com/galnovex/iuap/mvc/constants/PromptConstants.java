/*
 * String keys under which error code, description, cause and solution are stored.
 */
package com.galnovex.iuap.mvc.constants;

/**
 * 错误属性
 *
 */
public class PromptConstants {


    public static String ERROR_CODE = "errorCode";

    public static String DESC = "desc";

    public static String CAUSE = "cause";

    public static String SOLUTION = "solution";

}
