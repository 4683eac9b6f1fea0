/*
 * Holds the web-service endpoint strings and the tree-node markers that the rest of the app shares
 * as static members, so no instance is ever needed. Each full URL is the https scheme, the host
 * and one path. A second block further down keeps the same paths without scheme and host, for code
 * that joins them to BaseURL itself. The final String fields are compile-time constants, so Java
 * copies their values into every class that uses them, and those classes must be recompiled after
 * a change here. The node markers and currentLevel at the end are plain mutable statics that every
 * user of this class shares.
 */
package com.evsarex.applicationdata;

public class ApplicationConstants {
	
	/**
	 * A final String whose value is null; because null is not a constant expression, readers get
	 * this value from this class at run time rather than a copy compiled into their own code.
	 */
	public static final String NULL = null;
	
	/**
	 * Ends with a slash, so any text a caller appends becomes a new path segment; entries without
	 * one, such as the next, would have appended text run straight into their last segment.
	 */
	public static final String WsBlogSettingsURL="https://"+"members.example"+"/api/webservice/Blog/BlogMakeAllRead/";
	/**
	 * Resolves to the same BlogDetail path as WsBlogDescriptionURL and, apart from the trailing
	 * slash, WsBlogDetailURL; a change to that endpoint has to be made in all three and in their
	 * relative forms below.
	 */
	public static final String WsBlogDescriptorURL="https://"+"members.example"+"/api/webservice/Blog/BlogDetail";
	
	public static final String WsBlogAddCommentURL="https://"+"members.example"+"/api/webservice/Blog/BlogAddComment";
	public static final String WsBlogAddArticleURL ="https://"+"members.example"+"/api/webservice/Blog/BlogAddArticle";
	
	public static final String WsBlogDeleteURL="https://"+"members.example"+"/api/webservice/Blog/MyBlogDelete/";
	public static final String WsResetPasswordURL="https://"+"members.example"+"/api/webservice/userlogin/Changepassword";
	public static final String WsUnReadBlogURL="https://"+"members.example"+"/api/webservice/Blog/UnReadBlogList/";
	public static final String WsReadBlogURL="https://"+"members.example"+"/api/webservice/Blog/ReadBlogList/";
	public static final String WsMyBlogURL="https://"+"members.example"+"/api/webservice/Blog/MyBlogList/";
	public static final String WsBlogDescriptionURL="https://"+"members.example"+"/api/webservice/Blog/BlogDetail";
	public static final String WsBlogDetailURL="https://"+"members.example"+"/api/webservice/Blog/BlogDetail/";
	public static final String WsBlogURL="https://"+"members.example"+"/api/webservice/Blog/BlogList/";
	
	
	/**
	 * Holds the same string as BaseWsLogin further down; the two must be kept equal by hand if the
	 * login path changes.
	 */
	public static final String WsLoginURL="https://"+"members.example"+"/api/webservice/userlogin/login";
	public static final String WsLogoutURL="https://"+"members.example"+"/api/webservice/userlogin/Logout";
	public static final String WsRegisterURL="https://"+"members.example"+"/api/webservice/userlogin/RegisterDevice";
	public static final String WsDirectoryURL="https://"+"members.example"+"/api/webservice/Directory/DirectoryList";
	public static final String WsDirectoryDetailURL="https://"+"members.example"+"/api/webservice/Directory/DirectoryItemDetail/";
	public static final String WsIndividualDirectoryDetailURL="https://"+"members.example"+"/api/webservice/IndividualContact/ContactDetail/";
	public static final String WsDirectoryItemListURL="https://"+"members.example"+"/api/webservice/Directory/DirectoryItemList/";
	public static final String WsContactListURL="https://"+"members.example"+"/api/webservice/Directory/IndividualContactsByGroup/";
	public static final String WsNewsURL="https://"+"members.example"+"/api/webservice/News/NewsList";
	public static final String WsNewsDetailURL="https://"+"members.example"+"/api/webservice/News/NewsDetail/";
	public static final String WsEventsURL="https://"+"members.example"+"/api/webservice/event/Eventlist"; 
	public static final String WsEventDetailURL="https://"+"members.example"+"/api/webservice/event/EventDetail";
	public static final String WsStudyMaterialURL="https://"+"members.example"+"/api/webservice/StudyMaterial/StudyMaterialList";
	public static final String WsStudyMaterialDetailURL="https://"+"members.example"+"/api/webservice/StudyMaterial/StudyMaterialItemDetail/";
	public static final String WsStudyMaterialItemListURL="https://"+"members.example"+"/api/webservice/StudyMaterial/StudyMaterialItemList/";
	public static final String WsLegalAreaURL="https://"+"members.example"+"/api/webservice/LegalArea/LegalAreaList/";
	public static final String WsLegalAreaDetailURL="https://"+"members.example"+"/api/webservice/LegalArea/LegalAreaItemDetail/";
	public static final String WsLegalAreaItemListURL="https://"+"members.example"+"/api/webservice/LegalArea/LegalAreaItemList/";
	public static final String WsStatisticsURL="https://"+"members.example"+"/api/webservice/Statistics/StatisticsList/";
	public static final String WsStatisticDetailURL="https://"+"members.example"+"/api/webservice/Statistics/StatisticItemDetail/";
	public static final String WsStatisticItemListURL="https://"+"members.example"+"/api/webservice/Statistics/StatisticsItemList/";
	
	/**
	 * Like the other entries with a trailing slash, this expects the caller to append the final
	 * path segment before the request is made.
	 */
	public static final String WssetNotificationURL="https://"+"members.example"+"/api/webservice/userlogin/GetNotification/";
	
	//WS BASE IP
	public static final String WsIP = "members.example";
	/**
	 * Every full URL in this class repeats the host literal instead of building on WsIP or
	 * BaseURL, so moving to another host means editing each of these strings as well as those two
	 * fields.
	 */
	public static final String BaseWsLogin = "https://"+"members.example"+"/api/webservice/userlogin/login";
	public static final String SCHM = "";
	/**
	 * Scheme plus host with no trailing slash, so the relative paths below, which all begin with a
	 * slash, join to it by plain concatenation: BaseURL + WsURlNews gives exactly the same string
	 * as WsNewsURL.
	 */
	public static final String BaseURL = "https://"+"members.example";
	public static final String UNAME = "";
	public static final String PWD = "";
	
		//WS
		public static final String WsURlLogout = "/api/webservice/userlogin/Logout";
		/**
		 * Each relative path in this block matches the path part of one full URL above; keep both
		 * forms in step when an endpoint moves.
		 */
		public static final String WsURlRegister = "/api/webservice/userlogin/RegisterDevice";
		public static final String WsURlBlog = "/api/webservice/Blog/BlogList/";
		public static final String WsURlBlogDetail = "/api/webservice/Blog/BlogDetail/";
		public static final String WsURlBlogDescriptor = "/api/webservice/Blog/BlogDetail";
		/**
		 * Holds the BlogDetail path rather than BlogAddComment; the path used for adding a comment
		 * is WsBlogAddComment.
		 */
		public static final String WsBlogComment = "/api/webservice/Blog/BlogDetail";
		public static final String WsURlMyBlog = "/api/webservice/Blog/MyBlogList/";
		public static final String WsURlReadBlog = "/api/webservice/Blog/ReadBlogList/";
		public static final String WsURlUnReadBlog = "/api/webservice/Blog/UnReadBlogList/";
		public static final String WsURlBlogDelete = "/api/webservice/Blog/MyBlogDelete/";
		/**
		 * Relative form of WsResetPasswordURL; its name lacks the WsURl prefix used by most of its
		 * neighbours.
		 */
		public static final String WsResetPassword = "/api/webservice/userlogin/Changepassword";
		public static final String WsBlogAddComment = "/api/webservice/Blog/BlogAddComment";
		public static final String WsBlogAddArticle="/api/webservice/Blog/BlogAddArticle";
		public static final String WsURlBlogSettings = "/api/webservice/Blog/BlogMakeAllRead/";
		
		public static final String WsURlLogin = "/api/webservice/userlogin/login";
		public static final String WsURlDirectory = "/api/webservice/Directory/DirectoryList";
		public static final String WsURlDirectoryDetail = "/api/webservice/Directory/DirectoryItemDetail/";
		public static final String WsURlIndividualDirectoryDetail = "/api/webservice/IndividualContact/ContactDetail/";
		public static final String WsURlDirectoryItemList = "/api/webservice/Directory/DirectoryItemList/";
		public static final String WsURlContactList = "/api/webservice/Directory/IndividualContactsByGroup/";
		public static final String WsURlNews = "/api/webservice/News/NewsList";
		public static final String WsURlNewsDetail = "/api/webservice/News/NewsDetail/";
		public static final String WsURlEvents = "/api/webservice/event/Eventlist"; 
		public static final String WsURlEventDetail = "/api/webservice/event/EventDetail";
		public static final String WsURlStudyMaterial = "/api/webservice/StudyMaterial/StudyMaterialList";
		public static final String WsURlStudyMaterialDetail = "/api/webservice/StudyMaterial/StudyMaterialItemDetail/";
		public static final String WsURlStudyMaterialItemList = "/api/webservice/StudyMaterial/StudyMaterialItemList/";
		public static final String WsURlLegalArea = "/api/webservice/LegalArea/LegalAreaList/";
		public static final String WsURlLegalAreaDetail = "/api/webservice/LegalArea/LegalAreaItemDetail/";
		public static final String WsURlLegalAreaItemList = "/api/webservice/LegalArea/LegalAreaItemList/";
		public static final String WsURlStatistics = "/api/webservice/Statistics/StatisticsList/";
		public static final String WsURlStatisticDetail = "/api/webservice/Statistics/StatisticItemDetail/";
		public static final String WsURlStatisticItemList = "/api/webservice/Statistics/StatisticsItemList/";
		
		/**
		 * The ChangeBlogName endpoint keeps its relative and full forms side by side here, unlike
		 * the others, which are split across the two blocks.
		 */
		public static final String WsResetBlogName="/api/webservice/userlogin/ChangeBlogName";
		public static final String WsResetBlogNameURL="https://"+"members.example"+"/api/webservice/userlogin/ChangeBlogName";
		
		public static final String WsURlNotification = "/api/webservice/userlogin/GetNotification/";

		
		//Class Type 
				public static String GROUP_TYPE_NODE = "group";
				/**
				 * These node markers are not final, so any class can reassign them at run time and
				 * every later reader sees the new value instead of the literal shown.
				 */
				public static String ITEM_TYPE_NODE = "item";
				
				/**
				 * StatisticsListItem reads NODE_EXPANDED as each instance is built, so new items
				 * start expanded; reassigning this field changes the default only for items built
				 * afterwards.
				 */
				public static String NODE_EXPANDED = "EXPANDED";
				public static String NODE_NOT_EXPANDED = "NOT_EXPANDED";
				
				/**
				 * One counter shared by the whole process, starting at 0; nothing in this class
				 * changes it, and any class can read or set it.
				 */
				public static int currentLevel=0;
}
