/*
 * Checked exception with only the implicit no-argument constructor, so callers cannot pass a
 * message.
 */
package com.galnovex.uap.msgtemplate.exception;

public class MsgBusinessException extends Exception {

    /** 默认序列号. */
    private static final long serialVersionUID = 3064216584569061049L;

}
