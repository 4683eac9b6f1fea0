/*
 * Holds app-wide state for an Android app in one Application subclass: user profile strings, the
 * item last long-clicked in an inventory view, and many lists of news, blog, comment, contact,
 * event and tree-node values. Most list fields are filled through setters named setX(String) that
 * append one element instead of replacing the list. They are read back through getters that hand
 * out the live ArrayList. Single-value fields use ordinary replace-on-set accessors. Nothing here
 * persists, clears or locks the data, so it lasts only as long as the process, and each list keeps
 * growing until a caller empties it through its getter.
 */
package com.evsarex.applicationdata;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance carries every field below. As an Application subclass it is created by the
 * framework once per process when it is registered as the app's application class, so a value set
 * from one screen is seen by any later reader of that same instance.
 */
public class KcmaData extends Application {
    /**
     * Ids are fed in one at a time by setId(String), which appends. getId() returns this same
     * list, so the two form an append-then-read pair with no way to replace the list as a whole.
     */
    private List<Object> id = new ArrayList<Object>();

    /**
     * Returns the stored reference as is. It is null until setInventoryList has been called,
     * because the field has no initializer.
     */
    public List<Object> getInventoryList() {
        return inventoryList;
    }

    public List<Object> getEstablishmentList() {
        return establishmentList;
    }

    /**
     * Stores the caller's reference instead of a copy, so later edits to that list show up here
     * and the reverse. Passing null makes getEstablishmentList return null again.
     */
    public void setEstablishmentList(List<Object> establishmentList) {
        this.establishmentList = establishmentList;
    }

    /**
     * Same rule as setEstablishmentList: the list passed in becomes the stored list, so it is
     * shared with the caller.
     */
    public void setInventoryList(List<Object> inventoryList) {
        this.inventoryList = inventoryList;
    }

    /**
     * Unlike most list fields, these two start as null, so a reader must either call the matching
     * setter first or check for null.
     */
    private List<Object> inventoryList;
    private List<Object> establishmentList;
    private List<Object> MopListGS;
    /**
     * The profile strings start as empty strings, not null, so their getters never return null
     * before a setter runs. Each setter replaces the value outright, and passing null stores null.
     */
    private String email = "";
    private String password = "";
    private String phone = "";
    private String contactPerson = "";
    private String firstName = "";
    private String BlogNameDash="";

    /**
     * Menu entries, added one per setmenuName(String) call and read back as the live list.
     */
    private List<Object> menuName = new ArrayList<Object>();
    /**
     * The long-click selection is kept in three separate fields, each with its own setter. The two
     * strings start as null and the id starts as 0 until they are set.
     */
    private String lClickInvname;
    private String lClickInvNtype;
    private long lClickInvID;
    /**
     * News-style lists filled by setDate, setDescription, setNewsId, setUrl, setTitle and setLink,
     * each adding one element. Index i of one list matches index i of another only if callers add
     * exactly one value to each list per record, because nothing here keeps the lengths equal.
     */
    private List <Object> Date = new ArrayList<Object>();
    private List<Object> Description = new ArrayList<Object>();
    private List<Object> NewsId= new ArrayList<Object>();
    private List<Object> Url= new ArrayList<Object>();
    private List<Object> Title= new ArrayList<Object>();
    private List<Object> Link= new ArrayList<Object>();
    /**
     * Starts at 0 and is replaced, not incremented, by setBlogUnreadCount. It is separate from the
     * unread field declared near the end.
     */
    private int blogUnreadCount=0;
    /**
     * Starts empty rather than null and is replaced by setUserid.
     */
    private String userid="";
    // Public Blog
    private List<Object> BlogTitle = new ArrayList<Object>();
    /**
     * Together with BlogTitle above, these ten lists grow by one element per setter call, and no
     * method here empties them. Refilling them without first clearing each list through its getter
     * leaves the old entries ahead of the new ones.
     */
    private List<Object> BlogDescription = new ArrayList<Object>();
    private List<Object> BlogTime= new ArrayList<Object>();
    private List<Object> BlogCount= new ArrayList<Object>();
    private List<Object> BlogId= new ArrayList<Object>();
    private List<Object> BlogImage= new ArrayList<Object>();
    private List<Object> BlogName= new ArrayList<Object>();
    private List<Object> UnreadComments= new ArrayList<Object>();
    private List<Object> Blogread= new ArrayList<Object>();
    private List<Object> TotalComments= new ArrayList<Object>();
    /**
     * A single string replaced by setBlogNameDesc, unlike the appending list setters around it.
     */
    private String BlogNameDesc="";

    // MyBlog
    private List<Object> MyBlogTitle = new ArrayList<Object>();
    /**
     * Same shape as the public blog group: ten lists that only grow through their setMyX(String)
     * setters, plus the single string MyBlogNameDesc. Getters return the live lists.
     */
    private List<Object> MyBlogDescription = new ArrayList<Object>();
    private List<Object> MyBlogTime= new ArrayList<Object>();
    private List<Object> MyBlogCount= new ArrayList<Object>();
    private List<Object> MyBlogId= new ArrayList<Object>();
    private List<Object> MyBlogImage= new ArrayList<Object>();
    private List<Object> MyBlogName= new ArrayList<Object>();
    private List<Object> MyUnreadComments= new ArrayList<Object>();
    private List<Object> MyBlogread= new ArrayList<Object>();
    private List<Object> MyTotalComments= new ArrayList<Object>();
    private String MyBlogNameDesc="";

    // SearchBlog
    private List<Object> SBlogTitle = new ArrayList<Object>();
    /**
     * A third group with the same ten-list shape, reached through the setS and getS accessors. It
     * is kept apart from the public and MyBlog lists, so filling one group never touches another.
     */
    private List<Object> SBlogDescription = new ArrayList<Object>();
    private List<Object> SBlogTime= new ArrayList<Object>();
    private List<Object> SBlogCount= new ArrayList<Object>();
    private List<Object> SBlogId= new ArrayList<Object>();
    private List<Object> SBlogImage= new ArrayList<Object>();
    private List<Object> SBlogName= new ArrayList<Object>();
    private List<Object> SUnreadComments= new ArrayList<Object>();
    private List<Object> SBlogread= new ArrayList<Object>();
    private List<Object> STotalComments= new ArrayList<Object>();
    private String SBlogNameDesc="";

    /**
     * Single strings with lower-case accessors (getlink, getdescription, gettitle). They are
     * separate from the Link, Description and Title lists, whose accessors differ from these only
     * in letter case.
     */
    private String link;
    private String description;
    private String title;
    private String pdf;
    private List<Object> contact= new ArrayList<Object>();
    private List<Object> contactid= new ArrayList<Object>();
    private List<Object> place= new ArrayList<Object>();
    /**
     * Event dates, added one per setDateEventList(String) call.
     */
    private List<Object> DateEventList= new ArrayList<Object>();
    /**
     * These strings start empty and are each replaced by their own setter.
     */
    private String Titledetails="";
    private String UpdatedtextDetails="";
    private String useridnot="";
    private String newsnot="";
    private String blognot="";
    private String statnot="";
    private String studnot="";
    private String legalnot="";
    /**
     * The individual contact fields have no initializer, so their getters return null until set.
     */
    private String ContactName;
  private String MobileNumber;
 private String IndividualEmail;
  private String IndividualDesignation;
  private String Facebook;
  private String SkypeId;
   private String TwitterId;
    /**
     * Page-state strings that start empty and are replaced by their setters. This class stores
     * them but never reads their contents.
     */
    private String IslastPage="";
    private String IslastPageMyBlog="";
    private String IslastPagedesc="";
    /**
     * Null until setAddBlogid is called.
     */
    private String AddBlogid;
    // Describable BLog
private List<Object> ContactIndId= new ArrayList<Object>();
    private List<Object> ContactNameDetail= new ArrayList<Object>();
    private List<Object> MobileNoDetail= new ArrayList<Object>();
    private List<Object> EmailAddressDetail= new ArrayList<Object>();
    private List<Object> DesignationDetail= new ArrayList<Object>();
    private List<Object> FacebookLinkDetail= new ArrayList<Object>();
    private List<Object> SkypeIdDetail= new ArrayList<Object>();
    private List<Object> TwitterIdDetail= new ArrayList<Object>();
        /**
         * These two lists differ only in letter case from the single strings Descriptionblog and
         * Descriptionimageblog further down. getdescriptionblog returns the list, while
         * getDescriptionblog returns the string.
         */
        private List<Object> descriptionblog= new ArrayList<Object>();
        private List<Object> descriptionimageblog= new ArrayList<Object>();
        /**
         * Single strings, null until their setters run.
         */
        private String ImageBlog;
        private String imageDescBlog;

    // comment Blog
    private List<Object> commentid= new ArrayList<Object>();
    /**
     * Comment lists. setcommentid, setcommentUserName, setcomment and setcommentCreatedOn each add
     * one element. Their capitalised twins, such as setCommentid, instead replace the single
     * strings declared below.
     */
    private List<Object> commentUserName= new ArrayList<Object>();
    private List<Object> comment= new ArrayList<Object>();
    private List<Object> commentCreatedOn= new ArrayList<Object>();
    /**
     * Null until setEmailBlog or setPhoneBlog is called.
     */
    private String EmailBlog;
    private String PhoneBlog;

    /**
     * Single-comment values replaced by setCommentid and the related setters. A lower-case c in
     * the method name selects the list version instead.
     */
    private String Commentid;
    private String CommentUserName;
    private String Comment;
    private String CommentCreatedOn;
    private String Descriptionblog;
    private String Descriptinblogid;
    private String Descriptionimageblog;

//Event Detail
    private List<Object> IDEventDetail= new ArrayList<Object>();
    private List<Object> NameEventDetail= new ArrayList<Object>();
    private List<Object> DecsriptionEventDetail= new ArrayList<Object>();
    private List<Object> VenueEventDetail= new ArrayList<Object>();
    private List<Object> FromDateEventDetail= new ArrayList<Object>();
    private List<Object> ToDateEventDetail= new ArrayList<Object>();

    /**
     * Detail strings that start empty and are replaced by their setters.
     */
    private String Iddetails="";
    private String Datedetails="";
   private String Linkdetails="";
   private String URLdetails="";
   private String Descriptiondetails="";
    /**
     * Among the venue fields, Postcode alone starts as an empty string. OrganizationName,
     * Telephone, Address, City and State start as null.
     */
    private String OrganizationName;
    private String Telephone;
    private String Address;
    private String City;
    private String Postcode="";
    private String State;
    /**
     * Text twins of the venue fields, each with its own replace-on-set accessors. Nothing here
     * copies a value between a field and its Text twin.
     */
    private String OrganizationNameText;
    private String TelephoneText;
    private String AddressText;
    private String CityText;
    private String PostcodeText;
    private String StateText;
    /**
     * Starts empty and is replaced by setFileName.
     */
    private String FileName="";

    /**
     * Tree-node lists with package-private access. Code in the same package can reach them
     * directly, as well as through getNodeId, setNodeId and the similar accessors.
     */
    List<Object> nodeId = new ArrayList<Object>();
    List<Object> name = new ArrayList<Object>();
    List<Object> level = new ArrayList<Object>();
    List<Object> childExists = new ArrayList<Object>();

    /**
     * Returns the live list, not a copy. Clearing or editing it changes what every later caller of
     * this getter sees.
     */
    public List<Object> getSBlogTitle() {
        return SBlogTitle;
    }

    /**
     * Adds instead of replacing: after setSBlogTitle("a") and setSBlogTitle("b"), getSBlogTitle()
     * holds [a, b]. Every setS list setter below follows the same rule.
     */
    public void setSBlogTitle(String SBlogTitle) {
        this.SBlogTitle.add(SBlogTitle);
    }


    public List<Object>  getSBlogDescription() {
        return SBlogDescription;
    }
    public void setSBlogDescription(String SBlogDescription) {
        this.SBlogDescription.add(SBlogDescription);
    }

    public List<Object> getSBlogTime() {
        return SBlogTime;
    }

    public void setSBlogTime(String SBlogTime) {
        this.SBlogTime.add(SBlogTime);
    }

    public List<Object> getSBlogCount() {
        return SBlogCount;
    }

    public void setSBlogCount(String SBlogCount) {
        this.SBlogCount.add(SBlogCount);
    }

    public List<Object> getSBlogId() {
        return SBlogId;
    }

    public void setSBlogId(String SBlogId) {
        this.SBlogId.add(SBlogId);
    }

    public List<Object> getSBlogImage() {
        return SBlogImage;
    }

    public void setSBlogImage(String SBlogImage) {
        this.SBlogImage.add(SBlogImage);
    }

    public List<Object> getSBlogName() {
        return SBlogName;
    }

    public void setSBlogName(String SBlogName) {
        this.SBlogName.add(SBlogName);
    }

    public List<Object> getSUnreadComments() {
        return SUnreadComments;
    }

    public void setSUnreadComments(String SUnreadComments) {
        this.SUnreadComments.add(SUnreadComments);
    }

    public List<Object> getSTotalComments() {
        return STotalComments;
    }

    public void setSTotalComments(String STotalComments) {
        this.STotalComments.add(STotalComments);
    }

    public List<Object> getSBlogread() {
        return SBlogread;
    }

    public void setSBlogread(String SBlogread) {
        this.SBlogread.add(SBlogread);
    }

    /**
     * Returns the live MyBlog list. A caller that refills it has to clear it through this
     * reference first, since no method here does so.
     */
    public List<Object>  getMyBlogTitle() {
        return MyBlogTitle;
    }

    /**
     * Adds one title to the end. Callers must also add to the sibling MyBlog lists so that the
     * indexes stay aligned.
     */
    public void setMyBlogTitle(String MyBlogTitle) {
        this.MyBlogTitle.add(MyBlogTitle);
    }


    public List<Object>  getMyBlogImage() {
        return MyBlogImage;
    }
    public void setMyBlogImage(String MyBlogImage) {
        this.MyBlogImage.add(MyBlogImage);
    }

    public List<Object> getMyBlogDescription() {
        return MyBlogDescription;
    }

    public void setMyBlogDescription(String MyBlogDescription) {
        this.MyBlogDescription.add(MyBlogDescription);
    }

    public List<Object> getMyBlogTime() {
        return MyBlogTime;
    }

    public void setMyBlogTime(String MyBlogTime) {
        this.MyBlogTime.add(MyBlogTime);
    }

    public List<Object> getMyBlogId() {
        return MyBlogId;
    }

    public void setMyBlogId(String MyBlogId) {
        this.MyBlogId.add(MyBlogId);
    }

    public List<Object> getMyUnreadComments() {
        return MyUnreadComments;
    }

    public void setMyUnreadComments(String MyUnreadComments) {
        this.MyUnreadComments.add(MyUnreadComments);
    }

    public List<Object> getMyBlogread() {
        return MyBlogread;
    }

    public void setMyBlogread(String MyBlogread) {
        this.MyBlogread.add(MyBlogread);
    }

    public List<Object> getMyTotalComments() {
        return MyTotalComments;
    }

    public void setMyTotalComments(String MyTotalComments) {
        this.MyTotalComments.add(MyTotalComments);
    }

    public List<Object> getMyBlogName() {
        return MyBlogName;
    }

    public void setMyBlogName(String MyBlogName) {
        this.MyBlogName.add(MyBlogName);
    }

    public List<Object> getMyBlogCount() {
        return MyBlogCount;
    }

    public void setMyBlogCount(String MyBlogCount) {
        this.MyBlogCount.add(MyBlogCount);
    }

    /**
     * A plain replace-on-set pair whose value starts empty. The other not-suffixed fields below
     * use the same pattern.
     */
    public String getUseridnot() {
        return useridnot;
    }

    public void setUseridnot(String useridnot) {
        this.useridnot = useridnot;
    }

    public String getNewsnot() {
        return newsnot;
    }

    public void setNewsnot(String newsnot) {
        this.newsnot = newsnot;
    }

    public String getBlognot() {
        return blognot;
    }

    public void setBlognot(String blognot) {
        this.blognot = blognot;
    }

    public String getStatnot() {
        return statnot;
    }

    public void setStatnot(String statnot) {
        this.statnot = statnot;
    }

    public String getStudnot() {
        return studnot;
    }

    public void setStudnot(String studnot) {
        this.studnot = studnot;
    }

    public String getLegalnot() {
        return legalnot;
    }

    public void setLegalnot(String legalnot) {
        this.legalnot = legalnot;
    }

    /**
     * Returns null until setContactName has been called.
     */
    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getIndividualEmail() {
        return IndividualEmail;
    }

    public void setIndividualEmail(String individualEmail) {
        IndividualEmail = individualEmail;
    }

    public String getFacebook() {
        return Facebook;
    }

    public void setFacebook(String facebook) {
        Facebook = facebook;
    }

    public String getSkypeId() {
        return SkypeId;
    }

    public void setSkypeId(String skypeId) {
        SkypeId = skypeId;
    }

    public String getTwitterId() {
        return TwitterId;
    }

    public void setTwitterId(String twitterId) {
        TwitterId = twitterId;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getTitledetails() {
        return Titledetails;
    }

    public void setTitledetails(String titledetails) {
        Titledetails = titledetails;
    }

    public String getIddetails() {
        return Iddetails;
    }

    public void setIddetails(String iddetails) {
        Iddetails = iddetails;
    }

    public String getDatedetails() {
        return Datedetails;
    }

    public void setDatedetails(String datedetails) {
        Datedetails = datedetails;
    }

    public String getLinkdetails() {
        return Linkdetails;
    }

    public void setLinkdetails(String linkdetails) {
        Linkdetails = linkdetails;
    }

    public String getURLdetails() {
        return URLdetails;
    }

    public void setURLdetails(String uRLdetails) {
        URLdetails = uRLdetails;
    }

    public String getDescriptiondetails() {
        return Descriptiondetails;
    }

    public void setDescriptiondetails(String descriptiondetails) {
        Descriptiondetails = descriptiondetails;
    }

    /**
     * Returns the live list that setId(String) adds to.
     */
    public List<Object> getId() {
        return id;
    }
    /**
     * Null until setUpdatetext is called.
     */
    private String updatetext;

    public String getUpdatetext() {
        return updatetext;
    }

    public void setUpdatetext(String updatetext) {
        this.updatetext = updatetext;
    }

    /**
     * Reads the single link string. getLink(), with a capital L, returns the Link list instead.
     */
    public String getlink() {
        return  link;
    }
    public void setlink(String  link) {
        this.link =  link;
    }

    /**
     * Reads the single description string. getDescription() returns the Description list instead.
     */
    public String getdescription() {
        return  description;
    }
    public void setdescription(String  description) {
        this.description =  description;
    }

    /**
     * Reads the single title string. getTitle() returns the Title list instead.
     */
    public String gettitle() {
        return  title;
    }
    public void settitle(String  title) {
        this.title = title;
    }

    /**
     * Null until setPdf is called.
     */
    public String getPdf() {
        return  pdf;
    }
    public void setPdf(String  pdf) {
        this.pdf =  pdf;
    }


    /**
     * Adds to the id list. Calling it twice with the same value stores that value twice, because
     * the list does not reject duplicates.
     */
    public void setId(String id) {
        this.id.add(id);
    }

    /**
     * Returns the live menu list. setmenuName on the next line adds one entry per call.
     */
    public List<Object> getmenuName() { return menuName;}
    public void setmenuName(String menuName) {
        this.menuName.add(menuName);}

    public String getEmail() {
        return email;
    }

    /**
     * Replaces the stored email. Passing null replaces the empty default with null.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Replaces the stored value with the string as given.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Updates only the name. A caller should also set the id and node type for the same item, or a
     * reader may pair a name from one item with an id from another.
     */
    public void setLongClickedInventoryName(String lClickname){
        this.lClickInvname=lClickname;
    }

    public void setLongClickedInventoryID(long lClickID){
        this.lClickInvID=lClickID;
    }

    /**
     * Returns 0 before any setLongClickedInventoryID call, because a long field defaults to 0.
     */
    public long getLongClickedInventoryID(){
        return lClickInvID;
    }
    public String getLongClickedInventoryName(){
        return lClickInvname;
    }

    public void setLongClickedInventoryNodeType(String lClickNtype){
        this.lClickInvNtype=lClickNtype;
    }
    /**
     * Returns null until setLongClickedInventoryNodeType has been called.
     */
    public String getLongClickedInventoryNodeType(){
        return lClickInvNtype;
    }
    /**
     * The field named Date is a List of values, not java.util.Date, and this returns that live
     * list.
     */
    public List <Object> getDate() {

        return Date ;
    }
    /**
     * The parameter shadows the field, so this. is what sends the add to the list. Without it,
     * Date would name the String parameter and the call would not compile.
     */
    public void setDate(String Date) {

        this.Date.add(Date);

    }
    public List <Object> getDescription() {

        return Description ;
    }
    /**
     * Adds one description to the Description list. It does not touch the single string set by
     * setdescription.
     */
    public void setDescription( String  Description){
        this.Description.add(Description);
    }
    public List <Object> getNewsId() {

        return NewsId;
    }
    /**
     * Adds to NewsId, keeping one entry per call, duplicates included.
     */
    public void setNewsId( String Id){
        this.NewsId.add(Id);
    }
    public List <Object> getUrl() {

        return Url;
    }
    /**
     * Adds to the Url list, with the same shadowing reason for this. as in setDate.
     */
    public void setUrl( String Url){
        this.Url.add(Url);
    }

    public List <Object> getTitle() {

        return Title ;
    }
    /**
     * Adds to whatever list Title currently refers to. After setTitle(List) that is the caller's
     * list, so the new element appears there too.
     */
    public void setTitle( String Title){
        this.Title.add(Title);
    }

    public List <Object> getLink() {

        return Link ;
    }
    /**
     * Adds one element to the Link list. The single link string is set by setlink instead.
     */
    public void setLink( String Link){
        this.Link.add(Link);
    }

    /**
     * Returns the live node-id list. The name, level and childExists lists line up with it by
     * index only when callers add to each of them once per node.
     */
    public List <Object> getNodeId() {

        return nodeId;
    }
    /**
     * Adds one node id to the end of the list.
     */
    public void setNodeId( String nodeId){
        this.nodeId.add(nodeId);
    }



    public List <Object> getName() {

        return name;
    }
    /**
     * Adds one name to the end of the list, matching the node added by setNodeId.
     */
    public void setName( String name){
        this.name.add(name);
    }

    public List <Object> getLevel() {

        return level ;
    }
    /**
     * Stores the level as a string. Any number must be parsed by the reader.
     */
    public void setLevel( String level){
        this.level.add(level);
    }

    public List <Object> getChildExists() {

        return childExists ;
    }
    /**
     * Adds one childExists value per call, parallel to nodeId.
     */
    public void setChildExists( String child){
        this.childExists.add(child);
    }
///////////////////////////////////Events////////////////////////////////
    public List <Object> getDateEventList() {

        return DateEventList ;
    }
    /**
     * Adds one date per call.
     */
    public void setDateEventList( String Date){
        this.DateEventList.add(Date);
    }
    /**
     * Acts as a getter without the get prefix and returns the live event-id list.
     */
    public List <Object> IDEventDetail() {

        return IDEventDetail ;
    }
    /**
     * Adds one event id to the end of the list.
     */
    public void setIDEventDetail(String Id) {
        this.IDEventDetail.add(Id);

    }

    public List <Object> NameEventDetail() {

        return NameEventDetail ;
    }
    public void setNameEventDetail(String name) {
        this.NameEventDetail.add(name);

    }

    /**
     * Returns the DecsriptionEventDetail list despite the different spelling of the method name.
     */
    public List <Object> DecriptionEventDetail() {

        return DecsriptionEventDetail ;
    }
    public void setDecsriptionEventDetail(String Decsription) {
        this.DecsriptionEventDetail.add(Decsription);

    }

    public List <Object> VenueEventDetail() {

        return VenueEventDetail ;
    }
    public void setVenueEventDetail(String Venue) {
        this.VenueEventDetail.add(Venue);

    }

    public List <Object> FromDateEventDetail() {

        return FromDateEventDetail ;
    }
    public void setFromDateEventDetail(String FromDate) {
        this.FromDateEventDetail.add(FromDate);

    }
    public List <Object> ToDateEventDetail() {

        return ToDateEventDetail ;
    }
    public void setToDateEventDetail(String ToDate) {
        this.ToDateEventDetail.add(ToDate);

    }


    /**
     * Returns the live contact list.
     */
    public List <Object> getContact() {

        return contact ;
    }
    public void setContact(String Contact) {
        this.contact.add(Contact);

    }

    public List <Object> getContactId() {

        return contactid ;
    }
    /**
     * Adds to the contactid field, whose name differs in case from this method.
     */
    public void setContactId(String Contactid) {
        this.contactid.add(Contactid);

    }

    public List <Object> getPlace() {

        return place ;
    }
    /**
     * Adds one place per call.
     */
    public void setPlace( String place){

        this.place.add(place);
    }

    //Venue
    public String getOrganizationName() {
        return OrganizationName;
    }
    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }
    public String getTelephone() {
        return Telephone;
    }
    public void setTelephone(String telephone) {
        Telephone = telephone;
    }
    public String getState() {
        return State;
    }
    public void setState(String state) {
        State = state;
    }
    /**
     * Returns an empty string before setPostcode runs, while getState returns null in the same
     * situation.
     */
    public String getPostcode() {
        return Postcode;
    }
    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    /**
     * Swaps the stored list for the caller's list, keeping the reference. A null argument makes
     * getTitle() return null and the next setTitle(String) throw NullPointerException. A list that
     * does not support add makes setTitle(String) throw UnsupportedOperationException.
     */
    public void setTitle( List< Object> title){

        this.Title=title;
    }
    public String getAddress() {
        return Address;
    }
    public void setAddress(String address) {
        Address = address;
    }
    /**
     * Returns the live public blog title list.
     */
    public List <Object>  getBlogTitle() {
        return BlogTitle;
    }

    /**
     * Adds to the public blog title list. It has no effect on the MyBlog or S groups.
     */
    public void setBlogTitle(String BlogTitle) {
        this.BlogTitle.add(BlogTitle);
    }


    public List <Object>  getBlogDescription() {
        return BlogDescription;
    }

    public void setBlogDescription(String BlogDescription) {
        this.BlogDescription.add(BlogDescription);

    }

    public List <Object> getBlogTime() {

        return BlogTime ;
    }

    public void setBlogTime(String BlogTime){
        this.BlogTime.add(BlogTime);
    }

    public List <Object> getBlogCount() {

        return BlogCount;
    }

    public void setBlogCount(String BlogCount){
        this.BlogCount.add(BlogCount);
    }
    public List <Object> getBlogId() {

        return BlogId;
    }
    public void setBlogId(String BlogId){
        this.BlogId.add(BlogId);
    }
    public List <Object> getBlogImage() {

        return BlogImage;
    }
    public void setBlogImage(String BlogImage){
        this.BlogImage.add(BlogImage);
    }


    public List <Object> getBlogName() {

        return BlogName;
    }
    public void setBlogName(String BlogName){
        this.BlogName.add(BlogName);
    }


    /**
     * Returns the list version. getDescriptionblog, with a capital D, returns a single string
     * instead.
     */
    public List <Object> getdescriptionblog() {

        return descriptionblog;
    }
    public void setdescriptionblog(String descriptionblog){
        this.descriptionblog.add(descriptionblog);
    }


    public List <Object> getdescriptionimageblog() {

        return descriptionimageblog;
    }
    public void setdescriptionimageblog(String descriptionimageblog){
        this.descriptionimageblog.add(descriptionimageblog);
    }



    /**
     * Returns the comment-id list. getCommentid returns the single string instead.
     */
    public List<Object> getcommentid() {
        return commentid;
    }

    public void setcommentid(String commentid) {
        this.commentid.add(commentid);
    }


    public List <Object> getcommentUserName() {

        return commentUserName;
    }
    public void setcommentUserName(String commentUserName){
        this.commentUserName.add(commentUserName);
    }

    public List <Object> getcomment() {

        return comment;
    }
    public void setcomment(String comment){
        this.comment.add(comment);
    }


    public List <Object> getcommentCreatedOn() {

        return commentCreatedOn;
    }
    public void setcommentCreatedOn(String commentCreatedOn){
        this.commentCreatedOn.add(commentCreatedOn);
    }


    /**
     * Returns the single comment id, or null until setCommentid is called.
     */
    public String getCommentid() {
        return Commentid;
    }

    public void setCommentid(String commentid) {
        Commentid = commentid;
    }

    public String getCommentUserName() {
        return CommentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        CommentUserName = commentUserName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getCommentCreatedOn() {
        return CommentCreatedOn;
    }

    public void setCommentCreatedOn(String commentCreatedOn) {
        CommentCreatedOn = commentCreatedOn;
    }

    /**
     * Returns the single description string, or null until it is set.
     */
    public String getDescriptionblog() {
        return Descriptionblog;
    }

    public void setDescriptionblog(String descriptionblog) {
        Descriptionblog = descriptionblog;
    }

    public String getDescriptionimageblog() {
        return Descriptionimageblog;
    }

    public void setDescriptionimageblog(String descriptionimageblog) {
        Descriptionimageblog = descriptionimageblog;
    }


    /**
     * Returns an empty string until setUserid is called.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
    /**
     * Returns null until setDescriptinblogid is called.
     */
    public String getDescriptinblogid() {
        return Descriptinblogid;
    }

    public void setDescriptinblogid(String descriptinblogid) {
        Descriptinblogid = descriptinblogid;
    }

    /**
     * Returns the live public blog list of unread-comment values, kept as strings.
     */
    public List <Object> getUnreadComments() {

        return UnreadComments;
    }
    public void setUnreadComments(String UnreadComments){
        this.UnreadComments.add(UnreadComments);
    }

    public List <Object> getBlogread() {

        return Blogread;
    }
    public void setBlogread (String Blogread){
        this.Blogread.add(Blogread);
    }

    public List <Object> getTotalComments() {

        return TotalComments;
    }
    public void setTotalComments(String TotalComments){
        this.TotalComments.add(TotalComments);
    }

    public String getIndividualDesignation() {
        return IndividualDesignation;
    }

    public void setIndividualDesignation(String individualDesignation) {
        IndividualDesignation = individualDesignation;
    }

    public String getUpdatedtextDetails() {
        return UpdatedtextDetails;
    }

    public void setUpdatedtextDetails(String updatedtextDetails) {
        UpdatedtextDetails = updatedtextDetails;
    }



    /**
     * Returns the ContactNameDetail list. The Org suffix exists only in the accessor names.
     */
    public List <Object> getContactNameDetailOrg() {

        return ContactNameDetail;
    }
    public void setContactNameDetailOrg(String ContactNameDetail){
        this.ContactNameDetail.add(ContactNameDetail);
    }

    public List <Object> getMobileNoDetailOrg() {

        return MobileNoDetail;
    }
    public void setMobileNoDetailOrg(String MobileNoDetail){
        this.MobileNoDetail.add(MobileNoDetail);
    }

    public List <Object> getEmailAddressDetailOrg() {

        return EmailAddressDetail;
    }
    public void setEmailAddressDetailOrg(String EmailAddressDetail){
        this.EmailAddressDetail.add(EmailAddressDetail);
    }


    public List <Object> getDesignationDetailOrg() {

        return DesignationDetail;
    }
    /**
     * Adds to DesignationDetail. The setter name has a doubled l that the getter
     * getDesignationDetailOrg lacks.
     */
    public void setDesignationDetaillOrg(String DesignationDetail){
        this.DesignationDetail.add(DesignationDetail);
    }
    public List <Object> getFacebookLinkDetailOrg() {

        return FacebookLinkDetail;
    }
    public void setFacebookLinkDetailOrg(String FacebookLinkDetail){
        this.FacebookLinkDetail.add(FacebookLinkDetail);
    }

    public List <Object> getSkypeIdDetailOrg() {

        return SkypeIdDetail;
    }
    public void setSkypeIdDetailOrg(String SkypeIdDetail){
        this.SkypeIdDetail.add(SkypeIdDetail);
    }

    public List <Object> getTwitterIdDetailOrg() {

        return TwitterIdDetail;
    }
    public void setTwitterIdDetailOrg(String TwitterIdDetail){
        this.TwitterIdDetail.add(TwitterIdDetail);
    }
    /**
     * Returns the live ContactIndId list.
     */
    public List <Object> getContactIndIdOrg() {

        return ContactIndId;
    }
    public void setContactIndIdOrg(String ContactIndId){
        this.ContactIndId.add(ContactIndId);
    }

    /**
     * Returns an empty string until setIslastPage is called.
     */
    public String getIslastPage() {
        return IslastPage;
    }

    public void setIslastPage(String islastPage) {
        IslastPage = islastPage;
    }

    public String getIslastPagedesc() {
        return IslastPagedesc;
    }

    public void setIslastPagedesc(String islastPagedesc) {
        IslastPagedesc = islastPagedesc;
    }

    /**
     * Returns null until setEmailBlog is called.
     */
    public String getEmailBlog() {
        return EmailBlog;
    }

    public void setEmailBlog(String emailBlog) {
        EmailBlog = emailBlog;
    }

    public String getPhoneBlog() {
        return PhoneBlog;
    }

    public void setPhoneBlog(String phoneBlog) {
        PhoneBlog = phoneBlog;
    }

    public String getIslastPageMyBlog() {
        return IslastPageMyBlog;
    }

    public void setIslastPageMyBlog(String islastPageMyBlog) {
        IslastPageMyBlog = islastPageMyBlog;
    }

    /**
     * Returns the single public blog name string, which starts empty.
     */
    public String getBlogNameDesc() {
        return BlogNameDesc;
    }

    public void setBlogNameDesc(String blogNameDesc) {
        BlogNameDesc = blogNameDesc;
    }

    public String getMyBlogNameDesc() {
        return MyBlogNameDesc;
    }

    public void setMyBlogNameDesc(String myBlogNameDesc) {
        MyBlogNameDesc = myBlogNameDesc;
    }

    public String getSBlogNameDesc() {
        return SBlogNameDesc;
    }

    public void setSBlogNameDesc(String sBlogNameDesc) {
        SBlogNameDesc = sBlogNameDesc;
    }

    /**
     * Returns null until setAddBlogid is called.
     */
    public String getAddBlogid() {
        return AddBlogid;
    }

    public void setAddBlogid(String addBlogid) {
        AddBlogid = addBlogid;
    }

    public String getImageBlog() {
        return ImageBlog;
    }

    public void setImageBlog(String imageBlog) {
        ImageBlog = imageBlog;
    }



    public String getImageDescBlog() {
        return imageDescBlog;
    }

    public void setImageDescBlog(String imageDescBlog) {
        this.imageDescBlog = imageDescBlog;
    }



    /**
     * An int that starts at 0 and is replaced by setUnread. It is separate from blogUnreadCount.
     */
    private int unread;
    public int getUnread() {
        return unread;
    }
    public void setUnread(int unread) {
        this.unread = unread;
    }


    /**
     * Returns 0 until setBlogUnreadCount has stored another value.
     */
    public int getBlogUnreadCount() {
        return blogUnreadCount;
    }
    public void setBlogUnreadCount(int blogUnreadCount) {
        this.blogUnreadCount = blogUnreadCount;
    }

    public String getBlogNameDash() {
        return BlogNameDash;
    }

    public void setBlogNameDash(String blogNameDash) {
        BlogNameDash = blogNameDash;
    }

    /**
     * Returns null until setOrganizationNameText is called.
     */
    public String getOrganizationNameText() {
        return OrganizationNameText;
    }

    public void setOrganizationNameText(String organizationNameText) {
        OrganizationNameText = organizationNameText;
    }

    public String getTelephoneText() {
        return TelephoneText;
    }

    public void setTelephoneText(String telephoneText) {
        TelephoneText = telephoneText;
    }

    public String getAddressText() {
        return AddressText;
    }

    public void setAddressText(String addressText) {
        AddressText = addressText;
    }

    public String getCityText() {
        return CityText;
    }

    public void setCityText(String cityText) {
        CityText = cityText;
    }

    public String getStateText() {
        return StateText;
    }

    public void setStateText(String stateText) {
        StateText = stateText;
    }

    public String getPostcodeText() {
        return PostcodeText;
    }

    public void setPostcodeText(String postcodeText) {
        PostcodeText = postcodeText;
    }

    /**
     * Returns null until setMobileNumber is called.
     */
    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    /**
     * Returns an empty string until setFileName is called.
     */
    public String getFileName() {
        return FileName;
    }

    /**
     * Replaces the stored file name. Passing null makes getFileName return null.
     */
    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
