// Stand-in for the Baidu location SDK's LocationClientOption: keeps the options it is given.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode { Hight_Accuracy }

	String coorType;
	int scanSpan;
	boolean needAddress;
	LocationMode mode;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}
}
