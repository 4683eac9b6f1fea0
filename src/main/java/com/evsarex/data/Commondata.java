/*
 * Carries one record from the server as plain strings, with a single class covering several kinds
 * of record: id/name/place entries, tree nodes, events, organisation contact details,
 * title/date/description/url items and blog posts with their comments. Callers build it with
 * whichever constructor fits and fill the rest through setters; the getters only hand back what
 * was stored. Fields in the first block start as empty strings, while the blog fields declared
 * after them start as null, so code reading blog data must handle null when a setter was never
 * called.
 */
package com.evsarex.data;

/**
 * Fields have package access, so other classes in com.evsarex.data can read and write them
 * directly and bypass the setters.
 */
public class Commondata {
	/**
	 * Leaves every field at its declared default: an empty string for the first block and null for
	 * the blog fields.
	 */
	public Commondata()
	{
		
	}
	/**
	 * Sets only the capitalised Title field read by getTitle; every other field keeps its default.
	 */
	public Commondata(String title)
	{    
		this.Title=title;
	}
	/**
	 * The parameter is named Id but is stored in the lowercase id field, which getId returns; the
	 * separate capitalised Id field stays an empty string.
	 */
	public Commondata(String Id,String name)
	{
		this.id=Id;
		this.name=name;
	}
	/**
	 * Same as the two-argument form plus place; Orgplace, a distinct field, is not touched.
	 */
	public Commondata(String Id,String name,String  place)
	{
		this.id=Id;
		this.name=name;
		this.place=place;
	}
	/**
	 * level, nodeid and childExists are kept as text here, not as int or boolean, so callers must
	 * parse them before using them as numbers or flags.
	 */
	String level="";
	String nodeid="";
	String name="";
	String childExists="";
	String dateevent="";
	String contact="";
	String id="";
	String place="";
	String Orgplace="";
	String Date="";
	String Description="";
	/**
	 * Distinct from id above because Java names are case-sensitive; getId and setId read and write
	 * only the lowercase id.
	 */
	String Id="";
	String Url="";
	String Title="";
	String OrgTitle="";
	String ContactNameOrg="";
	String EvenName="";
	String EvenDescription="";
	String EvenVenue="";
	String EventfromDate="";
	String EventToDate="";
	String orgNamedetail="";
	String telephonedetail="";
	String addressdetail="";
	String citydetail="";
	String statedetail="";
	String postcodedetail="";
	String MobileNoOrg="";
	String EmailAddressOrg="";
    String DesignationOrg="";
    String FacebookLinkOrg="";
    String SkypeIdOrg="";
    String TwitterIdOrg="";
	String Link="";
	String contactid="";
	String organisation="";
	String organisationid="";

	/**
	 * Declared without an initializer, so each of these stays null, not empty, until its setter
	 * runs: on a fresh instance getBlogtitle returns null while getTitle returns an empty string.
	 */
	String blogtitle,blogdescription,blogtime,blogcount,blogimage,blogdescriptiondetail,blogimagedetail,blogcommentcreatedon,blogcomment,blogcommentusername;
	String blogname;
	/**
	 * Counts such as TotalComments and UnreadComments are stored as text; nothing here parses or
	 * checks that they hold numbers.
	 */
	String TotalComments,Blogread,UnreadComments;
	/**
	 * Also null until set, so a caller that reads the row colour must supply its own fallback.
	 */
	String rowcolor;
	
	
	public String getOrgplace() {
		return Orgplace;
	}
	/**
	 * The parameter differs from the field only in case, which is enough in Java for this
	 * assignment to target the field without writing this.
	 */
	public void setOrgplace(String orgplace) {
		Orgplace = orgplace;
	}
	public String getEvenName() {
		return EvenName;
	}
	public void setEvenName(String evenName) {
		EvenName = evenName;
	}
	public String getEvenDescription() {
		return EvenDescription;
	}
	public void setEvenDescription(String evenDescription) {
		EvenDescription = evenDescription;
	}
	public String getEvenVenue() {
		return EvenVenue;
	}
	public void setEvenVenue(String evenVenue) {
		EvenVenue = evenVenue;
	}
	public String getEventfromDate() {
		return EventfromDate;
	}
	public void setEventfromDate(String eventfromDate) {
		EventfromDate = eventfromDate;
	}
	public String getEventToDate() {
		return EventToDate;
	}
	public void setEventToDate(String eventToDate) {
		EventToDate = eventToDate;
	}
	public String getOrgNamedetail() {
		return orgNamedetail;
	}
	public void setOrgNamedetail(String orgNamedetail) {
		this.orgNamedetail = orgNamedetail;
	}
	public String getTelephonedetail() {
		return telephonedetail;
	}
	public void setTelephonedetail(String telephonedetail) {
		this.telephonedetail = telephonedetail;
	}
	public String getAddressdetail() {
		return addressdetail;
	}
	public void setAddressdetail(String addressdetail) {
		this.addressdetail = addressdetail;
	}
	public String getCitydetail() {
		return citydetail;
	}
	public void setCitydetail(String citydetail) {
		this.citydetail = citydetail;
	}
	public String getStatedetail() {
		return statedetail;
	}
	public void setStatedetail(String statedetail) {
		this.statedetail = statedetail;
	}
	public String getPostcodedetail() {
		return postcodedetail;
	}
	public void setPostcodedetail(String postcodedetail) {
		this.postcodedetail = postcodedetail;
	}
	public String getContactNameOrg() {
		return ContactNameOrg;
	}
	public void setContactNameOrg(String contactNameOrg) {
		ContactNameOrg = contactNameOrg;
	}
	public String getMobileNoOrg() {
		return MobileNoOrg;
	}
	public void setMobileNoOrg(String mobileNoOrg) {
		MobileNoOrg = mobileNoOrg;
	}
	public String getEmailAddressOrg() {
		return EmailAddressOrg;
	}
	public void setEmailAddressOrg(String emailAddressOrg) {
		EmailAddressOrg = emailAddressOrg;
	}
	public String getDesignationOrg() {
		return DesignationOrg;
	}
	public void setDesignationOrg(String designationOrg) {
		DesignationOrg = designationOrg;
	}
	public String getFacebookLinkOrg() {
		return FacebookLinkOrg;
	}
	public void setFacebookLinkOrg(String facebookLinkOrg) {
		FacebookLinkOrg = facebookLinkOrg;
	}
	public String getSkypeIdOrg() {
		return SkypeIdOrg;
	}
	public void setSkypeIdOrg(String skypeIdOrg) {
		SkypeIdOrg = skypeIdOrg;
	}
	public String getTwitterIdOrg() {
		return TwitterIdOrg;
	}
	public void setTwitterIdOrg(String twitterIdOrg) {
		TwitterIdOrg = twitterIdOrg;
	}
	public String getOrgTitle() {
		return OrgTitle;
	}
	public void setOrgTitle(String orgTitle) {
		OrgTitle = orgTitle;
	}
	public String getLink() {
		return Link;
	}
	public void setLink(String link) {
		Link = link;
	}
	/**
	 * Returns the capitalised Date field; the event dates live separately in dateevent,
	 * EventfromDate and EventToDate, and each one is set on its own.
	 */
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getRowcolor() {
		return rowcolor;
	}
	public void setRowcolor(String rowcolor) {
		this.rowcolor = rowcolor;
	}
	public String getUnreadComments() {
		return UnreadComments;
	}
	public void setUnreadComments(String unreadComments) {
		UnreadComments = unreadComments;
	}
	public String getBlogread() {
		return Blogread;
	}
	public void setBlogread(String blogread) {
		Blogread = blogread;
	}
	public String getTotalComments() {
		return TotalComments;
	}
	public void setTotalComments(String totalComments) {
		TotalComments = totalComments;
	}
	public String getBlogcommentusername() {
		return blogcommentusername;
	}
	public void setBlogcommentusername(String blogcommentusername) {
		this.blogcommentusername = blogcommentusername;
	}
	public String getBlogcomment() {
		return blogcomment;
	}
	public void setBlogcomment(String blogcomment) {
		this.blogcomment = blogcomment;
	}
	public String getBlogcommentcreatedon() {
		return blogcommentcreatedon;
	}
	public void setBlogcommentcreatedon(String blogcommentcreatedon) {
		this.blogcommentcreatedon = blogcommentcreatedon;
	}
	public String getBlogimagedetail() {
		return blogimagedetail;
	}
	public void setBlogimagedetail(String blogimagedetail) {
		this.blogimagedetail = blogimagedetail;
	}
	public String getBlogdescriptiondetail() {
		return blogdescriptiondetail;
	}
	public void setBlogdescriptiondetail(String blogdescriptiondetail) {
		this.blogdescriptiondetail = blogdescriptiondetail;
	}
	public String getBlogname() {
		return blogname;
	}
	public void setBlogname(String blogname) {
		this.blogname = blogname;
	}
	public String getBlogimage() {
		return blogimage;
	}
	public void setBlogimage(String blogimage) {
		this.blogimage = blogimage;
	}
	public String getBlogtitle() {
		return blogtitle;
	}
	public void setBlogtitle(String blogtitle) {
		this.blogtitle = blogtitle;
	}
	public String getBlogdescription() {
		return blogdescription;
	}
	public void setBlogdescription(String blogdescription) {
		this.blogdescription = blogdescription;
	}
	public String getBlogtime() {
		return blogtime;
	}
	public void setBlogtime(String blogtime) {
		this.blogtime = blogtime;
	}
	public String getBlogcount() {
		return blogcount;
	}
	public void setBlogcount(String blogcount) {
		this.blogcount = blogcount;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getContactid() {
		return contactid;
	}
	public void setContactid(String contactid) {
		this.contactid = contactid;
	}
	public String getOrganisation() {
		return organisation;
	}
	public void setOrganisation(String organisation) {
		this.organisation = organisation;
	}
	public String getOrganisationid() {
		return organisationid;
	}
	public void setOrganisationid(String organisationid) {
		this.organisationid = organisationid;
	}
	
	
	/**
	 * Returns an empty string, never null, when no date was set, because of the field's
	 * initializer.
	 */
	public String getDateevent() {
		return dateevent;
	}
	public void setDateevent(String dateevent) {
		this.dateevent = dateevent;
	}
	public String getChildExists() {
		return childExists;
	}
	public void setChildExists(String childExists) {
		this.childExists = childExists;
	}
	/**
	 * Unlike StatisticsListItem, which stores its level as an int, this class keeps level as a
	 * string.
	 */
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getNodeid() {
		return nodeid;
	}
	public void setNodeid(String nodeid) {
		this.nodeid = nodeid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Returns the value given to the two- and three-argument constructors, or whatever setId last
	 * stored.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
