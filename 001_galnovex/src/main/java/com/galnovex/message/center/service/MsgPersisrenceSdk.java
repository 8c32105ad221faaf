/*
 * Turns a loosely typed data map into message and receiver entities and saves them through
 * MessageServiceSdk. saveMessage creates a random message id, and saveReceivers stores receiver
 * rows keyed by a given messageId. saveReceivers routes by channel. "sys" stores generic receiver
 * rows plus unread copies through saveWebMessage. "mail" builds receiver, cc and bcc rows from
 * user ids and raw addresses. Any other channel copies the generic rows into other-channel rows.
 * The map keys it reads include "recevier", "userEmailMap", "userMobileMap", "mailReceiver",
 * "mailCc", "mailBcc", "mailCcIds", "mailBccIds" and the message fields used by buildMsgEntity.
 */
package com.galnovex.message.center.service;

import com.galnovex.uap.msg.persistence.entity.MessageEntity;
import com.galnovex.uap.msg.persistence.entity.MsgReceiverEntity;
import com.galnovex.uap.msg.persistence.entity.OtherMsgReceiverEntity;
import com.galnovex.uap.msg.persistence.entity.UnReadMsgReceiverEntity;
import com.galnovex.uap.msg.persistence.sdk.MessageServiceSdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MsgPersisrenceSdk {
	
	@Autowired
	private MessageServiceSdk messageServiceSdk;
	
	/**
	 * 保存消息
	 * @return
	 */
	public String saveMessage(Map<String, Object> dataMap) {
		// A random UUID string becomes the message id and is returned so receiver rows can be tied
		// to it.
		String messageId = java.util.UUID.randomUUID().toString();
		//构造消息主实体对象
		MessageEntity msgEntity = buildMsgEntity(messageId, dataMap);
		messageServiceSdk.saveMessage(msgEntity);
		return messageId;
	}
	
	/**
	 * 保存消息接收人
	 * @param messageId 消息ID
	 * @param channel 接收渠道
	 * @return
	 */
	public String saveReceivers(String messageId, String channel, Map<String, Object> dataMap) {
		List<MsgReceiverEntity> msgReceiverList = buildMsgReceiver(messageId, channel, dataMap);	
		// The "sys" test is case-sensitive; a null channel or any other value takes the else
		// branch.
		if(channel != null && channel.equals("sys")){
			//构造未读消息接收人列表
			List<UnReadMsgReceiverEntity> unReadMsgReceiverList = buildUnReadMsgReceiver(msgReceiverList);		
			messageServiceSdk.saveWebMessage(msgReceiverList, unReadMsgReceiverList);		
		}else{
			List<OtherMsgReceiverEntity> otherMsgReceiverList = new ArrayList<OtherMsgReceiverEntity>();
			if(channel != null && channel.equals("mail")){
				// Mail rows are rebuilt from the map by address kind instead of being copied from
				// msgReceiverList.
				otherMsgReceiverList = bulidAllOtherReceiver(messageId,channel,dataMap);
			}else{
				// Other channels, such as "sms" or a null channel, copy each generic receiver row.
				otherMsgReceiverList = buildOtherReceiver(msgReceiverList);
			}
			messageServiceSdk.saveOtherReadMessage(otherMsgReceiverList);
		}
		
		return messageId;
	}
	
	/**
	 * 构建所有邮件地址的接收者列表
	 * @return
	 */
	private List<OtherMsgReceiverEntity> bulidAllOtherReceiver(String messageId, String channel, Map<String, Object> dataMap){		
		// The combined list holds receivers first, then cc, then bcc. Each kind pairs an address
		// key with an id key: "mailReceiver" with "recevier", "mailCc" with "mailCcIds", "mailBcc"
		// with "mailBccIds".
		List<OtherMsgReceiverEntity> otherMsgReceiverList = buildMailRecevier("mailReceiver","recevier",messageId,channel,dataMap);
		List<OtherMsgReceiverEntity> mailCcReceiverList = buildMailRecevier("mailCc","mailCcIds",messageId,channel,dataMap);
		List<OtherMsgReceiverEntity> mailBccReceiverList = buildMailRecevier("mailBcc","mailBccIds",messageId,channel,dataMap);
		List<OtherMsgReceiverEntity> allReceiver = new ArrayList<OtherMsgReceiverEntity>();
		allReceiver.addAll(otherMsgReceiverList);
		allReceiver.addAll(mailCcReceiverList);
		allReceiver.addAll(mailBccReceiverList);
		return allReceiver;
	}
	
	/**
	 * 构建邮件接收人、抄送人或密送人
	 * @param mailAddress
	 * @param mailIds
	 * @param messageId
	 * @param channel
	 * @param dataMap
	 * @return
	 */
	private List<OtherMsgReceiverEntity> buildMailRecevier(String mailAddress, String mailIds, String messageId, String channel,Map<String, Object> dataMap) {
		// The unchecked cast throws ClassCastException if the value is present but not a List.
		List<String> receiversArr = (List<String>) dataMap.get(mailIds);
		// Must be non-null whenever a non-blank entry exists, because createOtherMsgReceiver calls
		// get on it for the mail channel.
		Map<String, String> userEmailMap = (Map<String, String>) dataMap.get("userEmailMap");	
		List<String> receiverAddressList = buildMailReceiverAddress(mailAddress,dataMap);
		List<OtherMsgReceiverEntity> msgReceiverList = new ArrayList<OtherMsgReceiverEntity>();
		OtherMsgReceiverEntity receiverEntity = null;
		// For id entries, the status comes from createOtherMsgReceiver: "1" with the mapped email,
		// or "0" with the id itself as the address.
		if (receiversArr != null && receiversArr.size() > 0) {
			for(String receiver : receiversArr){
				if(!StringUtils.isBlank(receiver)){
					receiverEntity = createOtherMsgReceiver(mailAddress,mailIds,receiver,messageId,channel,userEmailMap);
					msgReceiverList.add(receiverEntity);
				}		
			}
		}
		
		if (receiverAddressList != null && receiverAddressList.size() > 0) {
			for (String receiver : receiverAddressList) {
				if(!StringUtils.isBlank(receiver)){
					receiverEntity = createOtherMsgReceiver(mailAddress,mailIds,receiver,messageId,channel,userEmailMap);
					// Raw address entries always end with status "1". An entry missing from
					// userEmailMap is first given "0" and then overwritten here.
					receiverEntity.setStatus("1");
					msgReceiverList.add(receiverEntity);
				}	
			}
		}else{
			return msgReceiverList;
		}
		
		return msgReceiverList;
	}
	
	/**
	 * 根据类型构建邮件接收地址
	 * @param mailAddress
	 * @param dataMap
	 * @return
	 */
	private List<String> buildMailReceiverAddress(String mailAddress, Map<String, Object> dataMap) {
		List<String> receiverAddressList = new ArrayList<String>();
		// "mailReceiver" must already be a List<String> and may be null. cc and bcc are single
		// comma-separated strings, for example "p,q" becomes [p, q]. Parts are not trimmed, so "p,
		// q" keeps the " q" entry with its leading space.
		if ("mailReceiver".equals(mailAddress)) {
			receiverAddressList = (List<String>) dataMap.get("mailReceiver");
		}else{
			String receiverAddress = (String) dataMap.get(mailAddress);
			if(!org.springframework.util.StringUtils.isEmpty(receiverAddress)){
				String[] address = receiverAddress.split(",");
				if(address != null && address.length > 0){
					// Arrays.asList gives a fixed-size list; callers only iterate it.
					receiverAddressList = Arrays.asList(address);
				}	
			}	
		}
		return receiverAddressList;
	}
	
	/**
	 * 创建其他渠道的消息接收者
	 * @param mailAddress
	 * @param receiver
	 * @param channel
	 * @param userEmailMap
	 * @return
	 */
	private OtherMsgReceiverEntity createOtherMsgReceiver(String mailAddress, String mailIds, String receiver, String messageId, String channel,Map<String, String> userEmailMap) {
		OtherMsgReceiverEntity receiverEntity = new OtherMsgReceiverEntity();
		receiverEntity.setId(UUID.randomUUID().toString());
		receiverEntity.setReceiver(receiver);
		// With an empty channel, no channel, address or status is set.
		if (!org.springframework.util.StringUtils.isEmpty(channel)) {
			receiverEntity.setMsgchannel(channel);
			String email = userEmailMap.get(receiver);
			if (org.springframework.util.StringUtils.isEmpty(email)) {
				receiverEntity.setAddress(receiver);
				receiverEntity.setStatus("0");
			} else {
				receiverEntity.setAddress(email);
				receiverEntity.setStatus("1");
			}
		}
		// The receiver type is set only for the three mail kinds; any other value leaves it unset.
		if ("mailReceiver".equals(mailAddress)) {
			receiverEntity.setReceivertype("mailReceiver");
		} else if ("mailCc".equals(mailAddress)) {
			receiverEntity.setReceivertype("mailCc");
		} else if ("mailBcc".equals(mailAddress)) {
			receiverEntity.setReceivertype("mailBcc");
		}
		receiverEntity.setMsgid(messageId);
		// A new SimpleDateFormat per call, since instances are not thread-safe; the time uses the
		// server's default zone.
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		receiverEntity.setTs(dataFormat.format(new Date()));
		return receiverEntity;
	}
	
	/**
	 * 更新接收人状况
	 * @param receiverList 接收人列表
	 * @param message 消息ID
	 * @param status 状况
	 */
	public void updateRecevierStatus(List<String> receiverList, String message, String status) {
		messageServiceSdk.updateRecevierStatus(receiverList, message, status);
	}
	
	/**
	 * 构造其他渠道消息接收人列表
	 * @param msgReceiverList 消息对象
	 * @return
	 */
	private List<OtherMsgReceiverEntity> buildOtherReceiver(List<MsgReceiverEntity> msgReceiverList) {
		List<OtherMsgReceiverEntity> otherMsgReceiverList = new ArrayList<OtherMsgReceiverEntity>();
		OtherMsgReceiverEntity otherReceiver = null;
		for(MsgReceiverEntity receiver: msgReceiverList){
			otherReceiver = new OtherMsgReceiverEntity();
			// Reuses the generic row's id instead of generating a new UUID.
			otherReceiver.setId(receiver.getId());
			otherReceiver.setReceiver(receiver.getReceiver());
			otherReceiver.setAddress(receiver.getAddress());
			otherReceiver.setMsgchannel(receiver.getMsgchannel());
			// Status is "0" only when a mail or sms row has a blank address. Since
			// buildReceiverEntity falls back to the receiver id, this happens when that id is
			// itself blank. Rows for other channels get "1" even with no address.
			if(StringUtils.isBlank(receiver.getAddress()) && ("mail".equals(receiver.getMsgchannel()) || "sms".equals(receiver.getMsgchannel()))){
				otherReceiver.setStatus("0");
			}else{
				otherReceiver.setStatus("1");
			}
			// Only mail rows get a receiver type; the others leave it unset.
			if("mail".equals(receiver.getMsgchannel())){
				otherReceiver.setReceivertype("mail");
			}
			otherReceiver.setMsgid(receiver.getMsgid());
			otherReceiver.setTs(receiver.getTs());
			otherMsgReceiverList.add(otherReceiver);
		}		
		return otherMsgReceiverList;
	}

	/**
	 * 构造未读消息接收人列表
	 * @param msgReceiverList 消息对象
	 * @return
	 */
	private List<UnReadMsgReceiverEntity> buildUnReadMsgReceiver(List<MsgReceiverEntity> msgReceiverList) {
		List<UnReadMsgReceiverEntity> unReadMsgReceiverList = new ArrayList<UnReadMsgReceiverEntity>();
		UnReadMsgReceiverEntity unReadReceiver = null;
		for(MsgReceiverEntity receiver: msgReceiverList){
			unReadReceiver = new UnReadMsgReceiverEntity();
			unReadReceiver.setId(receiver.getId());
			unReadReceiver.setReceiver(receiver.getReceiver());
			unReadReceiver.setAddress(receiver.getAddress());
			unReadReceiver.setMsgchannel(receiver.getMsgchannel());
			// The status is copied as is, so sys rows keep the "0" set in buildReceiverEntity.
			unReadReceiver.setStatus(receiver.getStatus());
			unReadReceiver.setMsgid(receiver.getMsgid());
			unReadReceiver.setTs(receiver.getTs());
			unReadMsgReceiverList.add(unReadReceiver);
		}		
		return unReadMsgReceiverList;
	}
	
	/**
	 * 构造消息主实体对象
	 * @param messageId 消息ID
	 * @param dataMap 消息数据
	 * @return
	 */
	private MessageEntity buildMsgEntity(String messageId, Map<String, Object> dataMap) {
		MessageEntity msgEntity = new MessageEntity();
		msgEntity.setId(messageId);
		Object subject = dataMap.get("subject");
		// Spring's isEmpty(Object) is true for null or "", so absent or empty values leave the
		// field unset. Non-strings are converted with String.valueOf, for example Integer 5
		// becomes "5".
		if(!org.springframework.util.StringUtils.isEmpty(subject)){
			msgEntity.setSubject(String.valueOf(subject));
		}		
		Object content = dataMap.get("content");
		if(!org.springframework.util.StringUtils.isEmpty(content)){
			msgEntity.setContent(String.valueOf(content));
		}	
		Object sendman = dataMap.get("sendman");
		if(!org.springframework.util.StringUtils.isEmpty(sendman)){
			msgEntity.setSender(String.valueOf(sendman));
		}
		Object msgtype = dataMap.get("msgtype");
		if(!org.springframework.util.StringUtils.isEmpty(msgtype)){
			msgEntity.setMsgtype(String.valueOf(msgtype));
		}
		Object billid = dataMap.get("billid");
		if(!org.springframework.util.StringUtils.isEmpty(billid)){
			msgEntity.setBillid(String.valueOf(billid));
		}
		Object busitype = dataMap.get("busitype");
		if(!org.springframework.util.StringUtils.isEmpty(busitype)){
			msgEntity.setBusitype(String.valueOf(busitype));
		}
		Object exstatus01 = dataMap.get("exstatus01");
		if(!org.springframework.util.StringUtils.isEmpty(exstatus01)){
			msgEntity.setExstatus01(String.valueOf(exstatus01));
		}
		Object exstatus02 = dataMap.get("exstatus02");
		if(!org.springframework.util.StringUtils.isEmpty(exstatus02)){
			msgEntity.setExstatus02(String.valueOf(exstatus02));
		}
		Object exstatus03 = dataMap.get("exstatus03");
		if(!org.springframework.util.StringUtils.isEmpty(exstatus03)){
			msgEntity.setExstatus03(String.valueOf(exstatus03));
		}
		Object exdetail01 = dataMap.get("exdetail01");
		if(!org.springframework.util.StringUtils.isEmpty(exdetail01)){
			msgEntity.setExdetail01(String.valueOf(exdetail01));
		}
		Object exdetail02 = dataMap.get("exdetail02");
		if(!org.springframework.util.StringUtils.isEmpty(exdetail02)){
			msgEntity.setExdetail02(String.valueOf(exdetail02));
		}
		Object exdetail03 = dataMap.get("exdetail03");
		if(!org.springframework.util.StringUtils.isEmpty(exdetail03)){
			msgEntity.setExdetail03(String.valueOf(exdetail03));
		}
		// The send time comes from the server clock at save time, not from the map.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		msgEntity.setSendtime(dateFormat.format(new Date()));
		
		return msgEntity;
	}

	/**
	 * 构造消息接收人列表
	 * @param messageId 消息ID
	 * @param channel 接收渠道
	 * @return
	 */
	private List<MsgReceiverEntity> buildMsgReceiver(String messageId, String channel, Map<String, Object> dataMap) {
	
		List<MsgReceiverEntity> msgReceiverList = new ArrayList<MsgReceiverEntity>();
		// isWeb is true only for the exact channel "sys".
		if(!org.springframework.util.StringUtils.isEmpty(channel) && channel.equals("sys")){
			msgReceiverList = buildReceiverEntity(messageId, channel,true,dataMap);
		}else{
			msgReceiverList = buildReceiverEntity(messageId, channel,false,dataMap);
		}			
		
		return msgReceiverList;
	}

	/**
	 * 构建消息接收人
	 * @param messageId 消息ID
	 * @param channel 接收渠道
	 * @param isWeb 是否web渠道
	 * @return
	 */
	private List<MsgReceiverEntity> buildReceiverEntity(String messageId, String channel, boolean isWeb, Map<String, Object> dataMap) {
		// "recevier" must be an ArrayList. A null value throws NullPointerException in the loop,
		// and another List type throws ClassCastException.
		ArrayList<String> receiversArr = (ArrayList<String>) dataMap.get("recevier");	
		Map<String, String> userEmailMap = (Map<String, String>) dataMap.get("userEmailMap");
		Map<String, String> userMobileMap = (Map<String, String>) dataMap.get("userMobileMap");
		List<MsgReceiverEntity> msgReceiverList = new ArrayList<MsgReceiverEntity>();
		MsgReceiverEntity receiverEntity = null;
		for(String receiver : receiversArr){
			receiverEntity = new MsgReceiverEntity();
			receiverEntity.setId(java.util.UUID.randomUUID().toString());
			receiverEntity.setReceiver(receiver);
			if(!org.springframework.util.StringUtils.isEmpty(channel)){
				receiverEntity.setMsgchannel(channel);
				// Addresses are looked up only for mail and sms, falling back to the receiver id
				// when no mapping exists. The matching map must be non-null for that channel;
				// other channels leave the address unset.
				if(channel.equals("mail")){
					String email = userEmailMap.get(receiver);
					if(org.springframework.util.StringUtils.isEmpty(email)){
						receiverEntity.setAddress(receiver);
					}else{
						receiverEntity.setAddress(email);
					}
				}else if(channel.equals("sms")){
					String mobile = userMobileMap.get(receiver);
					if(org.springframework.util.StringUtils.isEmpty(mobile)){
						receiverEntity.setAddress(receiver);
					}else{
						receiverEntity.setAddress(mobile);
					}
				}
			}
			receiverEntity.setMsgid(messageId);
			// sys rows start with status "0"; all other channels start with "1".
			if(isWeb){
				receiverEntity.setStatus("0");
			}else{
				receiverEntity.setStatus("1");
			}
			
			// Each row gets its own timestamp at one-second resolution.
			SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			receiverEntity.setTs(dataFormat.format(new Date()));
			msgReceiverList.add(receiverEntity);
		}
		
		return msgReceiverList;
	}	

}
