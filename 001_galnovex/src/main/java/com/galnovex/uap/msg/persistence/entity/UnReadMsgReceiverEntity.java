package com.galnovex.uap.msg.persistence.entity;

/**
 * 未读消息接收人
 */
public class UnReadMsgReceiverEntity extends MsgReceiverEntity {
}
