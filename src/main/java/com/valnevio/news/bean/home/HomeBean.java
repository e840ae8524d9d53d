/*
 * Holds one entry of a home or video feed: article and video details, ad objects, comment data and
 * display flags. It extends MultiItem and reports its kind through getItemType, which returns the
 * type field, so whatever was passed to setType decides what kind of item the bean claims to be.
 * The static int constants give named codes for share kinds and for the type-style values. Every
 * field starts at its Java default (null, 0 or false), and each overloaded constructor fills only
 * the fields it takes, leaving the rest to setters.
 */
package com.valnevio.news.bean.home;

import com.baidu.mobad.feeds.NativeResponse;
import com.valnevio.news.bean.video.MultiItem;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable makes every non-transient field take part in Java serialization,
 * including response, the Object in baidu and the commentBeans list, so writing the bean throws
 * NotSerializableException if any of those holds an object that is not serializable.
 */
public class HomeBean  extends MultiItem implements Serializable {
    /**
     * 中高级分享
     */
    public static final int HIGH_SHARE = 0;
    /**
     * 普通分享
     */
    public static final int COMMON_SHARE = 1;
    /**
     * 广告
     */
    public static final int ADVERTISING_SHARE = 2;
    /**
     * TPYE_HEAD through READ_NOW use the values 2 to 17 with no repeats, and TPYE_VIDEO_ONE takes
     * 17, after READ_NOW's 16, so a new code must avoid every value already listed here.
     */
    public static final int TPYE_HEAD = 2;//头部
    public static final int TPYE_ONE = 3;//单列
    public static final int TPYE_THREE = 4;
    public static final int TPYE_VIDEO = 5;
    public static final int TPYE_WEB = 6;
    public static final int TPYE_COMMENT = 7;
    public static final int TPYE_VIDEOTITLE = 8;
    public static final int TPYE_VIDEO_ONE = 17;
    public static final int FOOT = 9;
    public static final int MORE = 10;
    public static final int VIDEO = 11;
    public static final int ADVERTISING_BAI = 12;
    public static final int ADVERTISING_BAI_ABOUT = 13;
    public static final int ADVERTISING_BAI_THREE = 14;
    public static final int ADVERTISING_BAIV_ABOUT = 15;
    public static final int READ_NOW = 16;
    public static final int TOP_FLAG = 1;
    /**
     * Starts false; it is read through is_read() and written through setIs_read at the end of the
     * class.
     */
    private boolean is_read;//是否已阅读
    private int topFlag;//是否置顶了
    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    /**
     * Typed as Object so any ad object can be stored; a caller must cast it back to the exact type
     * it stored, or get a ClassCastException.
     */
    private Object baidu;
    private int type;
    private int shareType;
    private String title;
    private String price;
    private String readCount;
    private String paly_time;
    private String categoryId;
    private String url;
    /**
     * Ad response object from the Baidu mobile ads feed library.
     */
    private NativeResponse response;
    private String headContent;
    private boolean showHotComment;
    private boolean showLatestComment;
    private String name;
    /**
     * Prints a subset of the fields, including some declared further down, which Java allows;
     * baidu, response, topFlag, is_read, division and the author fields are left out. String
     * fields are wrapped in single quotes, so a null shows as 'null', and both lists print through
     * their own toString.
     */
    @Override
    public String toString() {
        return "HomeBean{" +
                "contentUrls='" + contentUrls + '\'' +
                ", type=" + type +
                ", shareType=" + shareType +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", readCount='" + readCount + '\'' +
                ", paly_time='" + paly_time + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", url='" + url + '\'' +
                ", headContent='" + headContent + '\'' +
                ", hotflag='" + hotflag + '\'' +
                ", video_date='" + video_date + '\'' +
                ", showHotComment=" + showHotComment +
                ", showLatestComment=" + showLatestComment +
                ", name='" + name + '\'' +
                ", video_price='" + video_price + '\'' +
                ", commentId='" + commentId + '\'' +
                ", categoryname='" + categoryname + '\'' +
                ", playtime='" + playtime + '\'' +
                ", commentCount=" + commentCount +
                ", desc='" + desc + '\'' +
                ", replyNum='" + replyNum + '\'' +
                ", content='" + content + '\'' +
                ", commentBeans=" + commentBeans +
                ", price_url=" + price_url +
                ", id=" + id +
                ", has_comment='" + has_comment + '\'' +
                '}';
    }

    /**
     * A String, separate from the int hotFlag declared lower down; getHotflag and getHotFlag read
     * different fields, and setting one leaves the other unchanged.
     */
    private String hotflag;
    private String video_date;
    private String video_price;
    private String commentId;
    private String categoryname;
    private String playtime;
    private int commentCount;
    private String desc;
    private String replyNum;//回复人的数量




    /**
     * There is only a getter, so within this class it stays 0 unless reflection fills it.
     */
    private long browseTime;
    /**
     * Separate from categoryname above; getCategoryName and getCategoryname return different
     * fields.
     */
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public long getBrowseTime() {
        return browseTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public void setContentUrls(String contentUrls) {
        this.contentUrls = contentUrls;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Fields not passed keep their defaults: type and shareType stay 0, and 0 is HIGH_SHARE's
     * value, so a bean built this way reports share kind 0 until setShareType is called.
     */
    public HomeBean(String price, String categoryId, String url, int id, String readCount, String paly_time,String contentUrls) {
        this.price = price;
        this.categoryId = categoryId;
        this.url = url;
        this.id = id;
        this.readCount = readCount;
        this.paly_time = paly_time;
        this.contentUrls = contentUrls;
    }

    /**
     * Same as the seven-argument constructor, plus an explicit shareType.
     */
    public HomeBean(String price, String categoryId, String url, int id, String readCount, String paly_time,String contentUrls, int shareType) {
        this.price = price;
        this.categoryId = categoryId;
        this.url = url;
        this.id = id;
        this.readCount = readCount;
        this.paly_time = paly_time;
        this.contentUrls = contentUrls;
        this.shareType = shareType;
    }

    /**
     * Same again, plus commentCount; all other counts and flags keep their defaults.
     */
    public HomeBean(String price, String categoryId, String url, int id, String readCount, String paly_time,String contentUrls, int shareType, int commentCount) {
        this.price = price;
        this.categoryId = categoryId;
        this.url = url;
        this.id = id;
        this.readCount = readCount;
        this.paly_time = paly_time;
        this.contentUrls = contentUrls;
        this.shareType = shareType;
        this.commentCount = commentCount;
    }
    /**
     * Sets title in place of shareType, so shareType stays 0 here.
     */
    public HomeBean(String price, String categoryId, String url, int id, String readCount, String paly_time,String contentUrls,String title) {
        this.price = price;
        this.categoryId = categoryId;
        this.url = url;
        this.id = id;
        this.readCount = readCount;
        this.paly_time = paly_time;
        this.contentUrls = contentUrls;
        this.title = title;
    }
    /**
     * Delegates to getType, so the item kind is exactly the type field; a bean that never had
     * setType called reports 0.
     */
    @Override
    public int getItemType() {
        return getType();
    }

    /**
     * Fills the most fields of any constructor, including categoryname (lowercase n), video_date
     * and commentCount, but not type, shareType or categoryName.
     */
    public HomeBean(String price, String categoryId, String url, int id, String readCount, String paly_time, String contentUrls, String title, String categoryname,String video_date,int commentCount) {
        this.price = price;
        this.categoryId = categoryId;
        this.url = url;
        this.id = id;
        this.readCount = readCount;
        this.paly_time = paly_time;
        this.contentUrls = contentUrls;
        this.title = title;
        this.categoryname = categoryname;
        this.video_date = video_date;
        this.commentCount = commentCount;
    }

    /**
     * Leaves every field at its default; setters must fill the bean afterwards.
     */
    public HomeBean() {
    }

    /**
     * Sets only title and price; everything else, including type, stays at its default.
     */
    public HomeBean(String title, String price) {
        this.title = title;
        this.price = price;
    }

    public String getPaly_time() {
        return paly_time;
    }

    public void setPaly_time(String paly_time) {
        this.paly_time = paly_time;
    }

    public String getVideo_price() {
        return video_price;
    }

    public void setVideo_price(String video_price) {
        this.video_price = video_price;
    }

    public boolean isDivision() {
        return division;
    }

    public void setDivision(boolean division) {
        this.division = division;
    }

    public NativeResponse getResponse() {
        return response;
    }

    public void setResponse(NativeResponse response) {
        this.response = response;
    }

    /**
     * Default false; it is read through isDivision.
     */
    private boolean division;
    private String contentUrls;
    private String has_comment;

    public String getHas_comment() {
        return has_comment;
    }

    public void setHas_comment(String has_comment) {
        this.has_comment = has_comment;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it shows up in
     * this bean.
     */
    public List<String> getPrice_url() {
        return price_url;
    }

    public void setPrice_url(List<String> price_url) {
        this.price_url = price_url;
    }

    /**
     * Null until setPrice_url is called.
     */
    private List<String>  price_url;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
   public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeadContent() {
        return headContent;
    }

    public void setHeadContent(String headContent) {
        this.headContent = headContent;
    }

    public boolean isShowHotComment() {
        return showHotComment;
    }

    public void setShowHotComment(boolean showHotComment) {
        this.showHotComment = showHotComment;
    }

    public boolean isShowLatestComment() {
        return showLatestComment;
    }

    public void setShowLatestComment(boolean showLatestComment) {
        this.showLatestComment = showLatestComment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    /**
     * Read and written through getContent and setContent above; it is also printed by toString.
     */
    private String content;
    //评论的那条数据
    private List<ArticleCommentBean> commentBeans;

    /**
     * Returns the stored list itself, so edits made through it change this bean's comment data.
     */
    public List<ArticleCommentBean> getCommentBeans() {
        return commentBeans;
    }

    public void setCommentBeans(List<ArticleCommentBean> commentBeans) {
        this.commentBeans = commentBeans;
    }

    /**
     * Both default to false; ischeck is read through ischeck(), which is named after the field
     * rather than following the isX pattern.
     */
    private boolean ischeck;
    private boolean quality;
    private String refreshTime;

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    private String authorName;

    public String getAuthorImg() {
        return authorImg;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    private String authorImg;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public boolean isQuality() {
        return quality;
    }

    public void setQuality(boolean quality) {
        this.quality = quality;
    }

    /**
     * A getter named after the field, which tools that expect the isIscheck or getIscheck naming
     * will not detect.
     */
    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getArticleFrom() {
        return articleFrom;
    }

    private String articleFrom;

    public void setArticleFrom(String articleFrom) {
        this.articleFrom = articleFrom;
    }

    public String getVideo_date() {
        return video_date;
    }

    public void setVideo_date(String video_date) {
        this.video_date = video_date;
    }

    public String getHotflag() {
        return hotflag;
    }

    public void setHotflag(String hotflag) {
        this.hotflag = hotflag;
    }

    /**
     * Hands back whatever object was stored, with no type check.
     */
    public Object getBaidu() {
        return baidu;
    }

    public void setBaidu(Object baidu) {
        this.baidu = baidu;
    }

    /**
     * Reads the int hotFlag, not the String hotflag returned by getHotflag.
     */
    public int getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }

    private int hotFlag;

    /**
     * A long that defaults to 0 until set.
     */
    public long getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    private long publicTime;

    /**
     * There is no setter for h5Urls, so within this class it stays null unless reflection fills
     * it.
     */
    public String getH5Urls() {
        return h5Urls;
    }
    private String h5Urls;

    /**
     * A getter named after the field itself, not isIs_read or getIs_read.
     */
    public boolean is_read() {
        return is_read;
    }

    public String getContentUrls() {
        return contentUrls;
    }
    /**
     * There is only a getter; the field stays null unless reflection fills it.
     */
    public String getReadViewCount() {
        return readViewCount;
    }

    private String readViewCount;
    /**
     * A public field with no accessors, read and written directly; toString leaves it out.
     */
    public String shareAppletJson;
    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }
}
