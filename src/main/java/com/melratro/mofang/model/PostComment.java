/*
 * A typed wrapper around a remote comment record: each getter and setter pair reads or writes one
 * server key through the AVObject string, put and user accessors. Setters change only this object;
 * nothing here saves it. The sender is held twice, as plain id, nickname and avatar strings and as
 * an AVUser reference under SENDER. The target, receiver and owner ids are independent plain
 * strings, and no link between them is enforced here.
 */
package com.melratro.mofang.model;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

/**
 * Instances map to the remote class named "Comment", not "PostComment". Changing CLASS_NAME points
 * every read and write at a different table.
 */
@AVClassName(PostComment.CLASS_NAME)
public class PostComment extends AVObject {
	
	/**
	 * This must stay a compile-time constant because the AVClassName annotation reads it.
	 */
	static final String CLASS_NAME = "Comment";

	/**
	 * These are the field keys as stored on the server. Renaming one leaves the values of existing
	 * records under the old key.
	 */
	public static final String SENDER_AVATAR = "sender_avatar";
	public static final String SENDER_ID = "sender_id";
	public static final String SENDER_NICKNAME = "sender_nickname";
	public static final String CONTENT = "content";
	public static final String TARGET_ID = "target_id";
	public static final String TARGET_TYPE = "target_type";
	public static final String RECEIVER_ID = "receiver_id";
	public static final String OWNER_ID = "owner_id";
	
	/**
	 * Unlike the string ID fields above, this key holds a user object reference.
	 */
	public static final String SENDER = "sender";
	
	public String getSenderAvatar() {
		return getString(SENDER_AVATAR);
	}
	public void setSenderAvatar(String senderAvatar) {
		put(SENDER_AVATAR, senderAvatar);
	}
	public String getSenderId() {
		return getString(SENDER_ID);
	}
	public void setSenderId(String senderId) {
		put(SENDER_ID, senderId);
	}
	public String getSenderNickname() {
		return getString(SENDER_NICKNAME);
	}
	public void setSenderNickname(String senderNickname) {
		put(SENDER_NICKNAME, senderNickname);
	}
	public String getContent() {
		return getString(CONTENT);
	}
	public void setContent(String content) {
		put(CONTENT, content);
	}
	public String getTargetId() {
		return getString(TARGET_ID);
	}
	public void setTargetId(String targetId) {
		put(TARGET_ID, targetId);
	}
	public String getTargetType() {
		return getString(TARGET_TYPE);
	}
	public void setTargetType(String targetType) {
		put(TARGET_TYPE, targetType);
	}
	public String getReceiverId() {
		return getString(RECEIVER_ID);
	}
	public void setReceiverId(String receiverId) {
		put(RECEIVER_ID, receiverId);
	}
	public String getOwnerId() {
		return getString(OWNER_ID);
	}
	public void setOwnerId(String ownerId) {
		put(OWNER_ID, ownerId);
	}
	/**
	 * Reads the reference under SENDER, which is separate from the SENDER_ID string; setting one
	 * does not update the other.
	 */
	public AVUser getSender() {
		return getAVUser(SENDER);
	}
	public void setSender(AVUser sender) {
		put(SENDER, sender);
	}
}
