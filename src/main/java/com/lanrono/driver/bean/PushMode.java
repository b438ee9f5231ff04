/*
 * Data holder for a pushed order; being Serializable, it can be stored whole as a serializable
 * value such as an Intent extra.
 */
package com.lanrono.driver.bean;

import java.io.Serializable;

/**
 * A pushed order (socket code 108/110).
 */
public class PushMode implements Serializable {
	/**
	 * ID is a primitive int, so an unset ID reads as 0.
	 */
	private int ID;
	private String Type;
	private String StartAddress;
	private String EndAddress;
	private String VoiceFile;
	private String StartTime;
	/**
	 * Distance and StartTime are kept as strings; nothing here parses them.
	 */
	private String Distance;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getStartAddress() {
		return StartAddress;
	}

	public void setStartAddress(String startAddress) {
		StartAddress = startAddress;
	}

	public String getEndAddress() {
		return EndAddress;
	}

	public void setEndAddress(String endAddress) {
		EndAddress = endAddress;
	}

	public String getVoiceFile() {
		return VoiceFile;
	}

	public void setVoiceFile(String voiceFile) {
		VoiceFile = voiceFile;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getDistance() {
		return Distance;
	}

	public void setDistance(String distance) {
		Distance = distance;
	}
}
