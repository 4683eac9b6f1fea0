/*
 * Represents one node of an expandable list tree: its id, parent and root parent, depth, node type
 * and display name, plus view state such as whether it was clicked, whether it has children,
 * whether their data was loaded and whether it is expanded. Every field is set through setters
 * after the no-argument constructor, and equality is decided by id and parent together.
 */
package com.evsarex.data;

import com.evsarex.applicationdata.ApplicationConstants;

public class StatisticsListItem {

	private int level;
	private String actionString;
	/**
	 * A boxed Long, unlike the int parentId and rootParentId; it stays null until setId is called.
	 */
	private Long id;
	private String name;
	private String nodeType;
	private int parentId;
	private boolean isChildExist;
	private int currentPositionInList;
	private boolean isClicked;
	/**
	 * Taken from the shared ApplicationConstants value when the item is built, so a new item
	 * starts expanded.
	 */
	private String expanedStatus=ApplicationConstants.NODE_EXPANDED;
	private boolean isRootNode;
	private int rootParentId;
	private boolean isDataLoadedForChild;
	
	public boolean isChildExist() {
		return isChildExist;
	}

	

	public StatisticsListItem() {

	}

	public boolean getisClickedStatus() {
		return isClicked;
	}

	public void setisClickedStatus(boolean isClicked) {
		this.isClicked = isClicked;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Getters and Setters
	 */

	public String getActionString() {
		return actionString;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNodeType() {
		return nodeType;
	}

	public int getParentId() {
		return parentId;
	}

	public void setActionString(String actionString) {
		this.actionString = actionString;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setChildExist(boolean isChildExist) {
		this.isChildExist = isChildExist;

	}

	

	public int getCurrentPositionInList() {
		return currentPositionInList;
	}

	public void setCurrentPositionInList(int currentPositionInList) {
		this.currentPositionInList = currentPositionInList;
	}

	/**
	 * Two items match only when both id and parentId agree, so the same id under parents 2 and 3
	 * counts as two items. This item's id must already be set, because a null id makes
	 * getId().equals throw NullPointerException; a null or non-StatisticsListItem argument returns
	 * false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof StatisticsListItem)
			return getId().equals(((StatisticsListItem) o).getId()) && getParentId()==((StatisticsListItem) o).getParentId();
		else
			return false;
	}



	public String getExpanedStatus() {
		return expanedStatus;
	}



	public void setExpanedStatus(String expanedStatus) {
		this.expanedStatus = expanedStatus;
	}



	public boolean isRootNode() {
		return isRootNode;
	}



	public void setRootNode(boolean isRootNode) {
		this.isRootNode = isRootNode;
	}



	public int getRootParentId() {
		return rootParentId;
	}



	public void setRootParentId(int rootParentId) {
		this.rootParentId = rootParentId;
	}



	public boolean isDataLoadedForChild() {
		return isDataLoadedForChild;
	}



	public void setDataLoadedForChild(boolean isDataLoadedForChild) {
		this.isDataLoadedForChild = isDataLoadedForChild;
	}

	

}
