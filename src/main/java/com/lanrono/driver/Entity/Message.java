/*
 * Holds a message's text, its creation time as a string and a read flag, with each accessor only
 * reading or writing its field.
 */
package com.lanrono.driver.Entity;

/**
 * A message-centre item.
 */
public class Message {
	private String Content;
	private String CreateTime;
	private boolean IsRead;

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	/**
	 * The doubled "Is" in the getter name comes from the field name IsRead.
	 */
	public boolean isIsRead() {
		return IsRead;
	}

	public void setIsRead(boolean isRead) {
		this.IsRead = isRead;
	}
}
