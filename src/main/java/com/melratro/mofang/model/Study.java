/*
 * Maps a cloud "Study" record, bound by @AVClassName, to typed accessors for a name, type name,
 * link, image link, numeric type and media type; each call reads or writes one key through
 * AVObject.
 */
package com.melratro.mofang.model;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName(Study.CLASS_NAME)
public class Study extends AVObject {
	
	static final String CLASS_NAME = "Study";


	/**
	 * These key constants are private, so code outside this class cannot use them in queries and
	 * must repeat the literal strings.
	 */
	private static final String STUDY_NAME = "studyName";
	private static final String TYPE_NAME = "typeName";
	private static final String URL = "url";
	private static final String IMAGE_URL = "imageUrl";
	private static final String TYPE = "type";
	private static final String MEDIA_TYPE = "mediaType";
	
	public String getStudyName() {
		return getString(STUDY_NAME);
	}
	public void setStudyName(String value){
		put(STUDY_NAME, value);
	}
	
	public String getTypeName() {
		return getString(TYPE_NAME);
	}
	public void setTypeName(String value){
		put(TYPE_NAME, value);
	}
	
	public String getUrl() {
		return getString(URL);
	}
	public void setUrl(String value){
		put(URL, value);
	}
	
	public String getImageUrl() {
		return getString(IMAGE_URL);
	}
	public void setImageUrl(String value){
		put(IMAGE_URL, value);
	}
	
	public int getType() {
		return getInt(TYPE);
	}
	public void setType(int value){
		put(TYPE, value);
	}
	
	public String getMediaType() {
		return getString(MEDIA_TYPE);
	}
	public void setMediaType(String value){
		put(MEDIA_TYPE, value);
	}
}
