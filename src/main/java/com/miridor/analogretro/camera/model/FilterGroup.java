package com.miridor.analogretro.camera.model;

/**
 * One group of filters: its icon (an http URL or an asset file) and its name in three languages.
 */
public class FilterGroup {
	public String bigIcon;
	public String groupName;
	public String groupName_cn;
	public String groupName_tw;
}
