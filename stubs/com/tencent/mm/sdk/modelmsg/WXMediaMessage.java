// Stand-in for the WeChat SDK's WXMediaMessage (a message to share).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public String description;
	public IMediaObject mediaObject;

	public interface IMediaObject {
	}
}
