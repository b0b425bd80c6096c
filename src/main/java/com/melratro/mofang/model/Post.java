/*
 * Maps a cloud "Post" record to typed accessors. The @AVClassName annotation binds the class to
 * that record name, and each getter or setter reads or writes one key through AVObject. Images are
 * held as a list of AVFile objects and comments as an AVRelation to PostComment, while the cover
 * image is a plain string. No accessor touches another field, so callers keep counts, owner and
 * ownerId in step themselves.
 */
package com.melratro.mofang.model;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.AVUser;

import java.util.List;

@AVClassName(Post.CLASS_NAME)
public class Post extends AVObject {

	/**
	 * Package-private, so the annotation and other classes in this package can share the record
	 * name.
	 */
	static final String CLASS_NAME = "Post";

	/**
	 * These keys are camelCase while PostComment uses snake_case, so queries must use the exact key
	 * string.
	 */
	public static final String CONTENT = "content";
	public static final String TYPE = "type";
	public static final String COMMENT_COUNT = "commentCount";
	public static final String REPORT_COUNT = "reportCount";
	/**
	 * OWNER holds a user pointer and OWNER_ID a separate string; setOwner does not fill ownerId,
	 * so both must be set.
	 */
	public static final String OWNER = "owner";
	public static final String OWNER_ID = "ownerId";
	public static final String IMAGES = "images";
	public static final String COVER_IMAGE = "coverImage";
	public static final String COMMENTS = "comments";

	public String getContent() {
		return getString(CONTENT);
	}

	public void setContent(String content) {
		put(CONTENT, content);
	}

	public int getType() {
		return getInt(TYPE);
	}

	public void setType(int type) {
		put(TYPE, type);
	}

	public int getCommentCount() {
		return getInt(COMMENT_COUNT);
	}

	public void setCommentCount(int commentCount) {
		put(COMMENT_COUNT, commentCount);
	}

	public int getReportCount() {
		return getInt(REPORT_COUNT);
	}

	public void setReportCount(int reportCount) {
		put(REPORT_COUNT, reportCount);
	}

	public AVUser getOwner() {
		return getAVUser(OWNER);
	}

	public void setOwner(AVUser owner) {
		put(OWNER, owner);
	}

	public String getOwnerId() {
		return getString(OWNER_ID);
	}

	public void setOwnerId(String ownerId) {
		put(OWNER_ID, ownerId);
	}

	public List<AVFile> getImages() {
		return getList(IMAGES);
	}

	public void setImages(List<AVFile> value) {
		put(IMAGES, value);
	}

	public AVRelation<PostComment> getComments() {
		return getRelation(COMMENTS);
	}

	public void setComments(AVRelation<PostComment> relation) {
		put(COMMENTS, relation);
	}

	public String getCoverImage() {
		return getString(COVER_IMAGE);
	}

	public void setCoverImage(String value) {
		put(COVER_IMAGE, value);
	}
}
