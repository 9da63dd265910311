package com.renrator.omo.bean;

/**
 * Has no fields; it serves only as the data type of verifyPwd responses.
 */
public class InputPwdBean {

}
